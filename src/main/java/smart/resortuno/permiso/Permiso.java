/*
 * Keeps one shared object that asks Android for runtime permissions and routes each answer back to
 * its caller. requestPermissions splits the permissions into granted and pending; the pending ones
 * get a new request code mapped to a Pedido in pedidos. onRequestPermissionResult looks that code
 * up, adds the newly granted permissions and calls the callback once. setActivity has to come
 * before any request, since every check, request and dialog uses that activity.
 */
package smart.resortuno.permiso;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runtime permission requests with a callback: permissions already granted are answered at once;
 * the others are asked through the activity set with setActivity (after a rationale when Android
 * advises one), and the activity hands the answer back through onRequestPermissionResult.
 */
public class Permiso {

    /**
     * Created on the first getInstance call; all callers share its activity, its code counter and
     * its pending requests.
     */
    private static Permiso instance;

    private Activity activity;
    /**
     * Starts at 1 and grows by one per system request, so each pending Pedido has its own key in
     * pedidos.
     */
    private int siguienteCodigo = 1;
    private final Map<Integer, Pedido> pedidos = new HashMap<Integer, Pedido>();

    public static Permiso getInstance() {
        if (instance == null) {
            instance = new Permiso();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(IOnPermissionResult callback, String... permissions) {
        final Pedido pedido = new Pedido(callback);
        final List<String> pendientes = new ArrayList<String>();
        // Set when any pending permission needs a rationale; then the whole pending set waits
        // until the rationale is given.
        boolean explicar = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                pedido.resultSet.granted.add(permission);
            } else {
                pendientes.add(permission);
                explicar |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        // When everything was already granted, or no permissions were passed, the callback runs at
        // once and the system is not asked.
        if (pendientes.isEmpty()) {
            callback.onPermissionResult(pedido.resultSet);
        } else if (explicar) {
            callback.onRationaleRequested(new IOnRationaleProvided() {
                @Override
                public void onRationaleProvided() {
                    pide(pedido, pendientes);
                }
            }, pendientes.toArray(new String[pendientes.size()]));
        } else {
            pide(pedido, pendientes);
        }
    }

    /** To be called from the activity's onRequestPermissionsResult. */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Removed so each code is answered only once; a code not in pedidos is ignored.
        Pedido pedido = pedidos.remove(requestCode);
        if (pedido == null) {
            return;
        }
        // Bounded by both arrays; a denied permission is simply missing from granted, while
        // permissions granted before the request stay in it.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                pedido.resultSet.granted.add(permissions[i]);
            }
        }
        pedido.callback.onPermissionResult(pedido.resultSet);
    }

    /** Shows why the permissions are needed; the request goes on when the dialog is closed. */
    public void showRationaleInDialog(String title, String message, String buttonText, final IOnRationaleProvided rationaleCallback) {
        // The positive button has no listener, so pressing it just dismisses the dialog; onDismiss
        // also runs after back or an outside tap, so the request goes on in every case. A null
        // buttonText falls back to the system OK label.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText != null ? buttonText : activity.getString(android.R.string.ok), null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        rationaleCallback.onRationaleProvided();
                    }
                })
                .show();
    }

    private void pide(Pedido pedido, List<String> pendientes) {
        // Post-increment: this request takes the current code and the next request gets the
        // following one.
        int codigo = siguienteCodigo++;
        pedidos.put(codigo, pedido);
        ActivityCompat.requestPermissions(activity, pendientes.toArray(new String[pendientes.size()]), codigo);
    }

    private static class Pedido {
        final IOnPermissionResult callback;
        final ResultSet resultSet = new ResultSet();

        Pedido(IOnPermissionResult callback) {
            this.callback = callback;
        }
    }

    public static class ResultSet {
        /**
         * Holds only granted permissions, so isPermissionGranted is false for anything denied or
         * never asked.
         */
        private final Set<String> granted = new HashSet<String>();

        public boolean isPermissionGranted(String permission) {
            return granted.contains(permission);
        }
    }

    public interface IOnPermissionResult {
        void onPermissionResult(ResultSet resultSet);

        void onRationaleRequested(IOnRationaleProvided callback, String... permissions);
    }

    public interface IOnRationaleProvided {
        void onRationaleProvided();
    }
}
