/*
 * Builds a card-entry form in code inside a given layout and wires it to token retrieval. The form
 * has a card image, a number field, month and year spinners with a CVC field beside them, a list,
 * and a save button. The views are then handed, with the publishable key, to a DependencyHandler
 * that attaches the button. The input views and the context stay in static fields so
 * clearStripeCard can later reset the form on the UI thread, so it relies on LoadViewCardStripe
 * having run first. Each new build replaces those references. Sizes are fractions of the device
 * width and height.
 */
package smart.resortuno.stripe;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.stripe.module.DependencyHandler;

public class LoadViewStripeCard {
	/**
	 * Static references shared with clearStripeCard. They hold the views of the most recent build
	 * and stay null until LoadViewCardStripe has created them.
	 */
	public static EditText EditText_Texto_Number, cvc_edit;
	public static Spinner expMonth;
	public static Spinner expYear;
	/**
	 * Context of the last build. clearStripeCard and the DependencyHandler construction both cast
	 * it to FragmentActivity, so callers must pass an activity of that type.
	 */
	public static Context context;
	 
	/**
	 * Each call appends a new container to Layout_Fondo rather than replacing earlier content. Any
	 * exception while building is caught at the end, so views added before the failure remain on
	 * screen, and the handler may not be attached.
	 */
	public static void LoadViewCardStripe(Context context_aux, LinearLayout Layout_Fondo, String publishableKey){
		
		context=context_aux;
		
		try {
			
			// Labels are looked up by key through MenuManager.getMe(), not through the context
			// passed in.
			String month_tx = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MONTH");
			String year_tx = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YEAR");
			String card_tx = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CARD_NUMBER");
			String save_tx = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SAVE"); // Guardar
			String cvc_tx = "CVC";

			Logger.debugSR1_Basic("BOOKNEW","LoadViewCardStripe1");
			
			// One third of the screen width per cell of the month/year/CVC row. For example, a
			// 1080 px wide device gives 360 px per cell and a 972 px high card background.
			int ancho_tercio=Utils.getWidthDevice(context)/3;
			int alto_tarjeta=(int)(Utils.getWidthDevice(context)*0.9);
			
			//Template Fondo
	    	Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"BACKGROUND_STRIPE_CARD",
    					Utils.getTamanioImageDownload(1,context),Utils.getWidthDevice(context),alto_tarjeta,0,0);
						
			// Vertical container filling Layout_Fondo. Its children stack in the order they are
			// added: image, number field, horizontal row, list, then button.
			LinearLayout Layout_Fondo_Stripe = new LinearLayout(context);
			android.widget.LinearLayout.LayoutParams lp_Layout_Fondo=new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,android.widget.LinearLayout.LayoutParams.MATCH_PARENT);   
			Layout_Fondo_Stripe.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_Stripe.setGravity(Gravity.CENTER_HORIZONTAL);
			Layout_Fondo_Stripe.setLayoutParams(lp_Layout_Fondo);
			Layout_Fondo.addView(Layout_Fondo_Stripe);			

			// The (int) casts truncate. On a 1920 px high device this gives 96 px outer margins,
			// 38 px gaps, 192 px rows, a 460 px list and a 480 px card image.
			int margen_height=(int)(Utils.getHeightDevice(context)*0.05);
			int margen_elems=(int)(Utils.getHeightDevice(context)*0.020);
			int margen_width=(int)(Utils.getWidthDevice(context)*0.020);
			int alto_comments=(int)(Utils.getHeightDevice(context)*0.1);
			int list_height=(int)(Utils.getHeightDevice(context)*0.24);
			int imagen_height=(int)(Utils.getHeightDevice(context)*0.25);			
			
