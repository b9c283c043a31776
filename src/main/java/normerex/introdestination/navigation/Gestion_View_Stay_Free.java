/*
 * Routes each screen of the stay flow through static pairs of methods: a template method that
 * builds the screen's layout straight away from the ViewGroup's context, and an info method that
 * fills it later by posting a Runnable to the Activity's UI thread. Every method switches on the
 * shared static VIEW_TYPE_ESTABLISMENT, and only the basic type, value 0, has a case. For any
 * other value the template methods return null and the info methods post a Runnable that does
 * nothing. Both halves of a pair pass the same Layout_Fondo to the matching loader class.
 */
package normerex.introdestination.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import normerex.introdestination.config.Config_Static_COLOR;
import normerex.introdestination.search.Destination;
import normerex.introdestination.views.View_All_Hotels;
import normerex.introdestination.views.View_Inicial_Geolocalizacion;
import normerex.introdestination.views.View_Inicial_Location;
import normerex.introdestination.views.View_Pasarela_Stay;
import normerex.introdestination.views.View_Search_Regions;
import normerex.introdestination.views.View_Tab_Search_Intermedia;
import normerex.introdestination.views.View_Tab_Search_List;
import normerex.introdestination.views.View_Tab_Search_Main;
import normerex.introdestination.views.View_Tab_Search_Map;

import java.util.ArrayList;

import org.json.JSONArray;

import normerex.introdestination.search.EstablishmentElastic;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.selector.branded.Listener_Complex;

/**
 * Clase que se encarga crear las listas correspondientes en el flujo de Normerex Stay Free
 * Dependiendo del tipo de View se crea una clase estática por pantalla
 */
public class Gestion_View_Stay_Free {
	/**
	 * Shared selector read by every method here. It is an int field with no initializer, so it
	 * starts at 0, which equals VIEW_TYPE_STAY_FREE_BASIC, and the basic views are used until some
	 * other code assigns a different value.
	 */
	static public int VIEW_TYPE_ESTABLISMENT;
	static public final int VIEW_TYPE_STAY_FREE_BASIC = 0;

	//Funciones Generales de Views
    static public void StartSpinnerUpdate() {
    	switch (VIEW_TYPE_ESTABLISMENT) {
        case VIEW_TYPE_STAY_FREE_BASIC:
        	break;
    	}    
    }    

    static public void StopSpinnerUpdate() {
    	switch (VIEW_TYPE_ESTABLISMENT) {
        case VIEW_TYPE_STAY_FREE_BASIC:
        	break;
    	}
  
    }
    
	/**
	 * Builds the geolocation screen's layout using the context of vg rather than of Layout_Fondo,
	 * and returns it to the caller. Returns null when the view type is not the basic one.
	 */
	static public View Load_View_InicialGeoLocationTemplate(ViewGroup vg, LinearLayout Layout_Fondo){
		View view = null;
		switch (VIEW_TYPE_ESTABLISMENT) {
        case VIEW_TYPE_STAY_FREE_BASIC:
        	view = View_Inicial_Geolocalizacion.Cargar_Template_Inicial_Geolocation(vg.getContext(), Layout_Fondo);
        	break;
    	}
        return view;
    }
    /**
     * Posting to the UI thread lets this be called from a background thread, such as after a
     * network reply. The method returns before the info is shown, and the switch reads
     * VIEW_TYPE_ESTABLISMENT when the Runnable runs, not when the method is called.
     */
    static public void Load_View_InicialGeoLocation_Info(final Context context, final Activity activity, final LinearLayout Layout_Fondo){
        activity.runOnUiThread(new Runnable() {
            public void run() {
            	switch (VIEW_TYPE_ESTABLISMENT) {
                case VIEW_TYPE_STAY_FREE_BASIC:
                	View_Inicial_Geolocalizacion.Cargar_Info_Inicial_Geolocation(context, Layout_Fondo);
                	break;
            	}
            }
        });        
    }
    
    static public View Load_View_InicialLocationTemplate(ViewGroup vg, LinearLayout Layout_Fondo){
		View view = null;
		switch (VIEW_TYPE_ESTABLISMENT) {
        case VIEW_TYPE_STAY_FREE_BASIC:
        	view = View_Inicial_Location.Cargar_Template_Inicial_Location(vg.getContext(), Layout_Fondo);
        	break;
    	}
        return view;
    }
    
