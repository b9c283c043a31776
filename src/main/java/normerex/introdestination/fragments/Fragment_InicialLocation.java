/*
 * Shows the initial location screen for an establishment whose id arrives as the "establishment"
 * parameter of the last entry in the navigation store. onCreateView reads that parameter, sets up
 * the nav bar and checks the visitor. It then builds the template into a new LinearLayout and
 * starts a background task that loads the Establishment and fills that layout on the UI thread.
 * The fragment and the task share state only through the static fields context, Layout_Fondo and
 * view. onDestroy releases the view's drawables and clears the layout and view references.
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
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;
import normerex.introdestination.navigation.Gestion_View_Stay_Free;
import normerex.introdestination.views.View_Inicial_Location;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_InicialLocation extends Fragment implements
		Fragment_Nav_Control, Fragment_Return_Param_Simple,
		Fragment_Return_Param_Advanced {

	/**
	 * Written into the saved state under "tag" by onSaveInstanceState and logged back by onCreate.
	 */
	public static String TAG_GENERAL = "FRAGMENT_INICIALLOCATION";
	/**
	 * Taken from the container in onCreateView; CargarTemplate and the background task both read
	 * it, so it must be set before either runs.
	 */
	public static Context context = null;
	/**
	 * Root layout handed to the template loader and later filled by the background task; both work
	 * on whatever instance is stored here at that moment.
	 */
	public static LinearLayout Layout_Fondo = null;
	/**
	 * Holds the view returned by onCreateView; onDestroy uses it to release drawables before
	 * clearing it.
	 */
	static View view = null;

	public Fragment_InicialLocation() {

	}

	public void onInflate(Activity activity, AttributeSet attrs,
			Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
		super.onInflate(activity, attrs, savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");
		if (container != null) {
			context = container.getContext();

			// Stays empty when reading the navigation store throws, so the screen still loads and
			// the task looks nothing up.
			String establishment = "";
			try {
				establishment = Almacen_Navegacion_Stay
						.Obtener_Ultimo_Elemento().Obtener_Parametro(
								"establishment");

				Logger.debugSR1_Full(TAG_GENERAL, "establishment: "
						+ establishment, "");

			} catch (Exception e) {

			}

			// Each nav bar step has its own try block, so a failure in one does not skip the
			// other.
			try {
				Gestion_Nav_Bar_Stay
						.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
			} catch (Exception ex) {

			}
			try {
				Gestion_Nav_Bar_Stay.HideRightButon();
			} catch (Exception e) {

			}
			Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net);

			// Must follow the context assignment, because CargarTemplate builds Layout_Fondo with
			// that context.
			view = CargarTemplate(container);

			// Started only after the template exists, because onPostExecute fills Layout_Fondo.
			TaskHelper.execute(new CargandoInfoSegundoPlano(establishment)
					.execute(new Integer[] {}));

			Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");

		} else {
			Logger.debugSR1_Basic("STAYCONTEXT",
					"oncreate iniciallocation cantainer null");
			// Restart the app when there is no container
			UtilsStay.restart();
			// With no container, no view is returned for this fragment.
			return null;
		}
		return view;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
		super.onActivityCreated(savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");
	}

	/**
	 * The nav-bar-only view is shown before super.onAttach, and any error from it is ignored.
	 */
	public void onAttach(Activity activity) {
		try {
			View_Tab_View_AND_Button.MostrarOnlyNavBarView();
		} catch (Exception e) {

		}
		Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
		super.onAttach(activity);
		Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
	}

	public void onCreate(Bundle savedInstanceState) {

		Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag="
					+ savedInstanceState.getString("tag"));
		} else {
			Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
		}
		Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
	}

	public void onDestroy() {
		Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
		super.onDestroy();
		// The drawables are released while view still references the hierarchy; the references are
		// cleared only afterwards.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo = null;
		view = null;
		System.gc();
		Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit");
	}

	public void onDestroyView() {
		Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter");
		super.onDestroyView();
		Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit");
	}

	public void onDetach() {
		Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter");
		super.onDetach();
		Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit");
	}

	public void onPause() {
		Logger.debugSR1_Full(TAG_GENERAL, "onPause enter");
		super.onPause();
		Logger.debugSR1_Full(TAG_GENERAL, "onPause exit");
	}

	public void onResume() {
		Logger.debugSR1_Full(TAG_GENERAL, "onResume enter");
		super.onResume();
		Logger.debugSR1_Full(TAG_GENERAL, "onResume exit");
	}

	public void onViewStateRestored(Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter");
		super.onViewStateRestored(savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit");
	}

	public void onSaveInstanceState(Bundle outState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter");
		super.onSaveInstanceState(outState);
		outState.putString("tag", TAG_GENERAL);
		Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit");

	}

	public void onStart() {
		Logger.debugSR1_Full(TAG_GENERAL, "onStart enter");
		super.onStart();
		Logger.debugSR1_Full(TAG_GENERAL, "onStart exit");
	}

	public void onStop() {
		Logger.debugSR1_Full(TAG_GENERAL, "onStop enter");
		super.onStop();
		Logger.debugSR1_Full(TAG_GENERAL, "onStop exit");
	}

	@Override
	public void backFragmentAction() {
		// Going back is delegated entirely to the navigation store.
		Almacen_Navegacion_Stay.Back_Navegation_View();
	}

	@Override
	public void nextFragmentAction() {

	}

	/**
	 * Builds a fresh Layout_Fondo on every call and stores the loaded view in the static field. If
	 * loading throws, it returns whatever view already held, which is null on a first run.
	 */
	public static View CargarTemplate(ViewGroup container) {

		try {
			Layout_Fondo = new LinearLayout(context);

			view = Gestion_View_Stay_Free
					.Load_View_InicialLocationTemplate(container, Layout_Fondo);

		} catch (Exception e) {

		}

		return view;
	}

	/**
	 * Loads the Establishment off the UI thread from the id string it was given and passes the
	 * result, which may be null, to View_Inicial_Location.
	 */
	private class CargandoInfoSegundoPlano extends
			AsyncTask<Integer, Void, Establishment> {

		String establishment = null;

		public CargandoInfoSegundoPlano(String establishment) {
			this.establishment = establishment;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(final Establishment establishment) {

			// The context comes from the container in onCreateView and is cast to an Activity to
			// post the update.
			Activity actvity = (Activity) context;

			actvity.runOnUiThread(new Runnable() {
				public void run() {

					try {
						// A null establishment is passed through unchanged; any exception while
						// filling the layout is swallowed.
						View_Inicial_Location
								.Cargar_Info_Inicial_Location(context,
										Layout_Fondo, establishment);

					} catch (Exception e) {

					}
				}
			});

		}

		@Override
		protected Establishment doInBackground(Integer... arg0) {

			Establishment establishment_obj = null;

			// The lookup runs only when Utils.checkStr accepts the string; otherwise the task
			// returns null.
			if (Utils.checkStr(establishment)) {

				// The stored text is parsed as an integer, so "12" becomes id 12.
				establishment_obj = Funciones_Stay.getEstablismentForId(
						context, Integer.valueOf(establishment));
			}

			return establishment_obj;
		}

	}

	@Override
	public void Return_Param_Simple(String identificador, int option) {

	}

	@Override
	public void Return_Param_Advanced(String identificador, int option,
			String info) {

	}

}
