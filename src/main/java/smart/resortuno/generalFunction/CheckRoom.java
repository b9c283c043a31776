/*
 * Decides whether a booking request may go ahead and then opens the matching booking screen.
 * CheckCallCheckRoom shows a spinner, then goes straight to GestionBooking unless this app key has
 * the corporate front page enabled and no room is stored locally. In that case
 * callCheckRoomNormeRex queries the check_rooms service. On success, SyncUser refreshes user info
 * on a new thread and books only if the response holds a room for the current establishment;
 * otherwise ShowPopPupNoRoom warns the user. The static ProgressHUD is shared across these calls,
 * and each outcome of the check ends by hiding it. The remaining helpers read cached guest name
 * and stay dates from shared storage and fall back to "" or false on any failure.
 */
package smart.resortuno.generalFunction;

import android.app.Activity;
import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class CheckRoom {


    /**
     * Created by CheckCallCheckRoom and dismissed by HideProgress. Being static, it is the only
     * handle the later callbacks have to the spinner.
     */
    public static KProgressHUD ProgressHUD;

    /**
     * Entry point for a booking tap. The voucher and the type, item and pill ids are passed
     * unchanged down the whole chain so that GestionBooking gets them at the end.
     */
    public static void CheckCallCheckRoom(Context context, Modulo_Generico modulo, String voucher,
                                          String idtipo, String iditem, String idpill) {

        // NoHayConexion is true when offline. In that case no spinner is created and only the
        // connection alert is shown.
        if (!Funciones_aux.NoHayConexion(context)) {
            ProgressHUD = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"))
                    .show();

            // Only this app, with the corporate front page enabled, checks the room before booking
            if (Funciones.getApiKeyApp(context).equals("YOUR_APP_API_KEY") && Clase_Configuracion.CM_ENABLE_NAME_CORPORATIVO_FRONTPAGE) {

                // Looks up the synced user record for the current establishment. It may be null
                // when the user has no entry there, and then number_room stays "".
                User_Establishments userInfo = Funciones_Utilidades.getInfoUserEstablisment(FuncionesUserSync.node_user_sync.toString(), Funciones_Utilidades.getEstablishmentId());

                String number_room = "";
                //room
                if (userInfo != null) {
                    // Any failure while reading the room is swallowed, so a broken record behaves
                    // like a missing room and triggers the server check.
                    try {
                        if (userInfo.getUser_Room() != null) {
                            number_room = userInfo.getUser_Room();
                        }
                    } catch (Exception ignored) {
                    }
                }
                //comprobar si tengo numero habitacion
                if (!Utils.checkStr(number_room)) {
                    // No usable room is stored locally, so the server decides. Booking continues
                    // only after check_rooms and the user sync both confirm a room.
                    callCheckRoomNormeRex(context, modulo, voucher, idtipo, iditem, idpill);
                } else {
                    GestionBooking(context, modulo, voucher, idtipo, iditem, idpill);
                }
            } else {
                GestionBooking(context, modulo, voucher, idtipo, iditem, idpill);
            }
        } else {
            Utils.AlertaConnection();
        }
    }

    /**
     * Asks the server whether the guest has a room. Only a JSON reply with success true moves on
     * to SyncUser. A null body, unparsable JSON, a missing field or false all show the no-room
     * popup.
     */
    public static void callCheckRoomNormeRex(Context context, Modulo_Generico modulo, String voucher,
                                            String idtipo, String iditem, String idpill) {
        if (!Funciones_aux.NoHayConexion(context)) {
            String url = Clase_Configuracion.getIndexNormeRex() + "/check_rooms";
            // The current establishment id is passed as a string so the request is scoped to that
            // establishment.
            WebServices webservice = new WebServices(context, null, String.valueOf(MenuManager.establishment.getid_Establishment()), 0);
            webservice.getCheckRooms(url, new NetworkInterface() {
                @Override
                public void onResponse(int status, String content, int calledback) {
                    Logger.debugSR1_Full("NORMEREX", "CONTENT CHECKROOM: " + content, "");
                    if (content != null) {
                        try {
                            ObjectMapper mapper = new ObjectMapper();
                            JsonNode infoBono = mapper.readTree(content);
                            // If "success" is absent, get returns null and the call throws, which
                            // the catch turns into the no-room popup. A non-boolean value reads as
                            // false.
                            if (infoBono.get("success").booleanValue()) {
                                Logger.debugSR1_Full("NORMEREX", "haciendo la sync", "");
                                SyncUser(context, modulo, voucher, idtipo, iditem, idpill);
                            } else {
                                ShowPopPupNoRoom(context);
                            }
                        } catch (Exception ex) {
                            ShowPopPupNoRoom(context);
                        }
                    } else {
                        ShowPopPupNoRoom(context);
                    }
                }
            });
        } else {
            HideProgress();
            Utils.AlertaConnection();
        }
    }

    /**
     * Refreshes user data from the server on a fresh thread, then re-checks the room in the
     * returned JSON. Any path where no room can be read ends in the popup.
     */
    public static void SyncUser(final Context context, final Modulo_Generico modulo, final String voucher,
                                final String idtipo, final String iditem, final String idpill) {
        Thread loginThread = new Thread() {
            @Override
            public void run() {
                if (!Funciones_aux.NoHayConexion(context)) {
                    // The last-update stamp of the cached sync data is sent with the device key so
                    // the server can answer against what the device already holds.
                    long lUTS = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, context);
                    WebServices webservice = new WebServices(context, null, String.valueOf(MenuManager.establishment.getid_Establishment()), 0);
                    webservice.getInfoUserListener(String.valueOf(lUTS), MenuManager.user_info.getdeviceKey(),
                            new NetworkInterface() {
                                @Override
                                public void onResponse(int status, String content, int calledback) {
                                    Logger.debugSR1_Full("CHECKROOM", "sync de user info: " + content, "");
                                    try {
                                        // The response is applied to local user data and the side
                                        // menu and text screens are refreshed first. Errors here
                                        // are ignored so the room check below still runs.
                                        boolean flagupdatemenu = UtilsLoginAndUpdate.respuestaUserSync(context, content,
                                                MenuManager.establishment.getid_Establishment(), 0, true, false);
                                        Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(flagupdatemenu);
                                        UtilsRefresco.refrescaTextosMeetme(true);
                                        UtilsRefresco.refrescaTextosSchedule(true, null);
                                        UtilsRefresco.refrescaTextosRequests(true);
                                    } catch (Exception ex) {

                                    }
                                    if (content != null) {
                                        try {
                                            ObjectMapper mapper = new ObjectMapper();
                                            JsonNode infoNode = mapper.readTree(content);
                                            // path() never returns null, so the chain is safe even
                                            // when data or establishments is missing. For example,
                                            // with establishment 12 it tests
                                            // data.establishments."12" for a room key.
                                            if (infoNode.path("data").path("establishments")
                                                    .path(String.valueOf(MenuManager.establishment.getid_Establishment())).has("room")) {
                                                String room = infoNode.path("data").path("establishments")
                                                        .path(String.valueOf(MenuManager.establishment.getid_Establishment())).get("room").textValue();
                                                // A non-text room value makes textValue() return
                                                // null. An empty string also fails this check and
                                                // leads to the popup.
                                                if (Utils.checkStr(room)) {
                                                    GestionBooking(context, modulo, voucher, idtipo, iditem, idpill);
                                                } else {
                                                    ShowPopPupNoRoom(context);
                                                }
                                            } else {
                                                ShowPopPupNoRoom(context);
                                            }
                                        } catch (Exception ex) {
                                            ShowPopPupNoRoom(context);
                                        }
                                    } else {
                                        ShowPopPupNoRoom(context);
                                    }
                                }
                            });
                } else {
                    HideProgress();
                    Utils.AlertaConnection();
                }
            }
        };
        loginThread.start();
    }

    /**
     * Hides the spinner first, then picks the screen. LetsPlay with booking system 5 and booking
     * enabled opens screen 81. System 4 with booking enabled opens the external URL. Everything
     * else, including system 4 with BookingEnable 0, goes to the booking form.
     */
    public static void GestionBooking(Context context, Modulo_Generico modulo, String voucher,
                                      String idtipo, String iditem, String idpill) {
        HideProgress();
        if (modulo.getletsplayEnabled() && modulo.getbookingSystem() == 5
                && modulo.getBookingEnable() == 1) {
            // para LetsPlay
            Navegacion navegacionSportCalendar;
            // A TreeMap keeps the navigation parameters in key order. The voucher travels to
            // screen 81 here.
            TreeMap<String, String> parametrosTreeSportCalendar = new TreeMap<>();
            parametrosTreeSportCalendar.put("name", modulo.gettitulo());
            parametrosTreeSportCalendar.put("module", String.valueOf(modulo.getid_modulo()));
            parametrosTreeSportCalendar.put("item", String.valueOf(modulo.getid_Item()));
            parametrosTreeSportCalendar.put("voucher", voucher);
            navegacionSportCalendar = new Navegacion(81, 0,
                    parametrosTreeSportCalendar);
            // The entry is pushed onto the navigation store before the fragment is shown, so back
            // navigation can return to it.
            Almacen_Navegacion.Aniadir_Elemento(navegacionSportCalendar);
            ManagerInterno.show(81, MenuManager.getMeFragmentManager(),
                    10, 0,
                    String.valueOf(81));
        } else if (modulo.getbookingSystem() == 4 && modulo.getBookingEnable() == 1) {
            // external
            if (modulo.getExternalBookingUrl() != null && modulo.getExternalBookingUrl().length() > 0) {
                // An empty or null external URL does nothing; the spinner is already hidden at
                // this point.
                UtilsNavegacion.aFragmentWebViewURL(context, modulo.getExternalBookingUrl());
            }
        } else {
            UtilsNavegacion.va_a_booking_form_execute(context, modulo, idtipo, iditem, voucher, idpill);
        }
    }

    /**
     * Can be called any number of times and before any spinner exists. The null and isShowing
     * checks plus the swallowed exception make repeated dismissals harmless.
     */
    public static void HideProgress() {
        try {
            if (ProgressHUD != null && ProgressHUD.isShowing()) {
                ProgressHUD.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The context must be an Activity. The cast happens outside the try, so any other context
     * throws here, after the spinner is already hidden.
     */
    public static void ShowPopPupNoRoom(final Context context) {
        HideProgress();
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertSR1 dialogFragment = new AlertSR1();
                    TreeMap<String, String> parametrosTree;
                    parametrosTree = new TreeMap<>();
                    // The single button "1" is labelled with the localized OK text. The message
                    // body is the BOOK_NOROOM string.
                    parametrosTree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                    dialogFragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BOOK_NOROOM"), 0, 0, parametrosTree);
                    dialogFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * True only when the corporate front page flag is on and the cached user JSON has a non-empty
     * first_name. Missing storage, bad JSON or a missing field all give false.
     */
    public static boolean isUerNormeRex(Context context) {
        if (Clase_Configuracion.CM_ENABLE_NAME_CORPORATIVO_FRONTPAGE) {
            try {
                String infoUser = FuncionesNodes.loadSharedUnique(context, "STAYS_CLUB_MED_USER_INFO");
                ObjectMapper mapper = new ObjectMapper();
                JsonNode infoBono = mapper.readTree(infoUser);
                String first_name = infoBono.get("first_name").textValue();
                if (Utils.checkStr(first_name)) {
                    return true;
                }
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * Joins first and last name with a space, for example first "A" and last "B" give "A B". It
     * returns "" if first_name is empty or if either field is absent, because get then returns
     * null and the catch applies.
     */
    public static String getNameNormeRex(Context context) {
        String nombreCompleto = "";
        try {
            String infoUser = FuncionesNodes.loadSharedUnique(context, "STAYS_CLUB_MED_USER_INFO");
            ObjectMapper mapper = new ObjectMapper();
            JsonNode infoBono = mapper.readTree(infoUser);
            String first_name = infoBono.get("first_name").textValue();
            String last_name = infoBono.get("last_name").textValue();
            if (Utils.checkStr(first_name)) {
                nombreCompleto = first_name + " " + last_name;
            }
        } catch (Exception e) {

        }
        return nombreCompleto;
    }

    /**
     * Reads the cached stay-dates JSON, which is keyed by establishment id. It returns that
     * establishment's checkin text, or "" when the id, the field or the JSON is missing.
     */
    public static String getCheckinNormeRex(Context context) {
        String checkin = "";
        try {
            String infocheckin = FuncionesNodes.loadSharedUnique(context, "STAYS_CLUB_MED_IDS_DATES_BOOKING");
            ObjectMapper mapper = new ObjectMapper();
            JsonNode infoBono = mapper.readTree(infocheckin);
            // The id is turned into a string because the JSON object keys are strings.
            String idEstablisment = String.valueOf(MenuManager.establishment.getid_Establishment());
            if (infoBono.has(idEstablisment)) {
                if (infoBono.path(idEstablisment).has("checkin")) {
                    // A non-text checkin value yields null rather than "".
                    checkin = infoBono.path(idEstablisment).get("checkin").textValue();
                }
            }
        } catch (Exception e) {

        }
        return checkin;
    }

    /**
     * Same rules as getCheckinNormeRex, for the "checkout" field.
     */
    public static String getCheckOutNormeRex(Context context) {
        String checkout = "";
        try {
            String infocheckout = FuncionesNodes.loadSharedUnique(context, "STAYS_CLUB_MED_IDS_DATES_BOOKING");
            ObjectMapper mapper = new ObjectMapper();
            JsonNode infoBono = mapper.readTree(infocheckout);
            String idEstablisment = String.valueOf(MenuManager.establishment.getid_Establishment());
            if (infoBono.has(idEstablisment)) {
                // As with checkin, a non-text value here returns null instead of the "" default.
                if (infoBono.path(idEstablisment).has("checkout")) {
                    checkout = infoBono.path(idEstablisment).get("checkout").textValue();
                }
            }
        } catch (Exception e) {

        }

        return checkout;
    }
}
