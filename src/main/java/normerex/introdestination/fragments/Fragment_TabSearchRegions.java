/*
 * Shows a region picker for destination search, one level of the region tree at a time.
 * onCreateView resets the fragment's state, sets up the navigation bar and builds the layout
 * through the static CargarTemplate. It then reads the "identificadores" and "returning"
 * parameters from the last navigation entry, slides the layout in and starts
 * CargandoInfoSegundoPlano. That task loads either the top-level regions or the children of the
 * given ids, and on the UI thread either renders them or navigates back when nothing was found.
 * The static fields context, layoutFondo and view are shared between the static CargarTemplate and
 * the instance code, and onDestroy releases them.
 */
package normerex.introdestination.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import normerex.introdestination.config.Config_Static_IMAGES;
import normerex.introdestination.functions.Funciones_Elastic;
import normerex.introdestination.functions.Funciones_Search_List;
import normerex.introdestination.functions.Funciones_Stay;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.functions.UtilsStay;
import normerex.introdestination.interfaces.Fragment_Nav_Control;
import normerex.introdestination.interfaces.Fragment_Return_Param_Advanced;
import normerex.introdestination.interfaces.Fragment_Return_Param_Simple;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;
import normerex.introdestination.navigation.Gestion_View_Stay_Free;
import normerex.introdestination.search.Destination;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.optimization.TaskHelper;

/**
 * Acts as the navigation-control and parameter-return target for this screen, and as the listener
 * for Elastic server responses.
 */
public class Fragment_TabSearchRegions extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple,Fragment_Return_Param_Advanced, NetworkInterfaceElastic{
	public static String TAG_GENERAL = "FRAGMENT_TAB_SEARCH_REGIONS";

    /**
     * Set from the container in onCreateView before CargarTemplate runs, because that static
     * method reads it. onPostExecute casts it to Activity, so it must be an Activity context.
     */
    public static Context context = null;
    /**
     * Root layout created in CargarTemplate; it is animated, receives the region list, and is set
     * to null in onDestroy.
     */
    public static LinearLayout layoutFondo = null;
    /**
     * Assigned by CargarTemplate and released in onDestroy; onCreateView works with a local
     * variable of the same name.
     */
    static View view = null;

    /**
     * Reset to null on every view creation and forwarded to Funciones_Elastic.GestionInfoServer
     * with each server response.
     */
    public static String header_str = null;

    /**
     * Region ids taken from the navigation entry; when this is empty, the task loads the first
     * level of regions instead of children.
     */
    JSONArray json_identificadores;

    /**
     * Points to this fragment, so responses from the region view reach onResponseElastic.
     */
    NetworkInterfaceElastic net = null;

    String ultima_region_pulsada = null;



    @Override
    public void onInflate (Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onInflate enter","");
        super.onInflate(activity, attrs, savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL,"onInflate exit","");
     }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");

        View view = null;

