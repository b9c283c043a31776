/*
 * Shows the stay-search start screen as a support-library Fragment that keeps its context, root
 * view, background layout and location values in static fields shared by all instances.
 * onCreateView must run first: it stores the container's context, registers this fragment as both
 * network callbacks, resets the geo flags, builds the template and starts a background task. That
 * task's onPostExecute fills Layout_Fondo from those statics. Server replies arrive through
 * onResponse and onResponseElastic, which forward them with the stored context. onDestroy releases
 * the view's drawables, clears the static view references and brings the nav bar back.
 */
package clean.ui.fragment.selectorcomplejos.normerex;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import normerex.introdestination.functions.Funciones_Elastic;
import normerex.introdestination.functions.Funciones_Search_List;
import normerex.introdestination.functions.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.functions.UtilsStay;
import normerex.introdestination.interfaces.Fragment_Nav_Control;
import normerex.introdestination.interfaces.Fragment_Return_Param_Advanced;
import normerex.introdestination.interfaces.Fragment_Return_Param_Simple;
import normerex.introdestination.loading.Loading;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;
import normerex.introdestination.navigation.Gestion_View_Stay_Free;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import java.util.ArrayList;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.selectordestinations.Constants_Selector;

public class Fragment_TabSearchMainOld extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, NetworkInterface, NetworkInterfaceElastic {
	
	/**
	 * Used as the tag for every log call here. It is also saved into the instance state under the
	 * key tag, which onCreate reads back for logging.
	 */
	public static String TAG_GENERAL="FRAGMENT_TAB_SEARCH_MAIN";

	public static Context context = null;
	/**
	 * Parent layout for the search info. It is created in CargarTemplate, filled by the background
	 * task and set to null in onDestroy.
	 */
	public static LinearLayout Layout_Fondo = null;
	
	static View view=null;
	
	public static int 													id_imagen_background=0;
	public static int 													id_imagen_background_fade=0;
	public static Handler                   							imageSwitcherHandler;

	public static String header_str_geo = "";
	/**
	 * These are sent with every elastic response. onCreateView doesn't reset them, so they start
	 * at 0 and otherwise keep their last assigned value.
	 */
	public static double lat_posicion = 0;
	public static double lon_posicion = 0;

	public static boolean								paso_por_popup_settings_location= false;
	
	public static int												animationCounter=0;
	
//network
	NetworkInterface net = null;
	/**
	 * Both hold this fragment once onCreateView has run, and both are handed to the view loader
	 * and the elastic handler as response callbacks. Before that they are null.
	 */
	NetworkInterfaceElastic netelastic = null;
	
	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL,"onInflate enter", "");
		super.onInflate(activity, attrs, savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL,"onInflate exit", "");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL,"onCreateView enter");
		
		// With no container there is nothing to attach a view to. UtilsStay.restart is called and
		// null is returned, so no template is built, no task starts and the statics keep their old
		// values.
		if(container==null) {
			Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabsearchmain cantainer null");
				UtilsStay.restart();
				return null;
		}
		
		// This must come before CargarTemplate and the task, because both read this static
		// context.
		context = container.getContext();
		
		net = this;
		netelastic = this;

		id_imagen_background=Utils.getNumberId();
		
		animationCounter=0;
		
		header_str_geo="";

		UtilsSelector.pulso_boton_geo=false;
		UtilsSelector.onlocationchangedGeo=false;

		try {
			View_Tab_View_AND_Button.MostrarOnlyFragment();
		} catch (Exception e) {}

		FuncionesNodes.saveSharedUnique(context, Constants_Selector.SHAREPREFERENCES_INICIAL_APP, "1");
		
		Loading.HideLoading();
//*** .UI ***
		try {
			Gestion_Nav_Bar_Stay.BasicOperationFragmentTab();
		} catch (Exception e) {}
			
// visitor_id data
		Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net);
							
//Cargando el template con la informacion
		view = CargarTemplate(container);

