/*
 * Builds the search tab's screens from code and fills them in from Elasticsearch queries and the
 * device's location. Cargar_Template_Tab_Search_Main wraps the caller's background layout.
 * Cargar_Info_Tab_Search_Main then creates the shared view_content_info container and opens the
 * live search bar through loadInfoSearch. Each keystroke in that bar starts a delayed
 * LongTimeConsumingOperationLetras task, which calls callElasticText; empty queries go to
 * loadInfoContentScroll, which redraws the shared view_content_scrollView list one row at a time
 * through getListHotelSeccionItem. The "around you" button asks for location permission and runs
 * LongTimeConsumingOperationGeo, which waits for a position fix before issuing a geo search. The
 * static fields are the only state shared between these calls, so loadInfoSearch must run before
 * anything draws into the scroll list.
 */
package normerex.introdestination.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import normerex.introdestination.config.Config_Static_COLOR;
import normerex.introdestination.config.Config_Static_FONTS;
import normerex.introdestination.config.Config_Static_IMAGES;
import normerex.introdestination.functions.Funciones_Elastic;
import normerex.introdestination.functions.Funciones_Search_List;
import normerex.introdestination.functions.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.functions.Utilidades_Stay_Free;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.functions.UtilsStay;
import normerex.introdestination.interfaces.InicioInterface;
import normerex.introdestination.loading.Loading;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;

import java.util.ArrayList;

import smart.resortuno.R;
import normerex.introdestination.search.EstablishmentElastic;
import smart.resortuno.elasticsearch.ElasticSearch;
import smart.resortuno.elasticsearch.ElasticSearchFilters;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds no instance state: every member is static, and the two container fields below carry the
 * screen between calls and async callbacks.
 */
public class View_Tab_Search_Main {

	/**
	 * Root container for the tab's content; loadInfoSearch and loadInfoSinBusqueda empty it and
	 * rebuild it, so it must be assigned by Cargar_Info_Tab_Search_Main first.
	 */
	public static LinearLayout view_content_info;
	/**
	 * Result list inside the scroll view; loadInfoSearch assigns a fresh one each time, and
	 * loadInfoContentScroll clears and refills whichever one was assigned last.
	 */
	static LinearLayout view_content_scrollView;
	
	
	/**
	 * Wraps Layout_Fondo inside a centred outer layout, and sizes both to the fragment's width and
	 * height. The outer layout is what is returned, so the caller must attach the returned view,
	 * not Layout_Fondo.
	 */
	public static View Cargar_Template_Tab_Search_Main(final Context context, LinearLayout Layout_Fondo) {
        
		LinearLayout Layout_fondo_alert = new LinearLayout(context);
        Layout_fondo_alert.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp_Layout_fondo_alert = new LinearLayout.LayoutParams((int) View_Tab_View_AND_Button.getAnchoFragment(), (int) View_Tab_View_AND_Button.getAltoFragment());
        Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
        // An empty click listener still makes the layout clickable, so taps landing on it are
        // consumed here and do not reach views underneath.
        Layout_fondo_alert.setOnClickListener(new OnClickListener() {@Override public void onClick(View v) {}});
        
        
        
        // Layout_Fondo gets the same fragment-sized box as its wrapper, so the centred wrapper
        // shows it edge to edge.
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams((int) View_Tab_View_AND_Button.getAnchoFragment(), (int) View_Tab_View_AND_Button.getAltoFragment());
        Layout_Fondo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_Fondo.setOnClickListener(new OnClickListener() {@Override public void onClick(View v) {}});
        Layout_Fondo.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        
        // Layout_Fondo must have no parent before this call; Android throws if a view that already
        // has a parent is added again.
        Layout_fondo_alert.addView(Layout_Fondo);
        
        return Layout_fondo_alert;
	}

	
	static ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup_General;
	
	static ArrayList<Clase_Establisment_Group>ArrayListEstablishmentGroup_Temp=new ArrayList<Clase_Establisment_Group>();
	
	/**
	 * Builds the content area inside Layout_Fondo and opens straight into the live search bar. The
	 * given list is kept in the static fields for later use.
	 */
	public static void Cargar_Info_Tab_Search_Main(final Context context,LinearLayout Layout_Fondo, final ArrayList<Clase_Establisment_Group>ArrayListEstablishmentGroup,final NetworkInterface net,final NetworkInterfaceElastic netelastic) {
		
		// The new list here is replaced two lines below, so in the end both static fields point to
		// the caller's list itself, not to a copy.
		ArrayListEstablishmentGroup_Temp=new ArrayList<Clase_Establisment_Group>();
		
		ArrayListEstablishmentGroup_General=ArrayListEstablishmentGroup;
		
		ArrayListEstablishmentGroup_Temp=ArrayListEstablishmentGroup;
		
		//Variables dimension

        int alto_content_background = View_Tab_View_AND_Button.getAltoFragment();
        int ancho_content_background=View_Tab_View_AND_Button.getAnchoFragment();
			
		// A relative layout the full size of the fragment hosts view_content_info, which later
		// methods clear and refill.
		RelativeLayout view_content_relative= (RelativeLayout)Utils_componets_View.getView_Margen(1,context,ancho_content_background ,alto_content_background, 0, 0, 0, 0);
		Layout_Fondo.addView(view_content_relative);
		
		// Assigning the static field here is what lets loadInfoSearch and loadInfoSinBusqueda draw
		// into this layout afterwards.
		view_content_info= (LinearLayout)Utils_componets_View.getView_Margen(11,context,ancho_content_background ,alto_content_background, 0, 0, 0, 0);
		view_content_relative.addView(view_content_info);
		
		// Draws the search bar straight away, so the first thing the user sees on this tab is the
		// active search field.
		loadInfoSearch(context,ArrayListEstablishmentGroup,net,netelastic);
		
	}
	
	//Render de la vista dentro del contenido con la barra superior del buscador inactiva
	public static void loadInfoSinBusqueda(final Context context,final ArrayList<Clase_Establisment_Group>ArrayListEstablishmentGroup,final NetworkInterface net,final NetworkInterfaceElastic netelastic){
		
		//restauro el estado del boton menu
		try { View_Tab_View_AND_Button.MostrarOnlyFragment(); }catch (Exception e) { }
			
		//saco el alto del content principal
		View_Tab_View_AND_Button.getAltoFragment();
		// Neither dimension getter's result is kept; only the calls themselves run here.
		View_Tab_View_AND_Button.getAnchoFragment();
		
		// The keyboard opened by loadInfoSearch would stay on screen over the destination view
		// without this call.
		Almacen_Navegacion_Stay.hideKeyboard(SelectorContextKt.getActivity());
		
		// Removes the search bar and result list drawn by loadInfoSearch before the destination
		// view is added in their place.
		Utilidades_Stay_Free.delContentInLayout(view_content_info);

		// Uses the background image id held in SelectorContextKt, and passes the same id to
		// handlechange below, so both calls work on the same image.
		view_content_info.addView(View_Search_Destination.getDestinationView(context, SelectorContextKt.getId_imagen_background(), ArrayListEstablishmentGroup, net, netelastic));

		View_Search_Destination.handlechange(context, SelectorContextKt.getId_imagen_background());
		
	}
	
