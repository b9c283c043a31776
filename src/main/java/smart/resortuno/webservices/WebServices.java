package smart.resortuno.webservices;

import android.content.Context;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.TreeMap;

import smart.resortuno.communication.SocketOperator;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * Clase para realizar la comunicación con los WebServices de SmartPlaces: cada petición se envía
 * por POST con el cuerpo "{}" y los parámetros en la query, y la respuesta llega al listener con
 * el identificador de la petición.
 */
public class WebServices {

    // ** Constantes **
    public static final int OK_RESPONSE = 0;
    public static final int BAD_RESPONSE = 1;
    public static final int EXCEPTION = 2;

    // Identificadores de las peticiones
    public static final int GETCOMPLEXLIST = 0;
    public static final int GETCOMPLEX = 1;
    public static final int GETUSERINFO = 2;
    public static final int CREATEVISITOR = 3;
    public static final int LOGIN = 4;
    public static final int JOINACTIVITY = 83;
    public static final int LEAVEACTIVITY = 84;
    public static final int PARTICIPANTSACTIVITY = 85;
    public static final int NEWFRONTPAGE = 92;
    public static final int CHECKROOMS = 94;
    public static final int TOKENINDRASALTO = 95;
    public static final int BINARYINDRASALTO = 96;
    public static final int GETMESSAGERESPOKE = 120;
    public static final int GETSTAFFRESPOKE = 121;

    public static final int GETFIELDSBOOKING = 9;
    public static final int SETTINGFIELDSBOOKING = 34;
    public static final int LETSPLAYTURNS = 36;
    public static final int GETCAMPAIGNSACTIVE = 97;

    // Tipos de socket
    public static final int SOCKET_BACKGROUND = 0;
    public static final int SOCKET_THREAD = 1;

    // Ubicación de los Web Services
    private final static String opComplexList = "/v1/establishments?";
    private final static String opComplex = "/v1/establishments/";
    private final static String opVisitor = "/v1/users/visitor?";
    private final static String opUserSync = "/v1/users/sync?";
    private final static String opLogin = "/v1/users/login?";
    private final static String opActivities = "/v1/establishments/module/10/";
    private final static String opNewFrontPage = "/v1/establishments/frontpage?";
    private final static String opFieldsBooking = "/v1/bookings/fields?";
    private final static String opLetsPlay = "/v1/bookings/letsplay?";
    private final static String opCampaignsActive = "/v1/campaigns/active?";

    private Context context;
    NetworkInterface listener;
    int socket_selected = SOCKET_BACKGROUND;

    String apikey = "";
    String complexId = "";
    String userkey = "";

    public WebServices(Context cont, NetworkInterface newListener) {
        this.context = cont;
        this.listener = newListener;
        initializeParams();
    }

    public WebServices(Context cont, NetworkInterface newListener, int socket) {
        this.socket_selected = socket;
        this.context = cont;
        this.listener = newListener;
        initializeParams();
    }

    public WebServices(Context cont, NetworkInterface newListener, String complexId) {
        this.context = cont;
        this.listener = newListener;
        initializeParams(complexId);
    }

    public WebServices(Context cont, NetworkInterface newListener, String complexId, int socket) {
        this.socket_selected = socket;
        this.context = cont;
        this.listener = newListener;
        initializeParams(complexId);
    }

    public void initializeParams() {
        initializeParams(String.valueOf(Funciones.getEstablecimientoActual(this.context)));
    }

    public void initializeParams(String complexId) {
        this.complexId = complexId;
        this.apikey = Funciones.getApiKey(this.context);
        this.userkey = Funciones.getUserKey(this.context);
    }

    /**
     * Devolvemos la clave del dispositivo, la aleatoria o la normal según la configuración...
     */
    private String getDeviceUUIDD() {
        if (Clase_Configuracion.isAleatorioDeviceUUidApp(this.context))
            return Funciones.getUUIDDeviceKeyAleatoria(this.context);
        return Funciones.getUUIDDeviceKey(this.context);
    }

    /** "&devicekey=" of the user, or "" when there is none yet. */
    private String deviceKeyParam(String deviceKey) {
        return Utils.checkStr(deviceKey) ? "&devicekey=" + deviceKey : "";
    }

