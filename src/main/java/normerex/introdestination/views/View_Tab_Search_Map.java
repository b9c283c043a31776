/*
 * Builds the map screen: a fragment-sized frame with a white container that receives a
 * MapFragment_Stay, plus a square floating button in the bottom-right corner. The button navigates
 * back through Almacen_Navegacion_Stay. Cargar_Template_Tab_Search_Map sizes and styles the
 * caller's Layout_Fondo and returns it wrapped in an outer frame. Cargar_Info_Tab_Search_Map then
 * adds the content to that same Layout_Fondo and hands the map data string to the fragment.
 */
package normerex.introdestination.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import normerex.introdestination.config.Config_Static_COLOR;
import normerex.introdestination.config.Config_Static_IMAGES;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.view_resources.MapFragment_Stay;

import smart.resortuno.lib.Utils;
import smart.resortuno.views.Utils_componets_View;

public class View_Tab_Search_Map {

	/**
	 * Returns a new centered, fragment-sized frame holding Layout_Fondo. The empty click listeners
	 * make both layers clickable, so taps are absorbed instead of reaching views beneath.
	 * Layout_Fondo must not have a parent yet.
	 */
	public static View Cargar_Template_Tab_Search_Map(final Context context, LinearLayout Layout_Fondo) {

		// Poner los elementos en el layout
		LinearLayout Layout_fondo_alert = new LinearLayout(context);
		Layout_fondo_alert.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp_Layout_fondo_alert = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
		Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
		Layout_fondo_alert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
		Layout_Fondo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		Layout_Fondo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		  });
		
		Layout_Fondo.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
		Layout_fondo_alert.addView(Layout_Fondo);
		
		return Layout_fondo_alert;
	}

	
	public static void Cargar_Info_Tab_Search_Map(final Context context, LinearLayout Layout_Fondo, String json_mapa){
		

		int      alto_content_background               = View_Tab_View_AND_Button.getAltoFragment();
		int      ancho_content_background              = View_Tab_View_AND_Button.getAnchoFragment();

		// Both sides of the floating button use the same screen-height fraction, so the button is
		// square. On a 1920 px screen it is 15%, or 288 px, and the icon inside is 10%, or 192 px.
		int      alto_content_flotante              = View_Tab_View_AND_Button.getAltoPantalla(0.15f);
		int      ancho_content_flotante             = View_Tab_View_AND_Button.getAltoPantalla(0.15f);

		int      alto_icon_flotante              = View_Tab_View_AND_Button.getAltoPantalla(0.10f);
		int      ancho_icon_flotante             = View_Tab_View_AND_Button.getAltoPantalla(0.10f);
		
				
		// Layers of this RelativeLayout follow add order: the info column first, then the white
		// map container over it, then the floating button last so it draws on top of the map.
		RelativeLayout   view_content_relative   = (RelativeLayout)Utils_componets_View.getView_Margen(1, context, ancho_content_background, alto_content_background, 0, 0 , 0 , 0);
		Layout_Fondo.addView(view_content_relative);

		
		LinearLayout     view_content_info   = (LinearLayout)Utils_componets_View.getView_Margen(0, context, ancho_content_background, alto_content_background, 0, 0 , 0 , 0);
		view_content_relative.addView(view_content_info);
		
		
		
		LinearLayout view_content_flotante = (LinearLayout)Utils_componets_View.getView(11, context, ancho_content_flotante, alto_content_flotante, 12);
		
		LinearLayout Layout_Map = new LinearLayout(context);
		Layout_Map.setBackgroundColor(Color.WHITE);
       
		RelativeLayout.LayoutParams lp_Layout_Map = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		Layout_Map.setOrientation(LinearLayout.VERTICAL);
		// The container needs a generated id because the fragment transaction below targets its
		// container by id.
		Layout_Map.setId(Utils.getNumberId());
		Layout_Map.setLayoutParams(lp_Layout_Map);
		view_content_relative.addView(Layout_Map);
		
		
		RelativeLayout.LayoutParams lp_content_flotante = new  RelativeLayout.LayoutParams(ancho_content_flotante, alto_content_flotante);
		// Anchors the button to the bottom-right corner of the full-size relative layout.
		lp_content_flotante.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_content_flotante.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		view_content_flotante.setLayoutParams(lp_content_flotante);
		view_content_flotante.setGravity(Gravity.CENTER);
		view_content_relative.addView(view_content_flotante);
		
		final ImageView imagen_view_icon_map = new ImageView(context);
		LinearLayout.LayoutParams params_imagen_view_icon_map = new LinearLayout.LayoutParams(ancho_icon_flotante,alto_icon_flotante);  //parametros a la imagen
		imagen_view_icon_map.setLayoutParams(params_imagen_view_icon_map);
		imagen_view_icon_map.setScaleType(ScaleType.FIT_CENTER);
		imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_LIST);
		view_content_flotante.addView(imagen_view_icon_map);
		
		view_content_flotante.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Almacen_Navegacion_Stay.Back_Navegation_View();
			}
		  });
		
		// Swaps to the focus icon while pressed and back to the normal icon on release or cancel.
		// Returning false lets the click listener still run.
		view_content_flotante.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if(event.getAction() == MotionEvent.ACTION_DOWN){ 
					imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_LIST_FOCUS);
				}else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_LIST);
				}
				
				return false;
			}
		});
		
			// The context must be a FragmentActivity. A failed cast or any other exception is
			// logged, and the white map container stays empty.
			try {
            
            // The fragment receives the map data string and the bitmap decoded from
            // VIEW_TAB_SEARCH_MAP_ICON_POINTS_MAPA_IMAGE. The static tipo is set to TIPO_NORMAL,
            // and because it is static, that value is shared by every MapFragment_Stay instance.
            MapFragment_Stay m = new MapFragment_Stay();
            m.json = json_mapa;
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
            		Config_Static_IMAGES.VIEW_TAB_SEARCH_MAP_ICON_POINTS_MAPA_IMAGE);
            MapFragment_Stay.tipo = MapFragment_Stay.TIPO_NORMAL;
            
            m.tempBMP = icon;
           
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction t = fm.beginTransaction();
            
            // replace swaps whatever fragment sits in the container for this one. commit schedules
            // the transaction instead of running it at once, so the map appears after this method
            // returns.
            t.replace(Layout_Map.getId(),m);
            t.commit();
            
        } catch (Exception ex) {
            Log.e("View_Tab_Search_Map", "Could not load the map fragment", ex);
        }

	}

	
	
	
	
}
