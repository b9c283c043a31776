/*
 * Builds the front page as an Android fragment that swaps a loading spinner for either a preload
 * screen or the finished page. onCreateView hides the nav bar, builds the root layout for the
 * establishment's template and sends screen-tracking events. When the navigation store has a last
 * element, it shows an offline preload when there is no connection, renders a page cached today
 * straight away, or shows the preload and starts a web-service request. Network replies go to
 * Function_NewFrontPage with this fragment as the Interface_Class_Info, and
 * onResponseClassFrontPage replaces the spinner and preload with the page view. Root layout,
 * spinner, context and view ids are static fields shared by every instance, so the template must
 * be built before anything adds to or removes from Layout_root.
 */
package smart.resortuno.new_frontpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FragmentNewFrontPage extends Fragment implements TabButtonControl, FragmentControl, NetworkInterfaceBooking, NetworkInterface, Interface_Class_Info, View_NewFrontPage.OnNavbarButtonPressedListener {

    //=================================================
    //============Inicializar Variable View============
    //=================================================
    static Context context;
    static LinearLayout Layout_root;
    View view;
    static View Loading;
    public static NetworkInterface net;

    public static int id_imagen_chat;
    public static int id_text_message;
    public static int id_preload;
    static Interface_Class_Info interface_Class_Info;
    public static View_NewFrontPage.OnNavbarButtonPressedListener onNavbarButtonPressedListener;
    //=================================================
    //============Inicializar Template ID==============
    //=================================================
    static int id_Template = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Nav bar height is set to zero and the bar hidden; the same pair runs again after setup
        // and at the end of this method, and onDestroy restores it.
        Gestion_Nav_Bar.Tamanio_Height_NavBar = 0;
        Gestion_Nav_Bar.NavBarInVisible();


        //=================================================
        //===========Cargar Template Seleccionado==========
        //=================================================

        id_Template = TemplateType.getTemplateEstablishment();
        // Must run before the steps below, because it creates the static Layout_root and adds the
        // Loading view that later branches remove.
        view = CargarTemplate(container,id_Template);


        // These are static fields, so whichever fragment instance last created its view replaces
        // them for all instances.
        context = container.getContext();
        net = this;
        // New ids for the chat image and message text; the same pair is passed to both the preload
        // builder and the page builder.
        id_imagen_chat = Utils.getNumberId();
        id_text_message = Utils.getNumberId();
        interface_Class_Info = this;

        //Chequeamos la nav bar

        Gestion_Nav_Bar.Tamanio_Height_NavBar = 0;
        Gestion_Nav_Bar.NavBarInVisible();

        onNavbarButtonPressedListener = this;

        //============================
        //=======ViewPreLoad==========
        //============================
        id_preload = Utils.getNumberId();
        // The preload id is also handed to View_NewFrontPage, and onResponseClassFrontPage later
        // looks up the preload view by this id to remove it.
        View_NewFrontPage.id_relative = id_preload;

        Gestion_Eventos.sendEventFirebaseScreen(context,
                "resort start page",
                "resort homepage", true);

        //=========================================
        //=======TRACKING_FRONTPAGE================
        //=========================================
        try
        {
            // Sends {"analytics":{"name":"Frontpage"}} as a string; any JSON or sending error is
            // ignored so the page still builds.
            JSONObject event_properties_amplitudeData = new JSONObject();
            JSONObject amplitudeData= new JSONObject();
            amplitudeData.put("name","Frontpage");
            event_properties_amplitudeData.put("analytics",amplitudeData);
            Gestion_Eventos.sendEventScreen(MenuManager.getMe(), "", event_properties_amplitudeData.toString());
            Logger.debugSR1_Full("TRACKING", "tracking provider.toString(): " + event_properties_amplitudeData.toString(), "");
        }
        catch (Exception e)
        {}

        //Solo si hay almacen:
        //En caso de que no haya internet, mostraremos la precarga sin cobertura
        //Si hay internet, lanzaremos el intento por cargar los webservices
        try {
            // With no last element in the navigation store, none of the branches below run and
            // only the Loading spinner stays on screen.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // The cached page is read before the connection check, but the offline branch is
                // taken even when a cached page exists.
                Class_New_FrontPage de_hoy = Function_NewFrontPage.GetInfoNewFrontpage(context);
                // When offline, Loading is replaced by the preload view built with its flag set to
                // true; the request branch below passes false.
                if (Funciones_aux.NoHayConexion(context)) {
                    try {
                        Layout_root.removeView(Loading);
                    }catch(Exception e){}
                    try {
                        Layout_root.addView(View_NewFrontPage.ViewPreLoad(context,id_imagen_chat,id_text_message,id_preload,true,onNavbarButtonPressedListener));
                    }catch(Exception e){}
                } else if (de_hoy != null) {
                    // the page of this establishment loaded today is shown without asking the server again
                    onResponseClassFrontPage(de_hoy);
                } else {
                    //============================
                    WebServices webservice = new WebServices(context, net, 0);
                    // The preload view goes on screen before the request is sent; WebServices was
                    // given net, which is this fragment as a NetworkInterface.
                    try {
                        try
                        {
                            Layout_root.removeView(Loading);
                        }catch (Exception e){}
                        try
                        {
                            Layout_root.addView(View_NewFrontPage.ViewPreLoad(context,id_imagen_chat,id_text_message,id_preload,false,onNavbarButtonPressedListener));
                        } catch (Exception e) {
                            Logger.debugSR1_Full("NEW_FRONTPAGE","error al borrar View_NewFrontPage.ViewPreLoad webservices....: "+e.toString(),"");
                        }
                        webservice.getNewFrontPageInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.debugSR1_Full("NEW_FRONTPAGE","error webservices....: "+e.toString(),"");
                    }
                    //============================
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Volveremos a chequear la nav bar

        Gestion_Nav_Bar.Tamanio_Height_NavBar = 0;
        Gestion_Nav_Bar.NavBarInVisible();


        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            // Restores the nav bar at 10% of device height, for example 192 px on a 1920 px
            // screen; every step here sits in one try, so a failure skips the rest silently.
            Gestion_Nav_Bar.Tamanio_Height_NavBar = (int) (Utils.getHeightDevice(context) * 0.1);
            Gestion_Nav_Bar.NavBarVisible();
            view = null;
            Layout_root = null;
            view = null;

            System.gc();
        } catch (Exception e) {

        }
    }



    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
        Navegacion navegacion;
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        // Screen id 60 is pushed onto the navigation store with no parameters before it is shown,
        // and the same id is also passed in string form as the last argument of show.
        navegacion = new Navegacion(60, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
        ManagerInterno.show(60, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(60));
    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {
    }

    @Override
    public void onResponse(int success,String content,int whoIsCalling) {

        // Every reply, whatever its caller id, is passed on together with interface_Class_Info,
        // which is this fragment.
        Function_NewFrontPage.Gestion_InformacionNewFrontPage(context,success,content,whoIsCalling,interface_Class_Info);
    }

    @Override
    public void onResponseBooking(int success, String content,int whoIsCalling, int pos_array, int pos_data) { }

    @Override
    public void onResponseClassFrontPage(Class_New_FrontPage class_New_FrontPage) {

        // Removes Loading and then the preload view, each in its own try, so a view that is
        // missing does not stop the page from being added.
        try {
            Layout_root.removeView(Loading);
        }catch(Exception e){}

        try {
            // Looks the preload up by id_preload in the activity's view tree, which needs context
            // to be an Activity.
            RelativeLayout LinearLayout_anterior = (RelativeLayout) ((Activity)context).findViewById(id_preload);
            Layout_root.removeView(LinearLayout_anterior);
        }catch(Exception e){
            Logger.debugSR1_Full("NEW_FRONTPAGE","error eliminando relativelayout : "+e.toString(),"");
        }
        // The page view is added through runOnUiThread, while the removals above run on whatever
        // thread called this method.
        try {
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Layout_root.addView(View_NewFrontPage.View_NewFrontPage(context, class_New_FrontPage, id_imagen_chat,id_text_message,onNavbarButtonPressedListener));
                        }
                    });
        } catch (Exception e) {
            Logger.debugSR1_Full("NEW_FRONTPAGE","View_NewFrontPage View_NewFrontPage error al cargar: "+e.toString(),"");
        }
    }

    @Override
    public void onNavbarButtonPressed(String key) {

        //===================================================================
        //==========Nav Bar Buttons
        //===================================================================
        if(key.equals("FRONT_PERSONAL_SPACE_TRANSPARENT_NAVIGATION_BAR_IMAGE") || key.equals("FRONT_PERSONAL_SPACE_UNREAD_CONTENT_TRANSPARENT_NAVIGATION_BAR_IMAGE")){
            nextTabButtonAction();
        }else if(key.equals("FRONTPAGE_SEARCH_ICON")){
            Navegacion navegacion;
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            // The search screen 215 is pushed with a parameter module=215 before it is shown; keys
            // that match no branch do nothing.
            parametros_tree.put("module", String.valueOf(215));
            navegacion = new Navegacion(215, 0, parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(215, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(215));
        }

    }


    /**
     * doInBackground does no work and returns true; onPostExecute then acts only for template id
     * 4.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void,Boolean> {

        public CargandoInfoSegundoPlano() {}

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Boolean fin) {

            switch(id_Template){
                case 1:
                    break;
                case 2:

                    break;
                case 3:

                    break;
                case 4:
                    Cargar_Info_Template_SR1();
                    break;
                case 5:

                    break;
                default:break;
            }

        }

        @Override
        protected Boolean doInBackground(Integer... integers) {
            boolean terminado = true;
            return terminado;
        }
    }



    //===========================
    //======Cargar_Template======
    //========Template===========
    //===========================

    public static View  CargarTemplate(ViewGroup container,int id_Template){
        // Only template id 4 builds a view; ids 1, 2, 3, 5 and any other leave it null, and
        // onCreateView then returns null.
        View view = null;
        switch(id_Template){
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                view = Cargar_Template_SR1(container);
                break;
            case 5:
                break;
            default:break;
        }
        return view;
    }


    //===========================
    //====Cargar_Template_SR1====
    //===========================

    public static View Cargar_Template_SR1(ViewGroup container){

        //Inicializar view
        Context context = container.getContext();

        JSONObject json = new JSONObject();
        Gestion_Eventos.sendEvent(context, "", json);

        //Crear y Layout_root con parametros
        Layout_root = new LinearLayout(context);
        // The root is vertical and white and matches the device width and height; the empty click
        // listener makes it clickable, so it takes taps itself instead of letting them pass to
        // views beneath.
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setOrientation(LinearLayout.VERTICAL);
        Layout_root.setBackgroundColor(Color.WHITE);
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        ((Activity)context).runOnUiThread(new Runnable() {
            // onCreateView runs on the UI thread, where runOnUiThread executes at once, so the
            // background image and then Loading are already in Layout_root when this method
            // returns.
            public void run() {
                Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 2, "STEP_BY_STEP_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
            }
        });

        ((Activity)context).runOnUiThread(new Runnable() {
            public void run() {
                // Loading takes 70% of device height, for example 1344 px on a 1920 px screen, and
                // is kept in the static field so other methods can remove it.
                Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context) * 0.7));
                Utils.getWidthDevice(context);
                int padding_top = (int)(Utils.getHeightDevice(context) * 0.1);
                Layout_root.addView(Loading);
            }
        });


        //Retorno view
        return Layout_root;
    }

    /**
     * Only CargandoInfoSegundoPlano calls this, for template 4, and it has no body.
     */
    public static void Cargar_Info_Template_SR1(){
    }

}