	//Render de la vista con la barra del buscador activa
		public static void loadInfoSearch(final Context context, final ArrayList<Clase_Establisment_Group>ArrayListEstablishmentGroup,final NetworkInterface net, final NetworkInterfaceElastic netelastic){
			
			//muestro solo la barra de navegación
			try { View_Tab_View_AND_Button.MostrarOnlyNavBarView(); }catch (Exception e) { }
			
			// Clears whatever view_content_info showed before, either the destination view or an
			// earlier search bar, so that repeated calls never stack two bars.
			Utilidades_Stay_Free.delContentInLayout(view_content_info);
			
			// The bar takes 10% of the screen height. Each icon takes 15% of the width, and the
			// text field gets the remaining 70%. For example, on a 1080-pixel-wide screen each
			// icon is 162 px and the field is 1080 - 324 = 756 px.
			int alto_search_hotel_background=(int)(View_Tab_View_AND_Button.getAltoPantalla()*0.1);
			int ancho_search_hotel_background=View_Tab_View_AND_Button.getAnchoPantalla();
			
			int ancho_icon_left_and_right= (int) (View_Tab_View_AND_Button.getAnchoPantalla()*0.15);
			int alto_icon_left_and_right= (int) (View_Tab_View_AND_Button.getAltoPantalla()*0.05);
			
			int ancho_contnt_edit_search = ancho_search_hotel_background - (ancho_icon_left_and_right * 2);
			
			// The bar has the full screen width and centres its three children vertically:
			// magnifier, text field, clear icon.
			LinearLayout view_search_hotel_background= (LinearLayout)Utils_componets_View.getView(8, context, ancho_search_hotel_background, alto_search_hotel_background);
			view_search_hotel_background.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_BACKGROUND_EDIT_SEARCH);
			view_search_hotel_background.setGravity(Gravity.CENTER_VERTICAL);
			view_content_info.addView(view_search_hotel_background);
			
			//ImageView lupa
			ImageView imagen_view_icon_lupa=new ImageView(context);
	  		LinearLayout.LayoutParams params_imagen_view_icon_lupa=new LinearLayout.LayoutParams(ancho_icon_left_and_right,alto_icon_left_and_right);
	  				imagen_view_icon_lupa.setLayoutParams(params_imagen_view_icon_lupa);
	  				imagen_view_icon_lupa.setScaleType(ScaleType.FIT_CENTER);
	  		imagen_view_icon_lupa.setImageResource(Config_Static_IMAGES.VIEW_TAB_SEARCH_LIST_EDIT_FOCUS_ICON_LUPA);
	  		view_search_hotel_background.addView(imagen_view_icon_lupa);
	  				
