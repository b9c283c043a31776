/*
 * Creates, stores and reads identifiers for the device and the app, plus several stored keys: API
 * key, app id, external id, user key and update timestamps. getUUIDDeviceKey and
 * getUUIDDeviceKeyAleatoria return the device id saved in the SHARED_UTILS_UNIQUE_KEYS preferences
 * file. When no usable id is saved, they create one, commit it with a "METIO_UUID" flag and return
 * it. New ids come from a fallback chain: getUniqueIDStay tries getUniqueIdDevice (hashed hardware
 * values), then a random UUID, then getUniqueID, then getUniquePseudoID, with getPseudoLong,
 * getSerial and completaConZeros feeding the hardware step.
 */
package smart.resortuno.lib;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Patterns;

import java.util.UUID;
import java.util.regex.Pattern;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.tools.Funciones_aux;

/**
 * Every member is static, so the class keeps state only in its public static fields and in the
 * preference files those fields name.
 */
public class Funciones {

    /**
     * Preference file names: the methods below open SHARED_UTILS_UNIQUE_KEYS for the device id,
     * SHARED_UTILS_UNIQUE_APIKEY for the API key and SHARED_UTILS_APPID for the app id.
     */
    public static String SHARED_UTILS_VARIOS="SHARED_UTILS_VARIOS";
    public static String SHARED_UTILS_UNIQUE="SHARED_UTILS_UNIQUE";
    public static String SHARED_UTILS_UNIQUE_KEYS="SHARED_UTILS_UNIQUE_KEYS";
    public static String SHARED_UTILS_UNIQUE_APIKEY="SHARED_UTILS_UNIQUE_APIKEY";
    public static String SHARED_UTILS_APPID="SHARED_UTILS_APPID";

    /**
     * Keys inside those files; SHARED_EXTERNAL_ID is used both as a file name and as the key
     * within that file.
     */
    public static String UUID_SHARED="UUID_SHARED";
    public static String USER_KEY_SHARED="USER_KEY";
    public static String API_KEY_APP="API_KEY_APP";
    public static String APP_ID_ADMIN="APP_ID_ADMIN";
    public static String SHARED_EXTERNAL_ID="SHARED_EXTERNAL_ID";

    public static String APIKEY="";
    public static int ESTABLECIMIENTO=0;
    public static String PACKAGE_NAME_STR="";

    public static String LockUUID="LockUUID";

