package smart.resortuno.lib;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * The login calls: the establishment and login requests run on their own threads, each named in
 * arrlist_hilos_background until its reply has been handled (HILO_HOTEL, HILO_LOGIN, then
 * HILO_USERSYNC), so the waiting dialog knows when they are all done.
 */
public class UtilsLogin {

    public static final String HILO_HOTEL = "HILO_HOTEL";
    public static final String HILO_LOGIN = "HILO_LOGIN";
    public static final String HILO_USERSYNC = "HILO_USERSYNC";
    /** Longest wait for the login calls (ms). */
    static final long ESPERA_MAXIMA = 60000;

    public static List<String> arrlist_hilos_background = Collections.synchronizedList(new ArrayList<String>());
    /** Set when a call the login needs could not be made for lack of connection. */
    public static boolean error_conexion_importante = false;

    /**
     * Starts the calls: the establishment's data since lastUpdate (hace_hotel) and the guest's
     * login with the stay data (hace_login). Their replies go to net.
     */
    public static void iniLlamadas(final NetworkInterface net, final Context context, final int id_complex, final int tipo_socket, final String name_user,
                                   final String room_pass, boolean hace_hotel, boolean hace_login, final String checkin, final String checkout,
                                   final String login_type, final String lastUpdate, boolean desde_login_interno, final String autologin_pass) {
        error_conexion_importante = false;
        if (Funciones_aux.NoHayConexion(context)) {
            if (hace_login) error_conexion_importante = true;
            return;
        }
        if (hace_hotel) {
            arrlist_hilos_background.add(HILO_HOTEL);
            new Thread() {
                public void run() {
                    new WebServices(context, net, String.valueOf(id_complex), tipo_socket).getComplex(lastUpdate);
                }
            }.start();
        }
        if (hace_login) {
            arrlist_hilos_background.add(HILO_LOGIN);
            new Thread() {
                public void run() {
                    new WebServices(context, net, String.valueOf(id_complex), tipo_socket).loginUser(name_user, room_pass, checkin, checkout,
                            login_type, autologin_pass);
                }
            }.start();
        }
    }

    /**
     * The credentials of the last login in the establishment (type of login, name, room) as
     * stored by UtilsLoginAndUpdate.loginUpdateFunction, to be kept with the user info.
     */
    public static JSONObject meteCredenciales(Context context, int id_complex, User_Info user_info) {
        JSONObject credenciales = new JSONObject();
        try {
            credenciales.put("establishment", id_complex);
            credenciales.put("type", Funciones_aux.getVariosElementosShared(context, "parametros_authentication_login", "type_authentication_login", ""));
            credenciales.put("name", Funciones_aux.getVariosElementosShared(context, "parametros_authentication_login", "authentication_name", ""));
            credenciales.put("room", Funciones_aux.getVariosElementosShared(context, "parametros_authentication_login", "authentication_room_pass", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return credenciales;
    }

    public static boolean checkErrorConexion() {
        return error_conexion_importante;
    }

    /** Waits (off the UI thread) until every login call has been handled, or ESPERA_MAXIMA. */
    public static void esperaHilos() {
        long fin = System.currentTimeMillis() + ESPERA_MAXIMA;
        while (!arrlist_hilos_background.isEmpty() && System.currentTimeMillis() < fin) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
