/*
 * Hosts a chat screen with an agent inside a fragment. onCreateView stores the container's
 * context, builds the template-4 layout around LayoutFondo and shows a connecting state in the
 * navigation bar. It then reads the chat user's id, type and name from the last navigation entry
 * into static fields. A background task with no work of its own then fills LayoutFondo through
 * Funciones_Respoke_Intermedias, passing the fixed view ids and this fragment as the network
 * callback. Network responses are routed back to the same helper class. Most state lives in static
 * fields, so a new instance overwrites the previous one's values.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentChatAgent extends Fragment implements TabButtonControl, FragmentControl,NetworkInterface {

    static int id_Template=0;

    View view;
    public static LinearLayout LayoutFondo;

    /**
     * Generated once, when the class loads, and reused by every instance, so the ids passed to the
     * helper are the same on every screen.
     */
    public static int id_view_icon_camera = Utils.getNumberId();
    public static int id_view_button_send = Utils.getNumberId();
    public static int id_view_content_message = Utils.getNumberId();
    public static int id_view_status_message_and_agent = Utils.getNumberId();

    public static int id_view_relative_inferior = Utils.getNumberId();
    public static int id_view_relative_superior = Utils.getNumberId();
    public static int id_view_layout_no_connection = Utils.getNumberId();

    /**
     * Cleared on each onCreateView and then read from navigation; any value that cannot be read
     * stays null and is passed on as null.
     */
    public static String chat_user_id = null;
    public static String chat_user_type = null;
    public static String chat_user_name = null;

    static Context context =null;

    public static NetworkInterface net = null;

    /**
     * Set to false on create, pause and destroy; nothing shown here sets it to true.
     */
    public static boolean handlerConfirm = false;


    /**
     * Resets handlerConfirm and releases the drawables of the view tree before dropping the
     * references, so the views can be collected.
     */
    public void onDestroy() {
        super.onDestroy();
        handlerConfirm = false;
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        LayoutFondo = null;
        view = null;
        System.gc();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        handlerConfirm = false;

        // Must be set before CargarTemplate, which creates LayoutFondo from the static context.
        context = container.getContext();
        chat_user_id = null;
        chat_user_type = null;
        chat_user_name = null;

        net = this;

        id_Template = TemplateType.getTemplateEstablishment();
        view = CargarTemplate(container, id_Template);


        NavegacionMenuManager.setBackTabNuevoManager();

        // Each nav bar call has its own try block, so a failure in one does not stop the rest of
        // setup.
        try {
            Gestion_Nav_Bar.HideRightButon();
        } catch (Exception e) {
        }

        try {
            //PONEMOS LA BARRA "LOADING"
            Gestion_Nav_Bar.Load_LoadingRight();
            Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context,"CONNECTING"),"NAME_USER_NAVBAR_MEETME_CHAT_FONT");
        } catch (Exception e) {
        }


        try {
            // Without a navigation entry the user fields stay null and the task is not started, so
            // the chat view is never filled.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                try {
                    chat_user_id = nav.Obtener_Parametro(Funciones_Respoke_Intermedias.get_CHAT_USER_ID());
                } catch (Exception e) {
                }
                try {
                    chat_user_type = nav.Obtener_Parametro(Funciones_Respoke_Intermedias.get_CHAT_USER_TYPE());
                } catch (Exception e) {
                }
                try {
                    chat_user_name = nav.Obtener_Parametro(Funciones_Respoke_Intermedias.get_CHAT_USER_NAME());
                } catch (Exception e) {
                }

                // onPostExecute reads the user fields from the static fields when it runs, not
                // when the task is created.
                new CargandoInfoSegundoPlano().execute();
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

    @Override
    public void onPause() {

        Logger.debugSR1_Full("RESPOKE","ENTRANDO EN EL METODO ONRESUMEN DEL FRAGMENTO CHAT","");

         try {
             // Cleared whenever the fragment leaves the foreground.
             handlerConfirm = false;
        } catch(Exception e) {}

        super.onPause();
    }

    @Override
    public void onResume() {

        Logger.debugSR1_Full("RESPOKE","ENTRANDO EN EL METODO ONRESUMEN DEL FRAGMENTO CHAT","");
        // Any exception is swallowed, so resuming always reaches super.onResume().
        try{
            /**
             * Borramos cualquier notificacion anterior que este en pantalla
             */
            Funciones_Respoke_Intermedias.cancelNotification(context,chat_user_id);
        }catch(Exception e){}
        super.onResume();
    }



    /**
     * Only template 4 builds a view; any other id returns null. The new LayoutFondo is created
     * with the static context, so that must be set first, and it is replaced on every call.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {
        View view = null;
        switch (id_Template) {
            case 4:
                LayoutFondo = new LinearLayout(context);
                view = Funciones_Respoke_Intermedias.Cargar_Template_Chat_Agent_View_1(container,LayoutFondo);

                try {
                    // Called with the fixed arguments false and true right after the layout is
                    // built; a failure is ignored.
                    Funciones_Respoke_Intermedias.Chat_Agent_enabled_Component(false,true);
                }catch(Exception e){}

                break;

            default:
                break;
        }
        return view;
    }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        /** The system calls this to perform work in a worker thread and
         * delivers it the parameters given to AsyncTask.execute() */

        protected Boolean doInBackground(Integer... arg0) {

            // No background work; the task only defers loading the view to onPostExecute.
            return true;
        }

        /** The system calls this in the UI thread before doInBackground() */
        protected void onPreExecute() {

        }

        /** The system calls this to perform work in the UI thread and delivers
         * the result from doInBackground() */
        protected void onPostExecute(Boolean result) {

            // Reads the static fields at this moment, so values changed by a later onCreateView
            // are the ones used. context must be an Activity or the cast throws.
            switch (id_Template) {
                case 4:

                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {

                            Funciones_Respoke_Intermedias.Cargar_Info_Chat_Agent_View_1(net,context,LayoutFondo,
                                    id_view_icon_camera,
                                    id_view_button_send,
                                    id_view_content_message,
                                    id_view_status_message_and_agent,
                                    id_view_relative_inferior,
                                    id_view_relative_superior,
                                    chat_user_id,
                                    chat_user_type,
                                    chat_user_name,
                                    id_view_layout_no_connection);
                        }
                    });

                    break;

                default:
                    break;
            }

        }
    }

    @Override
    public void onResponse(final int success, final String response, final int whoIsCalling) {
        // Every response, whatever its caller id or success code, goes to the helper together with
        // the current static context.
        Funciones_Respoke_Intermedias.Chat_Agent_GestionMessages(context,response,whoIsCalling,success);
    }
}