    /**
     * Reads UUID_SHARED (default "") and returns it when usable. When Utils.checkStr rejects it, a
     * random UUID is committed with METIO_UUID "yes" and then passed through
     * checkAndgenerateNewDeviceUUID, whose result is returned. When checkStr accepts it but it is
     * "" or the literal text "null", a new random id is checked first and then committed. Being
     * static synchronized, it locks Funciones.class, so it never runs at the same time as
     * getUUIDDeviceKey in one process.
     */
    public synchronized static String getUUIDDeviceKeyAleatoria(Context ctx){

        // Same file and key as getUUIDDeviceKey, so both methods read and overwrite one shared
        // stored id.
        SharedPreferences shared_uuid = ctx.getSharedPreferences(SHARED_UTILS_UNIQUE_KEYS, Context.MODE_MULTI_PROCESS);
        String uuid_str = shared_uuid.getString(UUID_SHARED, "");

        Logger.debugEntire("PRUEBA_JSON:","------ getUUIDDeviceKey--------");

        Logger.debugEntire("PRUEBA_JSON:","uuid_str: "+uuid_str);

        if (Utils.checkStr(uuid_str) == false)
        {
            Logger.debugEntire("PRUEBA_JSON:",":GENERA NUEVO UUID1");

            Logger.debugSR1_Basic("PRUEBA_JSON:","genera nuevo deviceUid");

            // A random id has no link to the hardware, so once the stored preferences are gone a
            // different id is produced here.
            UUID uuid_app = UUID.randomUUID();
            String uuid_str_random = uuid_app.toString();

            SharedPreferences.Editor edit = shared_uuid.edit();
            edit.putString(UUID_SHARED, uuid_str_random);
            edit.putString("METIO_UUID","yes");
            // commit writes synchronously, so a later read, including getMetioUUID, sees both the
            // new id and the flag.
            edit.commit();


            uuid_str_random = checkAndgenerateNewDeviceUUID(ctx, uuid_str_random);



            Logger.debugSR1_Basic("PRUEBA_JSON:","-----deviceUid generado2-----: "+uuid_str_random);

            uuid_str = uuid_str_random;
        }
        else
        {
            // Covers text that passed Utils.checkStr yet is empty or the literal "null".
            if (uuid_str == null || uuid_str.equals("") || uuid_str.equals("null"))
            {
                try {

                    Logger.debugEntire("PRUEBA_JSON:",":GENERA NUEVO UUID2");


                    Logger.debugSR1_Basic("PRUEBA_JSON:","genera nuevo deviceUid");

                    UUID uuid_app = UUID.randomUUID();
                    String uuid_str_random = uuid_app.toString();

                    Logger.debugEntire("data de deviceUid2: "+uuid_str_random);

                    // Here the check runs before the commit, so the stored value is exactly the
                    // one returned.
                    uuid_str_random = checkAndgenerateNewDeviceUUID(ctx, uuid_str_random);

                    SharedPreferences.Editor edit = shared_uuid.edit();
                    edit.putString(UUID_SHARED, uuid_str_random);
                    edit.putString("METIO_UUID","yes");
                    edit.commit();

                    Logger.debugSR1_Basic("PRUEBA_JSON:","-----deviceUid generado1------: "+uuid_str_random);
                    uuid_str = uuid_str_random;
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

            }
        }

        return uuid_str;
    }

    /**
     * Same flow as getUUIDDeviceKeyAleatoria, but new ids come from the getUniqueIDStay fallback
     * chain, which prefers a hash of hardware values over a random UUID, and the committed value
     * always equals the returned one.
     */
    public synchronized static String getUUIDDeviceKey(Context ctx){


        SharedPreferences shared_uuid = ctx.getSharedPreferences(SHARED_UTILS_UNIQUE_KEYS, Context.MODE_MULTI_PROCESS);
        String uuid_str = shared_uuid.getString(UUID_SHARED, "");

        Logger.debugEntire("PRUEBA_JSON:","------ getUUIDDeviceKey--------");

        Logger.debugEntire("PRUEBA_JSON:","uuid_str: "+uuid_str);

        if (Utils.checkStr(uuid_str) == false)
        {
            Logger.debugEntire("PRUEBA_JSON:",":GENERA NUEVO UUID1");


            Logger.debugSR1_Basic("PRUEBA_JSON:","genera nuevo deviceUid");

            String uuid_str_random = getUniqueIDStay(ctx);

            SharedPreferences.Editor edit = shared_uuid.edit();
            edit.putString(UUID_SHARED, uuid_str_random);
            edit.putString("METIO_UUID","yes");
            edit.commit();



            Logger.debugSR1_Basic("PRUEBA_JSON:","-----deviceUid generado2-----: "+uuid_str_random);

            uuid_str = uuid_str_random;
        }
        else
        {
            if (uuid_str == null || uuid_str.equals("") || uuid_str.equals("null"))
            {
                try {

                    Logger.debugEntire("PRUEBA_JSON:",":GENERA NUEVO UUID2");


                    Logger.debugSR1_Basic("PRUEBA_JSON:","genera nuevo deviceUid");

                    String uuid_str_random = getUniqueIDStay(ctx);

                    SharedPreferences.Editor edit = shared_uuid.edit();
                    edit.putString(UUID_SHARED, uuid_str_random);
                    edit.putString("METIO_UUID","yes");
                    edit.commit();

                    Logger.debugSR1_Basic("PRUEBA_JSON:","-----deviceUid generado1------: "+uuid_str_random);
                    uuid_str = uuid_str_random;
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

            }
        }

        return uuid_str;
    }

    /**
     * True only when METIO_UUID holds exactly "yes", which the two getUUID methods write whenever
     * they generate an id; the "no" default and any other text give false.
     */
    public static boolean getMetioUUID(Context ctx)
    {
        SharedPreferences shared_uuid = ctx.getSharedPreferences(SHARED_UTILS_UNIQUE_KEYS, Context.MODE_MULTI_PROCESS);
        String metido = shared_uuid.getString("METIO_UUID", "no");

        if (metido != null && metido.equals("yes"))
        {
            return true;
        }

        return false;
    }

    /**
     * Logs a fresh random UUID next to each id source for comparison. The getUUIDDeviceKey call is
     * not read-only: with no usable stored id it generates and commits one.
     */
    public static void testUniqueIds(Context ctx)
    {

        UUID uuid_app = UUID.randomUUID();
        String uuid_str_random = uuid_app.toString();

        Logger.debugSR1_Basic("UUID", "random: "+uuid_str_random);

        Logger.debugSR1_Basic("UUID:", "getUniquePsuedoID: "+getUniquePseudoID());
        Logger.debugSR1_Basic("UUID:","getUniqueID: "+getUniqueID(ctx));
        Logger.debugSR1_Basic("UUID:","getUniqueIdDevice: "+getUniqueIdDevice(ctx));

        Logger.debugSR1_Basic("UUID:","uuid en prefs: "+getUUIDDeviceKey(ctx));


        Logger.debugSR1_Basic("UUID:","googleacount: "+getGoogleAccount(ctx));

        // This padded serial hash is the same value getUniqueIdDevice falls back to once the
        // pseudo key has been taken.
        String key = getSerial(ctx);
        key = completaConZeros(key);
        Logger.debugSR1_Basic("UUID:","serialcon zeros: "+key);

    }


    /**
     * Returns uuid_str unchanged unless it is null, or passes Utils.checkStr while being "" or
     * "null"; only then is it replaced by getUniqueID, whose result, null included, goes back to
     * the caller.
     */
    public static String checkAndgenerateNewDeviceUUID(Context ctx, String uuid_str)
    {
        boolean change = false;
        if (uuid_str == null)
        {
            change = true;
        }
        if (change == false && Utils.checkStr(uuid_str) == true)
        {
            if (uuid_str == null || uuid_str.equals("") || uuid_str.equals("null"))
            {
                change = true;
            }

        }

        if (change == true)
        {
            uuid_str = getUniqueID(ctx);
        }

        return uuid_str;
    }


    /**
     * Tries up to four sources in order, moving on only when the current result is null, or is
     * accepted by the check yet equals "" or "null": getUniqueIdDevice, a random UUID,
     * getUniqueID, then getUniquePseudoID. UUID.toString always yields a 36-character string, so
     * the chain normally stops at the random UUID when the hardware step gives null.
     */
    public static String getUniqueIDStay(Context ctx)
    {
        boolean change = false;

        String uuid_str = getUniqueIdDevice(ctx);

        Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 1: "+uuid_str);

        if (uuid_str == null)
        {
            change = true;
        }

        Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 2: ");


        if (change == false && Utils.checkStrTrim(uuid_str) == true)
        {
            Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 3: ");

            if (uuid_str == null || uuid_str.equals("") || uuid_str.equals("null"))
            {
                Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 4: ");

                change = true;
            }

        }

        if (change == true)
        {
            Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 5: random");


            UUID uuid_app = UUID.randomUUID();
            uuid_str = uuid_app.toString();

            Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 6: "+uuid_app);
            // Reset so the random UUID is judged only by its own checks, not by the outcome of the
            // first source.
            change = false;

            if (uuid_str == null)
            {
                Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 7: ");

                change = true;
            }
            if (change == false && Utils.checkStr(uuid_str) == true)
            {
                Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 8: ");

                if (uuid_str == null || uuid_str.equals("") || uuid_str.equals("null"))
                {
                    change = true;
                }

            }

            if (change == true)
            {
                Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 9: ");

                uuid_str = getUniqueID(ctx);


                Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 10: ");

                // Reset again so getUniqueID's result is judged on its own.
                change = false;

                if (uuid_str == null)
                {
                    Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 11: ");

                    change = true;
                }

                if (change == false && Utils.checkStr(uuid_str) == true)
                {
                    Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 12: ");

                    if (uuid_str == null || uuid_str.equals("") || uuid_str.equals("null"))
                    {
                        Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 13: ");

                        change = true;
                    }

                }

                if (change == true)
                {
                    Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 14: ");

                    // Last resort; getUniquePseudoID has no path that returns null.
                    uuid_str = getUniquePseudoID();
                }

                Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 15: "+uuid_str);

            }
            else
            {
                Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 16: "+uuid_str);
            }
        }
        else
        {

            Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay 17: "+uuid_str);

        }

        return uuid_str;

    }

    /**
     * Builds a UUID from three hashes: the ANDROID_ID hash fills the high 64 bits, the telephony
     * device id hash the upper half of the low 64 bits and the SIM serial hash the lower half.
     * Prefixing "" turns a null source into the text "null", which still hashes. Exceptions from
     * the telephony calls are not caught and reach the caller.
     */
    public static String getUniqueID(Context ctx){
        Settings.Secure.getString(ctx.getApplicationContext ( ). getContentResolver ( ), Settings.Secure.ANDROID_ID) ;

        final TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + android.provider.Settings.Secure.getString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        // The mask stops a negative SIM serial hash from sign-extending over the device-id half: a
        // hash of -1 becomes 0x00000000FFFFFFFF instead of all ones. The androidId int is widened
        // with sign extension.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        String myAndroidDeviceId = deviceUuid.toString();

        if (Utils.checkStrTrim(myAndroidDeviceId) == false)
        {
            myAndroidDeviceId = null;
        }


        return myAndroidDeviceId;

    }

    /**
     * Builds "35" followed by seven digits, each the length of a Build string modulo 10; for
     * example a BOARD of 12 characters adds the digit 2. The UUID's high bits come from that key's
     * hash and its low bits from the hash of Build.SERIAL, so the result repeats on one device
     * while those values stay the same.
     */
    public static String getUniquePseudoID() {
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10)+ (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10);
        String serial, m_szDevID;
        try {
            // SERIAL is read by reflection on the static field (get(null)), so a missing field or
            // a null value ends in the catch below.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            m_szDevID = new UUID(m_szDevIDShort.hashCode(),
                    serial.hashCode()).toString();
        } catch (Exception e) {
            // fallback value when the serial cannot be read
            serial = "serial";
            // Here the low half comes from a fixed string, so only the Build-derived key varies
            // between devices.
            m_szDevID = new UUID(m_szDevIDShort.hashCode(),
                    serial.hashCode()).toString();
        }
        return m_szDevID;
    }


