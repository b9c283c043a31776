/*
 * Opens Salto locks over Bluetooth with a binary key, and gets that key from the Indra key server
 * in two steps. The first request sends the guest's phone, room, stay dates and name and gets back
 * a token. The second request sends the token and gets back the binary code, check-in, check-out
 * and room numbers, which become an entry in the key list. The token and phone are kept in shared
 * preferences for each establishment, so a stored token lets a reload skip the first step. The
 * list ids set by getListKeySalto are reused whenever a failed request falls back to a resync, and
 * the lock manager lives in a static field until DesativeKey clears it.
 */
package smart.resortuno.mobileKey.Function;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.saltosystems.justinmobile.sdk.ble.IMasterDeviceManagerApi;
import com.saltosystems.justinmobile.sdk.ble.IMasterDeviceManagerResultAndDiscoverCallback;
import com.saltosystems.justinmobile.sdk.ble.MasterDeviceManagerApi;
import com.saltosystems.justinmobile.sdk.exceptions.SaltoException;
import com.saltosystems.justinmobile.sdk.model.SaltoAccessKey;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.mobileKey.Class.Class_Indra_call;
import smart.resortuno.mobileKey.Class.Class_Keys;
import smart.resortuno.mobileKey.Views.View_Key_List;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.webservices.WebServices;

public class Manager_Key_Salto {

    /**
     * Set by getListKeySalto and passed to Manager_Key_Master.getTrySync when a token or binary
     * request fails; both stay 0 until that method has run once.
     */
    static int id_listview_key;
    static int id_view_no_key;
    /**
     * Created on the first lock opening and shared by every later opening; DesativeKey sets it
     * back to null so the next opening builds a new one.
     */
    private static IMasterDeviceManagerApi _masterDeviceManager = null;

    /** The key server (Indra): the back end that the server setting names, when one is set. */
    static String keyServer() {
        return Clase_Configuracion.server != null ? Clase_Configuracion.server : "https://keys.hotel-service.example";
    }

    /**
     * Opens a lock with the given binary key and, once the SDK reports a result, shows an access
     * toast and resets the action button. The context must be an Activity, because the toast and
     * button helpers cast it. Only the manager gets the application context, so the manager does
     * not hold the Activity.
     */
    public static void getLoadSalto(final Context context, final int id_button, String code) {

        final Context context_ = context.getApplicationContext();

        try {

            // If the constructor throws, the field stays null, startLockOpening below throws, and
            // the outer catch resets the button and shows the error toast.
            if (_masterDeviceManager == null) {
                try {
                    //init Master: solo se crea una vez mientras no se haya desactivado
                    _masterDeviceManager = new MasterDeviceManagerApi(context_);
                } catch (SaltoException e) {
                    e.printStackTrace();
                }
            }

            // Crea un objeto llave con su binario.
            SaltoAccessKey virtualKey = new SaltoAccessKey(code);

            // Inicia el programa de apertura de cerraduras y pasa lo listener.
            _masterDeviceManager.startLockOpening(virtualKey, new IMasterDeviceManagerResultAndDiscoverCallback() {

                // Este método es llamado cuando se termina el proceso de apertura exitosamente.
                @Override
                public void onSuccess(int Loack_State) {

                    finishExecution();

                    // Convierte el lock state a una descripcción.
                    String alertText = "";

                    // State 3 is shown as rejected and state 2 as granted. Any other state leaves
                    // alertText empty, so no toast is shown and the button is not reset.
                    if (Loack_State == 3) {

                        alertText = "Access rejected";
                        ShowToastSaltoAcces(context, "DK_ERROR_ACCESS_KEYS");
                    } else if (Loack_State == 2) {

                        alertText = "Access granted";
                        ShowToastSaltoAcces(context, "DK_OK_ACCESS_KEYS");

                    }

                    if (alertText.length() != 0) {
                        changeStatusButton(context, id_button);
                    }

                }

                // Se llama cuando algún error ocurre a lo largo de la comunicación.
                @Override
                public void onFailure(SaltoException exc) {

                    finishExecution();

                    // Unlike onSuccess, every failure resets the button and shows the error toast,
                    // whatever the exception is.
                    changeStatusButton(context, id_button);
                    ShowToastSaltoAcces(context, "DK_ERROR_ACCESS_KEYS");

                }

                @Override
                public void onPeripheralFound() {
                    // No se usa en el programa de apertura de cerraduras.
                }
            });

        } catch (Exception ex) {

            changeStatusButton(context, id_button);
            ShowToastSaltoAcces(context, "DK_ERROR_ACCESS_KEYS");
            ex.printStackTrace();
        }
    }

