/*
 * Builds a full-screen dialog for alerts and creates its whole view tree in code rather than from
 * layout resources. One of the init overloads must run before the dialog is shown. It stores the
 * title, message, alert type, button map and an optional callback, sorts the button keys
 * numerically, and primes the configuration classes whose sizes, fonts and image keys the builders
 * later read. onCreateView styles the dialog window, and inflateMe picks a builder by alert type:
 * a centred card with an icon and one or two buttons, or a bottom-anchored panel whose buttons
 * come from JSON values in the map. A tap reports through Response_Alert when one was given,
 * otherwise through static Gestion_Fragment methods, and then dismisses the dialog.
 */
package normerex.introdestination.alerts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import normerex.introdestination.navigation.Gestion_Fragment;

import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.Clase_Configuracion_Alertas;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_Edit;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_Options;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_Options_Basic;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_System;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_System_Message;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_Toast;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Keeps all of its state in fields set by init, so any instance needs an init call before
 * onCreateView. If context is still null there, the dialog dismisses itself.
 */
public class AlertStay extends DialogFragment {
	
	/**
	 * Keys of Botones in numeric order, as sorted by MyComparator. VistaArrayBotones_Basic_System
	 * maps a button's index to its map key through this array.
	 */
	String[] Array_Valores_Botones;
    /**
     * Button map from the caller. The card builder reads the keys "1" and "2" directly, while the
     * system panel reads every value as a JSON string.
     */
    TreeMap<String, String> Botones;

    /**
     * Passed back unchanged in every response callback, so the receiver can tell which alert
     * answered.
     */
    private String identificador = "";

    /**
     * Icon kinds read by the card builder's icon switch. Both Avise and Error load an image, while
     * Check only logs.
     */
    public static final int Tipo_Alerta_Icon_Avise = 0;
    public static final int Tipo_Alerta_Icon_Check = 1;
    public static final int Tipo_Alerta_Icon_Error = 2;
    
    /**
     * Alert kinds compared against Tipo_Alerta in inflateMe. Only YESoNO_OK and SYSTEM build a
     * view there.
     */
    public static final int Tipo_Alerta_YESoNO_OK = 0;
    public static final int Tipo_Alerta_EDIT_YES_NO = 7;
    public static final int Tipo_Alerta_OPTION = 1;
    public static final int Tipo_Alerta_OPTION_BASIC = 3;
    public static final int Tipo_Alerta_SYSTEM = 4;
    public static final int Tipo_Alerta_CALENDAR = 5;
    public static final int Tipo_Alerta_TIME = 6;
    public static final int Tipo_Alerta_SHARED = 8;
    public static final int Tipo_Alerta_MULTI_SHARE = 13;
    public static final int Tipo_Alerta_LOADING_TEXT_EXTERNO = 17;   
    public static final int Tipo_Alerta_LOADING_TEXT = 16;
    public static final int Tipo_Alerta_LOADING_BASIC = 15;
    public static final int Tipo_Alerta_EDIT_CUSTOM = 18;
    public static final int Tipo_Alerta_TOAST = 2;

	
	/**
	 * Static, so each init call overwrites it for every instance. The card builder reads it when
	 * the view is created, not when init runs.
	 */
	public static int tipo_alerta_icon = 0;
    /**
     * Matches no case in the icon switch, so the card is built with an empty image view.
     */
    public static final int Tipo_Alerta_No_Icon = -1;

    private Context context;
    /**
     * Reference to this fragment, used by the anonymous listeners to dismiss the dialog.
     */
    private DialogFragment me = this;
    /**
     * When null, button taps are routed to Gestion_Fragment instead.
     */
    private Response_Alert response_Alert = null;
    
    /**
     * Set only by init_m.
     */
    private boolean tipo_info_manager_interno = false;
    
    /**
     * Returned as the third callback argument by the yes/no buttons. It stays "" for the overloads
     * that don't take it.
     */
    private String info_response = "";
    
  /**
   * Same setup as init, except that no Response_Alert is stored: taps fall back to
   * Gestion_Fragment, and the flag passed in goes to tipo_info_manager_interno.
   */
  public void init_m(Context context,String identificador_,String titulo,String mensaje_,int tipo_vista_,int tipo_Alerta_, TreeMap<String, String> botones_2,boolean manager_interno,String info_response_,int tipo_icon) {
	  this.context = context;
      this.title = titulo;
      this.info_response = info_response_;
      message = mensaje_;
      Tipo_Vista = tipo_vista_;
      Tipo_Alerta = tipo_Alerta_;
      Botones = botones_2;
      tipo_info_manager_interno = manager_interno;
      tipo_alerta_icon = tipo_icon;
      // Copies the keys out of the TreeMap, which orders them as strings. The sort below reorders
      // them as numbers.
      this.Array_Valores_Botones = Botones.keySet().toArray(new String[Botones.size()]);
      for(int i = 0; i < Array_Valores_Botones.length; i++){
      }
      // Float.valueOf throws NumberFormatException for a key that is not numeric, so every map key
      // must parse as a number or the exception leaves init.
      Arrays.sort(Array_Valores_Botones,new MyComparator());
      identificador = identificador_;
      Clase_Configuracion_Alertas.init(context,botones_2);
      setStyle(STYLE_NORMAL, android.R.style.Theme);
  }
  
