/*
 * Lists every hotel fetched through Elastic and lets the user open one. onCreateView inflates the
 * template into the static Layout_Fondo and then takes one of two paths. When
 * getSelectorNormeRex() is true it starts CargandoInfoSegundoPlano at once; otherwise
 * getEstablishmentElastic sends a request, and onResponseElastic processes the reply and then
 * starts the same task. The task reads establishments through Obtener_Establishments_Elastic, and
 * onPostExecute fills Layout_Fondo with them, passing this fragment as the Listener_Complex so
 * that a selection reaches onSelectedComplex. context, Layout_Fondo and view are static and are
 * shared with the static helpers and onDestroy.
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
import normerex.introdestination.functions.Funciones_Search_List;
import normerex.introdestination.functions.Funciones_Stay;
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
import smart.resortuno.config.Clase_Configuracion;
import normerex.introdestination.search.EstablishmentElastic;
import smart.resortuno.elasticsearch.Funciones_Elastic;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.selector.branded.Listener_Complex;
import smart.resortuno.tools.Funciones_aux;

/**
 * One instance serves as the network, Elastic and complex-selection callback through the net,
 * netelastic and listener_Complex fields.
 */
public class Fragment_AllHotels extends Fragment  implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced,
        NetworkInterface, Listener_Complex, NetworkInterfaceElastic {

    public static String TAG_GENERAL = "FRAGMENT_TAB_SEARCH_LIST";
    public static Context context = null;
    public static LinearLayout Layout_Fondo = null;
    static View view = null;
    /**
     * Passed to Funciones_Search_List.GestionInfoServer by onResponse; the only value assigned to
     * it in this code is 0, in onCreateView.
     */
    private static int from ;
    public static String header_str;
    private static double lat_orig;
    private static double lon_orig;

    /**
     * Set to this in onCreateView after the template loads and before the request is made; they
     * stay null when container is null.
     */
    NetworkInterface net = null;
    NetworkInterfaceElastic netelastic= null;
    Listener_Complex listener_Complex= null;

    /**DEBUG LOGGER METHOD*/
    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter","");
        super.onInflate(activity, attrs, savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");
        // Cleared first, so a call with a null container leaves no listener from an earlier
        // creation of this instance.
        listener_Complex = null;
        if (container == null) {
            Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabsearchlist cantainer null");
        } else {

            // Must be set before CargarTemplate and getEstablishmentElastic, both of which read
            // the static context.
            context = container.getContext();

            //PUBLIC DECLARATION FOR USE IN ANOTHER FUNCTION, MOSTLY FRAGMENT
            listener_Complex= this;

            //HIDE TAB_VIEW NAVBAR
            View_Tab_View_AND_Button.MostrarOnlyNavBarView();

            //SETTING VARS NAV BAR
            Gestion_Nav_Bar_Stay.Tamanio_Height_NavBar = (int) ((Utils.getHeightDevice(context)) * 0.1);
            // The height set just above is 10% of the device height, truncated; 1920 px gives 192.
            Gestion_Nav_Bar_Stay.NavBarVisible();

            //SET UP THE ICON ONV NAV BAR
            try{Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);}catch(Exception e){}

            //Send Event
            Gestion_Eventos.sendEventFirebaseScreen(context, "Start", "welcome", false);

            //Load Template
            view = CargarTemplate(container);
            // These must be assigned before the branch below, because getEstablishmentElastic
            // receives netelastic and would otherwise get null.
            net= this;
            netelastic = this;
            from=0;

            //DOING A CALL TO GET INFORMATION
            if (Clase_Configuracion.getSelectorNormeRex()) {
                // This path skips the network request, and the background task reads the
                // establishments directly.
                TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
            } else {
                // This path shows loading and requests the establishments; the list is built only
                // after onResponseElastic runs.
                getEstablishmentElastic(netelastic);
            }
        }
        // Null when container was null; otherwise the view that CargarTemplate returned.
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
        // Uses the static view that CargarTemplate set.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo = null;
        // A task that finishes after this point passes a null listener to
        // Load_View_List_All_Hotel_Info.
        listener_Complex=null;
        view = null;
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

    //OVERRIDE METHODS
    @Override
    public void nextFragmentAction() {}

    /**
     * Back goes through Almacen_Navegacion_Stay; next and both Return_Param callbacks do nothing
     * here.
     */
    @Override
    public void backFragmentAction() {Almacen_Navegacion_Stay.Back_Navegation_View();}

    @Override
    public void Return_Param_Simple(String identificador, int i) {}

    @Override
    public void Return_Param_Advanced(String identificador, int i, String s) {}

    //Method to load the template
    public static View CargarTemplate(ViewGroup container){
        // Needs the static context. Any exception is swallowed, and the previous static view,
        // possibly null, is returned.
        try{
            Layout_Fondo = new LinearLayout(context);
            view = Gestion_View_Stay_Free.Load_List_All_Hotel_Template(container,Layout_Fondo);
        } catch (Exception e) {}
        return view;
    }

    /** Listener URL response Information*/
    @Override
    public void onResponse(int statusCode, String response, int key) {
        // Every reply is logged with its key and body, then handed on with from, which is 0 here.
        Logger.debugSR1_Full("ONRESPONSE", "whoIsCalling: "+key+" content: "+response,"");
        Funciones_Search_List.GestionInfoServer(context,statusCode, response, key,false,from);
    }

    /** Loads the stay info of the selected establishment*/
    @Override
    public void onSelectedComplex(EstablishmentElastic e) {
        // Loads stay info for the chosen establishment by its id, passing net, which is this
        // fragment.
        Funciones_Stay.LoadInfoStayElasticSR1(context,e.getId_Establishment(),net,true);
    }

    /** Requests the establishments from elastic, or alerts when there is no connection*/
    public static void getEstablishmentElastic(NetworkInterfaceElastic net) {
        // Static and reads the static context, so it only works after onCreateView has set
        // context. Without a connection it shows an alert and sends nothing.
        if (Funciones_aux.NoHayConexion(context)) {
            Funciones_Stay.AlertaConnection();
        } else {
            Logger.debugSR1_Full("ELASTIC","ANTES DE llamar elastic","");
            try{
                // Loading is shown before the call, with its label looked up under the "LOADING"
                // key.
                Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
                // The app's API id string is parsed to int here. A NumberFormatException or any
                // other error is caught and logged, not rethrown.
                Funciones_Elastic.callElasticNetworkElastic(context, Integer.parseInt(Funciones.getApiIDApp(context)),net);
                Logger.debugSR1_Full("ELASTIC","DESPUES de llamar a elastic","");
            }catch(Exception e){
                Logger.debugSR1_Full("ELASTIC","error al llamar a elastic: "+e.toString(),"");
            }
        }
    }

    /** Listener elastic response Information*/
    @Override
    public void onResponseElastic(int statusCode, String response, int key) {
        // Processes the Elastic reply with an empty geo header and 0 for both coordinates.
        normerex.introdestination.functions.Funciones_Elastic.GestionInfoServer(context,statusCode, response, key,"",0,0,net);
        // The list task starts after processing, whatever the statusCode.
        TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
    }

    //SEGUNDO PLANO
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, ArrayList<EstablishmentElastic>> {
        @Override
        protected void onPreExecute() {}

        @Override
        protected ArrayList<EstablishmentElastic> doInBackground(Integer... arg0) {
            // Starts empty, so an exception in the fetch returns an empty list rather than null.
            ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup = new ArrayList<EstablishmentElastic>();
            try{
                ArrayListEstablishmentGroup= normerex.introdestination.functions.Funciones_Elastic.Obtener_Establishments_Elastic(context);
            }catch(Exception e){

            }

            return ArrayListEstablishmentGroup;
        }

        @Override
        protected void onPostExecute(final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        Logger.debugSR1_Basic("ELASTIC","empty 0");
                        // Fills Layout_Fondo with the list and the current listener_Complex.
                        // onPostExecute already runs on the main thread, so runOnUiThread runs
                        // this at once; the cast requires context to be an Activity, and any
                        // exception is swallowed.
                        Gestion_View_Stay_Free.Load_View_List_All_Hotel_Info(context, getActivity(),  Layout_Fondo, ArrayListEstablishmentGroup,listener_Complex);
                    } catch (Exception er) {
                    }
                }
            });
        }
    }
}
