package smart.resortuno.newfragments;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.funnel.QuestionClassTurn;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;

public class FragmentNewBookingForm extends Fragment implements TabButtonControl,FragmentControl, 	NetworkInterface, NetworkInterfaceBooking, FragmentControlExtends {

	static Context context;
	static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads=new ArrayList<Campos_Leads_Reservas>();
	static String timezone;

	static int id_Template = 0;
	static int id_modulo = 0;
	static int id_item = 0;
	static String id_combo = "";
	static String id_product = "";
	static String id_product_type = "";
	static String name = "";
	static String simbolo = "";
	static Modulo_Generico modulo_Generico = null;

	static int bookingOrder = 0;
	static int num_pantallas=-1;
	static int num_pantallas_size_option=-1;
	public static int array_questions_size_mandatory=0;
	public static JSONArray jsonQuestionsArrayResponses;

	public static boolean isLastScreen(){

		Logger.debugSR1_Basic("BOOKNEW","isLastScreen num_pantallas:"+num_pantallas+" bookingOrder:"+bookingOrder);
		Logger.debugSR1_Basic("BOOKNEW","isLastScreen num_pantallas:"+num_pantallas_size_option+" bookingOrder:"+bookingOrder);
		// bookingOrder is zero-based, so with 3 screens the last is bookingOrder 2 (2+1 == 3).
		// While num_pantallas_size_option is still -1 this never returns true.
		if (num_pantallas_size_option==(bookingOrder+1))
			return true;
		else
			return false;
	}

	public static boolean isLastScreenCheckAction(){
		boolean forceAction  = FuncionesFunnel.checkNextActionButton(bookingOrder,"action",Obtener_Datos_Leads);
		// The confirm button also counts as final when the funnel marks the current screen's next
		// button as an "action", even before the last screen.
		boolean isLastScreen = num_pantallas_size_option == (bookingOrder+1);

		if (isLastScreen==true || forceAction)
			return true;
		else
			return false;
	}

	public static void paintButtonRequiredFields(int pantalla){
		// Throws if pantalla is outside Obtener_Datos_Leads. Screens with no required fields get
		// the first flag set to true.
		if (Obtener_Datos_Leads.get(pantalla).getrequiredFields()!=null) {
			boolean enable = FuncionesFunnel.checkRequiredFields(pantalla, Obtener_Datos_Leads);
			if (enable)
				LoadkeyButtonConfirm(false, true, false, false);
			else
				LoadkeyButtonConfirm(false, true, false, false);
		}else
			LoadkeyButtonConfirm(true,true,false,false);
	}

	/**
	 * If neither check passes, the button is left as it was; only a log line is written.
	 */
	public static void checkPaintButtonConfirm(){

		if (isLastScreen()){
			Logger.debugSR1_Basic("BOOKNEWBOOK","checkPaintButtonConfirm islastscreen 1");
			LoadkeyButtonConfirm(true,true, false,true);
		}else
		if (isLastScreenCheckAction()){
			Logger.debugSR1_Basic("BOOKNEWBOOK","checkPaintButtonConfirm islastscreen 2");
			LoadkeyButtonConfirm(true, true,false,true);
		}else
			Logger.debugSR1_Basic("BOOKNEWBOOK","checkPaintButtonConfirm islastscreen 3");

	}

	public static JSONArray pintaQuestions(final LinearLayout Layout_general, final int pos_datos, ArrayList<QuestionClassTurn> questions_array, Context context){
		// Responses and the mandatory count are static and reset on every paint, so painting a
		// second form discards the answers of the first.
		jsonQuestionsArrayResponses = new JSONArray();
		array_questions_size_mandatory=0;

		//Adding margin
		int margen= Utils.getTamanioMargenTemplate(context);

		if (questions_array!=null && questions_array.size()>0){
			for (int i=0; i<questions_array.size(); i++){

				QuestionClassTurn question = questions_array.get(i);

				//Text Area Title question
				TextView TextView_Texto_Boton = new TextView (context);
				LinearLayout.LayoutParams lp_TextView_Texto_Boton= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT ); //width, height
				TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);
				Funciones_Utilidades.Pon_Atributos_texto_Full(question.getText(), context , "FORM_OPTION_QUESTIONS_CELL_QUESTION_FONT", TextView_Texto_Boton, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));
				Layout_general.addView(TextView_Texto_Boton);

				//Layout for EditText Response//////////////////////////////////
				final int alto_comments=(int) (Utils.getHeightDevice(context)*0.1);

				final LinearLayout Layout_Fondo_TextView = new LinearLayout (context);
				Layout_general.addView(Layout_Fondo_TextView);