    private String post(String peticion, int id) {
        String url = Clase_Configuracion.get_URL_SMART_PLACES() + peticion;
        Logger.debugEntire("endpoint " + id + ": " + peticion);
        return new SocketOperator(url).sendHttpRequestRawPost("{}", this.context, this.listener, id, this.socket_selected, WebServicesExternal.VERSION_V1);
    }

    /** The establishments of the app (reply 0). */
    public String getComplexList() {
        String peticion = opComplexList + "apikey=" + this.apikey + "&userkey=" + this.userkey
                + deviceKeyParam(Funciones.getDeviceKeyFunction(this.context));
        return post(peticion, GETCOMPLEXLIST);
    }

    /** Registers this device as a visitor; the reply is the new user info (reply 3). */
    public String createVisitor() {
        String peticion = opVisitor + "apikey=" + this.apikey + "&devicekey=" + getDeviceUUIDD();
        return post(peticion, CREATEVISITOR);
    }

    /** The data of the establishment changed since lastUpdate ("0" for all) (reply 1). */
    public String getComplex(String lastUpdate) {
        String peticion = opComplex + this.complexId + "?apikey=" + this.apikey + "&userkey=" + this.userkey
                + deviceKeyParam(Funciones.getDeviceKeyFunction(this.context)) + "&lastUpdate=" + lastUpdate;
        return post(peticion, GETCOMPLEX);
    }

    /** The user's data in the establishment (user sync) changed since lastUpdate (reply 2). */
    public String getInfoUser(String lastUpdate, String deviceKey) {
        String peticion = opUserSync + "apikey=" + this.apikey + "&establishment=" + this.complexId + "&userkey=" + this.userkey
                + deviceKeyParam(deviceKey) + "&lastUpdate=" + lastUpdate;
        return post(peticion, GETUSERINFO);
    }

    /**
     * Logs the guest in the establishment with the stay data (name or user, room or password,
     * stay dates, type of login), sent in the body; the reply is the user info (reply 4).
     */
    public String loginUser(String name, String roomPass, String checkin, String checkout, String loginType, String autologinPass) {
        String peticion = opLogin + "apikey=" + this.apikey + "&establishment=" + this.complexId
                + deviceKeyParam(Funciones.getDeviceKeyFunction(this.context));
        String data;
        try {
            JSONObject body = new JSONObject();
            body.put("name", name);
            body.put("room", roomPass);
            body.put("checkin", checkin);
            body.put("checkout", checkout);
            body.put("loginType", loginType);
            body.put("autologinPassword", autologinPass);
            data = body.toString();
        } catch (Exception e) {
            data = "{}";
        }
        Logger.debugEntire("endpoint " + LOGIN + ": " + peticion);
        return new SocketOperator(Clase_Configuracion.get_URL_SMART_PLACES() + peticion).sendHttpRequestRawPost(data, this.context, this.listener,
                LOGIN, this.socket_selected, WebServicesExternal.VERSION_V1);
    }

    /** The establishment's active discount campaigns (reply 97). */
    public String getOpCampaignsActive() {
        String peticion = opCampaignsActive + "apikey=" + this.apikey + "&establishment=" + this.complexId + "&userkey=" + this.userkey;
        return post(peticion, GETCAMPAIGNSACTIVE);
    }

    /**
     * The chat messages between the agent and the client's endpoint in the establishment sent after since (ISO
     * time, GMT), as a JSON array (reply 120).
     */
    public String getMessageRespoke(String agent, String since, String clientEndpoint) {
        try {
            return chat("/messages?agent=" + URLEncoder.encode(agent, "UTF-8") + "&since=" + URLEncoder.encode(since, "UTF-8")
                    + "&endpoint=" + URLEncoder.encode(clientEndpoint, "UTF-8"), GETMESSAGERESPOKE);
        } catch (Exception e) {
            return null;
        }
    }

    /** The establishment's chat staff, a JSON array of {endpointId, name} (reply 121). */
    public String getStaffRespoke() {
        return chat("/staff?", GETSTAFFRESPOKE);
    }

    private String chat(String peticion, int id) {
        String url = Clase_Configuracion.get_Host_Chat_Respoke() + peticion + "&establishment=" + this.complexId + "&apikey=" + this.apikey;
        Logger.debugEntire("endpoint " + id + ": " + url);
        return new SocketOperator(url).sendHttpRequestRawGet("", this.context, this.listener, id, this.socket_selected);
    }

