/*
 * Shows the details of one establishment inside an Android support fragment. onCreateView puts a
 * back arrow on the nav bar, checks the session and builds an empty template into the static
 * Layout_Fondo and view. It then reads id_establishment from the last navigation entry into
 * id_pedido and starts CargandoInfoSegundoPlano. That task picks the requested establishment from
 * the stored list, or the first one, and fills the template with it. The static context,
 * Layout_Fondo and view are shared by every instance and by the task; onDestroy clears them, and
 * the task stops when context is null.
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

import normerex.introdestination.config.Config_Static_IMAGES;
import normerex.introdestination.functions.Funciones_Stay;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.functions.UtilsStay;
import normerex.introdestination.interfaces.Fragment_Nav_Control;
import normerex.introdestination.interfaces.Fragment_Return_Param_Advanced;
import normerex.introdestination.interfaces.Fragment_Return_Param_Simple;
import normerex.introdestination.loading.Loading;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;
import normerex.introdestination.navigation.Gestion_View_Stay_Free;

import java.util.ArrayList;

import smart.resortuno.Login;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_EstablishmentIntermedia extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced{
	/**
	 * Used as the log tag, and also written into the saved state bundle under "tag", which
	 * onCreate reads back only to log it.
	 */
	public static String TAG_GENERAL="FRAGMENT_TAB_SEARCH_INTERMEDIA";

	/**
	 * Set from the container in onCreateView and read by CargarTemplate and the background task,
	 * so it must be set before either runs; onDestroy sets it to null, which makes a late
	 * onPostExecute return early.
	 */
	public static Context context=null;
	/**
	 * Created in CargarTemplate and passed first to the template loader and later to the info
	 * loader, so the establishment info lands in the same layout that the template was built
	 * around.
	 */
	public static LinearLayout Layout_Fondo=null;
	/**
	 * Holds the last view built by CargarTemplate; onCreateView returns it and onDestroy strips
	 * its drawables before dropping it.
	 */
	static View view=null;

	public static Establishment establishment;
	// The establishment asked for (parameter id_establishment); -1 shows the first one stored.
	private int id_pedido=-1;
	NetworkInterface net=null;

	public Fragment_EstablishmentIntermedia() { }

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
			Logger.debugSR1_Basic("STAYCONTEXT", "oncreate intermedia cantainer null");
			//without a container the app is restarted
			UtilsStay.restart();
		}else{
			//---------------------------------------------
			context=container.getContext();
			//----------------------------------------
			//Recovery Controls
			try{
				//----------------------------------------
				//Cargar toda la info del FragmentTabSearch
				Gestion_Nav_Bar_Stay.BasicOperationFragmentTab();
			}catch(Exception E){}
			// Each nav bar step has its own try, so a failure setting the back arrow does not stop
			// the session check or the view from being built.
			try{
				Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
			}catch(Exception E){}
			//----------------------------------------
			//check session
			Funciones_Stay.checkAndCallVisitor(context,UtilsSelector.net);
			//----------------------------------------
			//creamos el nuevo
			ret=CargarTemplate(container);
			//----------------------------------------
			try{
				//----------------------------------------
				if(Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento()!=null){
					// The last navigation entry carries the parameters for this screen; if it is
					// null, no task is started and the info loader is never called.
					Navegacion Nav=Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento();
					//----------------------------------------
					String id_establishment=null;
					// A missing or non-numeric id_establishment is swallowed here and leaves
					// id_pedido unchanged, for example -1 on a first visit; a value of "12" sets
					// it to 12.
					try{
						id_establishment=Nav.Obtener_Parametro("id_establishment");
						id_pedido=Integer.parseInt(id_establishment);
					}catch(Exception E){}
					//----------------------------------------
					TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
				}
			}catch(Exception E){
				// If reading the navigation entry throws, the task is still started, so the screen
				// falls back to whatever id_pedido holds, which picks the first establishment when
				// it is -1.
				E.printStackTrace();
				TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
			}
			//-------------------------------------------------
			Logger.debugSR1_Full(TAG_GENERAL,METHODNAME+"exit");
			//-------------------------------------------------
		}

		// Null when the container was null, otherwise the template view, which is still empty of
		// establishment info until the task finishes.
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

		// Drawables are released while view is still set; swapping these steps with the nulling
		// below would pass null to both helpers.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);

		// Clearing the statics here lets a task that is still running see a null context and skip
		// its work.
		Layout_Fondo=null;
		view=null;
		context=null;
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
		// Hides the loading indicator each time the fragment resumes, whether or not the
		// background task has finished.
		Loading.HideLoading();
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
			view = Gestion_View_Stay_Free.Load_View_TAB_Search_Intermedia_Template(container,Layout_Fondo);
		}catch(Exception E){}
		return view;
	}

	/**
	 * Runs the list lookup off the UI thread and hands the chosen establishment, or null, to the
	 * info loader on the UI thread.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Establishment>{

		public CargandoInfoSegundoPlano() {
		}

		@Override
		protected void onPreExecute(){
		}

		@Override
		protected void onPostExecute(final Establishment establishment){
			// Context is null once onDestroy has run, so the result is dropped instead of being
			// drawn into a destroyed layout.
			if(context==null){return;}

			((Activity)context).runOnUiThread(new Runnable() {
				// onPostExecute already runs on the UI thread, so runOnUiThread runs this at once;
				// any exception, including one from getActivity() returning null after detach, is
				// swallowed.
				public void run() {
					try{
						//---
						//load view establishment info
						Gestion_View_Stay_Free.Load_View_TAB_Search_Intermedia_Info(context,getActivity(), Layout_Fondo, establishment);
					}catch(Exception E){}
				}
			});

		}

		/**
		 * Copies the static context into a local first, so that onDestroy nulling it midway cannot
		 * turn the later calls into null-context calls.
		 */
		protected Establishment doInBackground(Integer... arg0){
			//----------------------------------------
			//receive details hotel
			final Context ctx=context;
			if(ctx==null){return(null);}
			// Reads the stored string saved under COMPLEJOS_HOTELEROS_SHARE; the next call's
			// return value is not used, and the list of establishments is built from the same
			// string.
			String listado_unico_hotel=FuncionesNodes.loadSharedUnique(ctx,Login.COMPLEJOS_HOTELEROS_SHARE);
			FuncionesNodes.getComplexListNode(ctx, listado_unico_hotel);
			ArrayList <Establishment> array_complejos=Funciones_Stay.getEstablishmentStay(listado_unico_hotel,ctx);
			//----------------------------------------
			if(array_complejos!=null){
				// The one asked for, else index 0. A null or empty list falls through to null.
				for (int i=0;i<array_complejos.size();i++){
					Establishment estableshment=array_complejos.get(i);
					// Stops on an id match or on the last index. With ids [5, 8, 12] and id_pedido
					// 8, the loop returns 8 at i=1. With id_pedido 99 or -1 nothing matches, so at
					// i=2 the id check fails and index 0 gives 5. A one-element list returns its
					// element at once.
					if(estableshment.getid_Establishment()==id_pedido || i==array_complejos.size()-1){
						if(estableshment.getid_Establishment()!=id_pedido){estableshment=array_complejos.get(0);}
						Logger.debugSR1_Basic("ELASTIC","establecimiento "+estableshment.getname());
						return(estableshment);
					}
				}
			}
			// A null result still reaches onPostExecute, which passes it to the info loader.
			return(null);
		}
	}

}
