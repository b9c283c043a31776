/*
 * Routes the app to its booking screen, an in-app web view or the external browser, and reads a
 * few multi-process shared-preference flags. The booking entry points either queue a Navegacion
 * holding a TreeMap of string parameters in Almacen_Navegacion and then call ManagerInterno.show
 * with the same screen id, or show an AlertSR1 dialog for the login and connection cases. Booking
 * and web-view routing take the current screen and fragment manager from MenuManager's static
 * accessors. Failures inside the dialog and preference code are caught and dropped, so callers get
 * no dialog or a default result rather than an exception.
 */
package smart.resortuno.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.Login;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.generalFunction.CheckRoom;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Room;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.tools.Funciones_aux;

public class UtilsNavegacion {
    /**
     * TIPO_ICON_TAB_RIGHT and TIPO_ICON_TAB_CART share the value 1, and TIPO_ICON_TAB_LEFT and
     * TIPO_ICON_TAB_GENERIC share 0, so a comparison by value cannot tell the members of each pair
     * apart.
     */
    public static final int TIPO_ICON_BY_FRAGMENT = 2 ;
    public static final int TIPO_ICON_TAB_LEFT = 0 ;
    public static final int TIPO_ICON_TAB_RIGHT = 1 ;
    public static final int TIPO_ICON_TAB_CART = 1 ;
    public static final int TIPO_ICON_TAB_GENERIC = 0 ;
    /**
     * Same booking flow as va_a_booking_form_execute but with no external-URL branch and with
     * three extra keys, pax, day and hour. Each optional argument rejected by Utils.checkStr gets
     * a default: "-1" for the product type, product and combo ids, and "" for voucher, pax, day
     * and hour. Every key is therefore always present.
     */
    public static void va_a_booking_form_WTDN(Context context,Modulo_Generico modulo_, String codigo_tipo_producto,String codigo_producto,String voucher,String id_combo,String param_pax,String param_day,String param_hour) {
        if(!Utils.NoHayConexion(context)){
            boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
            // Booking opens when the user is a client of the complex or when
            // Clase_Configuracion.new_booking_stepper is set; otherwise the login prompt is shown.
            if (isUser || Clase_Configuracion.new_booking_stepper ){
                Log.d("PRUEBA_JSON","ACCION_BOOKING modulo.getid_modulo(): "+modulo_.getid_modulo());
                Log.d("PRUEBA_JSON","ACCION_BOOKING modulo.getid_Item(): "+modulo_.getid_Item());
                Log.d("PRUEBA_JSON","ACCION_BOOKING modulo.gettitulo(): "+modulo_.gettitulo());
                TreeMap<String,String> parametros_tree_booking = new TreeMap<String,String>();
                parametros_tree_booking.put("module",String.valueOf(modulo_.getid_modulo()));
                parametros_tree_booking.put("item",String.valueOf(modulo_.getid_Item()));
                parametros_tree_booking.put("name",modulo_.gettitulo());
                // Example: codigo_tipo_producto "12" is stored as given; a value that
                // Utils.checkStr rejects stores "-1".
                if(Utils.checkStr(codigo_tipo_producto)) parametros_tree_booking.put("id_product_tipo",codigo_tipo_producto); else parametros_tree_booking.put("id_product_tipo","-1");
                if(Utils.checkStr(codigo_producto)) parametros_tree_booking.put("id_product",codigo_producto); else parametros_tree_booking.put("id_product","-1");
                if(Utils.checkStr(id_combo)) parametros_tree_booking.put("id_combo",id_combo); else parametros_tree_booking.put("id_combo","-1");

                // parametros booking si le llega
                if(Utils.checkStr(voucher))parametros_tree_booking.put("voucher",voucher); else parametros_tree_booking.put("voucher","");
                if(Utils.checkStr(param_pax))parametros_tree_booking.put("pax",param_pax); else parametros_tree_booking.put("pax","");
                if(Utils.checkStr(param_day))parametros_tree_booking.put("day",param_day); else parametros_tree_booking.put("day","");
                if(Utils.checkStr(param_hour))parametros_tree_booking.put("hour",param_hour); else parametros_tree_booking.put("hour","");
                // generar el parametro de navegación
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(68,0, parametros_tree_booking));
                ManagerInterno.show(68,MenuManager.getMeFragmentManager(),10,0,String.valueOf(68));
                Log.d("PRUEBA_JSON","ACCION_BOOKING");
            }else
            {// ir a log in
                // The prompt has button "1" = YES and "2" = NO, the complex name as title, and
                // FUNCTION_ONLY_CLIENTS and WANT_TO_LOG_IN joined by one space as message. Any
                // exception while building or showing it is swallowed, so nothing appears.
                try{
                    AlertSR1 dialog = new AlertSR1();
                    TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
                    parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
                    parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
                    String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"FUNCTION_ONLY_CLIENTS")+" "+Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"WANT_TO_LOG_IN");
                    dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_BOOKING,Utils.getNameComplex(),loren,0,0, parametros_tree);
                    dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                }
                catch (Exception exception){
                }
            }
        }
        else{
            // Branch taken when Utils.NoHayConexion returns true: a single-button ("1" = OK) alert
            // with the ADVICE title and NO_CONNECTION text; exceptions are swallowed here too.
            try{
                AlertSR1 dialog = new AlertSR1();
                TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
                parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));
                dialog.init(context, ManagerInterno.TIPO_POUP_ERROR_CONNECTION,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ADVICE"),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"),0,0, parametros_tree);
                dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            }
            catch (Exception exception){
            }
        }

    }
    /**
     * Hands the request to CheckRoom.CheckCallCheckRoom. Its argument order differs from this
     * method's: voucher is passed before the product type, product and combo ids.
     */
    public static void va_a_booking_form(Context context, Modulo_Generico modulo_, String codigo_tipo_producto, String codigo_producto, String voucher, String id_combo) {
        CheckRoom.CheckCallCheckRoom(context,modulo_, voucher,codigo_tipo_producto, codigo_producto, id_combo);
    }

    /**
     * Checks the connection, then branches on the module's booking system. Value 4 opens the
     * module's external booking URL in the in-app web view. Any other value follows the client
     * check: queue screen 68 with module, item, name, product ids, combo and voucher, or show the
     * login prompt. Unlike va_a_booking_form_WTDN, the map has no pax, day or hour keys at all.
     */
    public static void va_a_booking_form_execute(Context context, Modulo_Generico modulo_, String codigo_tipo_producto, String codigo_producto, String voucher, String id_combo) {
        if(!Utils.NoHayConexion(context)) {
            // Only bookingSystem 4 routes to the web view; the client check is skipped for it.
            if(modulo_.getbookingSystem() == 4 ){
                aFragmentWebViewURL(context,modulo_.getExternalBookingUrl());
            }else{
                boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
                if (isUser || Clase_Configuracion.new_booking_stepper) {
                    Log.d("PRUEBA_JSON", "ACCION_BOOKING modulo.getid_modulo(): " + modulo_.getid_modulo());
                    Log.d("PRUEBA_JSON", "ACCION_BOOKING modulo.getid_Item(): " + modulo_.getid_Item());
                    Log.d("PRUEBA_JSON", "ACCION_BOOKING modulo.gettitulo(): " + modulo_.gettitulo());
                    TreeMap<String, String> parametros_tree_booking = new TreeMap<String, String>();
                    parametros_tree_booking.put("module", String.valueOf(modulo_.getid_modulo()));
                    parametros_tree_booking.put("item", String.valueOf(modulo_.getid_Item()));
                    parametros_tree_booking.put("name", modulo_.gettitulo());
                    if (Utils.checkStr(codigo_tipo_producto))
                        parametros_tree_booking.put("id_product_tipo", codigo_tipo_producto);
                    else parametros_tree_booking.put("id_product_tipo", "-1");
                    if (Utils.checkStr(codigo_producto))
                        parametros_tree_booking.put("id_product", codigo_producto);
                    else
                        parametros_tree_booking.put("id_product", "-1");
                    if (Utils.checkStr(id_combo))
                        parametros_tree_booking.put("id_combo", id_combo);
                    else
                        parametros_tree_booking.put("id_combo", "-1");

                    // parametros booking si le llega
                    if (Utils.checkStr(voucher))
                        parametros_tree_booking.put("voucher", voucher);
                    else parametros_tree_booking.put("voucher", "");

                    // generar el parametro de navegación
                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(68, 0, parametros_tree_booking));
                    ManagerInterno.show(68, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(68));
                    Log.d("PRUEBA_JSON", "ACCION_BOOKING");
                } else {// ir a log in
                    try {
                        AlertSR1 dialog = new AlertSR1();
                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                        parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                        parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                        String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FUNCTION_ONLY_CLIENTS") + " " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_LOG_IN");
                        dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_BOOKING, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
                        dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    } catch (Exception exception) {
                    }
                }
            }
        }
        else{
            // Same single-button NO_CONNECTION alert as the WTDN variant, built with the passed
            // context rather than MenuManager.getMe().
            try{
                AlertSR1 dialog = new AlertSR1();
                TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
                parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));
                dialog.init(context, ManagerInterno.TIPO_POUP_ERROR_CONNECTION,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ADVICE"),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"),0,0, parametros_tree);
                dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            }
            catch (Exception exception){
            }
        }
    }
    /**
     * Opens screen 213 with url_param set to the given address and arrows_yes_no set to "false".
     * The connection is checked with Funciones_aux.NoHayConexion rather than Utils.NoHayConexion.
     * When that check returns true, only a NO_CONNECTION toast titled with the complex name is
     * shown.
     */
    public static void aFragmentWebViewURL(Context context,String web) {
        if(!Funciones_aux.NoHayConexion(context)){
            TreeMap<String, String> parametros_tree_link = new TreeMap<String, String>();
            // String.valueOf turns a null web into the text "null", so the key is always filled.
            parametros_tree_link.put("url_param", String.valueOf(web));
            parametros_tree_link.put("arrows_yes_no", String.valueOf("false"));

            Navegacion navegacion_link = new Navegacion(213, 0, parametros_tree_link);
            Almacen_Navegacion.Aniadir_Elemento(navegacion_link);
            ManagerInterno.show(213, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(213));
        }
        else{
            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), "NO_CONNECTION");
        }

    }

    public static void logsDataApertura(Context context, String code){
        try {
            context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Activity.MODE_MULTI_PROCESS);
        }
        catch (Exception e){
        }
    }

    /**
     * Returns "" unless the ULTIMO_HOTEL_CAMBIA_SHARE entry equals "0"; then it returns the stored
     * ULTIMO_HOTEL_SHARE entry, or "0" if that entry is missing. Example: flag missing reads "_"
     * and gives ""; flag "0" with no stored hotel gives "0". The same name serves as the
     * preferences file and the entry key.
     */
    public static String getUltimoHotelShare(Context context){
        String last_hotel = "";
        try {
            SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Activity.MODE_MULTI_PROCESS);
            String cambia = ultimo_hotel.getString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "_");
            if(cambia.equals("0")){
                last_hotel = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");
            }
        }
        catch (Exception e){
        }
        return last_hotel;
    }

    /**
     * True only when the "currentContextPre" entry of the "currentContextStay" preferences equals
     * "PRE_SR1_FUERA". Empty or missing values, any other text, and any exception all give false.
     * Non-empty values are logged before the comparison.
     */
    public static boolean currentActivityPrincipalStayFreeIsDead(Context context){
        boolean resultado = false;
        try {
            SharedPreferences current_context = context.getSharedPreferences("currentContextStay", Activity.MODE_MULTI_PROCESS);
            String strcurrent = current_context.getString("currentContextPre", "");
            if(Utils.checkStr(strcurrent)){
                Logger.debugSR1_Basic("APERTURA_PARAMS","currentContextStay  "+strcurrent);
                if(strcurrent.equals("PRE_SR1_FUERA")){
                    resultado = true;
                }
            }
        }
        catch (Exception e){
        }
        return resultado;

    }

    /**
     * Predicts whether openBrowserWithOpenExternalUrl would launch a browser, using the same test
     * without starting anything. It looks only at the first room returned for the id pair. An
     * empty list makes get(0) throw, and the catch turns that into false. It is true only when
     * that room is flagged isOpenExternalUrl and Funciones_aux.NoHayConexion returns false.
     */
    public static boolean checkOpenBrowserWithOpenExternalUrl(int id_room,int id_room_item, Context context,String url_param) {
        try {
            String url_final;
            ArrayList<Clase_Room> arrayitems = Funciones_Utilidades.Obtener_Modulo_Room(id_room, id_room_item, context);
            url_final = arrayitems.get(0).getWebsite();
            if (Utils.checkStrTrim(url_param)) url_final = url_param;
            boolean openExternalUrl = arrayitems.get(0).isOpenExternalUrl();
            if(!Funciones_aux.NoHayConexion(context) && openExternalUrl){
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Opens the first matching room's address in an external app via an ACTION_VIEW intent. It
     * returns true only after startActivity returns without throwing. A url_param accepted by
     * Utils.checkStrTrim replaces the room's website. Example: website "a" with url_param "b"
     * opens "b"; a url_param rejected by checkStrTrim opens "a".
     */
    public static boolean openBrowserWithOpenExternalUrl(int id_room,int id_room_item, Context context,String url_param) {
        try {
            String url_final;
            ArrayList<Clase_Room> arrayitems = Funciones_Utilidades.Obtener_Modulo_Room(id_room, id_room_item, context);
            url_final = arrayitems.get(0).getWebsite();
            if (Utils.checkStrTrim(url_param)) url_final = url_param;
            boolean openExternalUrl = arrayitems.get(0).isOpenExternalUrl();
            if(!Funciones_aux.NoHayConexion(context) && openExternalUrl){
                // A failing startActivity, for example when no app handles the URI, is printed and
                // falls through to the false result.
                try{
                    Intent browserIntent = new Intent( Intent.ACTION_VIEW, Uri.parse(url_final));
                    context.startActivity(browserIntent);

                    return true;
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
        // Reached when the room list is empty, the room is not flagged for external URLs, the
        // connection check returns true, or the launch threw.
        return false;
    }
}
