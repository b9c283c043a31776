/*
 * Shows a search map screen. onCreateView sets up the navigation bar, builds an empty map template
 * into a static background layout, reads the map JSON from the last navigation entry and starts a
 * task that fills the layout with it. The task does no background work; it only moves the fill
 * into onPostExecute, which runs on the main thread after onCreateView has returned. Context,
 * layout, view and network callback are static fields shared by the template builder, the task and
 * onResponse. onDestroy releases the view's drawables and nulls the layout and view.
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
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.functions.UtilsStay;
import normerex.introdestination.interfaces.Fragment_Nav_Control;
import normerex.introdestination.interfaces.Fragment_Return_Param_Advanced;
import normerex.introdestination.interfaces.Fragment_Return_Param_Simple;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;
import normerex.introdestination.navigation.Gestion_View_Stay_Free;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_TabSearchMap extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced,NetworkInterface {

    //Variables
    public static  String TAG_GENERAL="FRAGMENT_TAB_SEARCH_MAP";
    /**
     * Set from the container in onCreateView; the template builder, the task and onResponse all
     * read it from here.
     */
    public static Context context=null;


    /**
     * Created by CargarTemplate and filled later by the task; nulled in onDestroy.
     */
    public static LinearLayout Layout_Fondo=null;
    static View view=null;

    //Network Interface
    public static NetworkInterface net=null;

    //Default Creación
    public Fragment_TabSearchMap() {
    }

    //Inflate
    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState)
    {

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
        // UtilsStay and null is returned.
        if(container==null)
        {
            Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabsearchmain cantainer null");

            UtilsStay.restart();
        }else {


            // The callback is static here, so it always points to the most recently created
            // instance of this screen.
            Fragment_TabSearchMap.net=this;

            //Cargamos Contexto
            context = container.getContext();

            // Each nav bar call has its own try, so one failure does not stop the template or the
            // task.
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

            //Enviamos el evento de pantalla
            Gestion_Eventos.sendEventFirebaseScreen(context,"destinationsMap","welcome",false);

            //Check can call
            Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net);

            //Cragarmos Template
            template = CargarTemplate(container);

            //Obtenemos el JSON del mapa
            String json_mapa="";
            try
            {
                // A missing navigation entry or parameter throws inside the try and leaves
                // json_mapa as the empty string, which is still handed to the task.
                json_mapa=Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento().Obtener_Parametro("json_map");
                Logger.debugSR1_Full(TAG_GENERAL,"json_mapa es: "+ json_mapa,"");
            } catch (Exception e)
            {}

            // Unlike the list screen, the task is started whether or not a navigation entry was
            // found.
            TaskHelper.execute(new CargandoInfoSegundoPlano(json_mapa).execute(new Integer[0]));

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
    public void onViewStateRestored(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored enter");

        super.onViewStateRestored(savedInstanceState);

        Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored exit");
    }


    /**
     * Stores the tag that onCreate reads back and logs.
     */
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
        // Going back is delegated to the same navigation store that supplied the map JSON.
        Almacen_Navegacion_Stay.Back_Navegation_View();
    }

    @Override
    public void nextFragmentAction()
    {
    }






    //Cargamos Template
    public static View CargarTemplate(ViewGroup container)
    {
        // Static, so it relies on the shared context being set first. If loading throws, the
        // method returns whatever the static view already held, while Layout_Fondo is already the
        // new layout.
        try
        {

            //Creamos fondo
            Layout_Fondo = new LinearLayout(context);
            view = Gestion_View_Stay_Free.Load_View_TAB_Search_Map_Template(container, Layout_Fondo);

        } catch (Exception e) {}

        //Devolvemos el Layout Template
        return  view;
    }

    /**
     * Passes true and the fixed value 5, where the list screen passes false and its stored origin.
     */
    @Override
    public void onResponse(int success, String data,int whoIsCalling) {

        //Enviamos Info
        Funciones_Search_List.GestionInfoServer(context, success, data,whoIsCalling,true,5);

    }


    /**
     * Carries the map JSON captured at construction, so a later change to the navigation store
     * does not affect what this task draws.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
    {

        //Variables
        String json_mapa="";

        //Constructor
        public CargandoInfoSegundoPlano(String json_mapa){

            //Obtenemos ya de antemano
            this.json_mapa=json_mapa;
        }

        @Override
        protected  void onPreExecute( )
        {
        }


        @Override
        protected void onPostExecute(final Boolean create)
        {
            //Procedemos a modificar ve View
            ((Activity) Fragment_TabSearchMap.context).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    try {

                        // The JSON comes from the task's own copy, while the layout is read from
                        // the static field when this runs; unlike the list screen, a failure here
                        // is logged.
                        Gestion_View_Stay_Free.Load_View_TAB_Search_Map_Info(context, getActivity(), Fragment_TabSearchMap.Layout_Fondo,CargandoInfoSegundoPlano.this.json_mapa);
                    } catch (Exception e) {
                        Logger.debugSR1_Basic(TAG_GENERAL, "Load_View_TAB_Search_Map_Info failed: " + e);
                    }

                }
            });

        }

        @Override
        protected Boolean  doInBackground(Integer... params)
        {
            // Nothing is loaded here; returning true only defers the map fill to onPostExecute.
            return  true;
        }
    }


}
