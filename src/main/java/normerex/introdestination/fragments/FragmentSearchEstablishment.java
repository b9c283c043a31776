/*
 * Builds the establishment search screen and sets this fragment up to receive both plain and
 * Elastic network responses. onCreateView resets shared geo and selector state and configures the
 * nav bar. It then inflates the template into the static Layout_Fondo through CargarTemplate and
 * starts CargandoInfoSegundoPlano, whose onPostExecute fills that layout and loads stays from the
 * server when none are stored locally. context, Layout_Fondo and view are static, so the static
 * CargarTemplate, the async task and onDestroy all work on whatever the latest onCreateView left
 * there. onResponse and onResponseElastic hand server replies, together with that static context,
 * to helper classes.
 */
package normerex.introdestination.fragments;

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

import normerex.introdestination.config.Config_Static_IMAGES;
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

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.optimization.TaskHelper;

/**
 * Implementing both NetworkInterface and NetworkInterfaceElastic lets onCreateView hand this same
 * instance out as net and netelastic.
 */
public class FragmentSearchEstablishment extends Fragment  implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, NetworkInterface, NetworkInterfaceElastic{

    public static String TAG_GENERAL = "FRAGMENT_ESTABLISHMENT_SEARCH";
    /**
     * Set from the container on every onCreateView with a non-null container. CargarTemplate, the
     * async task and both response handlers read it, and onPostExecute casts it to Activity, so it
     * must be an Activity context.
     */
    public static Context context = null;

    public static int id_imagen_background;
    public static Handler imageSwitcherHandler;
    public static LinearLayout Layout_Fondo = null;
    /**
     * Static, so every instance shares it. CargarTemplate assigns it, and onDestroy releases its
     * drawables and clears it.
     */
    static View view = null;
    /**
     * Both point at this fragment after onCreateView, and both stay null when the view is created
     * with a null container.
     */
    NetworkInterface net = null;
    NetworkInterfaceElastic netelastic = null;
    /**
     * Not read: onResponseElastic passes SelectorContextKt's geo header and position, which the geo
     * task writes; that header is reset to "" on each view creation.
     */
    public static String header_str_geo = "";
    public static double lat_posicion = 0;
    public static double lon_posicion = 0;

    /** DEBUG LOGGER METHOD*/
    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter","");
        super.onInflate(activity, attrs, savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");
        View view;
        // With no container nothing is inflated: UtilsStay.restart() runs and the method returns
        // null.
        if (container == null) {
            Logger.debugSR1_Basic("STAYCONTEXT", "oncreate  cantainer null");
            view = null;
            UtilsStay.restart();
        } else {

            // Must be set before CargarTemplate, which builds Layout_Fondo on this context.
            context = container.getContext();

            //PUBLIC DECLARATION FOR USE IN ANOTHER FUNCTION, MOSTLY FRAGMENT
            net = this;
            netelastic= this;
            // A new background image id is taken from Utils.getNumberId() each time the view is
            // created.
            id_imagen_background = Utils.getNumberId();
            animationCounter = 0;
            // Clearing the geo header here means onResponseElastic passes an empty header until
            // something writes a new one.
            SelectorContextKt.setHeader_str_geo("");

            //Control if location button gps is pulsated or not
            UtilsSelector.pulso_boton_geo = false;
            // Together with pulso_boton_geo, these flags start each new search view with no GPS
            // press and no location change recorded.
            UtilsSelector.onlocationchangedGeo = false;

            //SEND EVENT IN ANALYTICS
            Gestion_Eventos.sendEventFirebaseScreen(context, "startSearchBar", "welcome", false);

            //HIDE TAB_VIEW NAVBAR
            try {
                // Exceptions from the nav bar helpers in this method are swallowed, so the screen
                // still builds.
                View_Tab_View_AND_Button.MostrarOnlyNavBarView();
            } catch (Exception e2) {
            }

            //HIDE LOADING
            Loading.HideLoading();

            //SETTING VARS NAV BAR
            Gestion_Nav_Bar_Stay.Tamanio_Height_NavBar = (int) ((Utils.getHeightDevice(context)) * 0.1);
            // The height set just above is 10% of the device height, truncated to int; for a 1920
            // px screen that gives 192.
            Gestion_Nav_Bar_Stay.NavBarVisible();
            try {
                Gestion_Nav_Bar_Stay.BasicOperationFragmentTab();
            } catch (Exception ero) {
            }

            //SET UP THE ICON ONV NAV BAR
            try {
                Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
            } catch (Exception eff) {
            }

            // Receives UtilsSelector.net, not this fragment's net field.
            Funciones_Stay.checkAndCallVisitor(context,UtilsSelector.net);

            //Load Template
            view = CargarTemplate(container);

            //CALL ASYNC METHOD
            TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

            // The background task is created after CargarTemplate, so Layout_Fondo already exists
            // when its onPostExecute fills it.
            Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
        }

        // This is the local view, which holds what CargarTemplate returned, or null when container
        // was null.
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
        super.onActivityCreated(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
        super.onAttach(activity);
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");
        super.onCreate(savedInstanceState);
        // The "tag" read here is the value onSaveInstanceState writes, so it is only present when
        // a saved state is restored.
        if (savedInstanceState != null) {
            String strTage = savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + (strTage == null ? "null" : strTage));
        } else {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
        }
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
    }