        // With no container, the app is restarted and null is returned without building any
        // layout.
        if (container == null) {
            Logger.debugSR1_Basic("STAYCONTEXT","oncreate tabsearchregions cantainer null");
            UtilsStay.restart();
        }
        else {
            // Must be assigned before CargarTemplate, which builds its LinearLayout from the
            // static context.
            context = container.getContext();

            net = this;

            // Starts as an empty array, so the first level is loaded if the navigation parameter
            // is missing or fails to parse.
            json_identificadores = new JSONArray();

            ultima_region_pulsada = null;

            header_str = null;

            Gestion_Eventos.sendEventFirebaseScreen(context, "destinationsPage1", "welcome", false);

            View_Tab_View_AND_Button.MostrarOnlyNavBarView();

            // The bar height is 10% of the device height, for example 192 px on a 1920 px tall
            // screen.
            Gestion_Nav_Bar_Stay.Tamanio_Height_NavBar = (int) (Utils.getHeightDevice(context) * 0.1);

            Gestion_Nav_Bar_Stay.NavBarVisible();

            // Errors here are swallowed so a nav bar failure does not stop the layout from
            // loading.
            try {
                Gestion_Nav_Bar_Stay.BasicOperationFragmentTab();
            } catch (Exception e) {
            }
            try {
                Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
            } catch (Exception e) {
            }

            Funciones_Stay.checkAndCallVisitor(context,UtilsSelector.net);
            view = CargarTemplate(container);
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // layoutFondo is only valid after CargarTemplate has run, so this must come after the
            // call above.
            layoutFondo.setBackgroundColor(Color.parseColor("#FFFFFF"));


            // Gestion del cargado de tarjetas
            try {
                // The slide animation and the background load only start when the navigation store
                // has a last entry; otherwise the bare view is returned.
                if (Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento() != null) {
                    Navegacion nav = Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento();
                    try {
                        // The parameter is parsed as a JSON array; a parse failure leaves the
                        // empty array in place.
                        json_identificadores = new JSONArray(nav.Obtener_Parametro("identificadores"));
                        Logger.debugSR1_Basic("ELASTIC", "oncreate identificadores " + json_identificadores.toString());
                    } catch (Exception e) {
                    }
                    // The device width is the slide distance, so the layout starts exactly one
                    // screen away.
                    final int ancho100 = Utils.getWidthDevice(context);

                    boolean returning = false;
                    try {
                        // Only the presence of "returning" matters; any non-null value counts as
                        // navigating back.
                        if (nav.Obtener_Parametro("returning") != null) {
                            returning = true;
                        } else {
                            returning = false;
                        }
                    } catch (Exception e) {
                    }

                    if (returning) {
                        Animation animationEnter = new Animation() {
                            @Override
                            protected void applyTransformation(float interpolatedTime, Transformation t) {
                                // Going back, the layout enters from the left. With a width of
                                // 1080, it is at -1080 when interpolatedTime is 0, -540 at 0.5 and
                                // 0 at 1.
                                layoutFondo.setTranslationX(-ancho100 * (1 - interpolatedTime));
                            }
                        };
                        animationEnter.setDuration(500);
                        layoutFondo.startAnimation(animationEnter);
                    } else {
                        Animation animationEnter = new Animation() {
                            @Override
                            protected void applyTransformation(float interpolatedTime, Transformation t) {
                                // Going forward, the layout enters from the right, moving from
                                // +width to 0.
                                layoutFondo.setTranslationX(ancho100 * (1 - interpolatedTime));
                            }
                        };
                        animationEnter.setDuration(500);
                        layoutFondo.startAnimation(animationEnter);
                    }

                    // The load starts right after the 500 ms animation begins, so the data may
                    // arrive while the slide is still running.
                    TaskHelper.execute(new CargandoInfoSegundoPlano().execute());


                    Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
                }
            } catch (Exception e) {
                e.printStackTrace();

                // If anything above throws, the region list is still loaded; the animation may not
                // have run.
                TaskHelper.execute(new CargandoInfoSegundoPlano().execute());


                Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");

            }
        }

        return view;
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated enter");
        super.onActivityCreated(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated exit");
    }

    @Override
    public void onAttach (Activity activity) {
        Logger.debugSR1_Full(TAG_GENERAL,"onAttach enter");
        super.onAttach(activity);
        Logger.debugSR1_Full(TAG_GENERAL,"onAttach exit");
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onCreate enter");
        super.onCreate(savedInstanceState);
        // The restored tag written in onSaveInstanceState is only logged here.
        if (savedInstanceState != null) {
            String tag = savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState.tag="+(tag!=null?tag:"null"));
        }
        else {
            Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState is null");
        }
        Logger.debugSR1_Full(TAG_GENERAL,"onCreate exit");

    }

    @Override
    public void onDestroy () {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
        super.onDestroy();
        // Drawables of the static view are released before the static references are cleared, so
        // the bitmaps can be collected.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        // Liberamos las vistas estaticas para que se libere la memoria
        layoutFondo = null;
        view = null;
        // Only asks for a garbage collection; the VM may ignore it.
        System.gc();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit");
    }

    @Override
    public void onDestroyView () {
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView enter");
        super.onDestroyView();
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView exit");
    }

    @Override
    public void onDetach () {
        Logger.debugSR1_Full(TAG_GENERAL,"onDetach enter");
        super.onDetach();
        Logger.debugSR1_Full(TAG_GENERAL,"onDetach exit");
    }

    @Override
    public void onPause () {
        Logger.debugSR1_Full(TAG_GENERAL,"onPause enter");
        super.onPause();
        Logger.debugSR1_Full(TAG_GENERAL,"onPause exit");
    }

