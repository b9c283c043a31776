/*
 * Runs the lockup mobile-key flow. CallLoginLockup takes a fixed bookings JSON string and pulls
 * out the first booking token. It stores that token and the whole JSON in SharedPreferences under
 * the current establishment id. It then either opens a key fragment or fills the key list through
 * getRoom. getListKeyLockup records the list and empty-view ids in static fields before calling
 * CallReloadInfoList, which reuses the stored JSON when a token is stored and otherwise logs in
 * again in list mode. Almost every step swallows its exceptions, so failures show up as empty
 * strings or missing list entries rather than errors.
 */
package smart.resortuno.mobileKey.Function;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.kaopiz.kprogresshud.KProgressHUD;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.mobileKey.Class.Class_Keys;
import smart.resortuno.mobileKey.Class.Class_Lockup_call;
import smart.resortuno.mobileKey.Views.View_Key_List;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Establishments;

/**
 * Static-only helper. Its preference methods read MenuManager.establishment, so that must be set
 * before they are called, or the values are silently not saved or read back as "".
 */
public class Manager_Key_Lockup {

    public static boolean forzado_lockup_mobile_key=false;

    /**
     * Fixed JSON that CallLoginLockup treats as the login response. It has a success flag and a
     * bookings array whose entry carries token, date_in, date_out, door and serial_number, which
     * are the fields getToken and getRoom read.
     */
    static String contentForzadoLockup="{\"success\":true,\"bookings\":[{\"token\":\"ffc82ff48d900e7ebf9d4a62e6d42f9f5da37486cf1c743f5da28591da2af6114affdb5d701f06c09b605799041ef61fc002fa4791a5377d3a55ebb79cf4fa951bb425126eea023e974f951704a6c71d5b90e0c39fa96f5918a6c20496f70ea72f60952b3b69dcca9503232d61fab8b4a8de634e6a805961a86775369ededefad454d049c09836004d1eef8c70b5e4bb14f8fbdec5ef228c0b31fcb38d171b27186607f406ec73c092f66098d0cf766f6028c545fd038bedf4974526aa0336e2b476961a65453484c94de3d95feb38868308f3fe662b1e8f9418f1b05b7d18605f8864364571f8e890d6af35df8c02129d34d3e792fe8cfab1bfbbac046776e7a8be2b98eb02f5274373ff4dfed578ae\",\"date_in\":\"2017-09-10 08:00:00\",\"date_out\":\"2017-09-15 08:00:00\",\"name\":\"Guest Sample\",\"email\":\"guest.sample@mail.example\",\"serial_number\":\"01011\",\"door\":\"101\",\"active\":true}]}";