  /**
   * Compares keys by numeric value. For "10" and "2", string order puts "10" first, but here 2.0
   * is less than 10.0, so "2" comes first.
   */
  class MyComparator implements Comparator<String> {
      public int compare(String lhs, String rhs) {
          return Float.valueOf(lhs.toString()).compareTo(Float.valueOf(rhs.toString()));
      }
  }
	
	/**
	 * Stores everything a view builder needs and keeps the callback that will receive button
	 * presses. It configures only Clase_Configuracion_Alertas, and setStyle applies the
	 * full-screen platform theme before the dialog is created.
	 */
	public void init(Context context,String identificador_,String titulo,String mensaje_,int tipo_vista_,int tipo_Alerta_, TreeMap<String, String> botones_2,Response_Alert response_Alert_,String info_response_,int tipo_alerta_icon) {
        this.context = context;
        this.title = titulo;
        this.info_response = info_response_;
        message = mensaje_;
        Tipo_Vista = tipo_vista_;
        Tipo_Alerta = tipo_Alerta_;
        Botones = botones_2;
        response_Alert = response_Alert_;
        AlertStay.tipo_alerta_icon = tipo_alerta_icon;
        this.Array_Valores_Botones = Botones.keySet().toArray(new String[Botones.size()]);
        for(int i = 0; i < Array_Valores_Botones.length; i++){
            Log.d("PRUEBA_JSON", "Array_Valores_Botones: " + Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones,new MyComparator());
        identificador = identificador_;
        Clase_Configuracion_Alertas.init(context,botones_2);
        setStyle(STYLE_NORMAL, android.R.style.Theme);
    }
	
	/**
	 * Same as the previous overload, but it also stores a text alignment in align_message instead
	 * of keeping the default Gravity.CENTER.
	 */
	public void init(Context context,String identificador_,String titulo,String mensaje_,int tipo_vista_,int tipo_Alerta_, TreeMap<String, String> botones_2,Response_Alert response_Alert_,String info_response_,int align_message,int tipo_alerta_icon) {
        this.context = context;
        this.title = titulo;
        this.info_response = info_response_;
        message = mensaje_;
        Tipo_Vista = tipo_vista_;
        Tipo_Alerta = tipo_Alerta_;
        Botones = botones_2;
        response_Alert = response_Alert_;
        this.align_message = align_message;
        AlertStay.tipo_alerta_icon = tipo_alerta_icon;
        this.Array_Valores_Botones = Botones.keySet().toArray(new String[Botones.size()]);
        for(int i = 0; i < Array_Valores_Botones.length; i++){
            Log.d("PRUEBA_JSON", "Array_Valores_Botones: " + Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones,new MyComparator());
        identificador = identificador_;
        Clase_Configuracion_Alertas.init(context,botones_2);
        setStyle(STYLE_NORMAL, android.R.style.Theme);
    }
	  
  /**
   * Leaves info_response and response_Alert as they were, so on a fresh instance the callback is
   * null and taps go to Gestion_Fragment.
   */
  public void init(Context context,String identificador_,String titulo,String mensaje_,int tipo_vista_,int tipo_Alerta_, TreeMap<String, String> botones_2,int tipo_alerta_icon) {
        this.context = context;
        this.title = titulo;
        message = mensaje_;
        Tipo_Vista = tipo_vista_;
        Tipo_Alerta = tipo_Alerta_;
        Botones = botones_2;
        AlertStay.tipo_alerta_icon = tipo_alerta_icon;
        this.Array_Valores_Botones = Botones.keySet().toArray(new String[Botones.size()]);
        for(int i = 0; i < Array_Valores_Botones.length; i++){
            Log.d("PRUEBA_JSON", "Array_Valores_Botones: " + Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones,new MyComparator());
        identificador = identificador_;
        Clase_Configuracion_Alertas.init(context,botones_2);
        setStyle(STYLE_NORMAL, android.R.style.Theme);
    }
  
	/**
	 * The only overload that primes every configuration class, including the system one with a
	 * factor of 1.0. The SYSTEM builder reads its sizes and keys from that class.
	 */
	public void init(Context context,String identificador_,String titulo,String mensaje_,int tipo_vista_,int tipo_Alerta_, TreeMap<String, String> botones_2) {
        this.context = context;
        this.title = titulo;
        message = mensaje_;
        Tipo_Vista = tipo_vista_;
        Tipo_Alerta = tipo_Alerta_;
        Botones = botones_2;
        Array_Valores_Botones = Botones.keySet().toArray(new String[Botones.size()]);
        for(int i = 0; i < Array_Valores_Botones.length; i++){
            Log.d("PRUEBA_JSON", "Array_Valores_Botones: " + Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones,new MyComparator());
        identificador = identificador_;
        Clase_Configuracion_Alertas.init(context,botones_2);
        Clase_Configuracion_Alertas_Options.init(context,botones_2);
        Clase_Configuracion_Alertas_Options_Basic.init(context,botones_2);
        Clase_Configuracion_Alertas_System.init(context,botones_2,1.0);
        Clase_Configuracion_Alertas_Toast.init(context);
        Clase_Configuracion_Alertas_System_Message.init(context,botones_2);
        Clase_Configuracion_Alertas_Edit.init(context, botones_2);
        setStyle(STYLE_NORMAL, android.R.style.Theme);

    }
	
	/**
	 * Share target codes. initShared stores one of them in Tipo_Share.
	 */
	public static final int Tipo_SHARED_FACEBOOK = 9;
	public static final int Tipo_SHARED_TWITTER = 10;
	public static final int Tipo_SHARED_GOOGLE_PLUS = 11;
	public static final int Tipo_SHARED_LINKEDIN = 12;
	public static final int Tipo_TWITTER_TWIT = 14;
	
	/**
	 * Like init, plus the share target. No callback is stored, so responses go through
	 * Gestion_Fragment.
	 */
	public void initShared(Context context, String identificador_, String titulo, String mensaje_, int tipo_vista_, int tipo_Alerta_, TreeMap<String, String> botones_2, String info_response_, int Tipo_Share, int tipo_alerta_icon) {
        this.context = context;
        this.title = titulo;
        this.Tipo_Share = Tipo_Share;
        this.info_response = info_response_;
        message = mensaje_;
        Tipo_Vista = tipo_vista_;
        Tipo_Alerta = tipo_Alerta_;
        Botones = botones_2;
        AlertStay.tipo_alerta_icon = tipo_alerta_icon;
        this.Array_Valores_Botones = Botones.keySet().toArray(new String[Botones.size()]);
        Arrays.sort(Array_Valores_Botones,new MyComparator());
        identificador = identificador_;
        Clase_Configuracion_Alertas.init(context,botones_2);
        setStyle(STYLE_NORMAL, android.R.style.Theme);

    }
	
	private String title;
	private String message;
	
	
	 private int Tipo_Vista;
	    private int Tipo_Alerta;
	    
	    /**
	     * Only the 11-argument init overload changes this from the centred default.
	     */
	    private int align_message = Gravity.CENTER;
	    
	    private int Tipo_Share;


   @Override
   @SuppressLint("NewApi")
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	   View v = null;
	   try {
		   // A null context means no init call reached this instance, for example after the
		   // platform recreated the fragment, so the dialog is dismissed instead of drawn.
		   if(context!=null){
			         v = inflateMe(context);
			           getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			           getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			           // The window fills the screen with a transparent background. The builders
			           // then position the visible card inside a root sized to the device.
			           getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			           WindowManager.LayoutParams lp = getDialog().getWindow()
			                     .getAttributes();
			           // 0.80 dims most of the content behind the dialog. FLAG_DIM_BEHIND below
			           // turns the dimming on.
			           lp.dimAmount=0.80f;
			           getDialog().getWindow().setAttributes(lp);
			           getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		   }else{
			   try {
					me.dismiss();
					v = null;
				} catch (Exception e1) {
					e1.printStackTrace();
				}
		   }
		  } catch (Exception e) {
			  e.printStackTrace();
		  }
  	     return v;
	     
   }
   
   @Override
   public void onActivityCreated(Bundle arg0) {
      
       try {
		super.onActivityCreated(arg0);
	} catch (Exception e) {
		e.printStackTrace();
	}
   }
   
	
	
	
	    /**
	     * Returns null for any alert type other than YESoNO_OK and SYSTEM. onCreateView then
	     * returns that null.
	     */
	    private View inflateMe(Context context) {
	    	View v = null;
	    	
	    	switch (Tipo_Alerta)  {
	        
	            case Tipo_Alerta_YESoNO_OK:
	            	// Passes the number of buttons as the layout selector: 1 draws a single
	            	// button, 2 draws the yes/no pair, and any other count draws no button.
	            	v = CargarAlertaYESoNO_OK(1,Botones.size());
	            	
	            	
	            	try {
						// The animation is set on the window attributes object in place. A
						// failure, for example when getDialog returns null, is printed and the
						// view is still returned.
						getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
	                
	            	
	            	
	                break;
	                
	            case Tipo_Alerta_SYSTEM:

	            	// Bottom panel whose buttons are built from the JSON values in Botones.
	            	v = CargarVistaOPTION_SYSTEM(1);
	            
	            	try {
						getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_System.getTipoAnimacion(context);
					} catch (Exception e) {
						e.printStackTrace();
					}
	                break;

	           
	    }
	    	
	    	return v;
	    }
	    
	   
	    
		
		/**
		 * tipo_vista is not read. Every height comes from fractions of the configured total. With
		 * a total of 1000: close 120, info 880, icon 264, button row 220, text margin 26, minimum
		 * text 344.
		 */
		private View CargarAlertaYESoNO_OK(int tipo_vista,int tipo_botones) {
			
			RelativeLayout Fondo_root = new RelativeLayout(context);
	   	     // The root matches the device size and centres the card both ways. The card's own
	   	     // size comes from the configuration class.
	   	     LayoutParams params_Fondo_root = new LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
	   	     Fondo_root.setLayoutParams(params_Fondo_root);
	   	     Fondo_root.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	         

	         RelativeLayout Fondo_Visible = new RelativeLayout(context);
	 	     RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(),Clase_Configuracion_Alertas.getAlto_Fondo_Background());
	 	     Fondo_Visible.setLayoutParams(params_Fondo_Visible);

			
			//Total es el tamaño total de la alerta
			int alto_alerta = Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes();
			
			//El icono de la X para cerrar ocupa un 12 % del tamaño total
			int alto_icon_close = (int) (alto_alerta * 0.12);
			//Marcamos el tamaño del dibujo de la X de cerrar
			int tamanio_icon_close_close = (int) (alto_icon_close * 0.7);
			
			//Recalculamos la info de la alerta
			int alto_info_alert = alto_alerta - alto_icon_close;
			
			//Marcamos el icono de la alerta, es un dibujo que ocupa el 30% del espacio inferior
			//al icono de cerrar
			int alto_icon_alert = (int) (alto_info_alert * 0.3);
			
			//Ahora marcamos el resto del espacio, dejando un 25% del espacio para los botones
			int ancho_content_boton_action = Clase_Configuracion_Alertas.getAncho_Fondo_Background();
			// 25% of the info area, for example 220 when the info area is 880. Both the single
			// button and the yes/no row use this height.
			int alto_content_boton_action = (int) (alto_info_alert * 0.25);
			
			//Marcamos un margen para el tamaño del texto
			int margen_top = (int) (alto_icon_alert * 0.1);
			// The margin counts twice, because the text block has a top margin and the button row
			// has its own top margin.
			int marten_tops_suma = (margen_top * 2);
			
			//Y marcamos el tamaño minimo del área de texto. El texto no debe escribrise
			//por encima del icono.
			int min_text_alto =  alto_info_alert - (alto_icon_alert + alto_content_boton_action + marten_tops_suma);
			
			
			LinearLayout Fondo_alerta = new LinearLayout(context);
	   	     Fondo_alerta.setOrientation(LinearLayout.VERTICAL);
	   	     LinearLayout.LayoutParams params_Fondo_alerta = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), LayoutParams.WRAP_CONTENT);
	   	     Fondo_alerta.setLayoutParams(params_Fondo_alerta);
	   	     // The minimum height keeps the card at least at the configured total size.
	   	     // Wrap-content lets it grow when the text runs longer.
	   	     Fondo_alerta.setMinimumHeight(Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes());
	   	     Fondo_Visible.addView(Fondo_alerta);

	   	     LinearLayout content_info_alert = new LinearLayout(context);
	   	     content_info_alert.setOrientation(LinearLayout.VERTICAL);
	   	     LinearLayout.LayoutParams params_content_info_alert = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), LayoutParams.WRAP_CONTENT);
	   	     content_info_alert.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
	   	     // The white block spans the full info height even when the text is short, because the
	   	     // minimum text height fills the rest.
	   	     content_info_alert.setMinimumHeight(alto_info_alert);
	   	     content_info_alert.setLayoutParams(params_content_info_alert);
	   	     Fondo_alerta.addView(content_info_alert);
	   	     
