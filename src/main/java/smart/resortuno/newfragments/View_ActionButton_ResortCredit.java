/*
 * Builds the redeem button area for a resort-credit voucher. CargarBotonesAcciones looks up the
 * voucher's module, picks at most one action code from its booking, leads and catalogue settings,
 * sets the minimum height of the given text view from the number of actions, and adds a full-width
 * button only when an action was chosen. getBoton builds that button: a background image that
 * swaps to the pressed image while touched, a centred label, and a click that reloads the module
 * and opens the action window for the chosen code.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.templates.TemplateType;

public class View_ActionButton_ResortCredit extends Fragment  {
	
	static View_ActionButtonListener Listener;
	/**
	 * Replaced on every CargarBotonesAcciones call.
	 */
	static ArrayList<Integer> lista_modulos_catalogo_en_icono;

    
    public static View CargarBotonesAcciones(TextView Texto_Dimensionable,Context context, Object objeto, Voucher voucher){


		ArrayList<Integer> array_aciones = new ArrayList<Integer>();
		ArrayList<String> array_aciones_string = new ArrayList<String>();

		LinearLayout Layout_root_button = new LinearLayout(context);

		LinearLayout.LayoutParams lp_Layout_root_button = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_root_button.setLayoutParams(lp_Layout_root_button);

		
		// Half the device height, the minimum text height when no button is shown: a 1920 px
		// screen gives 960.
		int valor_espacio_Texto = (int) (Utils.getHeightDevice(context)*0.5);
		
		int margen_entre_botones = Utils.getTamanioMargenTemplate(context)/2;
		// One template action-button row height; valor_2_3 doubles it, so a 120 px row gives a 240
		// px minimum text height.
		int valor_1_3 = (0 + (TemplateType.getTamanioFilasAction_Button(context)) );
		int valor_2_3 = (int) (valor_1_3*2.0);
		
		
		int i = (int) ((Utils.getWidthDevice(context)/2.0) - (0 + (margen_entre_botones/2.0)));

		
		  try{
			  // If the lookup or any check throws, for instance on a null voucher, the catch keeps
			  // whatever action was added before the failure, possibly none.
			  Modulo_Generico modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(voucher.getCmsModule(), voucher.getitemId(), context, null, null);
			  //bookingEnable 1 o 2: el modulo admite reserva
				if (modulo_Generico.getBookingEnable() == 1 || modulo_Generico.getBookingEnable() == 2 ) {			
					array_aciones.add(1);
					Logger.debugSR1_Full("key", "boton: ACCION_BOOKING", ""); 
				}else {
					// Catalogue (0) is chosen only with leads and catalogue both enabled on cms
					// module 49; leads alone gives 2, and nothing else gives no action.
					if ( modulo_Generico.getleadsEnabled() && modulo_Generico.getproductsCatalogEnabled() && modulo_Generico.getcmsModule() == 49)  {
						 array_aciones = new ArrayList<Integer>();
						 array_aciones_string = new ArrayList<String>();
						 
						 array_aciones.add(0);
						 Logger.debugSR1_Full("key", "boton: ACCION_CATALOGO", "");
					 }else if(modulo_Generico.getleadsEnabled()){ 
						 array_aciones.add(2);
						 Logger.debugSR1_Full("key", "boton: ACCION_LEADS", "");
					 }else { Logger.debugSR1_Full("key", "boton: SIN BOTON", ""); }
					
					 
				 }
				
				
				//forzar catalogo en los modulos de la lista de catalogo en icono
				lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
				// For modules in the catalogue-icon list, a catalogue-enabled, reservable module
				// with booking 1 or 2 that is also in the reservable-catalogue list has its
				// booking action replaced by catalogue (0).
				boolean catalogo_icon = lista_modulos_catalogo_en_icono.contains(modulo_Generico.getid_modulo());
				if (catalogo_icon) {
					
						if( modulo_Generico.getproductsCatalogEnabled() && Utils.getReservableModulo(modulo_Generico) && (modulo_Generico.getBookingEnable() == 1 || modulo_Generico.getBookingEnable() == 2 ) 
								&& Utils.ini_lista_modulos_catalogo_reservable_SR1().contains(modulo_Generico.getid_modulo())
							) {
							
							 array_aciones = new ArrayList<Integer>();
							 array_aciones_string = new ArrayList<String>();
							 
							 array_aciones.add(0);
						 }
						
					}
				
		  }catch(Exception e){
			  
		  };
				
			
			
		  
			  // Label is REDEEM whatever the action code, and is added after the try so index 0
			  // exists even when the lists were replaced inside it.
			  array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context, "REDEEM"));

			
			// Every path leaves at most one action, so only 0 or 1 is reachable here.
			switch( array_aciones.size() ) {
			case 0:				
			//si no hay botones el texto tiene un minimo
				Texto_Dimensionable.setMinHeight(valor_espacio_Texto);;
				break;
			case 1:
				Texto_Dimensionable.setMinHeight(valor_2_3);
				break;
			default:
				break;
			}
    	
    	
    	
    	// Button only for exactly one action: full device width, one row high, no margins,
    	// visibility 0 (View.VISIBLE).
    	switch(array_aciones.size()){
    	
    	case 1:
      	
      		for(int a =0; a<array_aciones.size(); a++){
      			
    			if(a==0){
    							
    				Layout_root_button.addView(getBoton(context, Utils.getWidthDevice(context)+(0), (int)(valor_1_3+(0)), array_aciones.get(a), 0,0,0,0, "BACKGROUND_REDEEM_BUTTON_RC_IMAGE", "BACKGROUND_REDEEM_BUTTON_RC_IMAGE", "REDEEM_TEXT_RC_FONT", array_aciones_string.get(0), 0, voucher));
	
    		}
    	
      		}
    	
      		break;
    	
    	
    	default: break;
    	}


		return Layout_root_button;

	}

	/**
	 * visible is passed straight to setVisibility, so 0 shows the button, 4 hides it keeping its
	 * space and 8 removes it from layout.
	 */
	public static View getBoton(Context context, int ancho, int alto, int identificador, int margen_left, int margen_top, int margen_right, int margen_bottom, 
			String key_fondo_layout, String key_fondo_layout_selected, String key_font_text, String texto, int visible, Voucher voucher){

		LinearLayout Layout_Boton = new LinearLayout(context);

		LinearLayout.LayoutParams lp_Layout_Boton = new LinearLayout.LayoutParams(ancho, alto);
		Layout_Boton.setLayoutParams(lp_Layout_Boton);
		lp_Layout_Boton.setMargins(margen_left, margen_top, margen_right, margen_bottom);

		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton, 2, key_fondo_layout, 
				Utils.getTamanioImageDownload(3, context), ancho, alto, 0, 0);

		
		Layout_Boton.setVisibility(visible);

		TextView TextView_Boton = new TextView(context);

		LinearLayout.LayoutParams lp_TextView_Boton = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView_Boton.setLayoutParams(lp_TextView_Boton);

		Layout_Boton.addView(TextView_Boton);

		Funciones_Utilidades.Pon_Atributos_texto(context, key_font_text, TextView_Boton, 4, 
				 Gravity.CENTER, 0, 0, 0, 0);

		TextView_Boton.setText(texto);
		
		

		// Swaps between the normal and selected backgrounds; returning false lets the click
		// listener still receive the tap.
		Layout_Boton.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if(event.getAction() == MotionEvent.ACTION_DOWN){

					Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton, 2, key_fondo_layout_selected, 
							Utils.getTamanioImageDownload(3, context), ancho, alto, 0, 0);					

				} else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){

					Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton, 2, key_fondo_layout, 
							Utils.getTamanioImageDownload(3, context), ancho, alto, 0, 0);

				}

				return false;
			}

		});

		// The module is fetched again at tap time and passed with the action code, voucher id, an
		// empty string and the item id.
		Layout_Boton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {

				 
				Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(voucher.getCmsModule(), voucher.getitemId(), context, null, null);
				
				ActionButton.Cargar_Ventana_Acction(identificador, modulo_generico, context, voucher.getId(), "", voucher.getitemId());
			}

		});


		return Layout_Boton;
		}

}