    private static void ShowToastLockupAcces(final Context context, final String key){
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), key));
            }
        });
    }

    private static void finishExecution(){

    }

    /**
     * Finds the view on the calling thread but changes it only inside runOnUiThread. It resets the
     * text, font and background from configuration keys and sets the tag to false. A context that
     * is not an Activity, or an id with no view, ends in a caught exception and no change.
     */
    public static void changeStatusButton(final Context context,final int id_button){
        try{
            final TextView button_action=(TextView)((Activity) context).findViewById(id_button);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_ACTIVATION_BUTTON_TEXT"), context, "DK_ACTIVATION_ACTIVATION_BUTTON_FONT", button_action, 4, 17, 0, 0, 0, 0);
                        button_action.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR"));
                        button_action.setTag(false);
                    } catch (Exception ee){}
                }
            });

        }catch (Exception e){}
    }

    /**
     * Has no try block, so a null MenuManager.user_info or FuncionesUserSync.node_user_sync
     * reaches the caller as an exception.
     */
    public static Class_Lockup_call getInfoLockupClassToken(Context context){
        // Stays "" when the user-sync data has no establishment entry or no room for it.
        String room_number="";
        // The room lookup uses Funciones_Utilidades.getEstablishmentId(), while the id, dates and
        // phone below use Funciones.getEstablecimientoActual(context) and the stored preference.
        // The two ids come from different sources.
        User_Establishments user_Establishments=Funciones_Utilidades.getInfoUserEstablisment(FuncionesUserSync.node_user_sync.toString(), Funciones_Utilidades.getEstablishmentId());
        if(user_Establishments!=null && user_Establishments.getUser_Room()!=null){
            room_number=user_Establishments.getUser_Room();
        }
        int id_establishment=Funciones.getEstablecimientoActual(context);
        String checkoutUserDay=  UtilsDates.getDateFormatIndra(MenuManager.user_info.getUser_checkout(id_establishment));
        String checkinUserDay= UtilsDates.getDateFormatIndra(MenuManager.user_info.getUser_checkin(id_establishment));
        String  name=MenuManager.user_info.getname();

        // Arguments in order: stored phone, room, formatted check-in, formatted check-out, user
        // name, establishment id as text, and an empty last value.
        Class_Lockup_call class_lockup_call=new Class_Lockup_call(getPhoneLockup(context),
                room_number,
                checkinUserDay,
                checkoutUserDay,
                name,
                String.valueOf(id_establishment),
                "");


        return class_lockup_call;
    }

    /**
     * When is_listView is false, the caller expects navigation, and button is re-enabled on
     * failure. When it is true, success fills the key list and failure falls back to
     * Manager_Key_Master.getTrySync.
     */
    public static void CallLoginLockup(final Context context, final View button, final boolean is_listView){
        try {

            String url="https://www.lockup-desk.com/rest/v1/";
            String term= "external/login";
            String full_url=url + term;

            //Creación del loading
            final KProgressHUD kProgressHUD;
            // The spinner is shown before any parsing and is dismissed on both the success and the
            // failure branch.
            kProgressHUD = KProgressHUD.create(context)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"))
                        .show();

            String content;
            // The content always comes from contentForzadoLockup, so the outcome depends only on
            // that string.
            content = contentForzadoLockup;

            Logger.debugSR1_Full("MOBILE_KEY", "lockup el contenido es: " + content.length());

            // getToken parses the JSON on each call, and it can return null when the token is not
            // textual, so both the null check and the length check are needed. With the fixed
            // content the token is non-empty and this branch runs.
            if (getToken(content) != null && getToken(content).length() > 0) {

                // The token and the node are saved under the current establishment, so a later
                // CallReloadInfoList can rebuild the list without logging in.
                saveTokenLockup(context, getToken(content));
                saveLockupNode(context,content);

                Logger.debugSR1_Basic("DIGITAL_KEY_LIST", "CallLoginLockup");

                try{
                    kProgressHUD.dismiss();
                }catch (Exception e){}
                if(!is_listView) {

                    // Outside list mode, no key entries are built here; the fragment with id 233
                    // is opened instead.
                    Function_MobailKey.OpenViewFragment(context, 233);
                } else {
                    // getRoom reads the same content that was just saved, so the list matches the
                    // stored node.
                    getRoom(content);
                }
            } else {

                try{
                    kProgressHUD.dismiss();
                }catch (Exception e){}

                //Errores
                    if (!is_listView) {


                        if (button != null) {
                            try{
                                button.setEnabled(true);
                            }catch (Exception em){}
                        }
                        try{
                            kProgressHUD.dismiss();
                        }catch (Exception em){}

                        ((Activity) context).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "DK_ERROR_SYNC_KEYS"));

                            }

                        });


                    } else {



                            // Clearing both stored values makes the next CallReloadInfoList fail
                            // its token check and come back to the login path instead of reusing
                            // stale data.
                            saveTokenLockup(context, "");
                            saveLockupNode(context, "");
                            // The ids are the static fields set by getListKeyLockup. If that
                            // method never ran, both are 0.
                            Manager_Key_Master.getTrySync(context, false, Manager_Key_Lockup.id_listview_key, Manager_Key_Lockup.id_view_no_key);

                    }

            }

        }catch (Exception c ){}
    }

    /**
     * Chooses between the cached node and a fresh login. Both paths end in getRoom, which only
     * appends to View_Key_List.adapterlistkey.
     */
    public static void CallReloadInfoList(final Context context){

        try{

            // The cached JSON is used only when Utils.checkStr accepts the stored token for the
            // current establishment.
            if(Utils.checkStr(getTokenLockup(context))) {

                Logger.debugSR1_Basic("DIGITAL_KEY_LIST", "getRoom");

                getRoom(getLockupNode(context));

            }else{

                // List mode with no button, using MenuManager.getMe() as the context instead of
                // the caller's.
                CallLoginLockup(MenuManager.getMe(),null,true);
            }


        }catch (Exception d){

        }
    }

    /**
     * Written by getListKeyLockup and read by the list-mode failure path of CallLoginLockup, so
     * one list view is targeted at a time.
     */
    static int id_listview_key,id_view_no_key;
    /**
     * The ids must be stored before the reload, because a failed login in list mode passes them to
     * getTrySync.
     */
    public static void getListKeyLockup(final Context context, int id_listview, int id_view_no_key){

        Manager_Key_Lockup.id_listview_key=id_listview;
        Manager_Key_Lockup.id_view_no_key=id_view_no_key;

        CallReloadInfoList(context);

    }

    /**
     * Returns the token of the first bookings entry that has a token field, skipping earlier
     * entries without one. For example, {"bookings":[{"door":"1"},{"token":"abc"}]} gives "abc".
     * Unparsable input, a missing bookings field or a non-array value gives "". A non-textual
     * token gives null, because textValue returns null for such nodes.
     */
    public static String getToken(String nameData){
        String token="";
        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode node = mapper.readTree(nameData);
            JsonNode arrNode = null;

            if(node.has("bookings")) {
                arrNode = node.get("bookings");
            }

            if (arrNode != null) {
                if (arrNode.isArray()) {
                    for (JsonNode json_value : arrNode) {
                        try {
                            if(json_value.has("token")) {
                                try {
                                    token = json_value.get("token").textValue();
                                    return token;
                                }catch (Exception e){

                                }
                            }
                        }catch (Exception a){
                            a.printStackTrace();
                        }
                    }
                }
            }
        }catch (Exception e){
            token="";
        }

        return token;
    }

    /**
     * path("d") yields a missing node instead of null. get("BinaryCode") on it then returns null,
     * the textValue call throws, the exception is caught and "" is returned. The fixed bookings
     * JSON has no top-level d, so getRoom receives "" for it.
     */
    public static String getBinary(String nameData){

        String binary="";

        try{


            ObjectMapper mapper = new ObjectMapper();
            JsonNode node = mapper.readTree(nameData);
            binary=node.path("d").get("BinaryCode").textValue();
        }catch (Exception i ){}

        return binary;
    }

    //****************************************************SHARED PREFERENCES LOCKUP***************************************
    public static void saveLockupNode(final Context context, String lockup_node){

        // The preference file holds one JSON string per establishment id. commit writes
        // synchronously before returning.
        try{
            String establishment = String.valueOf(MenuManager.establishment.getid_Establishment());
            SharedPreferences file_shared = context.getSharedPreferences("STAY_LOCKUP_NODE_SAVE", context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit = file_shared.edit();
            edit.putString(establishment,lockup_node);
            edit.commit();
        }catch (Exception i ){


        }

    }

    /**
     * Returns "" when nothing was stored for this establishment or when the establishment cannot
     * be read.
     */
    public static String getLockupNode(final Context context){
        String token="";

        try{
            String establishment = String.valueOf(MenuManager.establishment.getid_Establishment());
            SharedPreferences file_shared = context.getSharedPreferences("STAY_LOCKUP_NODE_SAVE", context.MODE_MULTI_PROCESS);
            token = file_shared.getString(establishment,"");
        }catch (Exception i ){}

        return token;
    }
    //********************************************************************************************************************

    //****************************************************SHARED PREFERENCES LOCKUP***************************************
    public static void saveTokenLockup(final Context context, String token){

        // Same per-establishment layout as the node store, but in its own file. Storing "" is how
        // CallLoginLockup clears the token.
        try{
            String establishment = String.valueOf(MenuManager.establishment.getid_Establishment());
            SharedPreferences file_shared = context.getSharedPreferences("STAY_TOKEN_LOCKUP_SAVE", context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit = file_shared.edit();
            edit.putString(establishment,token);
            edit.commit();
        }catch (Exception i ){


        }

    }

    /**
     * CallReloadInfoList reads this to decide between the cached node and a new login.
     */
    public static String getTokenLockup(final Context context){
        String token="";

        try{
            String establishment = String.valueOf(MenuManager.establishment.getid_Establishment());
            SharedPreferences file_shared = context.getSharedPreferences("STAY_TOKEN_LOCKUP_SAVE", context.MODE_MULTI_PROCESS);
            token = file_shared.getString(establishment,"");
        }catch (Exception i ){}

        return token;
    }
    //********************************************************************************************************************

    //****************************************************SHARED PREFERENCES PHONE LOCKUP***********************************
    public static void savePhoneLockup(final Context context, String phone){

        // Same per-establishment layout again. getInfoLockupClassToken reads the value back
        // through getPhoneLockup.
        try{
            String establishment = String.valueOf(MenuManager.establishment.getid_Establishment());
            SharedPreferences file_shared = context.getSharedPreferences("STAY_PHONE_LOCKUP_SAVE", context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit = file_shared.edit();
            edit.putString(establishment,phone);
            edit.commit();
        }catch (Exception i ){


        }

    }

    /**
     * Returns "" when no phone was saved for the current establishment.
     */
    public static String getPhoneLockup(final Context context){
        String phone="";

        try{
            String establishment = String.valueOf(MenuManager.establishment.getid_Establishment());
            SharedPreferences file_shared = context.getSharedPreferences("STAY_PHONE_LOCKUP_SAVE", context.MODE_MULTI_PROCESS);
            phone = file_shared.getString(establishment,"");
        }catch (Exception i ){}

        return phone;
    }
    //********************************************************************************************************************

    public static void getRoom(String nameData){

            // Turns each bookings entry into a Class_Keys and appends it to the static list
            // adapter. An entry whose fields fail in any way is skipped by the inner catch, and
            // the loop goes on to the next one.
            try {
                ObjectMapper mapper=new ObjectMapper();
                JsonNode node = mapper.readTree(nameData);
                JsonNode arrNode = null;

                if(node.has("bookings")) {
                    arrNode = node.get("bookings");
                }

                if (arrNode != null) {
                    if (arrNode.isArray()) {

                        // Starts at 1 and advances only after a successful add, so the numbers
                        // stay consecutive over the entries that were actually added.
                        int counter=1;

                        for (JsonNode json_value : arrNode) {
                            try {

                                String token="";
                                String Checkin="";
                                String Checkout="";
                                String Roomnumbers="";
                                String serial_number="";

                                // path().asText() gives "" for a missing door, so this log line
                                // cannot throw.
                                Logger.debugSR1_Full("LOCKUP","json_value door: "+json_value.path("door").asText(),"");


                                // Each field keeps "" when it is absent. A non-textual value gives
                                // null through textValue.
                                if(json_value.has("token")) {
                                    try {
                                        token=json_value.get("token").textValue();
                                    }catch (Exception e){

                                    }
                                }

                                if(json_value.has("date_in")) {
                                    try {
                                        Checkin=json_value.get("date_in").textValue();
                                    }catch (Exception e){

                                    }
                                }

                                if(json_value.has("date_out")) {
                                    try {
                                        Checkout=json_value.get("date_out").textValue();
                                    }catch (Exception e){

                                    }
                                }

                                if(json_value.has("door")) {
                                    try {
                                        Roomnumbers=json_value.get("door").textValue();
                                    }catch (Exception e){

                                    }
                                }

                                if(json_value.has("serial_number")) {
                                    try {
                                        serial_number=json_value.get("serial_number").textValue();
                                    }catch (Exception e){

                                    }
                                }

                                // Keeps the date part of a "YYYY-MM-DD hh:mm:ss" value, using
                                // characters 0–4, 5–7 and 8–10, so the result is "YYYY-MM-DD". A
                                // date shorter than 10 characters, or a null date, throws here,
                                // and the entry is skipped.
                                String Checkin_format=Checkin.substring(0,4)+"-"+Checkin.substring(5,7)+"-"+Checkin.substring(8,10);
                                String Checkout_format=Checkout.substring(0,4)+"-"+Checkout.substring(5,7)+"-"+Checkout.substring(8,10);

                                Logger.debugSR1_Full("LOCKUP","Checkin_format: "+Checkin_format,"");

                                // getBinary re-reads the whole document each time and looks only
                                // at its top level, so every entry gets the same binary value.
                                View_Key_List.adapterlistkey.add(
                                        new Class_Keys(Checkin_format,
                                                Checkout_format,
                                                counter,
                                                Roomnumbers,
                                                getBinary(nameData),
                                                serial_number,
                                                token
                                                ));
                                counter++;

                            }catch (Exception a){
                                a.printStackTrace();
                            }
                        }
                    }
                }



            } catch (Exception e) {

            }



    }


}