	  		//Edition text
	  		final EditText EditText_Find= new EditText(context);
			// Single line with a transparent background (colour 0), so the text sits directly on
			// the bar's own colour.
			LinearLayout.LayoutParams lp_EditText_Find= new LinearLayout.LayoutParams(ancho_contnt_edit_search,alto_search_hotel_background);
			lp_EditText_Find.setMargins(0, 0, 0, 0);
			EditText_Find.setSingleLine();
			EditText_Find.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			EditText_Find.setLayoutParams(lp_EditText_Find);
			EditText_Find.setTextColor(Color.BLACK);
			EditText_Find.setHintTextColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_TEXT_COLOR_EDIT_FOCUS);
			EditText_Find.setBackgroundColor(0);
			EditText_Find.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context)); 
			EditText_Find.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
			EditText_Find.setHint(Funciones_Utilidades.Obtener_String_Key(context, "STAY_NAME_OR_HOTEL_CODE"));
			// This second hint colour replaces the one set a few lines above, so the hint is shown
			// in the NO_FOCUS_FULL_SCREEN colour.
			EditText_Find.setHintTextColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_TEXT_COLOR_EDIT_NO_FOCUS_FULL_SCREEN);
			view_search_hotel_background.addView(EditText_Find);
			
		    // Only onTextChanged does work. Each change restarts a delayed search, so a query goes
		    // out only after typing pauses.
		    EditText_Find.addTextChangedListener(new TextWatcher(){
		            	
		        @Override
		        public void afterTextChanged(Editable s) {}

		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

		        @Override
		        public void onTextChanged(CharSequence s, int start, int before,int count){ //Este es el metodo que se llama al pulsar una letra
		        	
		        	String query = s.toString();
		        	
		        	// Cancelling the pending task stops its onPostExecute from running, so an
		        	// older, shorter query never triggers a search. For example, typing "ro" then
		        	// "rom" quickly leaves only the "rom" task alive.
		        	if (operationLetras != null) {
		        		operationLetras.cancel(true);
		        	}
	            	
		        	// The new task becomes the one kept in operationLetras, so the next keystroke
		        	// can cancel it in turn.
		        	operationLetras = (LongTimeConsumingOperationLetras) new LongTimeConsumingOperationLetras(0, query,context,netelastic).execute();
			 
		        }
			});
		    
		    // Fuerza el foco del EditText y muestra el teclado inmediatamente

		    EditText_Find.requestFocus();

		    // Showing the soft keyboard right after requestFocus means the user can type without
		    // first tapping the field.
		    InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

		    imm.showSoftInput(EditText_Find, InputMethodManager.SHOW_IMPLICIT);
				  		
		    //ImageView borrar
	  		ImageView imagen_view_icon_delete=new ImageView(context);
	  		  // Second icon in the bar; its click listener below clears the field.
	  		  LinearLayout.LayoutParams params_imagen_view_icon_delete=new LinearLayout.LayoutParams(ancho_icon_left_and_right,alto_icon_left_and_right);
	  		  		imagen_view_icon_delete.setLayoutParams(params_imagen_view_icon_delete);
	  		  		imagen_view_icon_delete.setScaleType(ScaleType.FIT_CENTER);
	  		  imagen_view_icon_delete.setImageResource(Config_Static_IMAGES.VIEW_TAB_SEARCH_LIST_EDIT_FOCUS_ICON_CLOSE);
	  		view_search_hotel_background.addView(imagen_view_icon_delete);
	  		 
	  		
	  		//Consturimos la vista al 100% debajo del buscador 
	  		int alto_content_background=View_Tab_View_AND_Button.getAltoFragment()-alto_search_hotel_background;
	  		
			// The scroll view's height is the fragment's height minus the search bar's height, so
			// the bar and the list together fill the fragment exactly.
			ScrollView ScrollView_General= new ScrollView(context);
				FrameLayout.LayoutParams lp_ScrollView_General=new FrameLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoPantalla(),alto_content_background);
				ScrollView_General.setLayoutParams(lp_ScrollView_General);
				view_content_info.addView(ScrollView_General);
			
				// Height -2 is WRAP_CONTENT, so the list grows with its rows. The minimum height
				// keeps its background colour filling the visible area even when it has few rows.
				view_content_scrollView= (LinearLayout)Utils_componets_View.getView(0, context, ancho_search_hotel_background, -2);
				view_content_scrollView.setMinimumHeight(alto_content_background);
				view_content_scrollView.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_BACKGROUND_SCREEN);
				ScrollView_General.addView(view_content_scrollView);
			

			//listener en el ImageView borrar
			imagen_view_icon_delete.setOnClickListener(new OnClickListener(){ @Override public void onClick(View v) { EditText_Find.setText("");}});
					
			try {
				
				// Runs on the list created just above, before any result is added to it.
				view_content_scrollView.removeAllViewsInLayout();
				
			} catch (Exception e1) { e1.printStackTrace(); }
				
			
		}
	
		/**
		 * Builds the header: compass icon, title text, and a box styled like a search field.
		 * Tapping that box swaps the screen to the live search bar via loadInfoSearch. The
		 * returned relative layout is alto_header_search tall and as wide as the fragment.
		 */
		public static View getViewCabecera(final Context context,int alto_header_search,LinearLayout view_content_info,final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup,final NetworkInterface net,final NetworkInterfaceElastic netelastic){
			
			int ancho_header_search= View_Tab_View_AND_Button.getAnchoFragment();
				
			// The upper header band is 16% of the screen height and aligns the compass to its
			// bottom edge, so the icon sits just above the title.
			int alto_header_search_superior=View_Tab_View_AND_Button.getAltoPantalla(0.16f);
			int ancho_header_search_superior= View_Tab_View_AND_Button.getAnchoFragment();
			
			int alto_icon_brujula= View_Tab_View_AND_Button.getAltoPantalla(0.11f);
			int ancho_icon_brujula= View_Tab_View_AND_Button.getAltoPantalla(0.11f);
			View_Tab_View_AND_Button.getAltoPantalla(0.01f);
			
			int margen_edit= View_Tab_View_AND_Button.getAltoPantalla(0.03f);
			int alto_text_titulo_search=View_Tab_View_AND_Button.getAltoPantalla(0.05f);
			int ancho_text_titulo_search=View_Tab_View_AND_Button.getAnchoFragment();
			
			int alto_edit_text_search=View_Tab_View_AND_Button.getAltoPantalla(0.08f);
			int ancho_edit_text_search=View_Tab_View_AND_Button.getAnchoPantalla(0.9f);
			
			// Outer relative layout that is returned; the vertical LinearLayout below stacks the
			// header parts in order.
			RelativeLayout view_content_relative= (RelativeLayout)Utils_componets_View.getView(1, context, ancho_header_search, alto_header_search);
				
			//********************************CONTENT GENERAL*************************************************
			
			LinearLayout view_content_header= (LinearLayout)Utils_componets_View.getView(0, context, ancho_header_search, alto_header_search);
			view_content_header.setGravity(Gravity.CENTER);
			view_content_header.setOrientation(LinearLayout.VERTICAL);
			view_content_relative.addView(view_content_header);
				
				
			//********************************CONTENT GENERAL SUPERIOR************************************************
			
				LinearLayout view_content_header_superior= (LinearLayout)Utils_componets_View.getView(0, context, ancho_header_search_superior, alto_header_search_superior);
				view_content_header_superior.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				view_content_header.addView(view_content_header_superior);
				
				ImageView imagen_view_icon_map=new ImageView(context);
					LinearLayout.LayoutParams params_imagen_view_icon_map=new LinearLayout.LayoutParams(ancho_icon_brujula,alto_icon_brujula);
					imagen_view_icon_map.setLayoutParams(params_imagen_view_icon_map);
					imagen_view_icon_map.setScaleType(ScaleType.FIT_CENTER);
				imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_SEARCH_LIST_BRUJULA);
				view_content_header_superior.addView(imagen_view_icon_map);
				
				
				//********************************CONTENT GENERAL INFERIOR************************************************
				   
					TextView TextView_Test_Title = new TextView(context);
					LinearLayout.LayoutParams lp_TextView_Test_Title = new LinearLayout.LayoutParams(ancho_text_titulo_search ,alto_text_titulo_search);
					TextView_Test_Title.setGravity(Gravity.CENTER);
					TextView_Test_Title.setLayoutParams(lp_TextView_Test_Title);
					TextView_Test_Title.setTextColor(Color.parseColor("#ffffff"));
					TextView_Test_Title.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
					TextView_Test_Title.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context)); 
					TextView_Test_Title.setText(Funciones_Utilidades.Obtener_String_Key(context, "SEARCH_HOTEL_WHERE_YOU_STAY"));
					view_content_header.addView(TextView_Test_Title);
					
					//Voy a definir el tamaño del suguestion de cada boton y la lupa 
					int size= (int) (alto_edit_text_search*0.7);
					// The magnifier's padding is 20% of the field height on every side. For
					// example, with a 100 px field the 100x100 icon keeps 60x60 for the image.
					int margen_size= (int) (alto_edit_text_search*0.2);
					

					// Empty spacer of margen_edit height that separates the title from the search
					// box.
					RelativeLayout view_espacio=(RelativeLayout)Utils_componets_View.getView(1, context, ancho_edit_text_search, margen_edit);
					
					view_content_header.addView(view_espacio);
					
					//Render de la celda imagen editor de la izquierda
					   
					RelativeLayout view_search_hotel_background = (RelativeLayout) Utils_componets_View.getView(1, context, ancho_edit_text_search, alto_edit_text_search);
					// The LinearLayout.LayoutParams from getView is replaced with
					// RelativeLayout.LayoutParams of the same size.
					RelativeLayout.LayoutParams lp_EditText_Find_rel = new RelativeLayout.LayoutParams(ancho_edit_text_search, alto_edit_text_search);
					view_search_hotel_background.setLayoutParams(lp_EditText_Find_rel);
					view_search_hotel_background.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					
					view_content_header.addView(view_search_hotel_background);
					
					//ImageView lupa
					ImageView imagen_view_icon_lupa = new ImageView(context);
					LinearLayout.LayoutParams params_imagen_view_icon_lupa = new LinearLayout.LayoutParams(alto_edit_text_search, alto_edit_text_search);//TAMAÑO DEL ICONO LUPA
					imagen_view_icon_lupa.setPadding(margen_size,margen_size, margen_size,margen_size);
					imagen_view_icon_lupa.setLayoutParams(params_imagen_view_icon_lupa);
					imagen_view_icon_lupa.setScaleType(ScaleType.FIT_CENTER);
					imagen_view_icon_lupa.setImageResource(Config_Static_IMAGES.VIEW_TAB_SEARCH_LIST_EDIT_FOCUS_ICON_LUPA);
  				
					// A plain TextView, not an EditText: it only shows the hint string as grey
					// text and acts as a button that opens the real search bar.
					final TextView EditText_Find = new TextView(context);
					LinearLayout.LayoutParams lp_EditText_Find = new LinearLayout.LayoutParams(ancho_edit_text_search, alto_edit_text_search);
					int alto_text_total = (size+margen_size*2);
				
					EditText_Find.setGravity(Gravity.CENTER);
					EditText_Find.setLayoutParams(lp_EditText_Find);
					EditText_Find.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
					EditText_Find.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							
							// With no connection, a connection alert is shown instead and the
							// screen stays as it is.
							if(Funciones_aux.NoHayConexion(context)){Funciones_Stay.AlertaConnection();}
							else{loadInfoSearch(context,ArrayListEstablishmentGroup,net,netelastic);}
						}
					});
					EditText_Find.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context)); 
					EditText_Find.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_NAME_OR_HOTEL_CODE"));
					EditText_Find.setTextColor(Color.parseColor("#cccccc"));
					EditText_Find.setBackgroundResource(Config_Static_IMAGES.BACKGROUND_SEARCH_LIST_EDITEXT);

					view_search_hotel_background.addView(EditText_Find);
					// Added after the text box, so in the relative layout the magnifier is drawn
					// on top of the box's left edge.
					view_search_hotel_background.addView(imagen_view_icon_lupa);

					return view_content_relative;
		}
		

		
	/**
	 * Builds a row of two equal buttons. The first fetches the list of destinations; the second
	 * finds establishments near the user. minimumheight lets the caller make the row taller than
	 * the edit-field height it is created with.
	 */
	public static View getListhotel(final Context context,int minimumheight,final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup,final NetworkInterface net,final NetworkInterfaceElastic netelastic,final InicioInterface inicioInterface){	
	 			
			int ancho_text_suggestions_per_city= View_Tab_View_AND_Button.getAnchoPantalla();
			View_Tab_View_AND_Button.getAnchoPantalla(0.9f);
			
			int alto_edit_text_search=View_Tab_View_AND_Button.getAltoPantalla(0.08f);
			
			
			// The factors 0.43 + 0.04 + 0.43 add up to 0.9, the same factor used for the search
			// field width elsewhere in this class.
			int ancho_boton=View_Tab_View_AND_Button.getAnchoPantalla(0.43f);
			int margen_boton=View_Tab_View_AND_Button.getAnchoPantalla(0.04f);
			
			//********************************CONTENEDOR FILAS txts etc************************************************
			
			LinearLayout view_content= (LinearLayout)Utils_componets_View.getView(0, context, ancho_text_suggestions_per_city, alto_edit_text_search);
			// The second setGravity call replaces the first, so the row's content is centred on
			// both axes.
			view_content.setGravity(Gravity.CENTER_HORIZONTAL);
			view_content.setGravity(Gravity.CENTER);
			view_content.setMinimumHeight(minimumheight);
			view_content.setOrientation(LinearLayout.HORIZONTAL);
			
				//********************************Fila txt 1************************************************
				
				   
					TextView TextView_suggestions_per_city = new TextView(context);
					LinearLayout.LayoutParams lp_TextView_suggestions_per_city = new LinearLayout.LayoutParams(ancho_boton ,alto_edit_text_search);
					lp_TextView_suggestions_per_city.setMargins(0,0,margen_boton,0);
					TextView_suggestions_per_city.setGravity(Gravity.CENTER);
					TextView_suggestions_per_city.setLayoutParams(lp_TextView_suggestions_per_city);
					TextView_suggestions_per_city.setTextColor(Color.parseColor("#FFFFFF"));
					TextView_suggestions_per_city.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,13));
					TextView_suggestions_per_city.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context)); 
					TextView_suggestions_per_city.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_DESTINATIONS"));
					view_content.addView(TextView_suggestions_per_city);

					
				   
					TextView TextView_select_your_hotel = new TextView(context);
						LinearLayout.LayoutParams lp_TextView_select_your_hotel = new LinearLayout.LayoutParams(ancho_boton ,alto_edit_text_search);
						lp_TextView_select_your_hotel.setMargins(0,0,0,0);
					TextView_select_your_hotel.setGravity(Gravity.CENTER);
					TextView_select_your_hotel.setLayoutParams(lp_TextView_select_your_hotel);
					TextView_select_your_hotel.setTextColor(Color.parseColor("#FFFFFF"));
					TextView_select_your_hotel.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,13));
					TextView_select_your_hotel.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context)); 
					TextView_select_your_hotel.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_AROUND_YOU"));
					view_content.addView(TextView_select_your_hotel);
					
					TextView_suggestions_per_city.setBackgroundResource(R.drawable.fondo_pop_boton_blanco);
					TextView_select_your_hotel.setBackgroundResource(R.drawable.fondo_pop_boton_blanco);
					
					// Checks the connection first. If it is up, the loading indicator is shown and
					// Funciones_Stay.getStayDestinations takes over; this method does not hide the
					// indicator itself.
					TextView_suggestions_per_city.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							if(Funciones_aux.NoHayConexion(context)){Funciones_Stay.AlertaConnection();}
							else{
								
								Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "GETTING_DESTINATIONS_LIST"));
								
								Funciones_Stay.getStayDestinations(context,net);
								
							}
							
							
						}
					});
					
					TextView_select_your_hotel.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The location flow starts only when there is a connection; otherwise
							// a connection alert is shown.
							if(Funciones_aux.NoHayConexion(context)){Funciones_Stay.AlertaConnection();}
							else{
								Logger.debugSR1_Full("PERMISO", "ANTES DE PERMISO", "");
								// The permission request is posted to the UI thread through the
								// Activity, so the context passed in must be an Activity or the
								// cast throws; that exception is swallowed by the empty catch.
								try {
									 ((Activity)context).runOnUiThread(new Runnable() {
										 
								         public void run() {                           
								 			// Asks for both coarse and fine location. Only the
								 			// coarse grant is checked before the geo task starts,
								 			// so the search can run with coarse permission alone.
								 			Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
					 							@Override
					 							public void onPermissionResult(Permiso.ResultSet resultSet) {
					 								if (resultSet.isPermissionGranted("android.permission.ACCESS_COARSE_LOCATION")){
					 									
					 						Logger.debugSR1_Full("PERMISO","DENTRO ANTES DE HACER LA LLAMADA", "");	
					 						// Permission has been granted, so the geo task can now
					 						// read the location. It shows its own loading
					 						// indicator, waits for a fix, then issues the nearby
					 						// search.
					 						new LongTimeConsumingOperationGeo(netelastic, inicioInterface, context).execute();
					 								}
					 							}
					 							// Called when the system wants an explanation before
					 							// asking again. The dialog passes the callback back
					 							// so the request can continue.
					 							public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
					 								Logger.debugSR1_Full("PERMISO","DENTRO ANTES DE PEDIR EL DIALOG", "");
					 								Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
					 							}
					 						}, 
					 						"android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION");
								        }
										 });}catch (Exception e) {}
							}
						}
					});
		
		return view_content;
	}
	

