package smart.resortuno.checkin.Function;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import android.widget.Toast;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.new_frontpage.Function_NewFrontPage;
import smart.resortuno.tools.Funciones_aux;

/**
 * Online check-in of the guest's stay.
 */
public class Function_Checkin {

    public static final String TAG_CHECKIN = "CHECKIN";
    public static final int WHO_CHECKIN = 103;
    private static final String opCheckin = "/v1/establishments/checkin?";

    /**
     * Asks the server for the first step of the check-in of the establishment; the reply goes to
     * net on the UI thread with code 103 (0 ok, 1 failed). With no net (no screen to answer, as on
     * the template 5 front page, or the check-in push) the reply is handled as the front page's.
     */
    public static void getInfoFirstStep(final Context context, NetworkInterface net_pantalla, int id_establishment) {
        final NetworkInterface net = net_pantalla != null ? net_pantalla : new NetworkInterface() {
            @Override
            public void onResponse(int success, String content, int whoIsCalling) {
                // as the front page's: the check-in screen, or the server's error, or the connection's
                Function_NewFrontPage.Gestion_InformacionNewFrontPage(context, success, content, whoIsCalling, null);
            }
        };
        String peticion = opCheckin + "apikey=" + Funciones.getApiKey(context) + "&establishment=" + id_establishment
                + "&userkey=" + Funciones.getUserKey(context);
        String deviceKey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(deviceKey)) {
            peticion = peticion.concat("&devicekey=" + deviceKey);
        }
        Logger.debugSR1_Full(TAG_CHECKIN, "endpoint: " + peticion, "");
        Request request = new Request.Builder().url(Clase_Configuracion.get_URL_SMART_PLACES() + peticion)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                responde(net, 1, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = response.body() != null ? response.body().string() : "";
                responde(net, response.isSuccessful() ? 0 : 1, content);
            }
        });
    }

    private static void responde(final NetworkInterface net, final int success, final String content) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                net.onResponse(success, content, WHO_CHECKIN);
            }
        });
    }

    /** The check-in request failed: tells there is no connection, or that the server could not answer. */
    public static void checkConexionErrorToast(Context context, String content) {
        String key = Funciones_aux.NoHayConexion(context) ? "NO_CONNECTION" : "ERROR_CONNECTION";
        Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, key), Toast.LENGTH_LONG).show();
    }

    /** Opens the check-in screen (module 72) on the first step the server sent (param "info_checkin"). */
    public static void gestionViewByInfoCheckin(Context context, int success, String content, int whoIsCalling) {
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("module", "72");
        parametros_tree.put("info_checkin", content);
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(72, 0, parametros_tree));
        ManagerInterno.show(72, MenuManager.getMeFragmentManager(), 10, 0, "72");
    }

    /** Keeps the check-in push (its establishment and message) until the check-in is shown (prefs PUSH_CHECKIN_INFO). */
    public static void setPushCheckinInfo(Context context, String establishment, String message) {
        context.getSharedPreferences("PUSH_CHECKIN_INFO", Context.MODE_MULTI_PROCESS).edit()
                .putString("establishment", establishment).putString("message", message).commit();
    }

    /**
     * Shows the check-in of the push kept by setPushCheckinInfo: its first step is asked for the
     * establishment and opened (a connection error shows a toast).
     */
    public static void showPushCheckin(final Context context) {
        int id_establishment;
        try {
            id_establishment = Integer.parseInt(context.getSharedPreferences("PUSH_CHECKIN_INFO", Context.MODE_MULTI_PROCESS)
                    .getString("establishment", ""));
        } catch (Exception e) {
            id_establishment = Funciones.getEstablecimientoActual(context);
        }
        getInfoFirstStep(context, null, id_establishment);
    }
}
