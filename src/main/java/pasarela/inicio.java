/*
 * Works out which establishment to enter, records it as the current one, then either enters at
 * once from the copy kept on the device or runs a chain of requests whose replies all come back
 * through onResponse. The chain is complex data, then a visitor registration only when no user is
 * stored, then the user's data, and it ends in entra. If a step fails, the flow falls back to the
 * stored copy or simply goes on. The bundle and id_establishment fields are set in onCreate before
 * any request, and every later step reads them.
 */
package pasarela;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.externalInterface.Class.Stay_SDK;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.login.UtilsMainExterno;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.sdkfunctions.FuncionesSmartResorts;
import smart.resortuno.sdkfunctions.VUtils;
import smart.resortuno.selectorcomplejos.FuncionesInicioMain;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Gateway into an establishment, started by FuncionesSmartResorts with the extra "bundle" (JSON:
 * host class and package, api_key, id_sistema_externo, appId, the establishment as
 * deeplinkingEstablishment or as the external code id_external, and the autologin fields). It
 * makes that establishment the current one, loads its data (kept on the device for offline
 * use), registers the device as a visitor the first time, loads the user's data in the
 * establishment and opens MenuManager with the same bundle.
 */
public class inicio extends FragmentActivity implements NetworkInterface {

    /** Store (and key prefix) of each establishment's data, for offline entry. */
    public static final String HOTEL_SHARED = "HOTEL_NODE_SHARED_";

    /**
     * Raw bundle text, kept unparsed so entra can pass exactly the same extra on to MenuManager.
     */
    private String bundle;
    /**
     * Set in onCreate before any request starts; the callbacks and the offline path use it to pick
     * the establishment and the key of its stored data.
     */
    private int id_establishment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(loadingView(this));

        bundle = getIntent().getStringExtra("bundle");
        JSONObject extras;
        // A bad or missing bundle is caught by the broad catch and becomes an empty object, so
        // every optString below returns its default and the flow ends in sale().
        try {
            extras = new JSONObject(bundle);
        } catch (Exception e) {
            extras = new JSONObject();
        }
        // The api key is stored only when Utils.checkStr accepts it, so a blank key leaves any
        // earlier one in place.
        if (Utils.checkStr(extras.optString("api_key", ""))) {
            Funciones.setApiKeyApp(this, extras.optString("api_key"));
        }
        // has() is true even for an empty value, so these two ids are overwritten whenever the key
        // is present, unlike the api key above.
        if (extras.has("id_sistema_externo")) {
            Funciones.setExternalId(this, extras.optString("id_sistema_externo"));
        }
        if (extras.has("appId")) {
            Funciones.setApiIDApp(this, extras.optString("appId"));
        }
        Funciones_aux.setVieneDePasarela(true, this);