/**
 * Returns an empty spacer the full screen width and 6% of the screen height, used to head the
 * hotel list.
 */
public static View getheaderListHotel(final Context context){
	
    int alto_content_header=View_Tab_View_AND_Button.getAltoPantalla(0.06f);
	int ancho_content_header=View_Tab_View_AND_Button.getAnchoPantalla();

	LinearLayout view_content= (LinearLayout)Utils_componets_View.getView(0, context, ancho_content_header, alto_content_header);
	
	return view_content;
}

	/**
	 * Builds one result row: hotel name in bold (up to two lines), city below it, and a grey
	 * separator line. Tapping the row loads that establishment. It returns null when the name
	 * fails Utils.checkStr, and loadInfoContentScroll then skips the row.
	 */
	public static View getListHotelSeccionItem(final Context context,boolean ultimo,final EstablishmentElastic ob,final NetworkInterface net){


		//DEFINIMOS VARIABLES
		int alto_Hotel_Seccion_Item=View_Tab_View_AND_Button.getAltoPantalla(0.12f);

		// The row is inset by margen_container on both sides. Its width is the screen width minus
		// twice that margin; for example 1080 - 2 x 77 = 926 px.
		int margen_container=View_Tab_View_AND_Button.getAltoPantalla(0.04f);
		int ancho_Hotel_Seccion_Item= View_Tab_View_AND_Button.getAnchoPantalla()-margen_container*2;

		int margen_inferior=0;

		int ancho_text_pastilla=ancho_Hotel_Seccion_Item;

		int alto_text_pastilla=alto_Hotel_Seccion_Item;
		int ancho_logo_pastilla=ancho_Hotel_Seccion_Item-ancho_text_pastilla;

		int alto_texto=alto_Hotel_Seccion_Item/2;

		// A line that scales to below 2 px, for example 1 px on a short screen, would be hard to
		// see, so it is raised to 2.
		int alto_linea= View_Tab_View_AND_Button.getAltoPantalla(0.002f);
		//Altura mínima de la línea separadora
		if(alto_linea<2){alto_linea=2;}

		int ancho_icono_pastilla=(int) (ancho_logo_pastilla*0.7);
		int alto_icono_pastilla=(int) (alto_Hotel_Seccion_Item*0.6);

		int margen=View_Tab_View_AND_Button.getAltoPantalla(0.01f);


		//********************************CONTENT GENERAL************************************************

		LinearLayout view_content= (LinearLayout)Utils_componets_View.getView_Margen(8, context, ancho_Hotel_Seccion_Item, -2, margen_container, 0, margen_container, margen_inferior);
		// Width is fixed while height wraps its content (-2), with the row height as a floor, so a
		// two-line name can make the row taller.
		view_content.setMinimumHeight(alto_Hotel_Seccion_Item);
		view_content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		//RELATIVE LAYOUT (view_content_realtaive)
		RelativeLayout view_content_realtaive= (RelativeLayout)Utils_componets_View.getView_Margen(1, context, ancho_Hotel_Seccion_Item, -2, 0, 0, 0, 0);
		view_content_realtaive.setMinimumHeight(alto_Hotel_Seccion_Item);
		view_content.addView(view_content_realtaive);



		//LINEAR LAYOUT VERTICAL CON LOS TEXTOS Y LA LINEA SEPARADORA
		LinearLayout view_content_r= (LinearLayout)Utils_componets_View.getView_Margen(8, context, ancho_Hotel_Seccion_Item, -2, 0, 0, 0, 0);
		view_content_r.setMinimumHeight(alto_Hotel_Seccion_Item);
		view_content_r.setOrientation(LinearLayout.VERTICAL);
		view_content_r.setGravity(Gravity.CENTER_VERTICAL);
		view_content_realtaive.addView(view_content_r);


		//COLUMNA DE TEXTOS
		LinearLayout view_content_texts= (LinearLayout)Utils_componets_View.getView_Margen(0, context, ancho_text_pastilla, -2, 0, 0, 0, 0);
		// The text column's minimum height leaves room for the separator line, so the line still
		// falls within the row's minimum height.
		view_content_texts.setMinimumHeight(alto_text_pastilla-alto_linea);
		view_content_texts.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		view_content_r.addView(view_content_texts);



		 //******************** TEXTOS STAY ******************************

		 TextView TextView_Hotel_Name= new TextView(context);
		 LinearLayout.LayoutParams lp_TextView_Hotel_Name= new LinearLayout.LayoutParams(ancho_text_pastilla,LayoutParams.WRAP_CONTENT);

		 TextView_Hotel_Name.setMinHeight(alto_texto);
		 lp_TextView_Hotel_Name.setMargins(0, margen, 0, 0);
		 TextView_Hotel_Name.setGravity(Gravity.LEFT|Gravity.BOTTOM);
		 TextView_Hotel_Name.setLayoutParams(lp_TextView_Hotel_Name);
		 TextView_Hotel_Name.setTextColor(Color.parseColor("#000000"));
		 TextView_Hotel_Name.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,16));
		 TextView_Hotel_Name.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context)); 

		 // Name and city text are built, and the click listener attached, only if the name passes
		 // Utils.checkStr.
		 final String name_hotel=ob.getName();
		 if(Utils.checkStr(name_hotel)){
			 TextView_Hotel_Name.setText(name_hotel);
			 TextView_Hotel_Name.setMaxLines(2);

			 TextView_Hotel_Name.setEllipsize(TextUtils.TruncateAt.END);
			 view_content_texts.addView(TextView_Hotel_Name);

			 TextView TextView_Hotel_City= new TextView(context);
			 // The city gets half the row height minus the line's height, plus a bottom margin of
			 // margen, and is cut with an ellipsis on a single line.
			 LinearLayout.LayoutParams lp_TextView_select_your_hotel= new LinearLayout.LayoutParams(ancho_text_pastilla,alto_texto-alto_linea);
			 lp_TextView_select_your_hotel.setMargins(0, 0, 0,margen);
			 TextView_Hotel_City.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			 TextView_Hotel_City.setLayoutParams(lp_TextView_select_your_hotel);
			 TextView_Hotel_City.setTextColor(Color.parseColor("#777777"));
			 TextView_Hotel_City.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
			 TextView_Hotel_City.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context)); 


			 // An empty or failing city value leaves the city TextView blank but still in place,
			 // so the row layout stays the same.
			 if(Utils.checkStr(ob.getCity())){TextView_Hotel_City.setText(ob.getCity());}
			 TextView_Hotel_City.setSingleLine();
			 TextView_Hotel_City.setEllipsize(TextUtils.TruncateAt.END);
			 view_content_texts.addView(TextView_Hotel_City);


			 //******************** LINEA SEPARADORA ******************************
			 LinearLayout transparent_black = new LinearLayout(context);
			 LinearLayout.LayoutParams params_transparent_black=new LinearLayout.LayoutParams(ancho_Hotel_Seccion_Item,alto_linea);
			 transparent_black.setLayoutParams(params_transparent_black);
			 transparent_black.setBackgroundColor(Color.parseColor("#999999"));
			 view_content_r.addView(transparent_black);



			 //******************** CLICK SOBRE LA PASTILLA ******************************

			 view_content.setOnClickListener(new OnClickListener() {
				 // The connection is checked again when the row is tapped. Only the establishment
				 // id is passed on to LoadInfoStayElasticSR1.
				 @Override
				 public void onClick(View v) {
					 if(Funciones_aux.NoHayConexion(context)){Funciones_Stay.AlertaConnection();}
					 else{
						 Funciones_Stay.LoadInfoStayElasticSR1(context, ob.getId_Establishment(),net,true);}
				 }
			 });}else view_content=null;

		return view_content;

		}



    /**
     * Turns the typed text into a predictive Elasticsearch query. Blank or whitespace-only text
     * instead clears the list to the no-results view; for example, "   " trims to length 0 and
     * takes that path. tipo is not read.
     */
    public static void callElasticText(int tipo,String query_aux,final Context context,final NetworkInterfaceElastic netelastic){

    	if(query_aux!=null&&query_aux.trim().length()!=0){

			//Recupero el api_id de la app
			int apiID = Integer.parseInt(Funciones.getApiIDApp(context));
			// The new ElasticSearch instance is not stored; the query itself goes out through the
			// static call below.
			new ElasticSearch(context, netelastic, 0, apiID);

			// Asks for up to 100 hits, starting from the first.
			int size=100;
			int from=0;
			// The same query yields both a wildcard string and a list of terms, and both go into
			// the folded predictive search.
			String wildcard = ElasticSearchFilters.getWildcard(query_aux);
			ArrayList<String> arrayList = ElasticSearchFilters.getTerms(query_aux);
			Logger.debugSR1_Basic("FILTER", "wildcard "+wildcard);
			Logger.debugSR1_Basic("FILTER", "arrayList "+arrayList.toString());
			ElasticSearch.callElasticSearchTextoPredictivoFolded(size,from,arrayList,wildcard);

    	}else{
    		// Null results with a null network interface: loadInfoContentScroll then draws only
    		// the no-results view.
    		loadInfoContentScroll(context,null,null);
    	}
    }

	
	/**
	 * Clears the result list and adds one row per establishment, in list order, skipping rows that
	 * come back null. A null or empty list shows the no-results view instead. It must run on the
	 * UI thread, after loadInfoSearch has assigned view_content_scrollView.
	 */
	public static void loadInfoContentScroll(final Context context,ArrayList<EstablishmentElastic>ArrayListEstablishmentGroup,final NetworkInterface net) {
		
		// If no search bar has been built yet, view_content_scrollView is null. The
		// NullPointerException thrown here is caught by the outer catch and logged as ERR2.
		try{view_content_scrollView.removeAllViewsInLayout();
		
			boolean ultimo=false;
		//***********************************AÑADIMOS LOS HOTELES********************************************
		try{
			
			if(ArrayListEstablishmentGroup!=null){

				Logger.debugSR1_Basic("ELASTIC", "ArrayListEstablishmentGroup size "+ArrayListEstablishmentGroup.size());

				//si hay resultados dibujo el listado de hoteles
				for(int i=0;i<ArrayListEstablishmentGroup.size();i++){
			    
			    	// ultimo becomes true only for the last index. For example, with 3 results it
			    	// is set when i == 2, and it stays true for the no-results check below.
			    	if(i==ArrayListEstablishmentGroup.size()-1)ultimo=true;
			    	
			    	View vista_hotel=getListHotelSeccionItem(context, ultimo, ArrayListEstablishmentGroup.get(i),net);
			    	
			    	// Rows whose name failed the check come back null and are left out, so the
			    	// list can hold fewer rows than results.
			    	if(vista_hotel!=null){
		                     view_content_scrollView.addView(vista_hotel);
			    	}
			    	
				}
			}else{Logger.debugSR1_Basic("ELASTIC", "ArrayListEstablishmentGroup es null");}
				
			//si no hay resultados dibujo la vista
			if(ArrayListEstablishmentGroup==null || ArrayListEstablishmentGroup.size()==0){
				// With a null or empty list, ultimo is still false, so the no-results view is
				// always built with false.
				view_content_scrollView.addView(View_Search_Destination.getVistaNoInfo(context, ultimo));
			}

			}catch (Exception e) { Logger.debugSR1_Basic("ELASTIC", "ERR1");e.printStackTrace();}
		
		}catch (Exception e) { Logger.debugSR1_Basic("ELASTIC", "ERR2");e.printStackTrace();}
		
	}
	
