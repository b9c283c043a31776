/*
 * Builds the intermediate screen for one establishment: a fragment-sized frame, then a header with
 * photo, fade overlay, logo, name and city, followed by an icon, a prompt and an action button.
 * Cargar_Template_Tab_Search_Intermedia sizes and styles the caller's Layout_Fondo and returns it
 * wrapped in an outer frame. Cargar_Info_Tab_Search_Intermedia then adds the content into that
 * same Layout_Fondo. All sizes are fractions of the screen and fragment dimensions reported by
 * View_Tab_View_AND_Button. The button hands the establishment to Funciones_Stay.LoadInfoStaySR1.
 */
package normerex.introdestination.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;

import normerex.introdestination.config.Config_Static_COLOR;
import normerex.introdestination.config.Config_Static_FONTS;
import normerex.introdestination.config.Config_Static_IMAGES;
import normerex.introdestination.functions.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.search.EstablishmentElastic;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class View_Tab_Search_Intermedia {

	static String         query_letras                    = "";
	static ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup_General     = null;
	static ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup_Temp        = new ArrayList<EstablishmentElastic>();
	
	public static LinearLayout view_content_info;
	static LinearLayout view_content_scrollView;
	
	/**
	 * Wraps Layout_Fondo in a new centered frame of fragment width and height, and returns that
	 * frame rather than Layout_Fondo. Layout_Fondo must not already have a parent, because adding
	 * a view that has one throws IllegalStateException.
	 */
	public static View Cargar_Template_Tab_Search_Intermedia(final Context context, LinearLayout Layout_Fondo) {

		// Poner los elementos en el layout
		LinearLayout Layout_fondo_alert = new LinearLayout(context);
		Layout_fondo_alert.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp_Layout_fondo_alert = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
		Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
		// An empty click listener makes the frame clickable, so it consumes taps inside its bounds
		// instead of letting them fall through to views underneath.
		Layout_fondo_alert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
		Layout_Fondo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		// The same empty listener on the inner layout absorbs taps on blank areas of the content.
		Layout_Fondo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		  });
		
		Layout_Fondo.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
		Layout_fondo_alert.addView(Layout_Fondo);
		
		return Layout_fondo_alert;
	}


	/**
	 * Any exception while building is caught and logged. A failure part-way leaves the views
	 * already added in place and adds nothing after that point.
	 */
	public static void Cargar_Info_Tab_Search_Intermedia(final Context context, LinearLayout Layout_Fondo,final Establishment establishment){
		try {

			// Sizes are fractions of the screen. On a 1080×1920 screen, for example, the header
			// photo is (int)(1920*0.35) = 672 px tall and the full width of 1080 px.
			int          alto_pantalla            = View_Tab_View_AND_Button.getAltoPantalla();
			int          ancho_pantalla           = View_Tab_View_AND_Button.getAnchoPantalla();

			int          alto_image_hotel            = (int)(alto_pantalla * 0.35);
			int          ancho_image_hotel           = (int)(ancho_pantalla * 1);
			
			// The area below the header is split between two blocks. With a 1600 px fragment the
			// info area is 1600-672 = 928 px, and the upper block gets at least (int)(928*0.55) =
			// 510 px. The icon band is (int)(510*0.35) = 178 px, and the lower block gets the
			// remaining 928-510 = 418 px.
			int          alto_content_info           = (int)(View_Tab_View_AND_Button.getAltoFragment() - alto_image_hotel);
			int          alto_content_info_superior_min  = (int)(alto_content_info * 0.55);
			int          alto_content_info_superior  = LinearLayout.LayoutParams.WRAP_CONTENT;
			int          alto_content_icon_localization = (int)(alto_content_info_superior_min * 0.35);
			int          alto_content_info_inferior  = (int)(alto_content_info - alto_content_info_superior_min);
			
			int          alto_content_button         = (int)(alto_pantalla * 0.10);
			int          alto_content_text_no_download = (int)(alto_pantalla * 0.10);
			int          alto_text                   = (int)(alto_pantalla * 0.15);

			// Side margins are 4% of the width: at 1080 px each is 43 px, so text and button
			// widths are 1080 - 2*43 = 994 px. The equal margins keep them centered.
			int          margen_lateral              = (int)(ancho_pantalla * 0.04);
			int          margen_lateral_text         = (int)(ancho_pantalla * 0.04);
			
			int          ancho_text                  = ancho_pantalla - margen_lateral_text * 2;
			
			int          ancho_content_button        = ancho_pantalla - margen_lateral * 2;
			
			int          margen_top_imagen           = (int)(alto_pantalla * 0.04);
			int          margen_bottom_imagen        = (int)(alto_pantalla * 0.02);

			// This column holds the header, the upper block and the lower block in that order, and
			// spans the full fragment height.
			LinearLayout view_content_location       = (LinearLayout)Utils_componets_View.getView_Margen(0, context, ancho_pantalla, View_Tab_View_AND_Button.getAltoFragment(), 0, 0 , 0 , 0);
			view_content_location.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			Layout_Fondo.addView(view_content_location);

			// Children of this RelativeLayout carry no position rules, so they stack at the
			// top-left corner. Each one added later draws over the one before: photo, then fade
			// overlay, then the logo-and-text column.
			RelativeLayout relarriba=new RelativeLayout(context);
			RelativeLayout.LayoutParams layoutParamsrel=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,alto_image_hotel);
			relarriba.setLayoutParams(layoutParamsrel);
			view_content_location.addView(relarriba);


			ImageView imagen_location_hotel = new ImageView(context);
			LinearLayout.LayoutParams params_imagen_location_hotel = new LinearLayout.LayoutParams(ancho_image_hotel , alto_image_hotel);  //parametros a la imagen
			params_imagen_location_hotel.setMargins(0, 0, 0, 0);
			imagen_location_hotel.setLayoutParams(params_imagen_location_hotel);
			imagen_location_hotel.setScaleType(ScaleType.CENTER_CROP);
			relarriba.addView(imagen_location_hotel);


			RelativeLayout relarriba_fade=new RelativeLayout(context);
			LinearLayout.LayoutParams params_imagen_location_hotel_fade = new LinearLayout.LayoutParams(ancho_image_hotel , alto_image_hotel);
			params_imagen_location_hotel_fade.setMargins(0, 0, 0, 0);
			relarriba_fade.setLayoutParams(params_imagen_location_hotel_fade);
			relarriba_fade.setBackgroundResource(R.drawable.cuadro_meetme2);
			relarriba.addView(relarriba_fade);

			LinearLayout linarriba=new LinearLayout(context);
			LinearLayout.LayoutParams layoutParamslin=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,alto_image_hotel);
			linarriba.setLayoutParams(layoutParamslin);
			linarriba.setGravity(Gravity.CENTER_HORIZONTAL);
			linarriba.setOrientation(LinearLayout.VERTICAL);
			relarriba.addView(linarriba);

				// The logo takes 60% of the screen width and 12% of its height, with a 5% top
				// margin and a quarter of that below. The slot keeps this space even when no logo
				// is loaded.
				int     ancho_logo                               = (int)(ancho_pantalla * 0.60);
				int     alto_logo                               = (int)(alto_pantalla * 0.12);
				int     margenlogo				             = (int)(alto_pantalla * 0.05);

				//logo
				ImageView imagen_logo = new ImageView(context);
				LinearLayout.LayoutParams params_imagen_location_logo = new LinearLayout.LayoutParams(ancho_logo, alto_logo);
				params_imagen_location_logo.setMargins(0, margenlogo, 0, (int)(margenlogo/4));

				imagen_logo.setLayoutParams(params_imagen_location_logo);
				imagen_logo.setScaleType(ScaleType.FIT_CENTER);

				linarriba.addView(imagen_logo);

				int      alto_name                                = (int)(alto_pantalla * 0.10);
				
				// The name is uppercased, limited to two lines with an ending ellipsis, and
				// bottom-aligned within a minimum height of 10% of the screen. A null name throws
				// here, and since the header is already attached, nothing below it is built.
				TextView TextView_Name = new TextView(context);
				LinearLayout.LayoutParams lp_TextView_Parece = new LinearLayout.LayoutParams(ancho_text, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp_TextView_Parece.setMargins(margen_lateral_text, 0, margen_lateral_text, 0);
				TextView_Name.setGravity(Gravity.CENTER | Gravity.BOTTOM);
				TextView_Name.setMinHeight(alto_name);
				TextView_Name.setLayoutParams(lp_TextView_Parece);
				TextView_Name.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_NAME);
				TextView_Name.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,14 + 2));
				TextView_Name.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
				TextView_Name.setText(establishment.getname().toUpperCase());
				TextView_Name.setMaxLines(2);
				TextView_Name.setEllipsize( TextUtils.TruncateAt.END);
				linarriba.addView(TextView_Name);

				// The city stays on one line and is cut with an ellipsis at the end.
				TextView TextView_City = new TextView(context);
				LinearLayout.LayoutParams lp_TextView_Name_Hotel = new LinearLayout.LayoutParams(ancho_text, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp_TextView_Name_Hotel.setMargins(margen_lateral_text, 0, margen_lateral_text, 0);
				TextView_City.setGravity(Gravity.CENTER);
				TextView_City.setLayoutParams(lp_TextView_Name_Hotel);
				TextView_City.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_CITY);
				TextView_City.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,14));
				TextView_City.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
				TextView_City.setText(establishment.getcity());
				TextView_City.setSingleLine();
				TextView_City.setEllipsize( TextUtils.TruncateAt.END);
				linarriba.addView(TextView_City);
			
			
			// Starts from the image id registered under DEFAULT_IMAGE. If the establishment's
			// image list is non-null and non-empty, its first entry replaces that id and the later
			// entries are ignored. In both cases the id is passed on as a string.
			String id_image = String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(SelectorContextKt.getContext(), "DEFAULT_IMAGE"));
			if(establishment.getimages()!=null && establishment.getimages().size()>0) {
				id_image = String.valueOf(establishment.getimages().get(0));
			}

			imagen_location_hotel.setScaleType(ScaleType.CENTER_CROP);

			Function_Images.LoadGlide(context, id_image, imagen_location_hotel, ancho_image_hotel, alto_image_hotel, ScaleType.CENTER_CROP);

			// A logo is loaded only for ids other than -1 and 0. For those two values the logo
			// ImageView stays empty.
			int id_imagelogo = establishment.getid_logotipe();
			if(id_imagelogo!=-1 && id_imagelogo!=0) {
				imagen_logo.setScaleType(ScaleType.FIT_CENTER);

				Function_Images.LoadGlide(context, String.valueOf(id_imagelogo), imagen_logo, ancho_logo, alto_logo, ScaleType.FIT_CENTER);
			}
			
			// The height is WRAP_CONTENT with a minimum of alto_content_info_superior_min. The
			// block is therefore at least 55% of the info area but grows if the icon and prompt
			// need more room.
			LinearLayout view_content_info_1 = (LinearLayout)Utils_componets_View.getView_Margen(0, context, ancho_pantalla, alto_content_info_superior, 0, 0, 0, 0);
			view_content_info_1.setMinimumHeight(alto_content_info_superior_min);
			view_content_location.addView(view_content_info_1);

			//icon
			int 	 margen_icon_location			            = (int)(alto_content_icon_localization*0.30);
			int 	 icon_location_alto			            = (int)(alto_pantalla * 0.07);

			ImageView imagen_location_icon = new ImageView(context);
			LinearLayout.LayoutParams params_imagen_location_icon = new LinearLayout.LayoutParams(ancho_pantalla , icon_location_alto);  //parametros a la imagen
			params_imagen_location_icon.setMargins(0, margen_icon_location, 0, 0);
			imagen_location_icon.setLayoutParams(params_imagen_location_icon);
			imagen_location_icon.setScaleType(ScaleType.FIT_CENTER);
			imagen_location_icon.setImageResource(Config_Static_IMAGES.ICON_DOWNLOAD_HOTEL);

			view_content_info_1.addView(imagen_location_icon);

			// The prompt row has a fixed height of 15% of the screen, with its text centered
			// inside.
			TextView TextView_Donwload = new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Donwload = new LinearLayout.LayoutParams(ancho_text, alto_text);
			lp_TextView_Donwload.setMargins(margen_lateral_text, 0, margen_lateral_text, 0);
			TextView_Donwload.setGravity(Gravity.CENTER);
			TextView_Donwload.setLayoutParams(lp_TextView_Donwload);
			TextView_Donwload.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_NONAME);
			TextView_Donwload.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,14));
			TextView_Donwload.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
			TextView_Donwload.setText(Funciones_Utilidades.Obtener_String_Key(context, "IS_THIS_HOTEL_WHERE_YOU_STAY"));
			view_content_info_1.addView(TextView_Donwload);
				
			// The lower block takes the remaining height, 418 px in the example above.
			LinearLayout view_content_info_2 = (LinearLayout)Utils_componets_View.getView_Margen(0, context, ancho_pantalla, alto_content_info_inferior, 0, 0, 0, 0);
			view_content_location.addView(view_content_info_2);
			
			TextView TextView_Button_Action = new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Button_Action = new LinearLayout.LayoutParams(ancho_content_button, alto_content_button);
			lp_TextView_Button_Action.setMargins(margen_lateral, 0, margen_lateral, 0);
			TextView_Button_Action.setGravity(Gravity.CENTER);
			TextView_Button_Action.setLayoutParams(lp_TextView_Button_Action);
			TextView_Button_Action.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_BUTTON);
			TextView_Button_Action.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,14 + 2));
			TextView_Button_Action.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
			TextView_Button_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, "DOWNLOAD_HOTEL"));
			TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON);
			view_content_info_2.addView(TextView_Button_Action);
			
			// If the first call throws, the listener calls it once more with the same arguments.
			// An exception from that second call is not caught in this listener.
			TextView_Button_Action.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						Funciones_Stay.LoadInfoStaySR1(context ,establishment,UtilsSelector.net);
					}catch(Exception ex){ Funciones_Stay.LoadInfoStaySR1(context ,establishment,UtilsSelector.net);}
				}
			  });
			
			// Shows the focus color while the button is pressed, and restores the normal color on
			// release or cancel. Returning false leaves the event unconsumed, so the click
			// listener still fires.
			TextView_Button_Action.setOnTouchListener(new View.OnTouchListener() {
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if(event.getAction() == MotionEvent.ACTION_DOWN){ 
						TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON_FOCUS);
					}else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						
						TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON);
					}
					
					return false;
				}
			});

			// A row with empty text and a fixed height of 10% of the screen, which keeps space
			// below the button.
			TextView TextView_No_quiero_descargar = new TextView(context);
			LinearLayout.LayoutParams lp_TextView_No_quiero_descargar = new LinearLayout.LayoutParams(ancho_text, alto_content_text_no_download);
			lp_TextView_No_quiero_descargar.setMargins(margen_lateral_text, 0, margen_lateral_text, 0);
			TextView_No_quiero_descargar.setGravity(Gravity.CENTER);
			TextView_No_quiero_descargar.setLayoutParams(lp_TextView_No_quiero_descargar);
			TextView_No_quiero_descargar.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_NONAME);
			TextView_No_quiero_descargar.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,14));
			TextView_No_quiero_descargar.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
			TextView_No_quiero_descargar.setText("");
			view_content_info_2.addView(TextView_No_quiero_descargar);
		
			
		} catch (Exception e) {
			Log.e("View_Tab_Search_Intermedia", "Cargar_Info_Tab_Search_Intermedia failed", e);
		}

	}


}