    /** The bubbles of the establishment's front page (reply 92). */
    public String getNewFrontPageInfo() {
        String peticion = opNewFrontPage + "apikey=" + this.apikey + "&establishment=" + this.complexId + "&userkey=" + this.userkey
                + deviceKeyParam(Funciones.getDeviceKeyFunction(this.context));
        return post(peticion, NEWFRONTPAGE);
    }

    /** Joins the user to the activity item's session of that date and hour (reply 83, with params). */
    public String getJoinActivity(String fecha, String item, String hora, TreeMap<String, String> params) {
        return activity("join", fecha, item, hora, params, JOINACTIVITY);
    }

    /** Takes the user out of the activity item's session (reply 84, with params). */
    public String getLeaveActivity(String fecha, String item, String hora, TreeMap<String, String> params) {
        return activity("leave", fecha, item, hora, params, LEAVEACTIVITY);
    }

    /** The participants of the activity item's session (reply 85, with params). */
    public String getParticipantsActivity(String fecha, String item, String hora, TreeMap<String, String> params) {
        return activity("participants", fecha, item, hora, params, PARTICIPANTSACTIVITY);
    }

    /**
     * Request on a session of an activity (module 10). The reply goes to the listener's
     * onResponseParamString with params when it takes them, else to its onResponse.
     */
    private String activity(String op, String fecha, String item, String hora, final TreeMap<String, String> params, int id) {
        String peticion;
        try {
            peticion = opActivities + op + "?apikey=" + this.apikey + "&establishment=" + this.complexId + "&userkey=" + this.userkey
                    + deviceKeyParam(Funciones.getDeviceKeyFunction(this.context)) + "&service=" + URLEncoder.encode(item, "UTF-8")
                    + "&date=" + URLEncoder.encode(fecha, "UTF-8") + "&hour=" + URLEncoder.encode(hora, "UTF-8");
        } catch (Exception e) {
            return null;
        }
        final NetworkInterface destino = this.listener;
        NetworkInterface respuesta = new NetworkInterface() {
            @Override
            public void onResponse(int success, String content, int whoIsCalling) {
                if (destino instanceof NetworkInterfaceParamString) {
                    ((NetworkInterfaceParamString) destino).onResponseParamString(success, content, whoIsCalling, params);
                } else if (destino != null) {
                    destino.onResponse(success, content, whoIsCalling);
                }
            }
        };
        Logger.debugEntire("endpoint " + id + ": " + peticion);
        return new SocketOperator(Clase_Configuracion.get_URL_SMART_PLACES() + peticion).sendHttpRequestRawPost("{}", this.context, respuesta, id,
                this.socket_selected, WebServicesExternal.VERSION_V1);
    }

    /** The user's data in the establishment (user sync) changed since lastUpdate, answered to listener (reply 2). */
    public String getInfoUserListener(String lastUpdate, String deviceKey, NetworkInterface listener) {
        String peticion = opUserSync + "apikey=" + this.apikey + "&establishment=" + this.complexId + "&userkey=" + this.userkey
                + deviceKeyParam(deviceKey) + "&lastUpdate=" + lastUpdate;
        Logger.debugEntire("endpoint " + GETUSERINFO + ": " + peticion);
        return new SocketOperator(Clase_Configuracion.get_URL_SMART_PLACES() + peticion).sendHttpRequestRawPost("{}", this.context, listener,
                GETUSERINFO, this.socket_selected, WebServicesExternal.VERSION_V1);
    }

    /**
     * Asks the group's (NormeRex) server at url whether the user's stay has a room assigned
     * ({"success":true} when it has), answered to listener (reply 94).
     */
    public String getCheckRooms(String url, NetworkInterface listener) {
        String peticion = url + "?apiKey=" + this.apikey + "&userKey=" + this.userkey + "&establishment=" + this.complexId
                + (Utils.checkStr(Funciones.getDeviceKeyFunction(this.context)) ? "&deviceKey=" + Funciones.getDeviceKeyFunction(this.context) : "");
        Logger.debugEntire("endpoint " + CHECKROOMS + ": " + peticion);
        return new SocketOperator(peticion).sendHttpRequestRawPost("{}", this.context, listener, CHECKROOMS, this.socket_selected,
                WebServicesExternal.VERSION_V1);
    }

