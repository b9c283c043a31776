/*
 * Builds a region picker laid out as a two-column grid of image tiles.
 * Cargar_Template_Search_Regions wraps the caller's layout in an outer container sized to the
 * fragment. Cargar_Info_Search_Regions fills a layout with a white scroll view and pairs
 * destinations into rows of two, building each tile with getListHotelSeccionItem. Tapping a tile
 * that has child regions reopens the regions screen with that region's id appended to the
 * identifier array. Otherwise it starts an Elasticsearch destination query. Touching the scroll
 * view pauses the shared image fetcher until the finger lifts or the gesture is cancelled.
 */
package normerex.introdestination.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import normerex.introdestination.config.Config_Static_COLOR;
import normerex.introdestination.config.Config_Static_FONTS;
import normerex.introdestination.fragments.Fragment_TabSearchRegions;
import normerex.introdestination.functions.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.loading.Loading;
import normerex.introdestination.search.Destination;

import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.elasticsearch.ElasticSearch;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Search_Regions {
	
	/**
	 * Returns the outer layout, not Layout_Fondo. Both views get the fragment's width and height.
	 * Their empty click listeners make them clickable, so they consume taps that would otherwise
	 * reach views beneath them.
	 */
	@SuppressLint("ClickableViewAccessibility") public static View Cargar_Template_Search_Regions(final Context context,LinearLayout Layout_Fondo) {		
		
		LinearLayout	Layout_fondo_alert=new LinearLayout(context);
    
    	LayoutParams lp_Layout_fondo_alert = new LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(),View_Tab_View_AND_Button.getAltoFragment());  
    	Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
    	Layout_fondo_alert.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				
			}
    	});
    	
		LayoutParams lp_Layout_Fondo = new LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(),View_Tab_View_AND_Button.getAltoFragment());
		Layout_Fondo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_Fondo.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			}
		});
		Layout_Fondo.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
		
		// Layout_Fondo must not already have a parent, or Android's addView throws
		// IllegalStateException.
		Layout_fondo_alert.addView(Layout_Fondo);
		
		
		return Layout_fondo_alert;	
				
	}

	/**
	 * The scroll view spans the full screen width and 80% of the screen height. Each row of tiles
	 * is 20% of the screen height, so about four rows show before scrolling.
	 */
	public static void Cargar_Info_Search_Regions(Context context,LinearLayout Layout_Fondo, NetworkInterfaceElastic net,ArrayList<Destination> arrayDestination, JSONArray json_identificadores) {
		
		int 	ancho_content_background = View_Tab_View_AND_Button.getAnchoPantalla();
		int		alto_content_background = View_Tab_View_AND_Button.getAltoPantalla(0.80f);
		
		//	Capa General
		 ScrollView ScrollView_General =new ScrollView(context);
		 FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(ancho_content_background, alto_content_background);
		 ScrollView_General.setLayoutParams(lp_ScrollView_General);
		 ScrollView_General.setVerticalScrollBarEnabled(false);
		 ScrollView_General.setBackgroundColor(Color.parseColor("#FFFFFF"));
		 LinearLayout view_content_info_scroll = (LinearLayout)Utils_componets_View.getView(11,context,ancho_content_background, LayoutParams.WRAP_CONTENT);
		 ScrollView_General.addView(view_content_info_scroll);
		 Layout_Fondo.addView(ScrollView_General);
		 // While a finger is down, image loading is paused so that decoding does not compete with
		 // scrolling. ACTION_CANCEL is handled as well as ACTION_UP, so loading still resumes when
		 // the gesture is taken over.
		 ScrollView_General.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					
					if(arg1.getAction() == MotionEvent.ACTION_DOWN){
						Logger.debugSR1_Basic("FOCUS","down scroll");
						try {
							Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(true);
							Logger.debugSR1_Basic("FOCUS","down scroll pause");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else if(arg1.getAction() == MotionEvent.ACTION_UP || arg1.getAction() == MotionEvent.ACTION_CANCEL){
						
						try {
							
							Logger.debugSR1_Basic("FOCUS","action up scroll");
							Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(false);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				
					// Returning false leaves the event unconsumed, so the ScrollView itself still
					// scrolls.
					return false;
				}
			});
		 
		 
		//	Carga Datos
		LinearLayout lin_fila = null;
		
		// If any tile throws, the remaining destinations are skipped, but rows already added stay
		// on screen.
		try {
			if(arrayDestination != null ){
				if(arrayDestination.size()>0){
					
					int resto = arrayDestination.size()%2;
		    		int tamano = arrayDestination.size();
		    		
		    		int alto_fila = View_Tab_View_AND_Button.getAltoPantalla(0.20f);
		    		int ancho_fila = View_Tab_View_AND_Button.getAnchoPantalla();
		    		
					// The index is 1-based. An odd i opens a new row holding the left tile; an
					// even i adds the right tile and attaches the row. With 3 destinations: i=1
					// opens row [A], i=2 adds B and attaches it, i=3 opens [C] and attaches it at
					// once because it is last.
					for(int i =1;i<=arrayDestination.size();i++){
						
						
						 boolean esultimo = false;
			    		 if(i==tamano){
			    			esultimo = true;  
			    		 }
						if(i%2 != 0){
							 
							  lin_fila = new LinearLayout(context);
							  LinearLayout.LayoutParams params_frameLayout = new LinearLayout.LayoutParams(ancho_fila, alto_fila);
							  lin_fila.setLayoutParams(params_frameLayout);
							  lin_fila.setOrientation(LinearLayout.HORIZONTAL);
							  lin_fila.setGravity(Gravity.CENTER_VERTICAL);
							  
							  lin_fila.addView(getListHotelSeccionItem(context,esultimo,arrayDestination.get(i-1),net, json_identificadores,true));
							    // A row opened by the last item of an odd-sized list never gets an
							    // even partner, so it is attached here with a single tile.
							    if(esultimo){
							    	view_content_info_scroll.addView(lin_fila);
							    }
							
						}
						else{
							// lin_fila can only be null here if the first index were even, which
							// the 1-based loop rules out.
							if(lin_fila != null){
							lin_fila.addView(getListHotelSeccionItem(context,esultimo,arrayDestination.get(i-1),net, json_identificadores,false));
							view_content_info_scroll.addView(lin_fila);
							}
						}
					}
					
		    	}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Builds one tile as stacked layers: background image, tinted overlay, and centred upper-case
	 * name. impar marks the left tile of a row. The tile's view carries the region id as its tag,
	 * and the click behaviour is set on that view.
	 */
	public static View getListHotelSeccionItem(Context context,boolean ultimo,final Destination ob,
			NetworkInterfaceElastic net,JSONArray json_identificadores, boolean impar) {
		
		final int	alto_Hotel_Seccion_Item = View_Tab_View_AND_Button.getAltoPantalla(0.20f);
		final int	margen_container = View_Tab_View_AND_Button.getAltoPantalla(0.004f);
		// Each tile is half the screen width minus half the gap. For example, with a 1080 px
		// screen and an 8 px gap: 540 - 4 = 536 px wide, and the text area is (int)(536 * 0.75) =
		// 402 px.
		final int	ancho_Hotel_Seccion_Item = View_Tab_View_AND_Button.getAnchoPantalla(0.50f) - (margen_container/2);
		final int 	margen_inferior = ultimo?0:0;
		
		// Hacer ancho y alto de las pastillas con la imagen
		final int alto_text_pastilla = LayoutParams.WRAP_CONTENT;
		final int ancho_text_pastilla = (int)(ancho_Hotel_Seccion_Item * 0.75);
		
		final int ancho_logo_pastilla =  ancho_Hotel_Seccion_Item - ancho_text_pastilla;
		final int alto_logo_pastilla = alto_Hotel_Seccion_Item;
		
		final int ancho_logo_pastilla_inner = (int)(ancho_logo_pastilla * 0.70);
		final int alto_logo_pastilla_inner = (int)(alto_logo_pastilla * 0.60);

		int margen_font = View_Tab_View_AND_Button.getAltoPantalla(0.02f);
		 
		 int margen_izq = 0;
		 int margen_der = 0;
		 
		 // A left tile gets half the gap on its right and a right tile gets half on its left, so
		 // the two halves meet as one full gap. Every tile also uses the full gap as its top
		 // margin.
		 if(impar){
			margen_der = margen_container/2; 
		 }
		 else margen_izq = margen_container/2;
		
		//	Capa General
		LinearLayout view_content=(LinearLayout)Utils_componets_View.getView_Margen(8,context,ancho_Hotel_Seccion_Item,alto_Hotel_Seccion_Item, margen_izq, margen_container,margen_der, margen_inferior);
		view_content.setGravity(Gravity.CENTER);
		    
		// Capa dentro del layout para los eventos touch y despues ponerlo transparentes
		RelativeLayout view_content_realtaive = (RelativeLayout)Utils_componets_View.getView_Margen(1,context,ancho_Hotel_Seccion_Item, alto_Hotel_Seccion_Item, 0, 0, 0, 0);
		// Later children of this RelativeLayout draw on top of earlier ones, so the image, overlay
		// and text layers stack in the order they are added.
		view_content.addView(view_content_realtaive);
		
		// 		Imagen  - Background
		final ImageView imagen_background = new ImageView(context);
		LinearLayout.LayoutParams params_imagen_background = new LinearLayout.LayoutParams(ancho_Hotel_Seccion_Item, alto_Hotel_Seccion_Item);
		imagen_background.setLayoutParams(params_imagen_background);
		imagen_background.setScaleType(ScaleType.CENTER_CROP);				
		imagen_background.setBackgroundColor(Color.GRAY);							
		view_content_realtaive.addView(imagen_background);		
		// The default image key is used unless the destination has at least one image; in that
		// case its first image id replaces it.
		String id_image = String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(SelectorContextKt.getContext(),"DEFAULT_IMAGE"));
		
		if(ob.getImages() != null && ob.getImages().size()>0){
		id_image= ob.getImages().get(0)+"";
		}
		
	
		// Capa transparente de color
		LinearLayout transparent_black = new LinearLayout(context);
		LinearLayout.LayoutParams params_transparent_black = new LinearLayout.LayoutParams(ancho_Hotel_Seccion_Item, alto_Hotel_Seccion_Item);
		transparent_black.setLayoutParams(params_transparent_black);		
		transparent_black.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_TEXT_COLOR_TRANSPARENT_OVERLAY_IMAGEN_HOTEL_LIST);
		view_content_realtaive.addView(transparent_black);
		
		// The URL is derived from whichever id was chosen above, so destinations without images
		// still load the default image.
		final String urlString =  Gestion_Imagenes_Precarga.getImagenMedianaLDURL(id_image,SelectorContextKt.getContext());
		
		imagen_background.setScaleType(ScaleType.CENTER_CROP);		
		Gestion_Imagenes_Precarga.mImageFetcher.loadImage(urlString, imagen_background);		

		
		
		LinearLayout view_content_r = (LinearLayout)Utils_componets_View.getView_Margen(8,context, ancho_Hotel_Seccion_Item, alto_Hotel_Seccion_Item, 0, 0, 0, 0);
		view_content_r.setGravity(Gravity.CENTER);
		view_content_realtaive.addView(view_content_r);
		
		
		// Capa de la izquierda del texto
		LinearLayout view_content_texts=(LinearLayout)Utils_componets_View.getView_Margen(0,context,ancho_text_pastilla, alto_text_pastilla, 0, 0, 0, 0);
		view_content_texts.setGravity(Gravity.CENTER);
		view_content_r.addView(view_content_texts);	
		
		 // Saber el nombre del hotel segun la progreso
		final String name_nodo = ob.getName();
		
		// TextView Hotel Name
		TextView 	TextView_Hotel_Name =new TextView(context);
		LayoutParams lp_TextView_Hotel_Name = new LayoutParams(ancho_text_pastilla, alto_text_pastilla);
		lp_TextView_Hotel_Name.setMargins(0, 0, 0, 0);
		TextView_Hotel_Name.setGravity(Gravity.CENTER);
		TextView_Hotel_Name.setLayoutParams(lp_TextView_Hotel_Name);
		TextView_Hotel_Name.setTextColor(Color.parseColor("#ffffff"));
		TextView_Hotel_Name.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
		TextView_Hotel_Name.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
		TextView_Hotel_Name.setText(name_nodo.toUpperCase());
		view_content_texts.addView(TextView_Hotel_Name);
		
		final int id_region = ob.getId();
		final boolean hasChilds = ob.isHasChilds();
		
		// The tag carries the region id into the listener, which reads it back from the clicked
		// view.
		view_content.setTag((int)id_region);
		view_content.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				int id_region_aux = (Integer) arg0.getTag();
				Logger.debugSR1_Basic("ELASTIC","id pulsado: "+id_region_aux + " haschilds:" + hasChilds);
				
				if(hasChilds){
					// When an array was passed in, the id is appended to that same object rather
					// than to a copy. A null array is replaced by a new one holding only this id.
					JSONArray json_identificadores_final = json_identificadores;
					if(json_identificadores == null){
						json_identificadores_final = new JSONArray();
					}
					json_identificadores_final.put(id_region_aux);
					Funciones_Stay.LoadRegionsScreen(context, json_identificadores_final);
				}else{
					//vamos a destinaciones
					if(!Funciones_aux.NoHayConexion(context)){
						Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "GETTING_ESTABLISHMENTS_FROM")+" "+name_nodo);
						int appId = Integer.parseInt(Funciones.getApiIDApp(context));
						// The instance is constructed with the network callback and app id before
						// the static query call below, and it is not kept.
						new ElasticSearch(context,net,0,appId);
						// Asks for the first page of up to 100 results, starting at offset 0.
						int size = 100;
						int from = 0;
						try {
							// The region name is stored in the fragment's static header field
							// before the query starts.
							Fragment_TabSearchRegions.header_str = name_nodo;
						} catch (Exception e) {
							e.printStackTrace();
						}
						ElasticSearch.callElasticSearchDestinationVersion(id_region_aux, size,from,context);
					}else{
						Funciones_Stay.AlertaConnection();
					}
				}
			}
			
		});
		
		// Devolver la capa q contiene toda la información
		return view_content;		
	}
	
}