/**
 * Last delayed search started from the text field; each keystroke cancels it before starting a new
 * one.
 */
static LongTimeConsumingOperationLetras operationLetras;

/**
 * Query of the most recently started delayed task; onPostExecute compares against it before
 * searching.
 */
static String query_letras="";
	
	/**
	 * Debounce task for the text field. It sleeps in the background for the configured delay, then
	 * runs the search on the UI thread, but only if no newer query has started in the meantime.
	 */
	private static class LongTimeConsumingOperationLetras extends AsyncTask<String, Void, Boolean> {
		
		private String query_aux="";
		private Context context;
		private NetworkInterfaceElastic netelastic;

		/**
		 * tipo is accepted but not stored.
		 */
		public LongTimeConsumingOperationLetras(int tipo,String query,final Context context,final NetworkInterfaceElastic netelastic) {
		    
			query_aux=query;
			this.context=context;
			this.netelastic=netelastic;
			
		}

		/**
		 * Runs on the UI thread when the task starts, so query_letras always holds the text of the
		 * newest task.
		 */
		@Override
		protected void onPreExecute() { query_letras=query_aux; }

		/**
		 * Second guard after cancel(): the search runs only if query_letras still equals this
		 * task's query, so a stale task that slipped past cancellation does nothing.
		 */
		@Override
		protected void onPostExecute(Boolean success){ if(query_letras.equals(query_aux))callElasticText(0, query_aux, context, netelastic);  }

		@Override
		protected Boolean doInBackground(final String... args) {

			try {
				// cancel(true) interrupts this sleep. The InterruptedException is caught and the
				// task still returns true, but a cancelled AsyncTask calls onCancelled instead of
				// onPostExecute.
				Thread.sleep(Funciones_Search_List.Tiempo_Busqueda);
			} catch (InterruptedException e) {e.printStackTrace();} 
			catch (Exception e) {e.printStackTrace();}
			
		    return true;
		}
	}
	
	