    /** The fields of the booking form of the service item (reply 9); extra is added to the query. */
    public String getFieldsBooking(String item, String deviceKey, String extra) {
        String peticion;
        try {
            peticion = opFieldsBooking + "apikey=" + this.apikey + "&establishment=" + this.complexId + "&userkey=" + this.userkey
                    + deviceKeyParam(deviceKey) + "&service=" + URLEncoder.encode(item, "UTF-8") + (Utils.checkStr(extra) ? "&" + extra : "");
        } catch (Exception e) {
            return null;
        }
        return post(peticion, GETFIELDSBOOKING);
    }

    /** The free times of a LetsPlay (sport) item on a day (yyyy-MM-dd), with the voucher code (reply 36). */
    public String getLetsPlayTurns(String item, String deviceKey, String fecha, String voucher) {
        String peticion;
        try {
            peticion = opLetsPlay + "apikey=" + this.apikey + "&establishment=" + this.complexId + "&userkey=" + this.userkey
                    + deviceKeyParam(deviceKey) + "&service=" + URLEncoder.encode(item, "UTF-8") + "&date=" + URLEncoder.encode(fecha, "UTF-8")
                    + (Utils.checkStr(voucher) ? "&voucherCode=" + URLEncoder.encode(voucher, "UTF-8") : "");
        } catch (Exception e) {
            return null;
        }
        return post(peticion, LETSPLAYTURNS);
    }

    /**
     * The options of a booking form field: the values already chosen (values, in the body) are sent
     * to the field's url with the voucher code (reply 34). The reply goes to the listener's
     * onResponseBooking with the field's positions when it takes them, else to its onResponse.
     */
    public String getsettingFieldsBooking(String item, String deviceKey, String url, TreeMap<String, Object> values, String voucher,
                                          final int pos_array, final int pos_data) {
        String peticion;
        try {
            peticion = url + (url.contains("?") ? "&" : "?") + "apikey=" + this.apikey + "&establishment=" + this.complexId
                    + "&userkey=" + this.userkey + deviceKeyParam(deviceKey) + "&service=" + URLEncoder.encode(item, "UTF-8")
                    + (Utils.checkStr(voucher) ? "&voucherCode=" + URLEncoder.encode(voucher, "UTF-8") : "");
        } catch (Exception e) {
            return null;
        }
        final NetworkInterface destino = this.listener;
        NetworkInterface respuesta = new NetworkInterface() {
            @Override
            public void onResponse(int success, String content, int whoIsCalling) {
                if (destino instanceof NetworkInterfaceBooking) {
                    ((NetworkInterfaceBooking) destino).onResponseBooking(success, content, whoIsCalling, pos_array, pos_data);
                } else if (destino != null) {
                    destino.onResponse(success, content, whoIsCalling);
                }
            }
        };
        Logger.debugEntire("endpoint " + SETTINGFIELDSBOOKING + ": " + peticion);
        return new SocketOperator(Clase_Configuracion.get_URL_SMART_PLACES() + peticion).sendHttpRequestRawPost(new JSONObject(values).toString(),
                this.context, respuesta, SETTINGFIELDSBOOKING, this.socket_selected, WebServicesExternal.VERSION_V1);
    }

    /** Asks the key server (Indra, GET url with the stay in it) for the guest's Salto key token (reply 95). */
    public String getTokenIndraSalto(String url, JSONObject data, NetworkInterface listener) {
        Logger.debugEntire("endpoint " + TOKENINDRASALTO + ": " + url);
        return new SocketOperator(url).sendHttpRequestRawGet(data != null ? data.toString() : "", this.context, listener,
                TOKENINDRASALTO, this.socket_selected);
    }

    /** Asks the key server (Indra, GET url with the token in it) for the Salto key's binary code (reply 96). */
    public String getBinaryIndraSalto(String url, JSONObject data, NetworkInterface listener) {
        Logger.debugEntire("endpoint " + BINARYINDRASALTO + ": " + url);
        return new SocketOperator(url).sendHttpRequestRawGet(data != null ? data.toString() : "", this.context, listener,
                BINARYINDRASALTO, this.socket_selected);
    }
}
