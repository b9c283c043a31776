package smart.resortuno.iBeacons;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Alerts sent when the guest comes near a beacon of the establishment.
 */
public class Funciones_Beacons {

    /**
     * Shows on the main screen the alert (of the user sync data) of a tapped beacon notification;
     * nothing when the alert is not known.
     */
    public static void show_Alert_Notification(String id_alert) {
        final MenuManager me = MenuManager.getMe();
        if (me == null) return;
        final Alert alert = FuncionesUserSync.getAlertById(me, FuncionesAlertas.getArrayAlerts(me), id_alert);
        if (alert == null) return;
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertSR1 dialog = new AlertSR1();
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(me, "OK"));
                dialog.init(me, ManagerInterno.TIPO_POUP_OK_GENERIC, alert.getTitle(), alert.getDescription(), 0, 0, parametros_tree);
                dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            }
        });
    }
}
