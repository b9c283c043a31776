/*
 * Shows the opening geolocation screen. onAttach sets a fixed nav bar title and switches the tab
 * area to show only the fragment. onCreateView hides both nav bar buttons, checks the session,
 * builds an empty template into the static Layout_Fondo and view, and starts a background task.
 * That task does no work and returns true; its onPostExecute then fills the same layout with the
 * geolocation info on the UI thread. onDestroy releases the view and layout but leaves the static
 * context set.
 */
package normerex.introdestination.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import normerex.introdestination.functions.Funciones_Stay;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.functions.UtilsStay;
import normerex.introdestination.interfaces.Fragment_Nav_Control;
import normerex.introdestination.interfaces.Fragment_Return_Param_Advanced;
import normerex.introdestination.interfaces.Fragment_Return_Param_Simple;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;
import normerex.introdestination.navigation.Gestion_View_Stay_Free;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_InicialGeolocation extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced{
	/**
	 * Used as the log tag, and also written into the saved state bundle under "tag", which
	 * onCreate reads back only to log it.
	 */
	public static String TAG_GENERAL="FRAGMENT_GEOINICIALLOCATION";

	/**
	 * Set from the container in onCreateView and read by CargarTemplate and by onPostExecute,
	 * which casts it to Activity. onDestroy does not clear it, so it keeps the last container's
	 * context.
	 */
	public static Context context=null;
	/**
	 * Created in CargarTemplate and passed to both the template loader and the info loader, so
	 * both fill the same layout.
	 */
	public static LinearLayout Layout_Fondo=null;
	/**
	 * Holds the last view built by CargarTemplate; onCreateView returns it and onDestroy strips
	 * its drawables.
	 */
	static View view=null;


	public Fragment_InicialGeolocation() { }

	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		final String METHODNAME="onInflate ";
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"enter","");
		//-------------------------------------------------
		super.onInflate(activity, attrs, savedInstanceState);
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"exit","");
		//-------------------------------------------------
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final String METHODNAME="onCreateView ";
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"enter");
		//-------------------------------------------------
		View ret=null;
		// With no container there is nothing to attach to, so the method only restarts the app and
		// returns null.
		if(container==null){
			Logger.debugSR1_Basic("STAYCONTEXT", "oncreate inicialgeolocation cantainer null");
			//without a container the app is restarted
			UtilsStay.restart();
		}else{
			//---------------------------------------------
			context=container.getContext();
			//---------------------------------------------
			//Recovery Controls
			try{
				//Esconder boton a la izquierda
				Gestion_Nav_Bar_Stay.HideLeftButon();
			}catch(Exception E){}
			// Hiding the right button has its own try, so a failure hiding the left one still lets
			// this run.
			try{
				//Esconder boton a la derecha
				Gestion_Nav_Bar_Stay.HideRightButon();
			}catch(Exception E){}
			//----------------------------------------
			//check session
			Funciones_Stay.checkAndCallVisitor(context,UtilsSelector.net);
			//---
			//creamos el nuevo
			ret=CargarTemplate(container);
			//----------------------------------------
			TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
			//-------------------------------------------------
			Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"exit");
			//-------------------------------------------------
		}

		// Null when the container was null, otherwise the template view, which receives its info
		// only after the task finishes.
		return(ret);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		final String METHODNAME="onActivityCreated ";
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"enter");
		//-------------------------------------------------
		super.onActivityCreated(savedInstanceState);
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"exit");
		//-------------------------------------------------
	}

	@Override
	public void onAttach(Activity activity) {
		final String METHODNAME="onAttach ";
		//Poner texto en el header
		try{
			// Runs before super.onAttach and before any view exists; failures are swallowed so
			// attaching goes ahead even if the nav bar or tab view is not ready.
			Gestion_Nav_Bar_Stay.ChangeTextNavBar("BIENVENIDOS A STAY");
			View_Tab_View_AND_Button.MostrarOnlyFragment();
		}catch(Exception e){
		}
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"enter");
		//-------------------------------------------------
		super.onAttach(activity);
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"exit");
		//-------------------------------------------------
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		final String METHODNAME="onCreate ";
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"enter");
		//-------------------------------------------------
		super.onCreate(savedInstanceState);
		//-------------------------------------------------
		// retore field if this activity is killed and restarted by the framework
		if (savedInstanceState != null) {
			// The value is only logged; nothing is restored from the bundle.
			String someVal=savedInstanceState.getString("tag");
			Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState.tag="+(someVal!=null?someVal:"null"));
		}else{
			Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState is null");
		}
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"exit");
		//-------------------------------------------------
	}

	@Override
	public void onDestroy() {
		final String METHODNAME="onDestroy ";
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"enter");
		//-------------------------------------------------
		super.onDestroy();

		// Drawables are released while view is still set; clearing view first would pass null to
		// both helpers.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);

		// Only the layout and view are cleared here; context is left set.
		Layout_Fondo=null;
		view=null;
		// Asks the runtime for a collection after the view references are dropped.
		System.gc();

		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"exit");
		//-------------------------------------------------
	}

	@Override
	public void onDestroyView() {
		final String METHODNAME="onDestroyView ";
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"enter");
		//-------------------------------------------------
		super.onDestroyView();
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"exit");
		//-------------------------------------------------
	}

	@Override
	public void onDetach() {
		final String METHODNAME="onDetach ";
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"enter");
		//-------------------------------------------------
		super.onDetach();
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"exit");
		//-------------------------------------------------
	}

	@Override
	public void onPause() {
		final String METHODNAME="onPause ";
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"enter");
		//-------------------------------------------------
		super.onPause();
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"exit");
		//-------------------------------------------------
	}

	@Override
	public void onResume() {
		final String METHODNAME="onResume ";
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"enter");
		//-------------------------------------------------
		super.onResume();
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"exit");
		//-------------------------------------------------
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		final String METHODNAME="onViewStateRestored ";
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"enter");
		//-------------------------------------------------
		super.onViewStateRestored(savedInstanceState);
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"exit");
		//-------------------------------------------------
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		final String METHODNAME="onSaveInstanceState ";
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"enter");
		//-------------------------------------------------
		super.onSaveInstanceState(savedInstanceState);
		// Save custom values into the bundle
		savedInstanceState.putString("tag", TAG_GENERAL);
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"exit");
		//-------------------------------------------------
	}

	@Override
	public void onStart() {
		final String METHODNAME="onStart ";
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"enter");
		//-------------------------------------------------
		super.onStart();
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"exit");
		//-------------------------------------------------
	}

	@Override
	public void onStop() {
		final String METHODNAME="onStop ";
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"enter");
		//-------------------------------------------------
		super.onStop();
		//-------------------------------------------------
		Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"exit");
		//-------------------------------------------------
	}
	//ALMACEN PARAM
	@Override
	public void backFragmentAction() {
		//-------------------------------------------------
		Almacen_Navegacion_Stay.Back_Navegation_View();
		//-------------------------------------------------
	}
	/**
	 * Forward navigation and both parameter callbacks are empty; only back navigation does
	 * anything on this screen.
	 */
	@Override
	public void nextFragmentAction() {
		//-------------------------------------------------
	}
	//RETURN PARAM
	@Override
	public void Return_Param_Simple(String params, int Option) {
		//-------------------------------------------------
	}
	@Override
	public void Return_Param_Advanced(String type,int Option, String params) {
		//-------------------------------------------------
	}
	/**
	 * Depends on the static context having been set first. If loading throws, the exception is
	 * swallowed and the previous value of view is returned, which is null on first use.
	 */
	public static View CargarTemplate(ViewGroup container){
		try{
			//---
			//cargar el layout que vamos a usar
			Layout_Fondo= new LinearLayout(context);
			view = Gestion_View_Stay_Free.Load_View_InicialGeoLocationTemplate(container,Layout_Fondo);
		}catch(Exception E){}
		return view;
	}

	/**
	 * Has no background work of its own; it exists so that the info loading in onPostExecute runs
	 * later on the UI thread.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano() {
		}

		@Override
		protected void onPreExecute() {
		}

		/**
		 * The Boolean result is ignored and the info is loaded every time. Since onPostExecute is
		 * already on the UI thread, runOnUiThread runs the Runnable at once.
		 */
		protected void onPostExecute(Boolean mapa_creado) {
			((Activity)context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Exceptions from the info loader are swallowed, leaving the template shown
					// without the geolocation info.
					try{
						//---
						//load view geolocation info
						Gestion_View_Stay_Free.Load_View_InicialGeoLocation_Info(context, (Activity)context, Layout_Fondo);
					}catch(Exception E){}
				}
			});
		}

		/**
		 * Always returns true at once. Because onPostExecute is posted back to the UI thread, it
		 * can only run after onCreateView has returned the template view.
		 */
		@Override
		protected Boolean doInBackground(Integer... arg0) {
			//---
			return(true);
		}

	}

}