        String id = extras.optString("deeplinkingEstablishment", "");
        // Accepts only a positive integer without a leading zero: "12" passes, while "0", "012",
        // "-3" and "" fail and send the lookup to the external code.
        if (!id.matches("[1-9]\\d*")) {
            id = VUtils.obtenerIdSRFromExternalCode(extras.optString("id_external", ""), this);
        }
        // Neither source gave a usable id, so the app leaves without starting any request.
        if (!id.matches("[1-9]\\d*")) {
            Logger.debugSR1_Basic("PASARELA", "no establishment for " + extras.optString("id_external", ""));
            sale();
            return;
        }
        id_establishment = Integer.parseInt(id);
        // commit() writes synchronously, so both stores hold the new id before any request or
        // screen reads them.
        getSharedPreferences("user", Context.MODE_MULTI_PROCESS).edit().putInt("id_complex_app", id_establishment).commit();
        getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS).edit()
                .putString(Login.ULTIMO_HOTEL_SHARE, id).commit();
        Stay_SDK.setStatusEstablismentID(this, id_establishment);

        // With no connection the establishment is entered from the copy that an earlier GETCOMPLEX
        // reply saved.
        if (Funciones_aux.NoHayConexion(this)) {
            entraSinConexion();
        } else {
            // The reply comes back through onResponse tagged GETCOMPLEX.
            new WebServices(this, this, id, WebServices.SOCKET_BACKGROUND).getComplex("0");
        }
    }

    @Override
    public void onResponse(int success, String content, int whoIsCalling) {
        // whoIsCalling tells which request in the chain answered; each branch starts the next
        // step.
        if (whoIsCalling == WebServices.GETCOMPLEX) {
            // A transport failure (success not 0) or a reply without success is handled exactly
            // like starting offline.
            if (success != 0 || !UtilsLoginAndUpdate.getSuccess(content)) {
                entraSinConexion();
                return;
            }
            UtilsLoginAndUpdate.respuestaGetComplex(this, content, id_establishment, 0);
            // Saved under the prefix plus the id (id 12 gives "HOTEL_NODE_SHARED_12"), the same
            // key that entraSinConexion reads.
            FuncionesNodes.saveSharedUnique(this, HOTEL_SHARED + id_establishment, content);
            User_Info user = FuncionesNodes.loadUserInfoFromShared(this);
            // With no user stored on the device, the device is first registered as a visitor;
            // pideUserSync runs after that reply.
            if (user == null) {
                new WebServices(this, this, String.valueOf(id_establishment)).createVisitor();
            } else {
                pideUserSync(user);
            }
        } else if (whoIsCalling == WebServices.CREATEVISITOR) {
            // The visitor reply is stored only on success; either way the chain goes on, and with
            // no stored user pideUserSync enters without the user's data.
            if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
                FuncionesNodes.getUserInfoNode(this, content);
                FuncionesNodes.saveSharedUnique(this, FuncionesNodes.USER_NODE_SHARED, content);
                FuncionesInicioMain.setAlreadyVisitor(this);
            }
            pideUserSync(FuncionesNodes.loadUserInfoFromShared(this));
        } else if (whoIsCalling == WebServices.GETUSERINFO) {
            // The user's data is applied only on success, but the app enters either way.
            if (success == 0) {
                FuncionesUserSync.setUpdateUserSyncNode(this, content, false, false, false, id_establishment);
            }
            entra();
        }
    }

    /** Asks for the user's data in the establishment; without a user it enters without it. */
    private void pideUserSync(User_Info user) {
        if (user == null) {
            entra();
            return;
        }
        // The stored node is loaded before the request, so it still holds the device's copy if the
        // reply fails.
        FuncionesUserSync.node_user_sync = FuncionesUserSync.loadUserSyncNode(this, id_establishment);
        new WebServices(this, this, String.valueOf(id_establishment)).getInfoUser("0", user.getdeviceKey());
    }

    /** Enters with the establishment's data kept on the device; without it, tells there is no connection. */
    private void entraSinConexion() {
        String hotel = FuncionesNodes.loadSharedUnique(this, HOTEL_SHARED + id_establishment);
        if (Utils.checkStr(hotel)) {
            UtilsLoginAndUpdate.respuestaGetComplex(this, hotel, id_establishment, 0);
            FuncionesUserSync.node_user_sync = FuncionesUserSync.loadUserSyncNode(this, id_establishment);
            entra();
        } else {
            FuncionesSmartResorts.noConnectionShow(this);
            sale();
        }
    }

    private void entra() {
        // Marks the establishment as entered; sale() is the reverse path.
        Stay_SDK.getInstance().setStatusEstablisment(this, true);
        Intent intent = new Intent(this, MenuManager.class);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        // No transition animation, and finish() takes the gateway off the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    /** Leaves without entering: the host app is told the establishment is closed. */
    private void sale() {
        // The status id is reset before the host is told, so the host sees no current
        // establishment.
        Stay_SDK.setStatusEstablismentID(this, Stay_SDK.STAY_VALUE_NO_ESTABLISHMENT);
        Stay_SDK.getInstance().establishmentClosed(true, this);
        finish();
    }

    /** A spinner and the loading text, centred. */
    private static LinearLayout loadingView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        TextView texto = new TextView(context);
        // The loading text comes from the preload keys, which are available before any
        // establishment data has been loaded.
        JsonNode precarga = UtilsMainExterno.inserta_precarga_keys_selector(context);
        texto.setText(Funciones_Utilidades.Obtener_String_Key_Precarga(context, "LOADING", precarga));
        texto.setTextColor(Color.DKGRAY);
        texto.setGravity(Gravity.CENTER);
        layout.addView(texto);
        return layout;
    }
}
