package smart.resortuno.lib;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;

/**
 * The list of the user's chats (view 207).
 */
public class FuncionesMyChatList {

    /** Reloads the chat list on view with its data as now kept (on the UI thread). */
    public static void loadData() {
        MenuManager activity = MenuManager.getMe();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Almacen_Navegacion.Reload_Navegation_View();
            }
        });
    }
}