    /**
     * Returns "" when nothing has been stored; getApiKey delegates here.
     */
    public static String getApiKeyApp(Context ctx)
    {
        SharedPreferences shared_keys = ctx.getSharedPreferences(SHARED_UTILS_UNIQUE_APIKEY, Context.MODE_MULTI_PROCESS);
        String uuid_str = shared_keys.getString(API_KEY_APP, "");
        return uuid_str;
    }

    public static void setApiKeyApp(Context ctx, String apiKey) {
        SharedPreferences shared_keys = ctx.getSharedPreferences(SHARED_UTILS_UNIQUE_APIKEY, Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor edit = shared_keys.edit();
        edit.putString(API_KEY_APP, apiKey);
        edit.commit();
    }


    /**
     * setExternalId and getExternalId use the same file and key pair, and the getter returns ""
     * when unset.
     */
    public static void setExternalId(Context ctx, String externalId) {
        Logger.debugSR1_Basic("STAY_SDK","setExternalId "+externalId);
        SharedPreferences shared_keys = ctx.getSharedPreferences(SHARED_EXTERNAL_ID, Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor edit = shared_keys.edit();
        edit.putString(SHARED_EXTERNAL_ID, externalId);
        edit.commit();
    }

    public static String getExternalId(Context ctx)
    {
        SharedPreferences shared_keys = ctx.getSharedPreferences(SHARED_EXTERNAL_ID, Context.MODE_MULTI_PROCESS);
        String uuid_str = shared_keys.getString(SHARED_EXTERNAL_ID, "");
        Logger.debugSR1_Basic("STAY_SDK","getExternalId "+uuid_str);
        return uuid_str;
    }


    /**
     * Reads the app id stored under APP_ID_ADMIN in its own file, "" when unset; setApiIDApp
     * writes the same key.
     */
    public static String getApiIDApp(Context ctx)
    {
        SharedPreferences shared_keys = ctx.getSharedPreferences(SHARED_UTILS_APPID, Context.MODE_MULTI_PROCESS);
        String uuid_str = shared_keys.getString(APP_ID_ADMIN, "");
        return uuid_str;
    }

    public static void setApiIDApp(Context ctx, String apiKey) {
        SharedPreferences shared_keys = ctx.getSharedPreferences(SHARED_UTILS_APPID, Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor edit = shared_keys.edit();
        edit.putString(APP_ID_ADMIN, apiKey);
        edit.commit();
    }

    public static String getPackageName(Context ctx)
    {
        return ctx.getPackageName();
    }

    public static String getApiKey(Context ctx)
    {

        return getApiKeyApp(ctx);

    }


    /**
     * Utils.openShared is called with "3" before the static Utils.shared_pref_user_preferences is
     * read, the same pattern getUserKey and setUserKey follow with "1" and
     * shared_compartido_unique; returns 0 when "id_complex_app" was never stored.
     */
    public static int getEstablecimientoActual(Context ctx) {
        Utils.openShared(ctx, "3");
        int establecimiento = Utils.shared_pref_user_preferences.getInt("id_complex_app", 0);
        return establecimiento;
    }

    public static String getUserKey(Context ctx){
        Utils.openShared(ctx, "1");
        return Utils.shared_compartido_unique.getString(USER_KEY_SHARED, "");
    }

    public static void setUserKey(Context ctx, String userkey){
        Utils.openShared(ctx, "1");
        SharedPreferences.Editor edit_complex = Utils.shared_compartido_unique.edit();
        edit_complex.putString(USER_KEY_SHARED, userkey);
        edit_complex.commit();
    }


    /**
     * Timestamps are kept as strings through Funciones_aux under "last_login", with "0" when
     * absent.
     */
    public static String getLastUpdate(Context ctx) {
        String timestamp_last_login = Funciones_aux.getElementoShared(ctx, "last_login", "0");
        return timestamp_last_login;
    }

    public static void setLastUpdate(Context ctx, String ts) {
        Funciones_aux.insertaElementoShared(ctx, "last_login", ts);
    }

    public static String getLastKeyUpdate(Context ctx, String str) {
        String timestamp_last_login = Funciones_aux.getElementoShared(ctx, str, "0");
        return timestamp_last_login;
    }

    /**
     * The value ts comes before the key str here, the reverse of the order passed on to
     * Funciones_aux.insertaElementoShared.
     */
    public static void setLastKeyUpdate(Context ctx, String ts, String str) {
        Funciones_aux.insertaElementoShared(ctx, str, ts);
    }


    /**
     * Returns the installed versionCode, or 0 when the package lookup throws.
     */
    public static int getAppVersion(Context ctx) {

        int version_code = 0;

        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version_code = pInfo.versionCode;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return version_code;

    }


    /**
     * Uses the in-memory MenuManager.user_info when set and only otherwise loads user info from
     * preferences. An exception in the preferences branch gives null, an exception with user_info
     * set leaves "", and the final check turns any value Utils.checkStr rejects into null.
     */
    public static String getDeviceKeyFunction(Context ctx)
    {
        String str = "";
        if (MenuManager.user_info !=null) {
            try {
                str = MenuManager.user_info.getdeviceKey();

            } catch (Exception e) {
            }
        }
        else
        {
            try {
                str = FuncionesNodes.loadUserInfoFromShared(ctx).getdeviceKey();

                Logger.debugSR1_Full("USER_INFO","**************str: "+str,"");
            }
            catch(Exception e)
            {
                str = null;
            }
        }
        if (Utils.checkStr(str) == false)
        {
            str = null;
        }
        return str;
    }

    // Builds an MD5 id from device id, wifi MAC and bluetooth address, falling back to pseudo/serial values
    public static String getUniqueIdDevice(Context ctx)
    {
        // psuedokeyusada records that getPseudoLong was already taken by one component, so later
        // components fall back to the padded serial hash; googleaccountusada records that the
        // device id or wifi step took the serial hash, which keeps the bluetooth step from taking
        // it too.
        boolean psuedokeyusada = false;
        boolean googleaccountusada = false;

        String m_deviceId = "";
        try {
            final TelephonyManager TelephonyMgr = (TelephonyManager)ctx.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            m_deviceId = TelephonyMgr.getDeviceId();

            // A missing, blank or literal "null" device id, and each listed fixed id, becomes the
            // 17-zero marker that the next steps test for.
            if (Utils.checkStrTrim(m_deviceId) == false || m_deviceId.equals("null"))
            {
                m_deviceId = "00000000000000000";
            }
            else
            {
                if (m_deviceId.equals("012345678901234") || m_deviceId.equals("000000000000000")|| m_deviceId.equals("0"))
                {
                    m_deviceId = "00000000000000000";
                }
            }

        }
        catch(Exception e)
        {
            m_deviceId = "00000000000000000";
        }

        Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay getUniqueIdDevice 1: "+m_deviceId);


        // The first failing component takes getPseudoLong; if that also yields the marker, the
        // next if runs at once because psuedokeyusada is now true, trying the padded serial hash
        // for the same component.
        if (m_deviceId.equals("00000000000000000") && psuedokeyusada == false)
        {
            m_deviceId = getPseudoLong(ctx);
            if (Utils.checkStrTrim(m_deviceId) == false)
            {
                m_deviceId = "00000000000000000";
            }



            psuedokeyusada = true;

            Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay getUniqueIdDevice 2: "+m_deviceId);
        }

        if (m_deviceId.equals("00000000000000000") && psuedokeyusada == true)
        {
            m_deviceId = completaConZeros(getSerial(ctx));
            if (Utils.checkStrTrim(m_deviceId) == false)
            {
                m_deviceId = "00000000000000000";
            }


            googleaccountusada = true;

            Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay getUniqueIdDevice 3: "+m_deviceId);
        }

        String m_wlanMacAdd="";
        try {

            final WifiManager m_wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            m_wlanMacAdd = m_wm.getConnectionInfo().getMacAddress();

            if (Utils.checkStrTrim(m_wlanMacAdd) == false || m_wlanMacAdd.equals("null"))
            {
                m_wlanMacAdd = "00000000000000000";
            }

        }
        catch(Exception e)
        {
            m_wlanMacAdd = "00000000000000000";
        }

        Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay getUniqueIdDevice 4: "+m_wlanMacAdd);


        // Wifi takes getPseudoLong only if the device id did not already take it; otherwise the
        // serial block below supplies the padded serial hash.
        if (m_wlanMacAdd.equals("00000000000000000") && psuedokeyusada == false)
        {
            m_wlanMacAdd = getPseudoLong(ctx);
            if (Utils.checkStrTrim(m_wlanMacAdd) == false)
            {
                m_wlanMacAdd = "00000000000000000";
            }


            psuedokeyusada = true;

            Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay getUniqueIdDevice 5: "+m_wlanMacAdd);
        }

        if (m_wlanMacAdd.equals("00000000000000000") && psuedokeyusada == true)
        {
            m_wlanMacAdd = completaConZeros(getSerial(ctx));
            if (Utils.checkStrTrim(m_wlanMacAdd) == false)
            {
                m_wlanMacAdd = "00000000000000000";
            }


            googleaccountusada = true;

            Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay getUniqueIdDevice 6: "+m_wlanMacAdd);
        }

        String m_bluetoothAdd="";

        try {

            final BluetoothAdapter m_BluetoothAdapter;
                m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            m_bluetoothAdd = m_BluetoothAdapter.getAddress();


            if (Utils.checkStrTrim(m_bluetoothAdd) == false || m_bluetoothAdd.equals("null"))
            {
                m_bluetoothAdd = "00000000000000000";
            }


        }
        catch(Exception e)
        {
            m_bluetoothAdd = "00000000000000000";
        }

        Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay getUniqueIdDevice 7: "+m_bluetoothAdd);


        if (m_bluetoothAdd.equals("00000000000000000") && psuedokeyusada == false)
        {
            m_bluetoothAdd = getPseudoLong(ctx);
            if (Utils.checkStrTrim(m_bluetoothAdd) == false)
            {
                m_bluetoothAdd = "00000000000000000";
            }


            psuedokeyusada = true;

            Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay getUniqueIdDevice 8: "+m_bluetoothAdd);
        }


        // Bluetooth takes the serial hash only if neither earlier step took it. Example: no device
        // id and no wifi MAC give device = pseudo key and wifi = serial hash, so a missing
        // bluetooth address keeps the marker.
        if (m_bluetoothAdd.equals("00000000000000000") && psuedokeyusada == true && googleaccountusada == false) {
            m_bluetoothAdd = completaConZeros(getSerial(ctx));
            if (Utils.checkStrTrim(m_bluetoothAdd) == false) {
                m_bluetoothAdd = "00000000000000000";
            }

            Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay getUniqueIdDevice 9: "+m_bluetoothAdd);
        }

        // Three 17-zero markers join into the 51-zero string tested next, making the method return
        // null when no source produced a value.
        String id_unique = m_deviceId+m_wlanMacAdd+m_bluetoothAdd;
        Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay getUniqueIdDevice 10: "+id_unique);

        String id_md5;

        if (Utils.checkStr(id_unique) == true && id_unique.equals("000000000000000000000000000000000000000000000000000") == true)
        {
            id_md5 = null;
        }
        else
        {
            // Any mix holding at least one non-marker part is hashed, so the caller never sees the
            // raw hardware values.
            id_md5 = Utils.toMd5(id_unique);
            Logger.debugSR1_Basic("getUniqueIDStay","getUniqueIDStay getUniqueIdDevice 11: "+id_unique);
        }

        return id_md5;


    }




    /**
     * Key = "35" plus seven Build-length digits (9 characters) followed by getSerial's decimal
     * hash, then right-padded to 17. Example: a serial hash of "-1234567890" (11 characters) gives
     * 20 characters, left unpadded; with no serial the 9 digits get 8 zeros. Any exception returns
     * null.
     */
    public static String getPseudoLong(Context ctx){
        String m_szDevIDShort = null;

        String key = null;

        try {
            m_szDevIDShort = "35" +
                    (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                    (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                    (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
                    + (Build.PRODUCT.length() % 10);

            String serial;
            serial = getSerial(ctx);

            key = "";
            if (Utils.checkStrTrim(m_szDevIDShort) == true) {
                key = m_szDevIDShort;
            }

            if (Utils.checkStrTrim(serial) == true) {
                key += serial;
            }
            if (Utils.checkStrTrim(key) == true) {
                key = completaConZeros(key);
            }

        }
        catch(Exception e)
        {
            key = null;
        }

        return key;

    }


    /**
     * Appends zeros until the length reaches 17: "351234567" (9 characters) becomes
     * "35123456700000000". Longer strings come back untouched, and input rejected by
     * Utils.checkStrTrim is returned as given.
     */
    public static String completaConZeros(String ret)
    {
        if (Utils.checkStrTrim(ret) == true)
        {
            // pads with trailing zeros up to 17 characters

            int size = ret.length();

            if (size < 17)
            {
                int sizedezeros = 17 - size;
                String cadena = "";
                for (int i=0; i<sizedezeros; i++)
                {
                    cadena += "0";
                }

                ret += cadena;

            }

        }

        return ret;
    }


    /**
     * Returns the decimal text of Build.SERIAL's hashCode, not the serial itself, so it may begin
     * with "-" and has at most 11 characters; null when the field cannot be read.
     */
    public static String getSerial(Context ctx)
    {
        String serial = null;
        try {
            int serial_int = android.os.Build.class.getField("SERIAL").get(null).toString().hashCode();
            serial = String.valueOf(serial_int);
        }
        catch(Exception e)
        {
            serial = null;
        }
        return serial;
    }


    /**
     * Returns the first account name that matches Patterns.EMAIL_ADDRESS and passes
     * Utils.checkStrTrim, or null when none matches or any exception is thrown.
     */
    public static String getGoogleAccount(Context ctx)
    {
        try {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(ctx).getAccounts();
            for (Account account : accounts) {

                if(emailPattern.matcher(account.name).matches() ){
                    String possibleEmail = account.name;
                    if (Utils.checkStrTrim(possibleEmail) == true)
                    {
                        return possibleEmail; // return first possible account name
                    }

                }
            }
        }
        catch(Exception e)
        {
        }
        return null;
    }


}