				//EditText Response
				final EditText EditText_Texto_Boton = new EditText (context);
				RelativeLayout.LayoutParams lp_EditText_Texto_Boton= new RelativeLayout.LayoutParams  (LayoutParams.MATCH_PARENT,alto_comments); //width, height
				lp_EditText_Texto_Boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context), 0);
				lp_EditText_Texto_Boton.addRule(RelativeLayout.CENTER_VERTICAL);
				EditText_Texto_Boton.setLayoutParams(lp_EditText_Texto_Boton);
				EditText_Texto_Boton.setBackgroundColor(Color.TRANSPARENT);
				EditText_Texto_Boton.setSingleLine();

				//Check last QUESTION field for change "OK" action
				if (i == (questions_array.size()-1))
					EditText_Texto_Boton.setImeOptions(EditorInfo.IME_ACTION_DONE);
				else
					EditText_Texto_Boton.setImeOptions(EditorInfo.IME_ACTION_NEXT);

				EditText_Texto_Boton.setInputType(InputType.TYPE_CLASS_TEXT);

				Funciones_Utilidades.Pon_Atributos_texto(context, "FORM_OPTION_QUESTIONS_CELL_RESPONSE_FONT", EditText_Texto_Boton, 5, Gravity.TOP | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));
				Layout_Fondo_TextView.addView(EditText_Texto_Boton);

				int ancho_boton=0;
				// The border bitmap spans the screen less the template margin on both sides, e.g.
				// 1080 - 2*40 = 1000 px.
				ancho_boton=(Utils.getWidthDevice(context)-(margen*2));

				// At 1080 px wide, the two width fractions give 10 px and 5 px.
				Drawable fondo_button = new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(ancho_boton,alto_comments , (int) (Utils.getWidthDevice(context)*0.01) , Color.WHITE, (int) (Utils.getWidthDevice(context)*0.005), Color.GRAY));
				int sdk = android.os.Build.VERSION.SDK_INT;
				// setBackground exists only from API 16 (Jelly Bean). Older devices need the
				// deprecated setBackgroundDrawable.
				if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
					Layout_Fondo_TextView.setBackgroundDrawable(fondo_button);
				} else {
					Layout_Fondo_TextView.setBackground(fondo_button);
				}



				//Add question as Mandatory
				array_questions_size_mandatory++;

				// The tag carries the question code so the listener can key the response by it.
				EditText_Texto_Boton.setTag(question.getCode());

				//Store the response on every text change
				EditText_Texto_Boton.addTextChangedListener(new TextWatcher() {

					@Override
					public void afterTextChanged(Editable s) {

					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,	int after) {

					}
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						String codigo = EditText_Texto_Boton.getTag().toString();
						String texto_edit = EditText_Texto_Boton.getText().toString();

						//Ignore whitespace-only input
						String texto_edit_check = "";
						// Blank or whitespace-only text is not stored as a response.
						if (Utils.checkStr(texto_edit)){
							if (texto_edit.trim().length()>0)
								texto_edit_check = texto_edit;
						}

						Logger.debugSR1_Basic("BOOKNEW", "onTextChanged:" + codigo + ":" + texto_edit);





						if (Utils.checkStr(texto_edit_check)){

							jsonQuestionsArrayResponses =   FuncionesFunnel.addElemResponseQuestion(codigo, texto_edit_check, jsonQuestionsArrayResponses);
							Logger.debugSR1_Basic("BOOKNEW","ACTUALIZANDO responses "+jsonQuestionsArrayResponses.toString());
							// The whole response array is serialized into the lead entry at
							// pos_datos on each change, not only the edited answer.
							Obtener_Datos_Leads.get(pos_datos).settext_value_boton(jsonQuestionsArrayResponses.toString());
							Logger.debugSR1_Basic("BOOKNEW","ACTUALIZANDO CONTENIDO EN LA CLASE: "+jsonQuestionsArrayResponses.toString());
						}


					}
				});

			}

		}



		return jsonQuestionsArrayResponses;
	}

	/**
	 * doInBackground loads static data off the UI thread. onPostExecute then calls the service on
	 * the UI thread, and every id_Template value leads to the same call.
	 */
	private static class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		public CargandoInfoSegundoPlano() {
		}
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Boolean result) {

			switch (id_Template){
				case 4:
					prepareAndCallService();
					break;
				case 5:
					prepareAndCallService();
					break;
				case 7:
					prepareAndCallService();
					break;
				default:
					prepareAndCallService();
					break;
			}

		}

		@Override
		protected Boolean doInBackground(Integer... params) {


			//Obtain name
			if (Utils.checkStr(name)){
				name=Funciones_Booking.ObtenerNameBookingFormNew(context, name, String.valueOf(id_modulo), String.valueOf(id_item), id_product, id_product_type, String.valueOf(id_combo));
			}

			// Timezone and module data live in static fields, so they are loaded once and reused
			// until cleared.
			if (!Utils.checkStr(timezone)){
				Establishment establishmentUpdate = Funciones_Utilidades.Obtener_Datos_Hotel(context);
				timezone =  establishmentUpdate.gettimezone();
			}

			if (modulo_Generico==null){
				//Obtain module item and currency symbol
				modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, id_item, context, null, null);
				int id = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(id_modulo), String.valueOf(id_item), context);
				// -1 means the item has no currency, and simbolo keeps its previous value.
				if (id!=-1){
					try {
						simbolo = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(id)).getsymbol();
					}catch (Exception e){
						simbolo="";
					}
				}
				//Analytics here
				try {
					String str_titulo_analytics ="";
					String str_titulo_aux = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo,context);
					if (Utils.checkStr(str_titulo_aux))
						str_titulo_analytics = str_titulo_aux+" ";
					String name_modulo = modulo_Generico.getTitulo_analytics();
					AnalyticsUtils.setScreenAnalytics("Form - "+str_titulo_analytics+name_modulo,context, true);
				} catch (Exception e) { }
			}




			return true;
		}

	}

	/**
	 * The voucher call runs in the background, and prepareAndCallServiceVouchers runs only after
	 * it returns.
	 */
	private static class CargandoInfoSegundoPlano_Voucher extends AsyncTask<Integer, Void, Boolean> {
		public CargandoInfoSegundoPlano_Voucher() {
		}
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(Boolean result) {

			switch (id_Template){
				case 4:
					prepareAndCallServiceVouchers();
					break;
				case 5:
					prepareAndCallServiceVouchers();
					break;
				case 7:
					prepareAndCallServiceVouchers();
					break;
				default:
					prepareAndCallServiceVouchers();
					break;
			}

		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			LLamadaServicioVocuher();
			return true;
		}

	}




}