    @Override
    public void onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
        super.onDestroy();
        // Works on the static view that CargarTemplate last set, not on the local view returned by
        // onCreateView.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);

        Layout_Fondo = null;
        try{
            imageSwitcherHandler=null;
        }catch (Exception e){}
        view = null;
        // The static references are cleared before this explicit collection request.
        System.gc();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit");
    }

    @Override
    public void onDestroyView() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter");
        super.onDestroyView();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit");
    }

    @Override
    public void onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter");
        super.onDetach();
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit");
    }

    @Override
    public void onPause() {
        Logger.debugSR1_Full(TAG_GENERAL, "onPause enter");
        super.onPause();
        Logger.debugSR1_Full(TAG_GENERAL, "onPause exit");
    }

    @Override
    public void onResume() {
        Logger.debugSR1_Full(TAG_GENERAL, "onResume enter");
        super.onResume();
        Logger.debugSR1_Full(TAG_GENERAL, "onResume exit");
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter");
        super.onViewStateRestored(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter");
        super.onSaveInstanceState(outState);
        // Read back and logged by onCreate when the fragment is recreated.
        outState.putString("tag", TAG_GENERAL);
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit");
    }

    @Override
    public void onStart() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStart enter");
        super.onStart();
        Logger.debugSR1_Full(TAG_GENERAL, "onStart exit");
    }

    @Override
    public void onStop() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStop enter");
        super.onStop();
        Logger.debugSR1_Full(TAG_GENERAL, "onStop exit");
    }

    // LOCAL NAVIGATOR
    @Override
    public void nextFragmentAction() {
    }

    @Override
    public void backFragmentAction() {
        // Back navigation is delegated to Almacen_Navegacion_Stay; nextFragmentAction does
        // nothing.
        Almacen_Navegacion_Stay.Back_Navegation_View();

    }

    //Opens the location settings when the geo check popup is accepted
    @Override
    public void Return_Param_Simple(String identificador, int i) {
        // Any other identifier, or any value other than 1, is ignored; identificador must not be
        // null because equals is called on it.
        if(identificador.equals("POPUP_CHECK_GEO") && i==1){
            UtilsStay.goToLocationSettings(SelectorContextKt.getFragmentActivity());
        }
    }

    @Override
    public void Return_Param_Advanced(String identificador, int i, String s) { }

    /**
     * Static, and it reads the static context, so onCreateView must set context before calling it.
     */
    public static View CargarTemplate(ViewGroup container){
        try{
            // Each call makes a fresh Layout_Fondo and gives it to the template loader, which
            // holds the screen content in it.
            Layout_Fondo = new LinearLayout(context);
            view = Gestion_View_Stay_Free.Load_View_TAB_Search_Main_Template(container,Layout_Fondo);
        } catch (Exception e) {}
        // If creation or loading throws, the exception is swallowed and the previous static view,
        // possibly null, is returned.
        return view;
    }

    //Loads the search view info after the background step
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, ArrayList<Clase_Establisment_Group>> {
        @Override
        protected void onPreExecute() {
        }

        /**
         * Nothing is loaded off the main thread; doInBackground returns null, so onPostExecute
         * always receives a null list.
         */
        @Override
        protected ArrayList<Clase_Establisment_Group> doInBackground(Integer... arg0) {
            //DUMMY RETURN
            return null;
        }

        /**
         * AsyncTask calls onPostExecute on the main thread, so runOnUiThread here runs the
         * Runnable at once. The cast requires context to be an Activity.
         */
        @Override
        protected void onPostExecute(final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // Receives the null list from doInBackground plus net and netelastic. An
                        // exception while building the view is swallowed, and the stored-stays
                        // check below still runs.
                        Gestion_View_Stay_Free.Load_View_TAB_Search_Main_Info(context, getActivity(),  Layout_Fondo, ArrayListEstablishmentGroup, net,netelastic);
                    } catch (Exception er) {
                    }
                }
            });

            //If there are no stays in local storage we will force a load from server
            if(!Funciones_Stay.checkNodeEstancias())Funciones_Stay.cargaComplexListEstanciasSegundoPlano(context);
        }
    }

    @Override
    public void onResponse(int statusCode, String response, int key) {
        // Loading is hidden before the reply is processed, whatever its status code.
        Loading.HideLoading();
        Funciones_Search_List.GestionInfoServer(context,statusCode, response, key, false,0);
    }


    /**
     * Static, and reset to 0 by every onCreateView.
     */
    public  static  int animationCounter = 0;

    @Override
    public void onResponseElastic(int statusCode, String response, int key) {
        // The geo header and position come from SelectorContextKt, not from this class's static
        // fields, and net, which is this fragment, is passed along as well.
        Funciones_Elastic.GestionInfoServer(context,statusCode, response, key,SelectorContextKt.getHeader_str_geo(), SelectorContextKt.getLat_posicion(), SelectorContextKt.getLon_posicion(),net);
    }
}