/**
 * Loads establishments in the background and draws them into the result list. If loading throws,
 * the empty list is returned, and the no-results view is shown.
 */
public static class CargandoInfoSegundoPlanoFilasElastic extends AsyncTask<Integer, Void, ArrayList<EstablishmentElastic>>{

		private Context context;
		private NetworkInterface net;
		
		public CargandoInfoSegundoPlanoFilasElastic(final Context context,final NetworkInterface net){
			this.context=context;
			this.net=net;
		}
		
		@Override
		protected void onPreExecute() {}

		/**
		 * onPostExecute already runs on the UI thread; the extra runOnUiThread needs an Activity
		 * context, and any exception from drawing is swallowed.
		 */
		@Override
		protected void onPostExecute(final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup) {
			((Activity) context).runOnUiThread(new Runnable() {
				 
		         public void run() {                           
		        	 
		        	 
						try{
                        loadInfoContentScroll(context,ArrayListEstablishmentGroup,net);}catch (Exception e) { }
		        	
		         }
				});
			
		}

		@Override
		protected ArrayList<EstablishmentElastic> doInBackground(final Integer... p) {

			// Starts as an empty list, so a failed fetch still gives loadInfoContentScroll a
			// non-null, empty list.
			ArrayList<EstablishmentElastic>arrayListEstablishmentGroup=new ArrayList<EstablishmentElastic>();
			
			try{ arrayListEstablishmentGroup = Funciones_Elastic.Obtener_Establishments_Elastic(context); }catch (Exception e) {}
			
			return arrayListEstablishmentGroup;
		}
		
	}


	/**
	 * Finds the user's position and searches for establishments near it. onPreExecute starts the
	 * location request, doInBackground polls until a new fix arrives or time runs out, and
	 * onPostExecute checks the position, stores it, and runs the geo search.
	 */
	public static class LongTimeConsumingOperationGeo extends AsyncTask<String, Void, Boolean> {

		private String query_aux="";
		private boolean isenabled=false;
		private Context context;
		private NetworkInterfaceElastic netelastic;
		private InicioInterface interfazInicio;
		/**
		 * Both start at 0. If location is off, or no fix is found, they stay 0, which
		 * onPostExecute treats as no position.
		 */
		private double lat=0,lon=0;

		public LongTimeConsumingOperationGeo(NetworkInterfaceElastic netelastic, InicioInterface inicioInterface, Context context) {

			this.netelastic=netelastic;
			this.context=context;
			this.interfazInicio=inicioInterface;

		}

		@Override
		protected void onPreExecute() {

			// Checked once here. If location is off, no loading indicator is shown, no request is
			// made, and doInBackground returns without waiting.
			isenabled =UtilsStay.isLocationEnabled(context);
			Logger.debugSR1_Basic("ELASTIC","isenabledlocation "+isenabled);
			if(isenabled){
				
			Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOCATING_YOU"));

			// Sets the flag on UtilsSelector that this geo button started the location request.
			UtilsSelector.pulso_boton_geo=true;

			// Starts a location request through the interface. doInBackground then waits for
			// UtilsSelector.onlocationchangedGeo to turn true.
			interfazInicio.lanzaRequestLocationResponse();
			
			}

		}

		@Override
		protected void onPostExecute(Boolean success){
			Logger.debugSR1_Basic("ELASTIC", "lat lon detectado: "+lat+" : "+lon);

				// checkGeoPosition decides whether lat/lon count as no position. The loading
				// indicator is hidden either way, even when location was off and it was never
				// shown.
				boolean noposition = UtilsStay.checkGeoPosition(lat, lon, context);

				Loading.HideLoading();

				if (!noposition) {
					
					// Looks up an address for the coordinates to use as the header text; if it
					// fails checkStr, the localised "ME" string is used instead.
					String name_dire = Funciones_Stay.getAddress(lat, lon, context);

					if(!Utils.checkStr(name_dire)){name_dire=Funciones_Utilidades.Obtener_String_Key(context, "ME");}
					
					try{ 
						
						// The position and header text are stored in SelectorContextKt before the
						// search runs, even when the alert below is shown instead.
						SelectorContextKt.setLat_posicion(lat);
						SelectorContextKt.setLon_posicion(lon);
						
						SelectorContextKt.setHeader_str_geo(name_dire); }catch (Exception e) { e.printStackTrace(); }

					// (0,0) is what a missing fix leaves; (-1,-1) is also treated as no position.
					// Both show the not-found alert instead of searching.
					if((lat==0&&lon==0)||(lat==-1&&lon==-1))Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", "ESTABLISHMENTS_NEAR_USER_NOT_FOUND");
					else{ 

						if(!Funciones_aux.NoHayConexion(context)){
							
							int apiID = Integer.parseInt(Funciones.getApiIDApp(context));
							new ElasticSearch(context, netelastic, 0, apiID);
							
							// The nearby search asks for at most 10 results, starting from the
							// first.
							int size=10;
							int from=0;

							ElasticSearch.callElasticSearchGeo(size,from,lat,lon);

						}
						else Funciones_Stay.AlertaConnection();
					
				}}else{ Logger.debugSR1_Basic("ELASTIC", "lat lon salta popup");}
				
		}
		
		
		
		

		@Override
		protected Boolean doInBackground(String... p) {

			 // With location off, nothing is awaited and lat/lon stay at 0.
			 if(isenabled){

				 
				 // Counts completed 600 ms sleeps. The loop gives up when the count reaches 14, so
				 // the wait lasts at most about 14 x 600 = 8400 ms, with up to 15 last-location
				 // requests.
				 int cont=0;
				 
				 //espera hasta que llegue una nueva posicion o se agoten los intentos
				 while(true){
				 
					 Logger.debugSR1_Basic("ELASTIC","inicio.onlocationchangedGeo "+UtilsSelector.onlocationchangedGeo+" cont: "+cont);
					 
					 // A new fix arrived. The flag is reset right away so the next geo search
					 // waits for a fresh position.
					 if(UtilsSelector.onlocationchangedGeo){UtilsSelector.onlocationchangedGeo=false;break;
					 }
					 else{
						 
						 
						 // Asks for the last known location on every pass, so a cached fix can
						 // also end up in getLastLocationUserStay below.
						 interfazInicio.getLastLocationFromGoogleResponse();
						 
						 // On the fifteenth pass (cont == 14) the flag is reset and the loop ends
						 // without sleeping again.
						 if(cont!=14){
						 try { Thread.sleep(600); cont++;
							 } catch (final InterruptedException e) { e.printStackTrace(); }
						 catch (final Exception e) {  }
						 }
						 else{UtilsSelector.onlocationchangedGeo=false;break;}
					 }
					 
				 }
				 
				 // Read once after the wait; a null location turns into (0,0), which onPostExecute
				 // treats as not found.
				 Location loc=UtilsStay.getLastLocationUserStay(interfazInicio);

				 if (loc == null) {lat = 0; lon=0;}
				 else {
				 lat = loc.getLatitude();
				 lon = loc.getLongitude();
				 }

			 }

			 return true;

		}
	}
	
	
	//*******************************LO QUE MUESTRA EL VIEW SUGGEST HOTEL************************
	
	public static View getVistaSuggest(final Context context,boolean hasresults){

		//********************************VARIABLES DIMENSIONES************************************************

		// DEFINIMOS VARIABLES
		int alto_pantalla = View_Tab_View_AND_Button.getAltoPantalla();

		// Builds the suggest panel: an icon and a text in the upper part, and a button and a
		// second text in the lower part. Its height is the fragment height minus 10% of the screen
		// height.
		int ancho_pantalla = View_Tab_View_AND_Button.getAnchoPantalla();

		int alto_mitad = (int) (alto_pantalla * 0.5);
		
		int alto_suggest = 0;
		
		// Both branches compute the same height, so hasresults does not change the panel size. For
		// example, with a 1500 px fragment on a 1920 px screen: 1500 - 192 = 1308.
		if (!hasresults) {

			alto_suggest = View_Tab_View_AND_Button.getAltoFragment()
					- (int) (alto_pantalla * 0.1);

		}//NO ENCONTRAMOS INSTALACIONES
		else{alto_suggest = View_Tab_View_AND_Button.getAltoFragment()
		- (int) (alto_pantalla * 0.1);}

		// ALTOS
		int alto_content_info_superior=LayoutParams.WRAP_CONTENT;
		// The upper part wraps its content with a floor of 25% of the screen height. The icon
		// block is 35% of that floor, and the icon's top margin is 30% of the block. For example,
		// on a 2000 px screen: 500, then 175, then 52 px.
		int alto_content_info_superior_min = (int) (alto_pantalla * 0.25);
		int alto_content_icon_localization = (int) (alto_content_info_superior_min* 0.35);

		int alto_content_info_inferior= (int) (alto_pantalla * 0.25);
		int alto_content_button = (int) (alto_pantalla * 0.1);
		int alto_content_text_no_download = (int) (alto_pantalla * 0.1);
		//sub altos
		int alto_text=(int) (alto_pantalla * 0.15);

		// Both side margins are 4% of the screen width, so the text and the button are the same
		// width: the screen width minus 8%.
		int margen_lateral = (int) (ancho_pantalla * 0.04);
		int margen_lateral_text = (int) (ancho_pantalla * 0.04);


		// ANCHO
		int ancho_text=ancho_pantalla-margen_lateral_text*2;
		int ancho_content_button=ancho_pantalla-margen_lateral*2;

		//********************************CONTENT GENERAL************************************************
		LinearLayout view_content_location = new LinearLayout(context);
		// A fixed height, so the upper part's wrapped height plus the lower part's 25% must fit
		// inside alto_suggest.
		LinearLayout.LayoutParams linparams = new LinearLayout.LayoutParams(ancho_pantalla,alto_suggest);
		view_content_location.setLayoutParams(linparams);
		view_content_location.setOrientation(LinearLayout.VERTICAL);
		view_content_location.setBackgroundColor(Color.WHITE);

		//********************************CONTENT GENERAL SUPERIOR************************************************

		LinearLayout view_content_info_1 = (LinearLayout)Utils_componets_View.getView_Margen(0,context,ancho_pantalla,alto_content_info_superior,0,0,0,0);
		view_content_info_1.setMinimumHeight(alto_content_info_superior_min);
		view_content_location.addView(view_content_info_1);

		int margen_icon_location=(int) (alto_content_icon_localization*0.3);
		int icon_location_alto=(int) (alto_pantalla*0.07);

		// The icon box spans the full width; FIT_CENTER centres the image inside it.
		ImageView imagen_location_icon=new ImageView(context);
		LinearLayout.LayoutParams params_imagen_location_icon=new LinearLayout.LayoutParams(ancho_pantalla,icon_location_alto);
		params_imagen_location_icon.setMargins(0, margen_icon_location, 0, 0);
		imagen_location_icon.setLayoutParams(params_imagen_location_icon);
		imagen_location_icon.setScaleType(ScaleType.FIT_CENTER);
		imagen_location_icon.setImageResource(Config_Static_IMAGES.ICON_IMAGE_SOBRE);
		view_content_info_1.addView(imagen_location_icon);


		TextView TextView_Donwload = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Donwload= new LinearLayout.LayoutParams(ancho_text,alto_text);
		
		lp_TextView_Donwload.setMargins(margen_lateral_text, 0, margen_lateral_text, 0);

		TextView_Donwload.setGravity(Gravity.CENTER);
		TextView_Donwload.setLayoutParams(lp_TextView_Donwload);
		TextView_Donwload.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_NONAME);
		TextView_Donwload.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,14));
		TextView_Donwload.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context)); 
		TextView_Donwload.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_SEARCH_PROPOSE_FOOTER_STRING1"));
		view_content_info_1.addView(TextView_Donwload);


		//********************************CONTENT GENERAL INFERIOR************************************************

		LinearLayout view_content_info_2 = (LinearLayout)Utils_componets_View.getView_Margen(0,context,ancho_pantalla,alto_content_info_inferior,0,0,0,0);
		// The lower part has a fixed 25% of the screen height and holds the button (10%) and the
		// text under it (10%).
		view_content_location.addView(view_content_info_2);

		
		final TextView TextView_Button_Action = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Button_Action= new LinearLayout.LayoutParams(ancho_content_button,alto_content_button);
		lp_TextView_Button_Action.setMargins(margen_lateral, 0, margen_lateral, 0);
		TextView_Button_Action.setGravity(Gravity.CENTER);
		TextView_Button_Action.setLayoutParams(lp_TextView_Button_Action);
		TextView_Button_Action.setTextColor(Color.parseColor("#ffffff"));
		TextView_Button_Action.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,16));
		TextView_Button_Action.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context)); 
		// The localised label is upper-cased before display.
		TextView_Button_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, "SUGGEST_HOTEL").toUpperCase());
		TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON);
		view_content_info_2.addView(TextView_Button_Action);


		// The click listener is empty, so the button responds to presses but triggers no action.
		TextView_Button_Action.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Switches to the focus colour on press and back to the normal colour on release or
		// cancel, so the button shows feedback while held.
		TextView_Button_Action.setOnTouchListener(new OnTouchListener(){
			@SuppressLint("ClickableViewAccessibility")
			@Override
			 public boolean onTouch(View v, MotionEvent event) {
			    if (event.getAction() == MotionEvent.ACTION_DOWN) {
			       TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON_FOCUS);
			    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			       TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON);
			    }
			    // Returning false lets the touch go on to normal click handling after the colour
			    // change.
			    return false;
			 }
		});


		// Last line of the panel, in a lighter grey than the text above the button.
		TextView TextView_No_quiero_descargar = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_No_quiero_descargar =	new LinearLayout.LayoutParams(ancho_text,alto_content_text_no_download);

		lp_TextView_No_quiero_descargar.setMargins(margen_lateral_text, 0, margen_lateral_text, 0);

		TextView_No_quiero_descargar.setGravity(Gravity.CENTER);
		TextView_No_quiero_descargar.setLayoutParams(lp_TextView_No_quiero_descargar);
		TextView_No_quiero_descargar.setTextColor(Color.parseColor("#bbbbbb"));
		TextView_No_quiero_descargar.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,13));
		TextView_No_quiero_descargar.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context)); 
		TextView_No_quiero_descargar.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_SEARCH_PROPOSE_FOOTER_STRING2"));
		view_content_info_2.addView(TextView_No_quiero_descargar);




		return view_content_location;



	}



}
