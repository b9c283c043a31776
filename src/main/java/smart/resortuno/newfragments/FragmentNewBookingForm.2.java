package smart.resortuno.newfragments;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.LoadingProgress;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Datos_Reserva;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.templates.TemplateType;

public class FragmentNewBookingForm extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking , FragmentControlExtends {
    
    	
	static Context context;
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Cabecera;
	static LinearLayout Layout_Botones;
	static LinearLayout Layout_opciones;
	static LinearLayout Layout_root;
	static TextView TextView_Texto_Titulo; 
	static TextView TextView_Encima_book;
	static TextView TextView_Pie_Boton_Action;
	static int id_voucher=-1;
	static Modulo_Generico modulo_Generico=null;
	static boolean flag_voucher_fitro=false;
	static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads=new ArrayList<Campos_Leads_Reservas>();
	static double minheightbotones=0.48;
	public static LinearLayout lin_general;
	public static LinearLayout linear_stripe;
	public static int id_linear_stripe;
	static int bookingOrder=0;
	public static JSONArray jsonQuestionsArrayResponses;
	public static boolean llamada_fields_hecha_una_vez=false;	
	public static int array_questions_size_mandatory=0;
	public static int bookingId;
    public static String preconfirmData="";
    static LinearLayout Layout_Pie_Boton_Action;
    /**
     * doInBackground runs LLamadaServicioVocuher off the UI thread; onPostExecute runs on the UI
     * thread. The result is always true, so the success argument carries no information.
     */
    private  static class CargandoInfoSegundoPlano_Voucher extends AsyncTask<Integer, Void, Boolean> {
	    @Override
	    protected void onPreExecute() { 	
	    }
	    @Override
	    protected void onPostExecute(final Boolean success) {	
	    			// Every id_Template value, including the default, ends in
	    			// prepareAndCallServiceVouchers.
	    			switch (id_Template) {
		        		case 4 :
		        			prepareAndCallServiceVouchers();
		        			break;
		        		case 5 :
		        			prepareAndCallServiceVouchers();
		        			break;
		        		case 7 :
		        			prepareAndCallServiceVouchers();
		        			break;
		        		default:
		        			prepareAndCallServiceVouchers();
		        			break;
		        	}
	    }
	    @Override
		protected Boolean doInBackground(final Integer... params) {
			LLamadaServicioVocuher();
			return true;
			
		}  	
	}
	 /**
	  * Builds the whole form and stores its views in static fields, so each call replaces the
	  * references used by LoadkeyButtonConfirm and the click handlers.
	  */
	 public static View Cargar_Template_SR1(ViewGroup container){
		 Context context = container.getContext();
			
				
				Layout_root = new LinearLayout(context);
				Layout_root.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams lp_Layout_root=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				Layout_root.setLayoutParams(lp_Layout_root);
				
				// consumes clicks so they do not reach the views below
				Layout_root.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					}   
				});
				
				RelativeLayout rel_general = new RelativeLayout(context);
				RelativeLayout.LayoutParams lp_rel_general=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				rel_general.setLayoutParams(lp_rel_general);
				Layout_root.addView(rel_general);
				
				lin_general = new LinearLayout(context);
				LinearLayout.LayoutParams lp_lin_general=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				lin_general.setOrientation(LinearLayout.VERTICAL);
				int id_rel_general=Utils.getNumberId();
				lin_general.setId(id_rel_general);
				lin_general.setLayoutParams(lp_lin_general);
				rel_general.addView(lin_general);
				
				linear_stripe = new LinearLayout(context);
				id_linear_stripe=Utils.getNumberId();
				LinearLayout.LayoutParams lp_lin_stripe=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				linear_stripe.setOrientation(LinearLayout.VERTICAL);
				linear_stripe.setId(id_linear_stripe);
				linear_stripe.setLayoutParams(lp_lin_stripe);
				// Both children fill rel_general with no layout rules, so linear_stripe, added
				// last, draws on top of lin_general.
				rel_general.addView(linear_stripe);
				
				Layout_Cabecera = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Cabecera=new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
				Layout_Cabecera.setOrientation(LinearLayout.VERTICAL);
				Layout_Cabecera.setGravity(Gravity.CENTER);
				Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);		
				lin_general.addView(Layout_Cabecera);
			
				TextView_Texto_Titulo = new TextView(context); 
				// Title height is 10% of device height, e.g. 1920 px gives 192 px.
				LinearLayout.LayoutParams lp_TextView_Texto_Titulo=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.1));                                     
				TextView_Texto_Titulo.setLayoutParams(lp_TextView_Texto_Titulo);
				Layout_Cabecera.addView(TextView_Texto_Titulo);
				
				//SPINNER DE OPCIONES	
				Layout_opciones = new LinearLayout(context);
				// Zero height keeps the options row invisible until something resizes it.
				LinearLayout.LayoutParams lp_Layout_Opciones=new LinearLayout.LayoutParams(Utils.getWidthDevice(context),0);  
				Layout_opciones.setOrientation(LinearLayout.HORIZONTAL);
				Layout_opciones.setGravity(Gravity.CENTER_VERTICAL);
				Layout_opciones.setLayoutParams(lp_Layout_Opciones);
				Layout_opciones.setBackgroundColor(Color.WHITE);
				Layout_Cabecera.addView(Layout_opciones);
				
				ScrollView ScrollView_General = new ScrollView(context); 
				FrameLayout.LayoutParams lp_ScrollView_General=new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);                                                 
				ScrollView_General.setLayoutParams(lp_ScrollView_General);
				
				lin_general.addView(ScrollView_General);
				
				Layout_Fondo = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Fondo=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
				Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
				// Minimum height follows device width, e.g. 1080 px wide gives 972 px.
				Layout_Fondo.setMinimumHeight((int)(Utils.getWidthDevice(context)*0.90));
				
				LinearLayout Layout_Contenido = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Contenido=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				Layout_Contenido.setOrientation(LinearLayout.VERTICAL);
				Layout_Contenido.setLayoutParams(lp_Layout_Contenido);
				
					Layout_Botones = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_Botones=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					// The buttons area gets half the template margin on each side; the text above
					// the action button gets the full margin.
					int margen=Utils.getTamanioMargenTemplate(context)/2;
					lp_Layout_Botones.setMargins(margen, 0, margen, 0);
					Layout_Botones.setOrientation(LinearLayout.VERTICAL);
					Layout_Botones.setGravity(Gravity.TOP);
					Layout_Botones.setLayoutParams(lp_Layout_Botones);
					// With minheightbotones 0.48, a 1920 px tall device gives a 921 px minimum.
					Layout_Botones.setMinimumHeight((int)(Utils.getHeightDevice(context)*minheightbotones));
				
				Layout_Contenido.addView(Layout_Botones);
				
				LinearLayout Layout_Pie = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Pie=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				lp_Layout_Pie.setMargins(0, 0, 0, 0);
				Layout_Pie.setGravity(Gravity.BOTTOM);
				Layout_Pie.setOrientation(LinearLayout.VERTICAL);
				Layout_Pie.setLayoutParams(lp_Layout_Pie);
				Layout_Contenido.addView(Layout_Pie);
				
				TextView_Encima_book = new TextView(context); 
				// 11% of device height, e.g. 1920 px gives 211 px.
				LinearLayout.LayoutParams lp_TextView_encimabook=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.11));  
				lp_TextView_encimabook.setMargins(Utils.getTamanioMargenTemplate(context), 0, Utils.getTamanioMargenTemplate(context), 0);             
				TextView_Encima_book.setLayoutParams(lp_TextView_encimabook);
				Layout_Pie.addView(TextView_Encima_book);
		
				Layout_Pie_Boton_Action = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Pie_Boton_Action=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,TemplateType.getTamanioBotonActionBooking(context));                         
				lp_Layout_Pie_Boton_Action.setMargins(0, Utils.getTamanioMargenTemplate(context), 0, 0);                                           
				Layout_Pie_Boton_Action.setLayoutParams(lp_Layout_Pie_Boton_Action); 
				Layout_Pie_Boton_Action.setOrientation(LinearLayout.HORIZONTAL);				
				Layout_Pie.addView(Layout_Pie_Boton_Action);
				
				// Both stay hidden until LoadkeyButtonConfirm is called with visible true.
				TextView_Encima_book.setVisibility(View.INVISIBLE);
				Layout_Pie_Boton_Action.setVisibility(View.INVISIBLE);
				
				TextView_Pie_Boton_Action = new TextView(context); 
				LinearLayout.LayoutParams lp_TextView_Texto_Boton=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);                                     
				TextView_Pie_Boton_Action.setLayoutParams(lp_TextView_Texto_Boton);
				Layout_Pie_Boton_Action.addView(TextView_Pie_Boton_Action);
				
				Layout_Pie_Boton_Action.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(final View v, MotionEvent event) {
						if (event.getAction()==MotionEvent.ACTION_DOWN) {
							} else if (event.getAction()==MotionEvent.ACTION_UP) {
							
							} else if (event.getAction()==MotionEvent.ACTION_CANCEL) {
							
						}
						// Returning false leaves the event unconsumed, so the click listener below
						// still fires.
						return false;
					}
				});
				
				Layout_Pie_Boton_Action.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							// A tag other than "next", or any exception here, including a tag
							// never set by LoadkeyButtonConfirm, falls through to the summary/call
							// path below.
							String boton=v.getTag().toString();
							Logger.debugSR1_Basic("BOOKNEW", "tag boton "+boton);
							if (boton.equals("next")) {
							
								// Advances only when every mandatory question has a response; a
								// null array or a count mismatch shows the MUST_FILL_FIELDS toast
								// and stays on this step.
								if ((jsonQuestionsArrayResponses!=null) && (jsonQuestionsArrayResponses.length()==array_questions_size_mandatory)) {
									Logger.debugSR1_Basic("BOOKNEW", "isnext");
									// Shows the button but disables it and clears the "next" tag,
									// so further taps are not delivered until a later call enables
									// it again.
									LoadkeyButtonConfirm(true,false,false, true);
									aSiguiente();
								} else {
									FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager() ,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MUST_FILL_FIELDS"));
								}
								
								return;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						Logger.debugSR1_Basic("BOOKNEW", "a aResumenOLlamada");
						LoadkeyButtonConfirm(true,false,false,true);
						aResumenOLlamada();
					}   
				});
				
			
				// Layout_Fondo is the ScrollView's single child, and it wraps everything below the
				// header.
				Layout_Fondo.addView(Layout_Contenido);
				ScrollView_General.addView(Layout_Fondo);
				
				return Layout_root;
	}
	 public void Cargar_Info_Template_SR1(){	
	 }
	
	public void onResponse(int whocalled,String response, int idtemplate) {
		Logger.debugSR1_Basic("BOOKNEW","onresponse newbookingform");
		Logger.debugEntire("BOOKNEW onresponse de fragment booking: "+idtemplate+" "+whocalled+" :"+response);
		// strip a trailing "null" appended to the response
		if ((response.length()>4) && (response.substring(response.length()-4, response.length()).equals("null"))) {
			// "{...}null" loses its last four characters; a response of exactly "null" is kept
			// because the length must exceed 4.
			response=response.substring(0, response.length()-4);			
		}
			// Closed before any branch, so every response, success or failure, dismisses the
			// funnel loading.
			LoadingProgress.closeLoadingFunnel();
			// A non-zero whocalled is handled as a failed call: an alert only, and for template 9
			// also a step back.
			if (whocalled!=0) {
				if (idtemplate==9) {
					try {
						String string_error_ultimo1 = Funciones_Utilidades.Obtener_String_Key(context ,"NOT_AVAILABLE" );
						AlertSR1 dialog = new AlertSR1();
						TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
						parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
						dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, string_error_ultimo1), 0, 0, parametros_tree);
						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					} catch (Exception e) {
	
					}
					Almacen_Navegacion.Back_Navegation_View();
				} else if ((idtemplate==35) || (idtemplate==106)) {
					try {
						AlertSR1 dialog = new AlertSR1();
						TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
						parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
						String mensaje_final=Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CREATE_BOOKING");
						dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), mensaje_final, 0, 0, parametros_tree);
						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					} catch (Exception e) {
	
					}				
				}
			}
			
			// Only whocalled 0 parses the response; templates other than 9, 35 and 106 are
			// ignored.
			if (whocalled==0) {
				if (idtemplate==9) {
					if(UtilsLoginAndUpdate.getSuccess(response)){
						Logger.debugSR1_Full("BOOKINGSFIELDS","EL CONTENIDO DE LAS LLAMADAS ES: "+response,"");
						// Cached and flagged before RespuestaCamposBooking runs, so the stored
						// fields exist even if that parse throws.
						FuncionesNodes.saveSharedUnique(context,"CAMPOS_STEPPER_BOOKING_SHARED",response);
						llamada_fields_hecha_una_vez=true;
						RespuestaCamposBooking(response);	
					} else {
						try {
							String mensaje_final=UtilsLoginAndUpdate.getError(response);
							AlertSR1 dialog = new AlertSR1();
							TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
							parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
							dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, mensaje_final), 0, 0, parametros_tree);
							dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						} catch (Exception e) {
	
						}
						// Both failure paths of template 9 leave this screen, since the form
						// cannot be built without its fields.
						Almacen_Navegacion.Back_Navegation_View();
					}
				} else if (idtemplate==35) {
					Logger.debugSR1_Basic("BOOKNEW", "contenido SEATINGCREATEBOOKINGS: "+response);
					if(UtilsLoginAndUpdate.getSuccess(response)){
						// Hides the button but leaves it enabled with no "next" tag.
						LoadkeyButtonConfirm(false,true,false, true);
						// When a "postBookingPayment" action follows at bookingOrder, the booking
						// id and the raw response are kept for the payment step; the 106 branch
						// later opens the detail from preconfirmData.
						if (FuncionesFunnel.checkExistsNextActionButton(bookingOrder,"postBookingPayment",Obtener_Datos_Leads)) {
							//hay PAGO OBLIGADO NO FLOTANTE.								
							Datos_Reserva datos_Reserva=Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(context,response);
							bookingId=datos_Reserva.getid();
							preconfirmData=response;
							aSiguiente();
						} else {
							//no hay pago obliagot no flotante			
							Open_Detalle(response,false);
		
							try {
								// Any exception here, including a null modulo_Generico, is
								// swallowed and no alert appears; an empty auto-reply text also
								// shows nothing.
								String mensaje_final=modulo_Generico.getbookingAutoReplyEmail();
								if (mensaje_final!=null && mensaje_final.length()>0) {
									AlertSR1 dialog = new AlertSR1();
									TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
									parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
									dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), mensaje_final, 0, 0, parametros_tree);
									dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
								}
								
							} catch (Exception e) {
		
							}
							
						}
					} else {
		
	
						try {
							AlertSR1 dialog = new AlertSR1();
							TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
							parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
							String mensaje_final=UtilsLoginAndUpdate.getError(response);
							// Falls back to the generic ERROR_CREATE_BOOKING text when the server
							// error fails Utils.checkStr.
							if (!Utils.checkStr(mensaje_final)) {
								mensaje_final=Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CREATE_BOOKING");
							}
							dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), mensaje_final, 0, 0, parametros_tree);
							dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						} catch (Exception e) {
	
						}
					}				
				} else if (idtemplate==106) {
					Logger.debugSR1_Basic("BOOKNEW", "contenido SEATINGCREATEBOOKINGSPAYMENT: "+response);
					if(UtilsLoginAndUpdate.getSuccess(response)){
						// Shows and enables the button again after the payment step succeeds.
						LoadkeyButtonConfirm(true,true,false, true);							
						// Opens the detail only if the 35 branch stored preconfirmData; otherwise
						// only the optional auto-reply alert appears.
						if (Utils.checkStr(preconfirmData)) {
							Logger.debugSR1_Basic("BOOKNEW", "open detalle");
							Open_Detalle(preconfirmData,true);
						}
						
						try {
							String mensaje_final=modulo_Generico.getbookingAutoReplyEmail();
							
							if (mensaje_final!=null && mensaje_final.length()>0) {
								AlertSR1 dialog = new AlertSR1();
								TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
								parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
								dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), mensaje_final, 0, 0, parametros_tree);
								dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
							}
							
						} catch (Exception e) {
	
						}							
						
					} else {
	
						try {
							AlertSR1 dialog = new AlertSR1();
							TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
							parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
							String mensaje_final=UtilsLoginAndUpdate.getError(response);
							if (!Utils.checkStr(mensaje_final)) {
								mensaje_final=Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CREATE_BOOKING");
							}
							dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), mensaje_final, 0, 0, parametros_tree);
							dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						} catch (Exception e) {
	
						}
					}		
					
				}
				
			}
			
		
		
	}
	
	/**
	 * Only logs the additional discount text; the campaign argument is not used.
	 */
	public static void  LoadKeyDiscount(Campaign nuevoPromocode, String adicionalDiscount){	        
			Log.d("FORM", "EL TEXTO ES: "+adicionalDiscount);
	}
	 /**
	  * Enable state and tag are applied even when visible is false. A "next" tag makes the click
	  * listener validate and advance; any other tag goes to aResumenOLlamada. Needs
	  * Cargar_Template_SR1 to have run first, since it assigns the views used here.
	  */
	 public static void  LoadkeyButtonConfirm(boolean visible,boolean enable,boolean next,boolean takecharges){
	        		Layout_Pie_Boton_Action.setEnabled(enable);
	        		Logger.debugSR1_Basic("BOOKNEW", "LoadkeyButtonConfirm visible "+visible+" enable "+enable+" isnext "+next+" charges_to_hotel "+takecharges);
	        		//remove / set tag
	        		if (next) {
	        			Layout_Pie_Boton_Action.setTag("next");
	        		} else {
	        			Layout_Pie_Boton_Action.setTag("");
	        		}
	        		
	               // Reads the static context field, not the local one declared in
	               // Cargar_Template_SR1, so that field must be set before this runs.
	               int ancho = Utils.getWidthDevice(context);
	        		if(visible==true){
	        			Layout_Pie_Boton_Action.setVisibility(View.VISIBLE);
	        			TextView_Encima_book.setVisibility(View.VISIBLE);
	        		  	Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Encima_book, 4, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,0,0,0);
	        		  	if (takecharges) {
	        		  		// When takecharges is set, this text replaces the one applied just
	        		  		// above.
	        		  		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CHARGES_TO_HOTEL_ACCOUNT"), context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Encima_book, 4, Gravity.BOTTOM,0,0,0,0);
	        		  	}
	        		  	Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"BOOK"), context, "FORM_COMMENT_BUTTON_FONT", TextView_Pie_Boton_Action, 4, Gravity.CENTER,0,0,0,0);
	        		  	
	        		  	Funciones_Utilidades.Obtener_Image_Template(context, Layout_Pie_Boton_Action, 2, "FORM_COMMENT_BUTTON_IMAGE", Utils.getTamanioImageDownload(3, context), ancho, TemplateType.getTamanioBotonActionBooking(context), 0,0);
	        			
	        		}else{
	        			TextView_Encima_book.setVisibility(View.INVISIBLE);
	        			Layout_Pie_Boton_Action.setVisibility(View.INVISIBLE);
	        		}
	        		
	        	
	 }
	 /**
	  * Applies the background to both Layout_Fondo and Layout_root, then hides the action button.
	  * A voucher id other than -1 loads through the background task; otherwise, or if that start
	  * throws, LlamadaServicio runs directly with the voucher flag cleared.
	  */
	 private static void prepareAndCallService() {
	    	Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STEPPER_BOOKING_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
	    	Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 2, "MAIN_BACKGROUND_STEPPER_BOOKING_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
			try {
				LoadkeyButtonConfirm(false,true,false, true);
			} catch (Exception e) {
			}
			try {
				if (id_voucher!=-1) {
					Log.d("key", "el id_voucher pasado es: "+id_voucher);
					
					flag_voucher_fitro=true;
					CargandoInfoSegundoPlano_Voucher  DataFetcherTask_IWB = new CargandoInfoSegundoPlano_Voucher();
					DataFetcherTask_IWB.execute();
				} else {
					flag_voucher_fitro=false;
					
					LlamadaServicio();
				}
			} catch (Exception e) {
				flag_voucher_fitro=false;
				LlamadaServicio();
			}
	 }
}