    /**
     * Posts a toast with the localized text for key on the UI thread, so it can be called from SDK
     * callbacks. The text is looked up through MenuManager.getMe(), not the given context.
     */
    private static void ShowToastSaltoAcces(final Context context, final String key) {

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), key));
            }
        });


    }

    //Se finaliza la ejecución.
    private static void finishExecution() {
        //Aquí se ejecuta cuando termina la comunicación con el dispositivo.
    }

    /**
     * Drops the shared lock manager so the next getLoadSalto creates a fresh one.
     */
    public static void DesativeKey() {

        try {

            _masterDeviceManager = null;

        } catch (Exception ignored) {
        }

    }

    /**
     * Puts the action button back to its activation text, font and background color, and sets its
     * tag to false. The view is looked up on the calling thread and changed on the UI thread. Any
     * failure, such as a context that is not an Activity, is swallowed so callers never see it.
     */
    public static void changeStatusButton(final Context context, final int id_button) {
        try {

            final TextView button_action = (TextView) (((Activity) context).findViewById(id_button));

            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {

                    try {

                        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_ACTIVATION_BUTTON_TEXT"), context, "DK_ACTIVATION_ACTIVATION_BUTTON_FONT", button_action, 4, 17, 0, 0, 0, 0);
                        button_action.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR"));
                        button_action.setTag(false);
                    } catch (Exception ignored) {
                    }

                }
            });
        } catch (Exception ignored) {
        }

    }

    /**
     * Collects the fields for the token request: the stored phone, the room from the user-sync
     * data of the current establishment (empty if there is none), the check-in and check-out
     * dates, the user name, the establishment id, and an empty booking id.
     */
    public static Class_Indra_call getInfoIndraClassToken(Context context) {

        String room_number = "";

        User_Establishments user_Establishments = Funciones_Utilidades.getInfoUserEstablisment(FuncionesUserSync.node_user_sync.toString(), Funciones_Utilidades.getEstablishmentId());

        if (user_Establishments != null && user_Establishments.getUser_Room() != null) {
            room_number = user_Establishments.getUser_Room();
        }

        int id_establishment = Funciones.getEstablecimientoActual(context);

        // Both dates come from the user info for the current establishment and are passed through
        // UtilsDates.getDateFormatIndra before they go into the URL.
        String checkoutUserDay = UtilsDates.getDateFormatIndra(MenuManager.user_info.getUser_checkout(id_establishment));
        String checkinUserDay = UtilsDates.getDateFormatIndra(MenuManager.user_info.getUser_checkin(id_establishment));
        String name = MenuManager.user_info.getname();

        return new Class_Indra_call(getPhoneSalto(context), room_number, checkinUserDay, checkoutUserDay, name, String.valueOf(id_establishment), "");
    }

    /**
     * Asks the key server for a token while a spinner shows. If a token comes back, a non-list
     * call stores it and opens the key view, and a list call stores it and goes straight on to
     * fetch the binary. If no token comes back, a non-list call re-enables the button and shows a
     * sync error, and a list call clears the stored token and falls back to
     * Manager_Key_Master.getTrySync with the saved list ids.
     */
    public static void CallCreateBinaryIndra(final Context context, final View button, final boolean is_listView) {

        try {

            String URLTOKENINDRA = keyServer() + "/sap/opu/odata/CCSHT/CE_KEY_REQUEST_SRV/S_REQUESTSet";
            final Class_Indra_call ClassIndra = getInfoIndraClassToken(context);
            // The name has its quotes doubled and is URL-encoded, spaces as %20, so a name "A B"
            // is sent as Name='A%20B'. The other values go into the quotes exactly as they are.
            URLTOKENINDRA += "(Phone='" + ClassIndra.getPhone() + "',Room='" + ClassIndra.getRoom() + "',Checkin='" + ClassIndra.getCheckin() + "',Checkout='" + ClassIndra.getCheckout() + "',Name='" + quotedLiteral(ClassIndra.getName()) + "',HotelId='" + ClassIndra.getHotelId() + "',ReservaId='" + ClassIndra.getBookingId() + "')?$format=json";

            Logger.debugSR1_Full("SALTO", "CallCreateBinaryIndra CallCreateBinaryIndra CallCreateBinaryIndra: " + URLTOKENINDRA, "");

            JSONObject json = null;

            final KProgressHUD kProgressHUD = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"))
                    .show();

            final WebServices webservice = new WebServices(
                    context,
                    null,
                    String.valueOf(MenuManager.establishment.getid_Establishment()),
                    0
            );

            webservice.getTokenIndraSalto(URLTOKENINDRA, json, new NetworkInterface() {
                @Override
                public void onResponse(int success, String content, int whoIsCalling) {

                    Logger.debugSR1_Full("salto", "respuesta del token recibida");

                    // getToken returns null when Token is not a text value and an empty string
                    // when parsing fails, so both cases are checked.
                    if (getToken(content) != null && getToken(content).length() > 0) {

                        if (!is_listView) {
                            saveTokenSalto(context, getToken(content));
                            // The token is saved before the view opens, so any later getTokenSalto
                            // call finds it.
                            Function_MobailKey.OpenViewFragment(context, 233);

                            try {

                                kProgressHUD.dismiss();

                            } catch (Exception ignored) {
                            }

                        } else {

                            saveTokenSalto(context, getToken(content));

                            try {

                                kProgressHUD.dismiss();

                            } catch (Exception ignored) {
                            }
                            CallgetBinaryCodeIndra(context, getToken(content));
                        }

                    } else {

                        if (!is_listView) {

                            try {

                                if (button != null) {
                                    button.setEnabled(true);
                                }

                            } catch (Exception ignored) {
                            }

                            try {

                                kProgressHUD.dismiss();

                            } catch (Exception ignored) {
                            }

                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "DK_ERROR_SYNC_KEYS"));
                                }
                            });

                        } else {

                            // Clearing the token makes the next CallReloadInfoList ask for a new
                            // token instead of reusing the stored one.
                            saveTokenSalto(context, "");

                            try {

                                kProgressHUD.dismiss();

                            } catch (Exception ignored) {
                            }

                            Manager_Key_Master.getTrySync(context, false, id_listview_key, id_view_no_key);

                        }


                    }

                }


            });

        } catch (Exception ignored) {
        }

    }

    /**
     * Doubles single quotes for the quoted literal and URL-encodes the result. URLEncoder writes a
     * space as + and a literal + as %2B, so replacing + afterwards turns only spaces into %20: a
     * b'c becomes a b''c, then a%20b%27%27c. If UTF-8 were unsupported, the raw value would be
     * returned.
     */
    private static String quotedLiteral(String value) {
        try {
            return URLEncoder.encode(value.replace("'", "''"), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Fetches the binary code for a token. A usable BinaryCode adds one key entry to the list
     * through getRoom. Otherwise the token is cleared and the list falls back to a resync, as the
     * token path does. The spinner is dismissed in both cases.
     */
    public static void CallgetBinaryCodeIndra(final Context context, String Token) {

        try {

            String URLTOKENBINARY = keyServer() + "/sap/opu/odata/CCSHT/CE_KEY_REQUEST_SRV/S_BINARY_CODE_RQSet";
            // The token goes into the quotes as stored, without the quoting that is applied to the
            // name.
            URLTOKENBINARY += "(Token='" + Token + "')?$format=json";

            JSONObject json = null;

            final KProgressHUD kProgressHUD = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"))
                    .show();

            final WebServices webservice = new WebServices(
                    context,
                    null,
                    String.valueOf(MenuManager.establishment.getid_Establishment()),
                    0
            );

            webservice.getBinaryIndraSalto(URLTOKENBINARY, json, new NetworkInterface() {
                @Override

                public void onResponse(int success, String content, int whoIsCalling) {

                    Logger.debugSR1_Full("SALTO", "obteniendo el binario", "");

                    // Utils.checkStr decides whether the binary counts as present; if it does not,
                    // the failure branch runs and no entry is added.
                    if (Utils.checkStr(getBinary(content))) {

                        getRoom(content);

                    } else {

                        saveTokenSalto(context, "");

                        Manager_Key_Master.getTrySync(context, false, id_listview_key, id_view_no_key);

                    }

                    try {

                        kProgressHUD.dismiss();

                    } catch (Exception ignored) {
                    }


                }
            });

        } catch (Exception ignored) {
        }

    }

    /**
     * Reuses a stored token when there is one. Otherwise a new token request runs in list mode, so
     * it goes on to fetch the binary. That request uses MenuManager.getMe() as its context rather
     * than the context passed in.
     */
    public static void CallReloadInfoList(final Context context) {

        try {

            if (Utils.checkStr(getTokenSalto(context))) { //ya se tiene un token, entonces se obtiene nuevamente el binary en caso de que hayan cargado mas llaves

                CallgetBinaryCodeIndra(context, getTokenSalto(context));

            } else { //no hay token, hay que llamar el servicio para obtener uno nuevo

                CallCreateBinaryIndra(MenuManager.getMe(), null, true);
            }

        } catch (Exception ignored) {
        }

    }

    /**
     * The ids are stored before the reload starts, because the failure paths of both requests read
     * them.
     */
    public static void getListKeySalto(final Context context, int id_listview_key_, int id_view_no_key_) {

        id_listview_key = id_listview_key_;
        id_view_no_key = id_view_no_key_;

        CallReloadInfoList(context);

    }

    /**
     * Reads d.Token from a JSON response. A missing d or Token, or content that is not JSON,
     * throws and yields an empty string. A Token that is present but is not a string yields null.
     */
    public static String getToken(String info) {

        String Token = "";
        try {

            ObjectMapper mapper = new ObjectMapper();
            JsonNode node = mapper.readTree(info);
            Token = node.path("d").get("Token").textValue();

        } catch (Exception ignored) {

        }
        return Token;
    }

    /**
     * Reads d.BinaryCode the same way getToken reads the token, with the same empty and null
     * results.
     */
    public static String getBinary(String info) {
        String BinaryCode = "";
        try {

            ObjectMapper mapper = new ObjectMapper();
            JsonNode node = mapper.readTree(info);
            BinaryCode = node.path("d").get("BinaryCode").textValue();

        } catch (Exception ignored) {

        }
        return BinaryCode;

    }


    /**
     * Stores the token under the current establishment id in its own preferences file, so each
     * establishment keeps a separate token; an empty string is how the token is cleared. commit
     * writes synchronously, so a read right after it sees the new value.
     */
    public static void saveTokenSalto(Context context, String token_salto) {
        try {

            String Key_Shared_Establechment = String.valueOf(MenuManager.establishment.getid_Establishment());

            @SuppressLint("WrongConstant") SharedPreferences file_shared_general = context.getSharedPreferences("STAY_TOKEN_SALTO_SAVE", Context.MODE_MULTI_PROCESS);

            SharedPreferences.Editor editor = file_shared_general.edit();
            editor.putString(Key_Shared_Establechment, token_salto);
            editor.commit();

        } catch (Exception ignored) {
        }

    }

    /**
     * Returns the token saved for the current establishment, or an empty string if none is saved
     * or the lookup fails.
     */
    public static String getTokenSalto(Context context) {

        String return_string = "";

        try {

            String Key_Shared_Establechment = String.valueOf(MenuManager.establishment.getid_Establishment());

            @SuppressLint("WrongConstant") SharedPreferences file_shared_general = context.getSharedPreferences("STAY_TOKEN_SALTO_SAVE", Context.MODE_MULTI_PROCESS);

            return_string = file_shared_general.getString(Key_Shared_Establechment, "");

        } catch (Exception ignored) {
        }

        return return_string;
    }

    /**
     * Keeps the phone the same way as the token, in a separate file keyed by establishment id;
     * getPhoneSalto reads it back for the token request.
     */
    public static void savePhoneSalto(Context context, String phone) {
        try {

            String Key_Shared_Establechment = String.valueOf(MenuManager.establishment.getid_Establishment());

            @SuppressLint("WrongConstant") SharedPreferences file_shared_general = context.getSharedPreferences("STAY_PHONE_SALTO_SAVE", Context.MODE_MULTI_PROCESS);

            SharedPreferences.Editor editor = file_shared_general.edit();
            editor.putString(Key_Shared_Establechment, phone);
            editor.commit();

        } catch (Exception ignored) {
        }

    }

    public static String getPhoneSalto(Context context) {

        String return_string = "";

        try {

            String Key_Shared_Establechment = String.valueOf(MenuManager.establishment.getid_Establishment());

            @SuppressLint("WrongConstant") SharedPreferences file_shared_general = context.getSharedPreferences("STAY_PHONE_SALTO_SAVE", Context.MODE_MULTI_PROCESS);

            return_string = file_shared_general.getString(Key_Shared_Establechment, "");

        } catch (Exception ignored) {
        }

        return return_string;
    }

    /**
     * Builds one key entry from the binary response and adds it to the shared list adapter.
     * Check-in and check-out arrive as eight digits, year, month and day, and are split so
     * yyyyMMdd becomes yyyy-MM-dd. If a field is missing or shorter than eight characters, parsing
     * stops there: values read before the failure are kept, the rest stay empty, and the entry is
     * still added.
     */
    public static void getRoom(String info) {
        try {

            String Roomnumbers = "";
            String Checkin_format = "";
            String Checkout_format = "";

            try {


                ObjectMapper mapper = new ObjectMapper();
                JsonNode node = mapper.readTree(info);

                String Checkin = node.path("d").get("Checkin").textValue();
                String Checkout = node.path("d").get("Checkout").textValue();
                Roomnumbers = node.path("d").get("Roomnumbers").textValue();

                Checkin_format = Checkin.substring(0, 4) + "-" + Checkin.substring(4, 6) + "-" + Checkin.substring(6, 8);
                Checkout_format = Checkout.substring(0, 4) + "-" + Checkout.substring(4, 6) + "-" + Checkout.substring(6, 8);
            } catch (Exception ignored) {
            }

            // The binary is parsed again from the same response. The 1 and the two empty strings
            // are passed to Class_Keys as they stand.
            View_Key_List.adapterlistkey.add(new Class_Keys(Checkin_format, Checkout_format, 1, Roomnumbers, getBinary(info), "", ""));
        } catch (Exception ignored) {
        }

    }

}