	   	     content_info_alert.setBackgroundColor(Color.WHITE);
	   	     
	   	     /******************************************************************************
	   	      *          Marcamos en icono adecuado a nuestro mensaje
	   	      * 
	   	      * ****************************************************************************/
	   	     
	   	    Log.d("Tipo_Alerta", "Tipo_Alerta_Icon_Avise alto_icon_alert: " + alto_icon_alert);

	   	     
	   	     CacheImageView imagen_icon_alert = new CacheImageView(context);
	   	     // The image takes 80% of the icon band and the top margin takes the other 20%. With a
	   	     // 264 band that is 211 for the image and 52 for the margin.
	   	     LinearLayout.LayoutParams params_imagen_icon_alert = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) (alto_icon_alert * 0.8));
	   	     params_imagen_icon_alert.setMargins(0, (int) (alto_icon_alert * 0.2), 0, 0); 
	   	     imagen_icon_alert.setLayoutParams(params_imagen_icon_alert);
	   	     imagen_icon_alert.setScaleType(ScaleType.FIT_CENTER);
	   	     imagen_icon_alert.setAdjustViewBounds(true);
	   		 content_info_alert.addView(imagen_icon_alert);
	   		 
	   		 switch (tipo_alerta_icon) {
	   		 
	   		 case Tipo_Alerta_Icon_Avise:
	   			 
	   			 Log.d("Tipo_Alerta", "Tipo_Alerta_Icon_Avise: ");
	   			 
	   		  // Avise and Error load the same template image key at 80% of the icon band, so the
	   		  // two look identical here.
	   		  Funciones_Utilidades.Obtener_Image_Template(context, imagen_icon_alert, 
					 8, 
					 "MOB_NORMEREX_LOGIN_POPUP_IMAGE", 
					 Utils.getTamanioImageDownload(3, context), 
					 (int) (alto_icon_alert * 0.8), 
					 (int) (alto_icon_alert * 0.8), 					 
					 0,
					 0,1);
	   			 
	   			 break;
	   			 
	   		 case Tipo_Alerta_Icon_Error:
	   			 
	   			 Log.d("Tipo_Alerta", "Tipo_Alerta_Icon_Error: ");

	   			  Funciones_Utilidades.Obtener_Image_Template(context, imagen_icon_alert, 
						 8, 
						 "MOB_NORMEREX_LOGIN_POPUP_IMAGE", 
						 Utils.getTamanioImageDownload(3, context), 
						 (int) (alto_icon_alert * 0.8), 
						 (int) (alto_icon_alert * 0.8), 					 
						 0,
						 0,1);
	   			 break;
	   			 
	   		 case Tipo_Alerta_Icon_Check:
	   			 
	   			 Log.d("Tipo_Alerta", "Tipo_Alerta_Icon_Check: ");
	   			 
	   			 break;
	   			 
	   			 default: break;
	   		 }
	   		 
	   		// Side margin of 5% of the card width. With a width of 600 that is 30 on each side,
	   		// leaving 540 for the text column.
	   		int margin_text = (int) (Clase_Configuracion_Alertas.getAncho_Fondo_Background() * 0.05);
	   		 
	   		 //******************************************************************************
	   		 //          Ahora marcamos el Layout con los datos de texto con el margen exacto
	   		 //
	   		 //********************************************************************************
	   		 
	   		LinearLayout content_textview = new LinearLayout(context);
	   		 content_textview.setOrientation(LinearLayout.VERTICAL);
	   	     LinearLayout.LayoutParams params_content_textview = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background() - (margin_text * 2), LayoutParams.WRAP_CONTENT);
	   	     // Reserves the height left over after the icon, buttons and margins, so the button
	   	     // row is pushed to the bottom of the white block.
	   	     content_textview.setMinimumHeight(min_text_alto);
	   	     params_content_textview.setMargins(margin_text, margen_top, margin_text, 0);
	   	     content_textview.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
	   	     content_textview.setLayoutParams(params_content_textview);
	   	     content_info_alert.addView(content_textview);
	   	     
	   	     //Salida del titulo
	   	     TextView TextView_Name_Titulo = new TextView(context);
			 LinearLayout.LayoutParams lp_TextView_Name_Titulo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		 	 lp_TextView_Name_Titulo.setMargins(0, margen_top, 0, 0);
		 	TextView_Name_Titulo.setGravity(Gravity.CENTER);
		 	TextView_Name_Titulo.setLayoutParams(lp_TextView_Name_Titulo);
		 	TextView_Name_Titulo.setText(title);
	       	// The title and the description use the same font key, so they differ only in content.
	       	Funciones_Utilidades.Pon_Atributos_texto(context, "MOB_NORMEREX_LOGIN_POPUP_FONT", TextView_Name_Titulo, 4, Gravity.CENTER, 0, 0,0, 0);	       	
		 	content_textview.addView(TextView_Name_Titulo);
		 	
		 	 TextView TextView_Description = new TextView(context);
			 LinearLayout.LayoutParams lp_TextView_Description = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		 	TextView_Description.setGravity(Gravity.CENTER);
		 	TextView_Description.setLayoutParams(lp_TextView_Description);
		 	TextView_Description.setText(message);
	       	Funciones_Utilidades.Pon_Atributos_texto(context, "MOB_NORMEREX_LOGIN_POPUP_FONT", TextView_Description, (int) 4, Gravity.CENTER, 0, 0,0, 0);
		 	content_textview.addView(TextView_Description);
		 	
		 	// Buttons are added to content_info_alert, below the text column and outside its side
		 	// margins, so they can span the card width.
		 	switch (tipo_botones) {
		 	
		 	case 1:
		 		
		 		TextView TextView_Button = new TextView(context);
				LinearLayout.LayoutParams lp_TextView_Button = new LinearLayout.LayoutParams(ancho_content_boton_action, (int)  alto_content_boton_action);
		 		lp_TextView_Button.setMargins(0, (int) margen_top, 0, 0);
		 		TextView_Button.setGravity(Gravity.CENTER);
		 		TextView_Button.setLayoutParams(lp_TextView_Button);
		 		TextView_Button.setBackgroundColor(Funciones_Utilidades.getColorForKey("MOB_NORMEREX_LOGIN_POPUP_BTN1_COLOR"));
		 		// The label is looked up through Obtener_String_Key, using the value stored under
		 		// the map key "1".
		 		TextView_Button.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("1")));
		 		content_info_alert.addView(TextView_Button);
		 		Funciones_Utilidades.Pon_Atributos_texto(context, "MOB_NORMEREX_LOGIN_POPUP_BTN1_FONT", TextView_Button, 4, Gravity.CENTER, 0, 0,0, 0);
		 		
		 		// The response code is 1 for this single button. With a callback, info_response is
		 		// returned with it, and the dialog is dismissed on both paths.
		 		TextView_Button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if(response_Alert!=null){
		              	  response_Alert.onResponse_alert(identificador, 1,info_response);
		                	me.dismiss();
		              	 }else{
		  					Gestion_Fragment.OptionButtonControl(identificador, 1);
		  					me.dismiss();
		              	 }
					}
				});
				
				// Returning false leaves the event unconsumed, so the view still processes it and
				// the click listener above still fires.
				TextView_Button.setOnTouchListener(new OnTouchListener() {
					@SuppressLint("ClickableViewAccessibility")
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction()==(MotionEvent.ACTION_DOWN)){
						}else if(event.getAction()==(MotionEvent.ACTION_UP)){
						}else if(event.getAction()==(MotionEvent.ACTION_CANCEL)){
						}
						return false;
					}
				});
		 		
		 		
		 		break;
		 	case 2:
		 		
		 		int margen_entre_botones = 0;
		 		
		 		// The two buttons split the row width equally. A 600 row gives 300 each, because
		 		// the gap between them is 0.
		 		int ancho_boton = (ancho_content_boton_action - margen_entre_botones) / 2;
		 		
		 		//Aqui no ponemos ningun elemento, solo marcamos un espacio div que nos asegure el ancho de la alerta segun sus botones
		 		LinearLayout content_botones = new LinearLayout(context);
		 		content_botones.setOrientation(LinearLayout.HORIZONTAL);
		 	     LinearLayout.LayoutParams params_content_botones = new LinearLayout.LayoutParams(ancho_content_boton_action, (int) alto_content_boton_action);
		 	    content_textview.setMinimumHeight(min_text_alto);
		 	     params_content_botones.setMargins(margin_text, margen_top, margin_text, 0);
		 	    content_botones.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		 	     content_botones.setLayoutParams(params_content_botones);
		 	     content_info_alert.addView(content_botones);
		 	     
		 	     //Creamos SI y ponemos la acción
		 	     
		 	    TextView TextView_Button_Yes = new TextView(context);
				LinearLayout.LayoutParams lp_TextView_Button_Yes = new LinearLayout.LayoutParams((int) ancho_boton,(int) alto_content_boton_action);
		 		lp_TextView_Button_Yes.setMargins(0, (int) margen_top, margen_entre_botones, 0);
		 		TextView_Button_Yes.setGravity(Gravity.CENTER);
		 		TextView_Button_Yes.setLayoutParams(lp_TextView_Button_Yes);
		 		TextView_Button_Yes.setBackgroundColor(Funciones_Utilidades.getColorForKey("MOB_NORMEREX_LOGIN_POPUP_BTN1_COLOR"));
		 		// The yes label comes from map key "1" and the no label from key "2", so a
		 		// two-button map needs both keys.
		 		TextView_Button_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("1")));
	       	    Funciones_Utilidades.Pon_Atributos_texto(context, "MOB_NORMEREX_LOGIN_POPUP_BTN1_FONT", TextView_Button_Yes, 4, Gravity.CENTER, 0, 0,0, 0);
	       	    content_botones.addView(TextView_Button_Yes);
	       	 
	       	    // Yes reports code 1 and No reports code 2 to the same receivers as the single
	       	    // button.
	       	    TextView_Button_Yes.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if(response_Alert!=null){
			              	  response_Alert.onResponse_alert(identificador, 1,info_response);
			                	me.dismiss();
			              	 }else{
			  					Gestion_Fragment.OptionButtonControl(identificador, 1);
			  					me.dismiss();
			              	 }
						}
					});
					
					TextView_Button_Yes.setOnTouchListener(new OnTouchListener() {
						@SuppressLint("ClickableViewAccessibility")
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==(MotionEvent.ACTION_DOWN)){
							}else if(event.getAction()==(MotionEvent.ACTION_UP)){
							}else if(event.getAction()==(MotionEvent.ACTION_CANCEL)){
							}
							return false;
						}
					}); 
					
					//Creamos TextView Button NO
					
					 TextView TextView_Button_No = new TextView(context);
					LinearLayout.LayoutParams lp_TextView_Button_No = new LinearLayout.LayoutParams((int) ancho_boton,(int) alto_content_boton_action);
			 		lp_TextView_Button_No.setMargins(0, margen_top, 0, 0);
			 		TextView_Button_No.setGravity(Gravity.CENTER);
			 		TextView_Button_No.setLayoutParams(lp_TextView_Button_No);
			 		TextView_Button_No.setBackgroundColor(Funciones_Utilidades.getColorForKey("MOB_NORMEREX_LOGIN_POPUP_BTN2_COLOR"));
			 		TextView_Button_No.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("2")));
		       	    Funciones_Utilidades.Pon_Atributos_texto(context, "MOB_NORMEREX_LOGIN_POPUP_BTN2_FONT", TextView_Button_No, 4, Gravity.CENTER, 0, 0,0, 0);
		       	    content_botones.addView(TextView_Button_No);
					
					TextView_Button_No.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if(response_Alert!=null){
			              	  response_Alert.onResponse_alert(identificador, 2,info_response);
			                	me.dismiss();
			              	 }else{
			  					Gestion_Fragment.OptionButtonControl(identificador, 2);
			  					me.dismiss();
			              	 }
						}
					});
					
					TextView_Button_No.setOnTouchListener(new OnTouchListener() {
						@SuppressLint("ClickableViewAccessibility")
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==(MotionEvent.ACTION_DOWN)){
							}else if(event.getAction()==(MotionEvent.ACTION_UP)){
							}else if(event.getAction()==(MotionEvent.ACTION_CANCEL)){
							}
							return false;
						}
					});
					
					
					
		 		break;
		 	}
	   		
	   		 
	   		Fondo_root.addView(Fondo_Visible);
	   		
	   		return Fondo_root;
	   		
			
		}
	    
	    
	    /**
	     * tipo_vista is not read. Builds a bottom-anchored panel: two tap strips that dismiss, and
	     * a white card with the title, a scrolling message and a scrolling button list.
	     */
	    private View CargarVistaOPTION_SYSTEM(int tipo_vista) {
			
	   	     RelativeLayout Fondo_root = new RelativeLayout(context);
	   	    
	   	     LayoutParams params_Fondo_root = new  LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
	   	     params_Fondo_root.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	   	     Fondo_root.setLayoutParams(params_Fondo_root);
	   	     // 80 is the value of Gravity.BOTTOM, which keeps the visible panel at the bottom of
	   	     // the screen.
	   	     Fondo_root.setGravity(80);
	   	    
	   	     RelativeLayout Fondo_Visible = new RelativeLayout(context);
	   	     RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),Clase_Configuracion_Alertas_System.getAlto_Fondo_Background());
	   	     params_Fondo_Visible.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	   	     Fondo_Visible.setLayoutParams(params_Fondo_Visible);
	   	     
	   	     //***************************************************************************************************
			 //                              Fondo superior de la alerta para cerrar la alerta
			 //
			 //**********************************
			 
			 LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
			 LayoutParams params_Fondo_Logo_Superior = new LayoutParams((int)Clase_Configuracion_Alertas_System.getAncho_Fondo_Background() , (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Logo_Superior());
			 params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			 params_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
			 Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
			 Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
			 Fondo_Visible.addView(Fondo_Logo_Superior);
			 // Tapping this strip closes the dialog without calling any response receiver.
			 Fondo_Logo_Superior.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					me.dismiss();
				}
			
				});
			
			//***************************************************************************************************
			 //                              Fondo inferior de la alerta para cerrar la alerta
			 //
			 //**********************************
			
			LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
			LayoutParams params_Fondo_Logo_Inferior = new LayoutParams((int)Clase_Configuracion_Alertas_System.getAncho_Fondo_Background() , (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Logo_Inferior());
			params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
			Fondo_Visible.addView(Fondo_Logo_Inferior);
			
			// Same as the top strip: dismiss only, with no response sent.
			Fondo_Logo_Inferior.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					me.dismiss();
				}
				});
								
			//***************************************************************************************************
			 //                              Fondo donde se mostrara la información de la alerta
			 //
			 //**********************************
	   	     
			
	   	     RelativeLayout Fondo_alerta = new RelativeLayout(context);
	   	     // The card is added after both strips, so it draws over them unless the configuration
	   	     // brings a strip forward below.
	   	     LayoutParams params_Fondo_alerta = new LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes());
	   	     Fondo_alerta.setLayoutParams(params_Fondo_alerta);
	   	     Fondo_alerta.setBackgroundColor(Color.WHITE);
	   	     params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	   	     Fondo_alerta.setPadding((int)Clase_Configuracion_Alertas_System.getMargen_Borde(),(int)Clase_Configuracion_Alertas_System.getMargen_Borde(),(int)Clase_Configuracion_Alertas_System.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System.getMargen_Borde());
	   	     
	   	     Fondo_Visible.addView(Fondo_alerta);
	   	     
	   	     // Loads the configured background image into the card at the card's full size.
	   	     Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 1, Clase_Configuracion_Alertas_System.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context),Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes(),0,4);
	   	     
	   	     // Raises a strip above the card, if the configuration asks for it, so that it can
	   	     // still receive taps where the two overlap.
	   	     if(Clase_Configuracion_Alertas_System.getLogo_Superior_Front()){
	   	    	Fondo_Logo_Superior.bringToFront();
	   	     };
	   	     
	   	     if(Clase_Configuracion_Alertas_System.getLogo_Inferior_Front()){
	   	    	Fondo_Logo_Inferior.bringToFront();
	   	     };
	   	     
	   	     
	   	     
	   	     //***************************************************************************************************
			 //                               Fondo donde se coloca el TextView con el titulo
			 //
			 //**********************************
	   	     
	   	     LinearLayout Fondo_Titulo = new LinearLayout(context);
	   	     // -1 is MATCH_PARENT. The title band has a fixed configured height.
	   	     RelativeLayout.LayoutParams lp_Fondo_Titulo = new RelativeLayout.LayoutParams(-1,(int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Titulo());
	   		 lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	   		 Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
	   		 // A generated id is needed so that the message block can use the BELOW rule against
	   		 // the title.
	   		 Fondo_Titulo.setId(Utils.getNumberId());
	   		 
	   		TextView textView_Titulo = new TextView(context);
	   		LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(-1, -1);
	   		textView_Titulo.setLayoutParams(lp_textView_Titulo);
	   		textView_Titulo.setTextColor(Color.BLACK);
	   		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Titulo(), textView_Titulo, 4,  Gravity.CENTER, 0, 0, 0, 0);
	   		textView_Titulo.setText(title);
	   		Fondo_Titulo.addView(textView_Titulo);
	   	     
	   	     Fondo_alerta.addView(Fondo_Titulo);
	   	     
	   	     //***************************************************************************************************
			 //                               Fondo donde se coloca el TextView con el mensaje de salida
			 //
			 //**********************************
	   	     

	   	     LinearLayout Fondo_Layout_Mensaje = new LinearLayout(context);
	   		RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(-1, (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Message());
	   		lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
	   		Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
	   		
	   		Fondo_alerta.addView(Fondo_Layout_Mensaje);
	   		
	   		// The message sits in a ScrollView of fixed height, so long text scrolls instead of
	   		// pushing the buttons down.
	   		ScrollView ScrollView_Mensaje = new ScrollView(context);
	   		FrameLayout.LayoutParams lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(-1, (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Message());
	   		ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
	   		Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);
	   		
	   		
	   		LinearLayout Fondo_Message = new LinearLayout(context);
	   		RelativeLayout.LayoutParams lp_Fondo_Message = new RelativeLayout.LayoutParams(-1, -2);
	   		// The bottom margin spaces the message from the buttons, using the same configured gap
	   		// as the space above each button.
	   		lp_Fondo_Message.setMargins(0, 0, 0,((int) Clase_Configuracion_Alertas_System.getAlto_Margen_Mensaje_Botones()));
	   		lp_Fondo_Message.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
	   		Fondo_Message.setLayoutParams(lp_Fondo_Message);
	   		
	   		TextView textView_Message = new TextView(context);
	   		LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(-1, -1);
	   		textView_Message.setLayoutParams(lp_textView_Message);
	   		textView_Message.setTextColor(Color.DKGRAY);
	   		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Mensaje(), textView_Message, 4, Gravity.CENTER, 0, 0, 0, 0);
	   		textView_Message.setText(message);
	   		Fondo_Message.addView(textView_Message);
	   		
	   		ScrollView_Mensaje.addView(Fondo_Message);
	   		
	   		
	   		
	   		// ***************************************************************************************************
			 //                               Fondo donde se coloca el ScroolView con los botnes
			 //
			 //**********************************
			
	   		 LinearLayout Fondo_Botones = new LinearLayout(context);
	   		// The button band is pinned to the bottom of the card and scrolls when the buttons are
	   		// taller than its configured height.
	   		RelativeLayout.LayoutParams lp_Fondo_Botones = new RelativeLayout.LayoutParams(-1, (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Botones());
		 	lp_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		 	Fondo_Botones.setLayoutParams(lp_Fondo_Botones);
		 	Fondo_alerta.addView(Fondo_Botones);
		 	
		 	ScrollView ScrollView_Botones = new ScrollView(context);
	   		FrameLayout.LayoutParams lp_ScrollView_Botones = new FrameLayout.LayoutParams(-1,(int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Botones());
	   		ScrollView_Botones.setLayoutParams(lp_ScrollView_Botones);
	   		Fondo_Botones.addView(ScrollView_Botones);
	   		
	   		ScrollView_Botones.addView(VistaArrayBotones_Basic_System());
			
			Fondo_root.addView(Fondo_Visible);
			
			return Fondo_root;
			
		}
	    
	    /******************************************************************************
		 * 
		 * 						CREACIÓN DE UN ARRAY DE BOTONES DE LAS ALERTAS 
		 * 
		*******************************************************************************/
	    
	    public View VistaArrayBotones_Basic_System() {
			
			 // Needs Array_Valores_Botones from an init call, since it has one entry per map entry
			 // and maps each index to its key.
			 LinearLayout Fondo_VistaArrayBotones = new LinearLayout(context);
			LinearLayout.LayoutParams params_Fondo_Fondo_VistaArrayBotones = new LinearLayout.LayoutParams(-1, LayoutParams.WRAP_CONTENT);
			Fondo_VistaArrayBotones.setLayoutParams(params_Fondo_Fondo_VistaArrayBotones);
			Fondo_VistaArrayBotones.setOrientation(LinearLayout.VERTICAL);
			Fondo_VistaArrayBotones.setGravity(Gravity.LEFT);
			
			
			// Builds one button per entry, in numeric key order. For keys "1", "2" and "10", the
			// third button is at index 2 and uses the value under "10".
			for (int i = 0; i < Botones.size(); i++) {
				final int pos = i;
				 

				 LinearLayout Fondo_Boton = new LinearLayout(context);
				
					LinearLayout.LayoutParams lp_Fondo_Boton = new LinearLayout.LayoutParams(-1, (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton());
					lp_Fondo_Boton.setMargins((int)Clase_Configuracion_Alertas_System.getMargen_Laterales_Botones(),(int)Clase_Configuracion_Alertas_System.getAlto_Margen_Mensaje_Botones(),(int)Clase_Configuracion_Alertas_System.getMargen_Laterales_Botones(), 0);
					Fondo_Boton.setLayoutParams(lp_Fondo_Boton);
					Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
					Fondo_Boton.setGravity(Gravity.LEFT);
					
					  Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton, 2, Clase_Configuracion_Alertas_System.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas_System.getAnchoBoton(),(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(),0,4);
					
					 // Swaps to the focus image on press and back on release or cancel. Returning
					 // false lets the click listener still run.
					 Fondo_Boton.setOnTouchListener(new OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if(event.getAction()==(MotionEvent.ACTION_DOWN)){
									Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton, 2, Clase_Configuracion_Alertas_System.getKey_Imagen_Button_foco(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas_System.getAnchoBoton(),(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(),0,0);
								}else if(event.getAction()==(MotionEvent.ACTION_UP) || event.getAction()==(MotionEvent.ACTION_CANCEL)){
									 Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton, 2, Clase_Configuracion_Alertas_System.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas_System.getAnchoBoton(),(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(),0,0);
								}
								return false;
							}
						});
				 
				 
				// The label stays empty unless the value is JSON whose "tipo" is "booking".
				// Invalid JSON or a missing "tipo" is caught, and the button is still added with
				// no text.
				String key_name_json = "";
				try {
					
			   	    JSONObject json_alert = new JSONObject(Botones.get(Array_Valores_Botones[pos]));
			   	    
					if(json_alert.getString("tipo").equals("booking")){
						
		    	    	 	key_name_json = json_alert.getString("label_value");
		    	    	 
		    	    }
				} catch (JSONException e) {
					e.printStackTrace();
				}
				    
				    
				    // Unlike the yes/no card, the code sent here is the zero-based index, and the
				    // third argument is the raw JSON string for that entry.
				    Fondo_Boton.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							
							if(response_Alert!=null){
				              	  // With a callback, the response and the dismiss are posted to
				              	  // the activity's UI thread. Without one, Gestion_Fragment
				              	  // receives them directly.
				              	  me.getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										response_Alert.onResponse_alert(identificador, pos, Botones.get(Array_Valores_Botones[pos]));
					                	me.dismiss();
									}
								});
				              	 }else{
				              		Gestion_Fragment.OptionTabButtonActionExtends(identificador, pos, Botones.get(Array_Valores_Botones[pos]));
				              		me.dismiss();
				              	 }

						}
					});
				   

				    TextView textView_boton = new TextView(context);
					LinearLayout.LayoutParams lp_textView_boton = new LinearLayout.LayoutParams(-1, -1);
					textView_boton.setLayoutParams(lp_textView_boton);
					textView_boton.setTextColor(Color.DKGRAY);
					// The button text is styled with the configured button font and centred over
					// the background image.
					Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Button(), textView_boton, 4,  Gravity.CENTER, 0, 0, 0, 0);
					textView_boton.setText(key_name_json);
					Fondo_Boton.addView(textView_boton);
					
					Fondo_VistaArrayBotones.addView(Fondo_Boton);
			}
			
			return Fondo_VistaArrayBotones;
	    }

}