    /**
     * The Runnable captures the establishment reference, so any change made to that object before
     * the UI thread runs is seen by the loader.
     */
    static public void Load_View_InicialLocation_Info(final Context context, final Activity activity, final LinearLayout Layout_Fondo, final Establishment establishment){
        activity.runOnUiThread(new Runnable() {
            public void run() {
            	switch (VIEW_TYPE_ESTABLISMENT) {
                case VIEW_TYPE_STAY_FREE_BASIC:
                	View_Inicial_Location.Cargar_Info_Inicial_Location(context, Layout_Fondo, establishment);
                	break;
            	}
            }
        });
    }

    static public View Load_View_TAB_Search_Main_Template(ViewGroup vg, LinearLayout Layout_Fondo){
		View view = null;
		switch (VIEW_TYPE_ESTABLISMENT) {
        case VIEW_TYPE_STAY_FREE_BASIC:
        	view = View_Tab_Search_Main.Cargar_Template_Tab_Search_Main(vg.getContext(), Layout_Fondo);
        	break;
    	}
        return view;
    }
    
    /**
     * Both network interfaces are handed on unchanged to the loader, together with the group list,
     * inside the posted Runnable.
     */
    static public void Load_View_TAB_Search_Main_Info(final Context context, final Activity activity, final LinearLayout Layout_Fondo, final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup, final NetworkInterface net, final NetworkInterfaceElastic netelastic){
        activity.runOnUiThread(new Runnable() {
            public void run() {
            	switch (VIEW_TYPE_ESTABLISMENT) {
                case VIEW_TYPE_STAY_FREE_BASIC:
                	View_Tab_Search_Main.Cargar_Info_Tab_Search_Main(context, Layout_Fondo, ArrayListEstablishmentGroup, net, netelastic);
                	break;
            	}
            }
        });        
    }
    
    static public View Load_View_TAB_SearchRegions(ViewGroup vg, LinearLayout Layout_Fondo){
		View view = null;
		switch (VIEW_TYPE_ESTABLISMENT) {
        case VIEW_TYPE_STAY_FREE_BASIC:
        	// This is the only template that also paints vg itself, setting the general background
        	// colour before the layout is built. Callers therefore get the container's colour
        	// changed as a side effect.
        	vg.setBackgroundColor(Config_Static_COLOR.BACKGROUND_GENERAL_VIEW_TIME_STAY);
        	view = View_Search_Regions.Cargar_Template_Search_Regions(vg.getContext(), Layout_Fondo);
        	break;
    	}
        return view;
    }
    
    /**
     * json_identificadores and arrayDestination are passed on as given to the regions loader on
     * the UI thread.
     */
    static public void Load_View_TAB_SearchRegionsInfo(final Context context, final Activity activity, final LinearLayout Layout_Fondo, final NetworkInterfaceElastic net, final ArrayList<Destination> arrayDestination, final JSONArray json_identificadores){
    	activity.runOnUiThread(new Runnable() {
            public void run() {
            	switch (VIEW_TYPE_ESTABLISMENT) {
                case VIEW_TYPE_STAY_FREE_BASIC:
                	View_Search_Regions.Cargar_Info_Search_Regions(context, Layout_Fondo, net, arrayDestination, json_identificadores);
                	break;
            	}
            }
        }); 
    }
    
    static public View Load_View_TAB_Search_List_Template(ViewGroup vg, LinearLayout Layout_Fondo){
		View view = null;
		switch (VIEW_TYPE_ESTABLISMENT) {
        case VIEW_TYPE_STAY_FREE_BASIC:
        	view = View_Tab_Search_List.Cargar_Template_Tab_Search_List(vg.getContext(), Layout_Fondo);
        	break;
    	}
        return view;
    }
    
    /**
     * origen and the coordinates lat and lon are passed through to the list loader. The empty
     * branch receives origen but not the coordinates.
     */
    static public void Load_View_TAB_Search_List_Info(final Context context, final Activity activity, final LinearLayout Layout_Fondo, final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, final String header_str, final NetworkInterface net, final int origen, final double lat, final double lon){
        activity.runOnUiThread(new Runnable() {
            public void run() {
            	switch (VIEW_TYPE_ESTABLISMENT) {
                case VIEW_TYPE_STAY_FREE_BASIC:
                	// A null or empty list shows the empty-results screen instead. For example, a
                	// search returning 0 establishments calls Cargar_Info_Tab_Search_Empty with
                	// the header, net and origen. The null check comes first, so size() is never
                	// called on null.
                	if (ArrayListEstablishmentGroup != null && ArrayListEstablishmentGroup.size()>0) View_Tab_Search_List.Cargar_Info_Tab_Search_List(context, Layout_Fondo, ArrayListEstablishmentGroup, header_str, net, origen, lat,lon);
                	else View_Tab_Search_List.Cargar_Info_Tab_Search_Empty(context, Layout_Fondo, header_str, net, origen);
                	break;
            	}
            }
        });        
    }
    
