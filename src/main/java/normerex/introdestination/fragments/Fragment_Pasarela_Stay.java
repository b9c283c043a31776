/*
 * Shows a screen for the establishment whose integer id arrives as the "id_establishment"
 * parameter of the last entry in the navigation store. onCreateView registers this instance as the
 * NetworkInterface in the static net field, prepares the nav bar and builds the template. It then
 * starts a background task that loads the Establishment by id. On the UI thread the task passes
 * the context, activity, layout, establishment and net to Gestion_View_Stay_Free; network results
 * reach onResponse, which only logs them. State is shared through static fields, and onDestroy
 * clears net and context only while they still belong to this instance.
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
import normerex.introdestination.views.View_Tab_View_AND_Button;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_Pasarela_Stay extends Fragment implements
		NetworkInterface, Fragment_Nav_Control, Fragment_Return_Param_Simple,
		Fragment_Return_Param_Advanced {

	public static String TAG_GENERAL = "FRAGMENT_PASARELA_STAY";
	public static Context context = null;
	public static LinearLayout Layout_Fondo = null;
	static View view = null;
	/**
	 * Points at the fragment that last ran onCreateView and is handed to the view loader as the
	 * receiver of onResponse calls.
	 */
	static NetworkInterface net = null;
	/**
	 * -1 marks an id that could not be read; it is reset on every onCreateView.
	 */
	static int id_establisment = -1;

	public Fragment_Pasarela_Stay() {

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
		if(container != null) {
			context = container.getContext();
			// Assigned before the task starts, so onPostExecute hands this instance to the view
			// loader.
			net = this;
			try {
				Gestion_Nav_Bar_Stay.BasicOperationFragmentTab();

			} catch (Exception e) {

			}
			try {
				View_Tab_View_AND_Button.MostrarOnlyNavBarView();

			} catch (Exception e) {
			}

			// Reset first so a failed read cannot reuse an id left by an earlier instance; a
			// missing or non-numeric parameter such as "abc" makes Integer.valueOf throw and
			// leaves -1.
			id_establisment = -1;
			try {

				id_establisment = Integer.valueOf(Almacen_Navegacion_Stay
						.Obtener_Ultimo_Elemento().Obtener_Parametro(
								"id_establishment"));

			} catch (Exception e) {

			}

			Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net);

			view = CargarTemplate(container);

			// Started after CargarTemplate so Layout_Fondo exists when the result is shown.
			TaskHelper.execute(new CargandoInfoSegundoPlano().execute(new Integer[] {}));

			Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
		} else {
			Logger.debugSR1_Basic("STAYCONTEXT", "oncreate pasarela_stay cantainer null");
			// Restart the app when there is no container
			UtilsStay.restart();
			return null;
		}
		return view;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
		super.onActivityCreated(savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");
	}

	public void onAttach(Activity activity) {
		Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
		super.onAttach(activity);
		Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
	}

	public void onCreate(Bundle savedInstanceState) {

		// onCreate runs before onCreateView, so the right nav bar image is set before
		// BasicOperationFragmentTab runs there.
		try {
			Gestion_Nav_Bar_Stay
					.LoadImagenRightNavBarStatic(Config_Static_IMAGES.VIEW_USER_INFO_ICON_CLOSE_SESSION);

		} catch (Exception e) {

		}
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
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo = null;
		view = null;
		// A newer instance may already have replaced net and context, so they are cleared only if
		// this instance still owns them.
		if (net == this) {
			net = null;
			context = null;
		}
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

		Almacen_Navegacion_Stay.Back_Navegation_View();
	}

	@Override
	public void nextFragmentAction() {

	}

	/**
	 * Creates a new Layout_Fondo from the static context on each call. If loading throws, it
	 * returns the view already stored, which is null on a first run.
	 */
	public static View CargarTemplate(ViewGroup container) {

		try {
			Layout_Fondo = new LinearLayout(context);

			view = Gestion_View_Stay_Free.Load_View_Pasarela_Stay_Template(
					container, Layout_Fondo);

		} catch (Exception e) {

		}

		return view;
	}

	/**
	 * Logs only the content of the response.
	 */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		Logger.debugSR1_Full(TAG_GENERAL, "PASARELAAA content: " + content, "");

	}

	private class CargandoInfoSegundoPlano extends
			AsyncTask<Integer, Void, Establishment> {

		public CargandoInfoSegundoPlano() {

		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(final Establishment establishment) {

			// The context is null after onDestroy has cleared it, and in that case the result is
			// dropped.
			if (context == null) {
				return;
			}
			Activity actvity = (Activity) context;

			actvity.runOnUiThread(new Runnable() {
				public void run() {

					try {
						// When no establishment was found, the layout keeps what the template
						// loader put in it.
						if (establishment != null) {

							Gestion_View_Stay_Free
									.Load_View_Pasarela_Stay_Info(context,
											getActivity(), Layout_Fondo,
											establishment, net);

						}

					} catch (Exception e) {

					}
				}
			});

		}

		@Override
		protected Establishment doInBackground(Integer... arg0) {

			// Copied to a local so the null check and the lookup use the same reference even if
			// onDestroy clears the static field meanwhile.
			Context ctx = context;
			if (ctx == null) {
				return null;
			}
			// Runs with -1 when the id could not be read in onCreateView.
			Establishment establishment = Funciones_Stay
					.getEstablismentForId(ctx, id_establisment);

			return establishment;
		}

	}

	/**
	 * Both parameter callbacks have empty bodies, so results returned through them have no effect
	 * on this screen.
	 */
	@Override
	public void Return_Param_Simple(String identificador, int option) {

	}

	@Override
	public void Return_Param_Advanced(String identificador, int option,
			String info) {

	}

}