//tarea en segundo plano que al terminar muestra la información en el template
		TaskHelper.execute( new CargandoInfoSegundoPlano().execute());
		
    	Logger.debugSR1_Full(TAG_GENERAL,"onCreateView exit");
    
    	return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated enter");
		super.onActivityCreated(savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated exit");
	}
	
	@Override
	public void onAttach(Activity activity) {
		Logger.debugSR1_Full(TAG_GENERAL,"onAttach enter");
		super.onAttach(activity);
		Logger.debugSR1_Full(TAG_GENERAL,"onAttach exit");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL,"onCreate enter");

		super.onCreate(savedInstanceState);
		
		// The bundle carries only the tag written in onSaveInstanceState, and it is used here
		// solely for logging.
		if (savedInstanceState != null) {
	        String tag = savedInstanceState.getString("tag");
			Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState.tag="+(tag==null?"null":tag));
		} else {
			Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState is null");
		}

		Logger.debugSR1_Full(TAG_GENERAL,"onCreate exit");
	}
	
	@Override
	public void onDestroy() {
		Logger.debugSR1_Full(TAG_GENERAL,"onDestroy enter");
		
		super.onDestroy();
		
//limpiando los drawable y eliminar las relaciones entre padres hijos
		FuncionesMemory.nullViewDrawablesRecursive(view);
		// Drawable cleanup runs while the static view is still set. After it is nulled below,
		// these helpers would receive null instead of the tree.
		FuncionesMemory.unbindDrawables(view);

		// Clearing these statics lets the old view tree and layout be collected, even though the
		// fields outlive the fragment.
		Layout_Fondo=null;

		try {
			imageSwitcherHandler=null;
		} catch (Exception e) {}


		view=null;
		
		// Puts the nav bar back in place of the fragment area. A failure in either call is
		// ignored, so destruction still finishes.
		try {
			View_Tab_View_AND_Button.LoadNavBar();
		} catch (Exception e) {}

		try {
			View_Tab_View_AND_Button.MostrarOnlyNavBarView();
		} catch (Exception e) {}

	    System.gc();

		Logger.debugSR1_Full(TAG_GENERAL,"onDestroy exit");
	}
	
	@Override
	public void onDestroyView() {
		Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView enter");
		
		super.onDestroyView();
		
		Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView exit");
	}
	
	@Override
	public void onDetach() {
		Logger.debugSR1_Full(TAG_GENERAL,"onDetach enter");
		
		super.onDetach();
		
		Logger.debugSR1_Full(TAG_GENERAL,"onDetach exit");
	}
	
	@Override
	public void onPause() {
		Logger.debugSR1_Full(TAG_GENERAL,"onPause enter");
		super.onPause();
		
		Logger.debugSR1_Full(TAG_GENERAL,"onPause exit");
	}
	
	@Override
	public void onResume() {
		Logger.debugSR1_Full(TAG_GENERAL,"onResume enter");

		super.onResume();

		Logger.debugSR1_Full(TAG_GENERAL,"onResume exit");
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored enter");
		super.onViewStateRestored(savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored exit");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		Logger.debugSR1_Full(TAG_GENERAL,"onSaveInstanceState enter");
		super.onSaveInstanceState(outState);				
		// The tag is written after super, so the fragment's own state and this tag share the
		// bundle.
		outState.putString("tag", TAG_GENERAL);
		Logger.debugSR1_Full(TAG_GENERAL,"onSaveInstanceState exit");
	}
	
	@Override
	public void onStart() {
		Logger.debugSR1_Full(TAG_GENERAL,"onStart enter");
		super.onStart();
		Logger.debugSR1_Full(TAG_GENERAL,"onStart exit");
	}
	
	@Override
	public void onStop() {
		Logger.debugSR1_Full(TAG_GENERAL,"onStop enter");
		super.onStop();
		Logger.debugSR1_Full(TAG_GENERAL,"onStop exit");
	}
	
	@Override
	public void Return_Param_Advanced(String identificador, int option, String info) {
	}
	
	@Override
	public void backFragmentAction() {
		Almacen_Navegacion_Stay.Back_Navegation_View();
	}
	
	@Override
	public void nextFragmentAction() {
	}
	
	/**
	 * Static builder that reads the static context, so it only works after onCreateView has set
	 * it. It creates a new Layout_Fondo, loads the initial location template into it and stores
	 * the result in the static view. If either step throws, the exception is ignored and whatever
	 * view currently holds is returned.
	 */
	public static View CargarTemplate(final ViewGroup container){
	
	        try {
				Layout_Fondo=new LinearLayout(context);
				view =Gestion_View_Stay_Free.Load_View_InicialLocationTemplate(container,Layout_Fondo);
			} catch (Exception e) {}
	        
	        return view;
	}
	
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// The loading indicator is hidden before the reply is handled, whatever its success code.
		Loading.HideLoading();
		
		Funciones_Search_List.GestionInfoServer(context, success, content, whoIsCalling, true, 0);
	}

	@Override
	public void onResponseElastic(int success, String content, int whoIsCalling) {
		
		// Adds the stored geo header, the coordinates and net to the reply. header_str_geo is
		// empty after each onCreateView until something assigns it.
		Funciones_Elastic.GestionInfoServer(context, success, content, whoIsCalling, header_str_geo, lat_posicion, lon_posicion, net);
		
	}
	
	/**
	 * Non-static inner task, so it can call this fragment's getActivity. Its work happens in
	 * onPostExecute, which reads the static context and Layout_Fondo.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void, ArrayList<Clase_Establisment_Group>>{
		   
		public CargandoInfoSegundoPlano() {
		}

		@Override
		protected void onPreExecute() {
		}
		
		@Override
		protected ArrayList<Clase_Establisment_Group> doInBackground( Integer... arg0) {
			return null;
		}
		
		/**
		 * This runs on the UI thread, so runOnUiThread executes the runnable at once and the info
		 * view loads before the stays check below. The context must be an Activity, or the cast
		 * throws ClassCastException.
		 */
		@Override
		protected void onPostExecute( ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup ) {
	    	                    
			((Activity)context).runOnUiThread(new Runnable() {
				public void run() {	  
					// Load errors are ignored. If the fragment is already detached, getActivity
					// returns null and that null is passed on.
					try {
						Gestion_View_Stay_Free.Load_View_TAB_Search_Main_Info(context, getActivity(), Layout_Fondo, ArrayListEstablishmentGroup, net, netelastic);
					} catch (Exception e) {}
				}
			});
			    	                    
		    // Starts the complex-list load only when checkNodeEstancias returns false.
		    if(!Funciones_Stay.checkNodeEstancias()) Funciones_Stay.cargaComplexListEstanciasSegundoPlano(context);
		    
		}

	}

	@Override
	public void Return_Param_Simple(String identificador, int option) {
		
		// Only the POPUP_CHECK_GEO identifier with option 1 opens location settings. Option 0, or
		// any other identifier, does nothing, and a null identifier throws NullPointerException.
		if(identificador.equals("POPUP_CHECK_GEO") && option==1) {
			UtilsStay.goToLocationSettings(SelectorContextKt.getFragmentActivity());
		}
		
	}
	
}