    static public View Load_View_TAB_Search_Intermedia_Template(ViewGroup vg, LinearLayout Layout_Fondo){
		View view = null;
		switch (VIEW_TYPE_ESTABLISMENT) {
        case VIEW_TYPE_STAY_FREE_BASIC:
        	view = View_Tab_Search_Intermedia.Cargar_Template_Tab_Search_Intermedia(vg.getContext(), Layout_Fondo);
        	break;
    	}
        return view;
    }
    
    static public void Load_View_TAB_Search_Intermedia_Info(final Context context, final Activity activity, final LinearLayout Layout_Fondo, final Establishment establishment){
        activity.runOnUiThread(new Runnable() {
            public void run() {
            	switch (VIEW_TYPE_ESTABLISMENT) {
                case VIEW_TYPE_STAY_FREE_BASIC:
                	View_Tab_Search_Intermedia.Cargar_Info_Tab_Search_Intermedia(context, Layout_Fondo, establishment);
                	break;
            	}
            }
        });        
    }
    
    static public View Load_View_TAB_Search_Map_Template(ViewGroup vg, LinearLayout Layout_Fondo){
		View view = null;
		switch (VIEW_TYPE_ESTABLISMENT) {
        case VIEW_TYPE_STAY_FREE_BASIC:
        	view = View_Tab_Search_Map.Cargar_Template_Tab_Search_Map(vg.getContext(), Layout_Fondo);
        	break;
    	}
        return view;
    }
    
    /**
     * The map data arrives as a JSON string and is handed to the map loader as is, with no parsing
     * here.
     */
    static public void Load_View_TAB_Search_Map_Info(final Context context, final Activity activity, final LinearLayout Layout_Fondo, final String json_mapa){
        activity.runOnUiThread(new Runnable() {
            public void run() {
            	switch (VIEW_TYPE_ESTABLISMENT) {
                case VIEW_TYPE_STAY_FREE_BASIC:
                	View_Tab_Search_Map.Cargar_Info_Tab_Search_Map(context, Layout_Fondo, json_mapa);
                	break;
            	}
            }
        });        
    }
    
    static public View Load_View_Pasarela_Stay_Template(ViewGroup vg, LinearLayout Layout_Fondo){
		View view = null;
		switch (VIEW_TYPE_ESTABLISMENT) {
        case VIEW_TYPE_STAY_FREE_BASIC:
        	view = View_Pasarela_Stay.Cargar_Template_Pasarela_Stay(vg.getContext(), Layout_Fondo);
        	break;
    	}
        return view;
    }
    
    static public void Load_View_Pasarela_Stay_Info(final Context context, final Activity activity, final LinearLayout Layout_Fondo, final Establishment establishment, final NetworkInterface net){
        activity.runOnUiThread(new Runnable() {
            public void run() {
            	switch (VIEW_TYPE_ESTABLISMENT) {
                case VIEW_TYPE_STAY_FREE_BASIC:
                	View_Pasarela_Stay.Cargar_Info_Pasarela_Stay(context, Layout_Fondo, establishment, net);
                	break;
            	}
            }
        });        
    }
    
    static public View Load_List_All_Hotel_Template(ViewGroup vg, LinearLayout Layout_Fondo){
		View view = null;
		switch (VIEW_TYPE_ESTABLISMENT) {
        case VIEW_TYPE_STAY_FREE_BASIC:
        	view = View_All_Hotels.Cargar_Template_Inicial_All_Hotels(vg.getContext(), Layout_Fondo);
        	break;
    	}
        return view;
    }
    
    /**
     * listener_Complex is passed to the loader, which receives the list of all hotels.
     */
    static public void Load_View_List_All_Hotel_Info(final Context context, final Activity activity, final LinearLayout Layout_Fondo, final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, final Listener_Complex listener_Complex){
        activity.runOnUiThread(new Runnable() {
            public void run() {
            	switch (VIEW_TYPE_ESTABLISMENT) {
                case VIEW_TYPE_STAY_FREE_BASIC:
                	// Unlike the search list, a null or empty list here shows nothing. No
                	// empty-state screen is built, so the layout stays as the template left it.
                	if (ArrayListEstablishmentGroup != null && ArrayListEstablishmentGroup.size()>0)  View_All_Hotels.Cargar_Info_Inicial_All_Hotels(context, Layout_Fondo, ArrayListEstablishmentGroup, listener_Complex);
                	break;
            	}
            }
        });
    }

}
