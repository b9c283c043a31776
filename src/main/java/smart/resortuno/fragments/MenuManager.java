package smart.resortuno.fragments;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.JsonNode;

import org.json.JSONObject;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Main screen of an establishment: holds the current establishment and user, the nav bar and the
 * frame where ManagerInterno shows the module screens. The gateway (pasarela.inicio) opens it once
 * the establishment is loaded, with the gateway's "bundle" extra; it opens on the lobby (20) and,
 * when the bundle brings the guest's stay data, logs the guest in.
 */
public class MenuManager extends FragmentActivity implements NetworkInterface {

    public static MenuManager me;
    public static FragmentActivity clase_home;
    public static NetworkInterface net;
    public static Establishment establishment;
    public static User_Info user_info;
    /** The user's data in the establishment (FuncionesUserSync.node_user_sync). */
    public static JsonNode user_sync_data;
    /** 1 while the side menu shows a screen of its own. */
    public static int mMenuState = 0;
    /** Id of the view showing the user's photo, repainted when a new photo arrives. */
    public static int id_photo_actualizar = 0;
    private static int id_contenido;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        Permiso.getInstance().setActivity(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(Gestion_Nav_Bar.Build(this));
        FrameLayout contenido = new FrameLayout(this);
        id_contenido = Utils.getNumberId();
        contenido.setId(id_contenido);
        root.addView(contenido, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(Clase_Gestion_Menu_Lateral.Build(this, root));
        user_info = FuncionesNodes.loadUserInfoFromShared(this);
        establishment = FuncionesUtils.getEstablishmentFromArrayEstablishments(String.valueOf(Funciones.getEstablecimientoActual(this)), this);
        clase_home = this;
        net = this;
        // In the establishment now: pushes and alarms act here (NotificationsMenu, Gestion_Push read it).
        getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS).edit().putString("currentContext", getClass().getName()).commit();
        if (FuncionesUserSync.node_user_sync == null && establishment != null) {
            FuncionesUserSync.node_user_sync = FuncionesUserSync.loadUserSyncNode(this, establishment.getid_Establishment());
        }
        user_sync_data = FuncionesUserSync.node_user_sync;
        Clase_Gestion_Menu_Lateral.UpdateMenuLateral();
        Almacen_Navegacion.muestraFragmentMenu(20, this);
        if (savedInstanceState == null) {
            autologin(getIntent().getStringExtra("bundle"));
        }
    }

    /**
     * Logs the guest in when the gateway's bundle brings a name (or user) and a room (or password),
     * as given to FuncionesSmartResorts.enterEstablismentAndLogin; once logged in, the lobby (20)
     * is shown again for the guest.
     */
    private void autologin(String bundle) {
        if (establishment == null || !Utils.checkStr(bundle)) return;
        try {
            JSONObject extras = new JSONObject(bundle);
            String name = extras.optString("name_room", "");
            String room = extras.optString("pass_room", "");
            if (Utils.checkStr(name) && Utils.checkStr(room)) {
                UtilsLoginAndUpdate.loginUpdateFunction(this, this, name, room, extras.optString("checkinautologin", ""),
                        extras.optString("checkoutautologin", ""), 20, 20, establishment, false, establishment.getname(),
                        null, getSupportFragmentManager(), true, extras.optString("autologinpass", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Back closes the side menu, else goes to the shown screen's back action, else back in the navigation. */
    @Override
    public void onBackPressed() {
        if (Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState() == Clase_Gestion_Menu_Lateral.STATE_OPEN) {
            Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(id_contenido);
        if (fragment instanceof TabButtonControl) {
            ((TabButtonControl) fragment).backTabButtonAction();
        } else {
            Almacen_Navegacion.Back_Navegation_View();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (me == this) {
            me = null;
            clase_home = null;
            net = null;
        }
    }

    /**
     * Replies of the requests made with MenuManager as listener: the establishment's data (1), a
     * user sync (2) and a login (4), each handed to UtilsLoginAndUpdate; then its login call is
     * marked as done.
     */
    @Override
    public void onResponse(int success, String content, int whoIsCalling) {
        if (whoIsCalling == WebServices.LOGIN) {
            if (success != 0 || content == null) {
                UtilsLoginAndUpdate.hubo_exito_login = UtilsLoginAndUpdate.LOGIN_ERR;
                UtilsLogin.error_conexion_importante = success == WebServices.EXCEPTION;
                UtilsLogin.arrlist_hilos_background.remove(UtilsLogin.HILO_LOGIN);
            } else {
                UtilsLoginAndUpdate.LoadUpdateInfoUser(this, content, establishment.getid_Establishment(), this);
            }
        } else if (whoIsCalling == WebServices.GETCOMPLEX) {
            if (success == 0 && content != null) {
                UtilsLoginAndUpdate.respuestaGetComplex(this, content, establishment.getid_Establishment(), 0);
            }
            UtilsLogin.arrlist_hilos_background.remove(UtilsLogin.HILO_HOTEL);
        } else if (whoIsCalling == WebServices.GETUSERINFO) {
            if (success == 0 && content != null) {
                if (UtilsLoginAndUpdate.respuestaUserSync(this, content, establishment.getid_Establishment(), 0, true, false)) {
                    Clase_Gestion_Menu_Lateral.UpdateMenuLateral();
                }
            }
            UtilsLogin.arrlist_hilos_background.remove(UtilsLogin.HILO_USERSYNC);
        }
    }

    /** Takes the user logged in as the current user. */
    public static void setUserInfoMenuManager(User_Info user_info_new) {
        user_info = user_info_new;
    }

    /** Asks the server for the user's data changed since the last sync (reply to MenuManager). */
    public static void refrescoUserSync() {
        if (me == null || establishment == null || user_info == null || Funciones_aux.NoHayConexion(me)) return;
        UtilsLoginAndUpdate.llamadaGetUserSync(me, net, establishment.getid_Establishment(), user_info,
                String.valueOf(FuncionesUserSync.getLastUpdate(user_sync_data, me)), false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /** True when the app is not the one in the foreground (it went to the background). */
    public static boolean getGoToBackground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static MenuManager getMe() {
        return me;
    }

    public static FragmentManager getMeFragmentManager() {
        return me.getSupportFragmentManager();
    }

    /** The establishment being shown, or null. */
    public static Establishment getEstblecimiento() {
        return establishment;
    }

    /** Id of the frame holding the module screens. */
    public static int getIdContenido() {
        return id_contenido;
    }

    public static void BorrarAlmacen_Navegacion() {
        Almacen_Navegacion.Limpiar_Array();
    }
}