    @Override
    public void onResume () {
        Logger.debugSR1_Full(TAG_GENERAL,"onResume enter");
        super.onResume();
        Logger.debugSR1_Full(TAG_GENERAL,"onResume exit");
    }

    @Override
    public void onViewStateRestored (Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored enter");
        super.onViewStateRestored(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored exit");
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onSaveInstanceState enter");
        super.onSaveInstanceState(outState);
        // salvamos el tag para poder identificarnos cuando nos vuelvan a llamar
        outState.putString("tag",TAG_GENERAL);
        Logger.debugSR1_Full(TAG_GENERAL,"onSaveInstanceState exit");
    }

    @Override
    public void onStart () {
        Logger.debugSR1_Full(TAG_GENERAL,"onStart enter");
        super.onStart();
        Logger.debugSR1_Full(TAG_GENERAL,"onStart exit");
    }

    @Override
    public void onStop () {
        Logger.debugSR1_Full(TAG_GENERAL,"onStop enter");
        super.onStop();
        Logger.debugSR1_Full(TAG_GENERAL,"onStop exit");
    }

    //---Interface NABEGACION--

    @Override
    public void Return_Param_Advanced(String identificador, int option, String info) {

    }

    @Override
    public void Return_Param_Simple(String identificador, int option) {

    }




    //---Interface Fragment_Nav_Control--

    @Override
    public void backFragmentAction() {
        // Back pops the navigation store to the previous view.
        Almacen_Navegacion_Stay.Back_Navegation_View();
    }

    @Override
    public void nextFragmentAction() {

    }


    //Pintar elementos en el layout

    public static View CargarTemplate(ViewGroup container) {

        try {

            // A fresh root layout is created on every call; Load_View_TAB_SearchRegions places it
            // within the container's view. If an exception occurs, it is swallowed and the
            // previous static view is returned.
            layoutFondo = new LinearLayout(context);

            view = Gestion_View_Stay_Free.Load_View_TAB_SearchRegions(container, layoutFondo);


        } catch (Exception e) {
        }

        return view;
    }


    //----------------------------------
    //---------Funciones servidor-------
    //----------------------------------

    @Override
    public void onResponseElastic(int success, String content, int whoIsCalling) {

        // Every server response is passed on with the current header, zero coordinates and a null
        // final argument.
        Funciones_Elastic.GestionInfoServer(context, success, content, whoIsCalling, header_str, 0.0, 0.0, null);

    }



    /**
     * Loads the destinations for the current level off the UI thread, then hands them to the view
     * or navigates back.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, ArrayList<Destination>> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(final ArrayList<Destination> ArrayListDestinations) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An empty result, such as a region with no children, sends the user back
                        // instead of showing an empty screen.
                        if (ArrayListDestinations.size() > 0) {
                            Gestion_View_Stay_Free.Load_View_TAB_SearchRegionsInfo(context, getActivity(), layoutFondo, net, ArrayListDestinations, json_identificadores);
                        } else {
                            Almacen_Navegacion_Stay.Back_Navegation_View();
                        }

                    } catch (Exception e) {

                    }
                }
            });
        }

        @Override
        protected ArrayList<Destination> doInBackground(Integer... params) {
            ArrayList<Destination> ArrayListDestinations = new ArrayList<Destination>();

            // With no ids, the first level is built from the destinations string saved under
            // "destinations_stay_shared".
            if (json_identificadores == null || json_identificadores.length() == 0) {
                String str_dest = FuncionesNodes.loadSharedUnique(context,"destinations_stay_shared");

                try {
                    ArrayListDestinations = Funciones_Search_List.getRegionsFirstLevel(context, str_dest);
                } catch (Exception e) {
                }
            } else {
                try {

                    // The ids are resolved to their child nodes, which are then turned into
                    // Destination items for the next level.
                    JsonNode nodeChilds = Funciones_Search_List.getChildsFromIds(context, json_identificadores);

                    ArrayListDestinations = Funciones_Search_List.getRegionsAnotherLevel(context, nodeChilds);

                } catch (Exception e) {
                }

            }

            // Any failure above leaves this list empty, which makes onPostExecute navigate back.
            return ArrayListDestinations;
        }




    }

}
