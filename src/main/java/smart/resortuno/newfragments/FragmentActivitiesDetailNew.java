/*
 * Shows the detail screen of one activity item inside a fragment. onCreateView builds an empty
 * container layout for templates 4, 5 and 7, reads module, item, name, object, date and time
 * parameters from the last navigation entry into static fields, reports the screen to analytics,
 * and starts a background task. The task copies the static values it needs when it is created. It
 * then fetches the map items, the module and the calendar entries, stores the first two back in
 * static fields, and renders the calendar list into Layout_Fondo. Server responses that carry
 * parameters are passed on to FuncionesActividades.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.lib.FuncionesActividades;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.SR1.Views_Activities_Details;
import smart.resortuno.templates.TemplateType;

@SuppressLint("ClickableViewAccessibility")
public class FragmentActivitiesDetailNew extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceParamString {

	/**
	 * Read from TemplateType on each onCreateView; it picks the layout that is built and, in the
	 * task, whether the loader runs. Only 4, 5 and 7 produce content.
	 */
	static int id_Template = 0;

	/**
	 * Static, so it is shared by every instance; CargarTemplate writes it and onDestroy releases
	 * its drawables and clears it.
	 */
	static View view = null;
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Map_FM;
	static LinearLayout Layout_Mapa;

	static ArrayList<Item_Map> Obtener_Todos_Item_Map;
	static ArrayList<ClaseMaps> ArrayListClaseMaps;
	static LinearLayout.LayoutParams lp_Layout_Mapa;
	static MapFragment m;

	/**
	 * Static and assigned only when parsing succeeds, so a missing or non-numeric parameter leaves
	 * the value from an earlier screen, or -1 if none was parsed yet.
	 */
	static int id_modulo = -1;
	static int id_item = -1;
	static String name = "";
	static String objeto = "";

	static Context context = null;
	static int old_value = 0;


	static Modulo_Generico modulo_Generico = null;

	static NetworkInterface net = null;

	static String Fecha = "";
	static String Hora = "";
	static String Hora_Final = "";


	/**
	 * Releases the drawables of the built tree before dropping the static references, so the views
	 * can be collected.
	 */
	public void onDestroy() {
		super.onDestroy();
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo = null;
		view = null;
		System.gc();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		Gestion_Nav_Bar.HideALLOnlyLeft();

		Gestion_Nav_Bar.LoadLogoApp();

		// Must be set before the background task is created, since the task copies it when it is
		// constructed.
		id_Template = TemplateType.getTemplateEstablishment();
		// CargarTemplate also assigns the static view field, so this local and the field refer to
		// the same tree.
		View view = CargarTemplate(container, id_Template);
		context = container.getContext();
		// The task captures context and net when it is created, so both are set before any
		// navigation parameter is read.
		net = this;


		NavegacionMenuManager.setBackTabNuevoManager();

		// Fresh lists and blank strings, so values from a previous screen don't carry over when a
		// parameter is absent.
		Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
		ArrayListClaseMaps = new ArrayList<ClaseMaps>();
		name = "";
		objeto = "";

		try {
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				try {
					id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
				} catch (Exception e) {

				}
				try {
					id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
				} catch (Exception e) {
				}
				try {
					name = nav.Obtener_Parametro("Name");
				} catch (Exception e) {
				}
				try {
					objeto = nav.Obtener_Parametro("objeto");
				} catch (Exception e) {
				}

				// Date and time are read before the task is created because it copies them at
				// construction; if either read throws, the task is never started. Hora_Final is
				// read afterwards and is not passed to the task.
				try{
					Fecha = nav.Obtener_Parametro("Fecha");
					Hora = nav.Obtener_Parametro("Hora");
					new CargandoInfoSegundoPlano().execute(id_modulo,id_item);
				}catch(Exception e){}

				try {
					Hora_Final = nav.Obtener_Parametro("Hora_Final");
				} catch (Exception e) {
				}



				Logger.debugSR1_Basic("NAVBAR_NAVIGATION","id_modulo: " + id_modulo);
				// The nav bar title becomes the module's menu name only when the configuration
				// flag is on, the template is 4 and that name passes Utils.checkStr.
				if (Clase_Configuracion.navbar_tx_cambiados) {
					if (id_Template == 4) {
						String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
						if (Utils.checkStr(namenavbar)) {
							Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "pinta : " + namenavbar);
							Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
						}
					}
				}

				//ANALITYCS
				String titulo_analytics_param = "";

				// If the parameter is absent and the call throws, the title stays empty and name
				// is used instead.
				try{
					titulo_analytics_param = nav.Obtener_Parametro("titulo_analytics").toString();
				}catch(Exception e){
				}

				if (Utils.checkStr(titulo_analytics_param)) {
					Gestion_Eventos.sendEventFirebaseScreen(context, titulo_analytics_param, "programPage", true);
				} else {
					Gestion_Eventos.sendEventFirebaseScreen(context, name, "programPage", true);
				}

				// Suffix for the screen name: with titulo_analytics "Spa" the screen is "Activity
				// Detail - Spa"; with neither that parameter nor name usable it is just "Activity
				// Detail".
				String titulo_analytics = "";
				if (Utils.checkStr(titulo_analytics_param)){
					titulo_analytics = " - " + titulo_analytics_param;
				} else {
					if (Utils.checkStr(name)){
						titulo_analytics = " - " + name;
					}
				}
				AnalyticsUtils.setScreenAnalytics("Activity Detail" + titulo_analytics,context, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;

	}


	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {

	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {

	}

	/**
	 * Builds the root view for the given template and stores it in the static view field; template
	 * 4 also shows the home button. For any other id nothing is built and the field's current
	 * value is returned, which is null unless an earlier call set it and onDestroy has not cleared
	 * it.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {
		switch (id_Template) {
		case 4:
			Gestion_Nav_Bar.loadNavBarHomeButton();
			view = Cargar_Template_SR1(container);
			break;

		case 5:
			view = Cargar_Template_SR1(container);
			break;

		case 7:
			view = Cargar_Template_SR1(container);
			break;

		default:
			break;
		}
		return view;
	}

	/**
	 * Creates a full-size root whose only child is Layout_Fondo, which stays empty until the
	 * task's loader fills it. Layout_Fondo is replaced on each call, so the task must be created
	 * after this runs.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {

		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		/****************************
		 * 
		 * Layout General
		 * 
		 ****************************/
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_root.addView(Layout_Fondo);

        
        // Setting a listener, even an empty one, makes the root clickable, so touches that reach
        // it are consumed by it.
        Layout_root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});

		return Layout_root;
	}

	@SuppressLint("ClickableViewAccessibility")
	static public void Cargar_Info_Template_SR1() {
        Logger.debugSR1_Full("ACTIVITIES_NEW","Cargar_Info_Template_SR1: ","");

	}

	/**
	 * doInBackground loads the results from values taken when the task is created. onPostExecute
	 * stores them in the shared static fields and renders them into Layout_Fondo.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		/**
		 * Written by doInBackground on the worker thread and read by onPostExecute, which
		 * AsyncTask runs afterwards on the UI thread.
		 */
		ArrayList<Clase_List_info_Adapter_Activities> ArrayListCalendar_Fecha_Extend = null;
		ArrayList<Item_Map> itemMapTask = null;
		Modulo_Generico moduloTask = null;
		/**
		 * Snapshots of the shared static fields, taken when the task is constructed. The task
		 * keeps this screen's values even if another onCreateView overwrites the statics before it
		 * finishes.
		 */
		final Context ctx = context;
		final NetworkInterface netTask = net;
		final LinearLayout fondoTask = Layout_Fondo;
		final int templateTask = id_Template;
		final int idItemTask = id_item;
		final String horaTask = Hora;
		final String fechaTask = Fecha;
		final String objetoTask = objeto;

		public CargandoInfoSegundoPlano() {
		}

		@Override
		protected void onPreExecute() {
		}

		/** The system calls this to perform work in a worker thread and
		 * delivers it the parameters given to AsyncTask.execute() */
		protected Boolean doInBackground(Integer... arg0) {

			Logger.debugSR1_Full("MAPA_ACTIVITY","arg0[0]: " + arg0[0],"");
			Logger.debugSR1_Full("MAPA_ACTIVITY","arg0[1]: " + arg0[1],"");

			// arg0[0] is the module id and arg0[1] the item id, in the order they are passed to
			// execute.
			itemMapTask = Funciones_Utilidades.Obtener_Item_Map_NEW(ctx, arg0[0], arg0[1], false);

			moduloTask = Funciones_Utilidades.Obtener_Item_Modulo(arg0[0], arg0[1],ctx, null, null);

			try {
				// Any failure is logged and leaves the list null. That null is then passed on
				// to the view loader.
				ArrayListCalendar_Fecha_Extend =
						Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Item_Detail(10, idItemTask, horaTask, fechaTask,ctx,netTask,objetoTask);

			}catch(Exception e){
				e.printStackTrace();
			}

            // Always true; onPostExecute does not read the result.
            return true;
		}

		/** The system calls this to perform work in the UI thread and delivers
		 * the result from doInBackground() */
		protected void onPostExecute(Boolean result) {

			// Published to the static fields only here, so until the task completes they hold the
			// empty lists set in onCreateView.
			Obtener_Todos_Item_Map = itemMapTask;
			modulo_Generico = moduloTask;

			// Templates 4, 5 and 7 run the same loader, and any other template shows nothing.
			// onPostExecute already runs on the UI thread, so runOnUiThread runs the Runnable
			// right away. ctx must be an Activity or the cast throws.
			switch (templateTask) {
			case 4:
				((Activity) ctx).runOnUiThread(new Runnable() {
					public void run() {
						try {
							Views_Activities_Details.Load_Info_Template_Activities_Details_New(ctx,
									fondoTask,
									ArrayListCalendar_Fecha_Extend,
									netTask,
									idItemTask,
									horaTask,
									fechaTask,
									objetoTask);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				break;

			case 5:
				((Activity) ctx).runOnUiThread(new Runnable() {
					public void run() {
						try {
							Views_Activities_Details.Load_Info_Template_Activities_Details_New(ctx,
									fondoTask,
									ArrayListCalendar_Fecha_Extend,
									netTask,
									idItemTask,
									horaTask,
									fechaTask,
									objetoTask);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				break;

			case 7:
				((Activity) ctx).runOnUiThread(new Runnable() {
					public void run() {
						try {
							Views_Activities_Details.Load_Info_Template_Activities_Details_New(ctx,
									fondoTask,
									ArrayListCalendar_Fecha_Extend,
									netTask,
									idItemTask,
									horaTask,
									fechaTask,
									objetoTask);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				break;

			default:
				break;
			}

		}
	}


	@Override
    public void onResponse(final int success, final String content, int whoIsCalling) {
	    // Only logs the content; plain responses trigger no other action.
	    Logger.debugSR1_Full("ACTIVITIES_NEW","DETAIL NEW onResponse content: " + content,"");
    }

	@Override
	public void onResponseParamString(int success, String response, int whoIsCalling, TreeMap<String, String> param) {
        Logger.debugSR1_Full("ACTIVITIES_NEW","onResponseParamString content: " + response,"");

        // The static net that is passed along was set to this fragment in onCreateView.
        FuncionesActividades.action_response_server_favorite(response, success, whoIsCalling, param,net);


	}
}
