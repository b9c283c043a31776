/*
 * Shows a search-results list screen. onCreateView sets up the shared navigation bar and builds an
 * empty template into a static background layout. It then reads the header, origin and coordinates
 * from the last stored navigation entry and starts a background task that loads establishments and
 * fills that layout. State lives in static fields (context, layout, view, header, origin,
 * coordinates), so the template builder, the task and onResponse all read whatever the most recent
 * onCreateView stored. onDestroy releases the view's drawables and nulls the layout and view.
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
import normerex.introdestination.views.View_Tab_View_AND_Button;

import java.util.ArrayList;

import smart.resortuno.analytics.Gestion_Eventos;
import normerex.introdestination.search.EstablishmentElastic;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_TabSearchList extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced,NetworkInterface {

    //Variables
    public static  String TAG_GENERAL="FRAGMENT_TAB_SEARCH_LIST";
    /**
     * Set from the container in onCreateView; CargarTemplate, the background task and onResponse
     * all read it from here, so it must be set before any of them runs.
     */
    public static Context context=null;
    public static  String header_str;
    /**
     * Origin taken from the navigation entry's "from" parameter, reset to 0 on each view creation
     * and passed both to the list loader and to onResponse.
     */
    private static int from;
    /**
     * Origin coordinates, reset to 0 on each view creation and passed unchanged to the list loader
     * when the task finishes.
     */
    private static double lat_orig,lon_orig;

    /**
     * Background layout created by CargarTemplate and later filled by the background task; nulled
     * in onDestroy.
     */
    public static LinearLayout Layout_Fondo=null;
    static View view=null;

    //Network Interface
    NetworkInterface net=null;

    //Default Creación
    public Fragment_TabSearchList() {
    }

    //Inflate
    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {

        Logger.debugSR1_Full(TAG_GENERAL,"onInflate enter","");
        super.onInflate(activity, attrs, savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL,"onInflate exit","");
    }



    //Create Activity
    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        //PARAM
        View template=null;

        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");

        // With no container the view has nowhere to attach, so the app is restarted through
        // UtilsStay and null is returned instead of a template.
        if(container==null)
        {
            Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabsearchlist cantainer null");

            UtilsStay.restart();
        }
        else {
            // The container's context becomes the shared static context; onPostExecute later casts
            // it to Activity, so it must be one.
            context = container.getContext();

            //Inicializamos el origen
            Fragment_TabSearchList.from=0;

            //Inicial Return Network
            Fragment_TabSearchList.this.net=this;

            //Inicializamos
            lat_orig=0;
            lon_orig=0;

            Gestion_Eventos.sendEventFirebaseScreen(context,"destinationsPage2","welcome",false);

            //Mostrarmos NavBarView
            View_Tab_View_AND_Button.MostrarOnlyNavBarView();

            //Configuramos navigation Bar
            Gestion_Nav_Bar_Stay.Tamanio_Height_NavBar=(int) (Utils.getHeightDevice(context)*0.1);

            //Cargamos CabeceraVisible
            Gestion_Nav_Bar_Stay.NavBarVisible();

            // Each nav bar call has its own try, so a failure in one does not stop the template
            // from being built or the parameters from being read.
            try
            {
                //Llamamos a funcione básica de fragment normal
                Gestion_Nav_Bar_Stay.BasicOperationFragmentTab();
            } catch (Exception e) {}

            try
            {
                //Configuramos navegation BAR SLider
                Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
            } catch (Exception e) {}

            //Check can call
            Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net);

            //Cragarmos Template
            template=CargarTemplate(container);

            //Obtenemos los parametros de navegacion
            try
            {

                //Obtenemos el ultimo Elemento Navegacion
                if(Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento()!=null)
                {
                    Navegacion nav=Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento();

                    // If the header cannot be read, header_str is not reset here and keeps the
                    // value left by an earlier creation of this screen.
                    try {
                        //Cargamos header
                        Fragment_TabSearchList.header_str=nav.Obtener_Parametro("header");
                    }catch (Exception e){}

                    try {
                        // A missing or non-numeric value leaves the 0 set above; for example "3"
                        // gives 3 while "abc" keeps 0.
                        from=Integer.parseInt(nav.Obtener_Parametro("from"));
                    }catch (Exception e){}


                    try {
                        // Both coordinates share one try: latitude "40.4" with longitude "x"
                        // leaves lat_orig at 40.4 and lon_orig at 0.
                        lat_orig=Double.parseDouble(nav.Obtener_Parametro("latitud_posicion"));
                        lon_orig=Double.parseDouble(nav.Obtener_Parametro("longitud_posicion"));
                    }catch (Exception e){}

                    // execute starts the AsyncTask first, and the started task is then handed to
                    // TaskHelper. The load is started only when a navigation entry exists; with no
                    // entry nothing fills the layout.
                    TaskHelper.execute(new CargandoInfoSegundoPlano().execute(new Integer[0]));
                }

            } catch (Exception e)
            {
                e.printStackTrace();

                // If reading the navigation store throws, the load is still started, with header,
                // origin and coordinates at whatever values they had reached.
                TaskHelper.execute(new CargandoInfoSegundoPlano().execute(new Integer[0]));
            }

            Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
        }

        //Procedemos a devolver la vista
        return template;
    }



    @Override
    public void onActivityCreated ( Bundle savedInstanceState)
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated enter");

        super.onActivityCreated(savedInstanceState);

        Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated exit");
    }


    //Attach
    @Override
    public void onAttach ( Activity activity)
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onAttach enter");

        super.onAttach(activity);

        Logger.debugSR1_Full(TAG_GENERAL,"onAttach exit");
    }


    //Create
    @Override
    public void onCreate ( Bundle savedInstanceState)
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onCreate enter");

        super.onCreate(savedInstanceState);

        // The tag read here is the one written by onSaveInstanceState; it is only logged.
        if(savedInstanceState!=null)
        {
            String tag=savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState.tag=" + (tag==null?"null":tag));
        } else
        {
            Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState is null");
        }

        Logger.debugSR1_Full(TAG_GENERAL,"onCreate exit");
    }


    @Override
    public void onDestroy ( )
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroy enter");

        super.onDestroy();

        //Eliminamos los Drawables
        FuncionesMemory.nullViewDrawablesRecursive(view);
        // Drawables are released from the static view before the static references are dropped,
        // since after nulling there is no handle left to reach them; System.gc only requests a
        // collection.
        FuncionesMemory.unbindDrawables(view);


        Layout_Fondo=null;
        view=null;
        System.gc();

        Logger.debugSR1_Full(TAG_GENERAL,"onDestroy exit");
    }


    @Override
    public void onDestroyView ( )
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView enter");

        super.onDestroyView();

        Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView exit");
    }

    /**
     * Called when the Fragment is no longer attached to its parent activity.
     */
    @Override
    public void onDetach ( )
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onDetach enter");

        super.onDetach();

        Logger.debugSR1_Full(TAG_GENERAL,"onDetach exit");
    }

    @Override
    public void onPause ( )
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onPause enter");

        super.onPause();

        Logger.debugSR1_Full(TAG_GENERAL,"onPause exit");
    }


    @Override
    public void onResume ( )
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onResume enter");

        super.onResume();

        Logger.debugSR1_Full(TAG_GENERAL,"onResume exit");
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored enter");

        super.onViewStateRestored(savedInstanceState);

        Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored exit");
    }


    @Override
    public void onSaveInstanceState (Bundle outState)
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onSaveInstanceState enter");

        super.onSaveInstanceState(outState);



        //Guardamos el TAG
        outState.putString("tag", TAG_GENERAL);

        Logger.debugSR1_Full(TAG_GENERAL,"onSaveInstanceState exit");

    }

    @Override
    public void onStart ( )
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onStart enter");

        super.onStart();

        Logger.debugSR1_Full(TAG_GENERAL,"onStart exit");
    }


    @Override
    public void onStop ( )
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onStop enter");

        super.onStop();

        Logger.debugSR1_Full(TAG_GENERAL,"onStop exit");
    }



    //Implementación Interface
    @Override
    public void Return_Param_Advanced(String identificador, int option, String info)
    {

    }


    @Override
    public void Return_Param_Simple(String identificador, int option)
    {
    }

    @Override
    public void backFragmentAction()
    {
        // Going back is delegated to the same navigation store that supplied this screen's
        // parameters.
        Almacen_Navegacion_Stay.Back_Navegation_View();
    }

    @Override
    public void nextFragmentAction()
    {
    }






    //Cargamos Template
    public static View CargarTemplate(ViewGroup container)
    {
        // Static, so it relies on the shared context and must run after onCreateView stores it. If
        // loading throws, the method returns whatever the static view already held, possibly null
        // or an earlier screen's view, while Layout_Fondo is already the new layout.
        try
        {
            //Creamos fondo
            Layout_Fondo = new LinearLayout(context);
            view = Gestion_View_Stay_Free.Load_View_TAB_Search_List_Template(container, Layout_Fondo);
        } catch (Exception e) {}

        //Devolvemos el Layout Template
        return  view;
    }

    /**
     * Forwards server replies with false and the stored origin; the map screen passes true and a
     * fixed value instead.
     */
    @Override
    public void onResponse(int success, String data,int whoIsCalling) {

        //Enviamos Info
        Funciones_Search_List.GestionInfoServer(context, success, data,whoIsCalling,false,Fragment_TabSearchList.from);

    }




    /**
     * Loads establishments off the main thread and hands them to the view loader once done;
     * header, origin and coordinates are read from the static fields at completion, not at start.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, ArrayList<EstablishmentElastic>>
    {

        //Constructor
        public CargandoInfoSegundoPlano(){}

        @Override
        protected  void onPreExecute( )
        {
        }


        @Override
        protected void onPostExecute(final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup)
        {
            //Procedemos a modificar ve View
            ((Activity) Fragment_TabSearchList.context).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    try {
                        Logger.debugSR1_Basic("ELASTIC", "empty 0");

                        // getActivity refers to the outer fragment, and the static layout, header,
                        // origin and coordinates are read when this runs, so a newer onCreateView
                        // would already have replaced them.
                        Gestion_View_Stay_Free.Load_View_TAB_Search_List_Info(context, getActivity(), Fragment_TabSearchList.Layout_Fondo, ArrayListEstablishmentGroup,Fragment_TabSearchList.header_str,Fragment_TabSearchList.this.net,Fragment_TabSearchList.from,Fragment_TabSearchList.lat_orig,Fragment_TabSearchList.lon_orig);
                    } catch (Exception e) {}


                }
            });

        }

        @Override
        protected ArrayList<EstablishmentElastic>  doInBackground(Integer... params)
        {
            // Starts as an empty list, so a fetch that throws still yields an empty list for
            // onPostExecute.
            ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup=new ArrayList<EstablishmentElastic>();

            try
            {
                //Obtenemos Informacion
                ArrayListEstablishmentGroup= Funciones_Elastic.Obtener_Establishments_Elastic(context);

            } catch (Exception e) {}

            return ArrayListEstablishmentGroup;
        }
    }


}