			// Imagen Tarjeta
			CacheImageView imagen = new CacheImageView(context);
			android.widget.LinearLayout.LayoutParams lp_Layout_imagen=new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,imagen_height);   
			lp_Layout_imagen.setMargins(0, margen_height, 0, margen_height);         
			imagen.setLayoutParams(lp_Layout_imagen);  
			Layout_Fondo_Stripe.addView(imagen);
			imagen.setImageResource(R.drawable.stp_card_form_front);
			imagen.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imagen.setAdjustViewBounds(true);
			
			//Texto Number
			EditText_Texto_Number = new EditText(context);
			android.widget.RelativeLayout.LayoutParams lp_EditText_Texto_Number=new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,alto_comments);   
			lp_EditText_Texto_Number.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context), margen_elems);         
			lp_EditText_Texto_Number.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			EditText_Texto_Number.setLayoutParams(lp_EditText_Texto_Number);
			EditText_Texto_Number.setBackgroundColor(Color.TRANSPARENT);
			EditText_Texto_Number.setSingleLine(true);
			EditText_Texto_Number.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			EditText_Texto_Number.setHint(card_tx);
			// Sixteen characters at most, digits-only keyboard. The IME "next" action moves focus
			// on toward the following field.
			int maxLength = 16;
			EditText_Texto_Number.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
			EditText_Texto_Number.setInputType(InputType.TYPE_CLASS_NUMBER);
			Funciones_Utilidades.Pon_Atributos_texto(context,"STRIPE_CARD_NUMBER_FONT", EditText_Texto_Number, 5, Gravity.TOP|Gravity.LEFT,
					Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));	
			Layout_Fondo_Stripe.addView(EditText_Texto_Number);	
			
			// Horizontal Layout
			LinearLayout Layout_Fondo_Horizontal = new LinearLayout(context);
			android.widget.LinearLayout.LayoutParams lp_Layout_Fondo_hor=new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,alto_comments);   
			lp_Layout_Fondo_hor.setMargins(0, 0, 0, margen_elems);         
			Layout_Fondo_Horizontal.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Fondo_Horizontal.setLayoutParams(lp_Layout_Fondo_hor);
			Layout_Fondo_Stripe.addView(Layout_Fondo_Horizontal);			
					
			// Spinner Month
			expMonth = new Spinner(context);
			android.widget.LinearLayout.LayoutParams lp_Layout_expMonth=new android.widget.LinearLayout.LayoutParams(ancho_tercio,alto_comments);   
			expMonth.setLayoutParams(lp_Layout_expMonth);
			Layout_Fondo_Horizontal.addView(expMonth);		
			
			// Spinner Year
			expYear = new Spinner(context);
			android.widget.LinearLayout.LayoutParams lp_Layout_expYear=new android.widget.LinearLayout.LayoutParams(ancho_tercio,alto_comments);   
			expYear.setLayoutParams(lp_Layout_expYear);
			Layout_Fondo_Horizontal.addView(expYear);					
							
			// Position 0 is the label, so positions 1 to 12 match the month number.
			// clearStripeCard's setSelection(0) returns the spinner to this label.
			String[] list={month_tx,"1","2","3","4","5","6","7","8","9","10","11","12"};
			
			// If getAnoActual returns N, the list is the label followed by N through N+10, eleven
			// selectable years.
			int anoactual=UtilsDates.getAnoActual();
			String[] list_year={year_tx,String.valueOf(anoactual),String.valueOf(anoactual+1),String.valueOf(anoactual+2),String.valueOf(anoactual+3),
									String.valueOf(anoactual+4),String.valueOf(anoactual+5),String.valueOf(anoactual+6),String.valueOf(anoactual+7),
									String.valueOf(anoactual+8),String.valueOf(anoactual+9),String.valueOf(anoactual+10)};
			
			// The closed spinner uses simple_spinner_item from getAdapterSpinner; the dropdown
			// rows get their own layout here.
			ArrayAdapter<String> dataAdapter_month = getAdapterSpinner(context, list);
			dataAdapter_month.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
		    
		    ArrayAdapter<String> dataAdapter_year = getAdapterSpinner(context, list_year);
		    dataAdapter_year.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			expMonth.setAdapter(dataAdapter_month);	
			expYear.setAdapter(dataAdapter_year);					
		  	

			// Texto CVC
			cvc_edit= new EditText(context); 
			android.widget.RelativeLayout.LayoutParams lp_EditText_Texto_cvc=new android.widget.RelativeLayout.LayoutParams(ancho_tercio,alto_comments);   
			lp_EditText_Texto_cvc.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context), 0);         
			lp_EditText_Texto_cvc.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			cvc_edit.setLayoutParams(lp_EditText_Texto_cvc);
			cvc_edit.setBackgroundColor(Color.TRANSPARENT);
			cvc_edit.setSingleLine(true);
			cvc_edit.setHint(cvc_tx);
			// Caps the code at four digits, as American Express cards have.
			int maxLength_cvc=4;
			cvc_edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength_cvc)});
			cvc_edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
			cvc_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
			Funciones_Utilidades.Pon_Atributos_texto(context,"STRIPE_CARD_CVC_FONT", cvc_edit, 5, Gravity.TOP|Gravity.LEFT,
					Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));	
			Layout_Fondo_Horizontal.addView(cvc_edit);				
			
			cvc_edit.addTextChangedListener(new TextWatcher() {
			    
			    @Override
			    public void onTextChanged(CharSequence s, int start, int before,
			            int count) {
			        
			    }
			    
			    @Override
			    public void beforeTextChanged(CharSequence s, int start, int count,
			            int after) {        
			    }
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
			
			// Lista de tarjetas
	        ListView	listCards= new ListView(context);
			android.widget.LinearLayout.LayoutParams lp_Layout_listview=new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,list_height);
			lp_Layout_listview.setMargins(0, 0, 0, 0);
			listCards.setLayoutParams(lp_Layout_listview);
			Layout_Fondo_Stripe.addView(listCards);		
			
			//Boton Guardar
			Button boton = new Button(context); 
			RelativeLayout.LayoutParams params_boton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,alto_comments);
			params_boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context), 0);
			params_boton.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE); 
			boton.setLayoutParams(params_boton);
			boton.setBackgroundColor(Color.LTGRAY);
			boton.setSingleLine(true);
			Funciones_Utilidades.Obtener_Image_Template(context,boton,7,"FORM_COMMENT_BUTTON_IMAGE",
					Utils.getTamanioImageDownload(3,context),Utils.getWidthDevice(context),alto_comments,0,0);
			Funciones_Utilidades.Pon_Atributos_texto(context,"STRIPE_CARD_SAVE_FONT", boton, 7, Gravity.CENTER,
					Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);						
			
			// Set after the template font attributes are applied. If save_tx were null, the
			// exception would be caught below and the handler would never be attached.
			boton.setText(save_tx.toUpperCase());
			Layout_Fondo_Stripe.addView(boton);
			
			// Vincula el formulario y el boton con la obtencion del token
			DependencyHandler delegate=new DependencyHandler((FragmentActivity) context, EditText_Texto_Number, expMonth, expYear, cvc_edit, listCards, publishableKey);
			delegate.attachAsyncTaskTokenController(boton);
			
			Logger.debugSR1_Basic("BOOKNEW","LoadViewCardStripe2");
			
		} catch (Exception e1) {
			e1.printStackTrace();
			Logger.debugSR1_Basic("BOOKNEW","err LoadViewCardStripe");
		}
	}	

	/**
	 * Posts the reset to the UI thread, so it may be called from any thread. The inner try keeps a
	 * failing reset, such as views still null, from escaping the Runnable. The outer try covers a
	 * null or non-FragmentActivity context.
	 */
	public static void clearStripeCard(){
		try {			
			((FragmentActivity) context).runOnUiThread(new Runnable() {
                public void run() {
                    try {
                    	EditText_Texto_Number.setText("");
                    	cvc_edit.setText("");
                    	// Index 0 is the label entry, so both spinners show their placeholder
                    	// again.
                    	expMonth.setSelection(0);
                    	expYear.setSelection(0);
                	 } catch (Exception e) {
                		 e.printStackTrace();
                	}
                }
            });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

	
	public static void modifyImageCard(CacheImageView image){
	}
	
	/**
	 * Array order becomes spinner position order, with each entry shown through the platform's
	 * simple_spinner_item layout.
	 */
	public static ArrayAdapter<String> getAdapterSpinner(Context context, String[] lista){
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, lista);
		return dataAdapter;
	}
	
}
