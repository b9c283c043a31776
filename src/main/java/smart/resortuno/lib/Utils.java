package smart.resortuno.lib;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;

/**
 * General helpers: text checks, screen sizes, view ids, shared stores and which app this is.
 */
public class Utils {

    public static final String SHAREPREFERENCES_LOADING = "SHAREPREFERENCES_LOADING";

    /** Filled by openShared: "1" the unique-keys store, "3" the "user" store. */
    public static SharedPreferences shared_compartido_unique;
    public static SharedPreferences shared_pref_user_preferences;

    public static void openShared(Context ctx, String which) {
        if ("1".equals(which)) {
            shared_compartido_unique = ctx.getSharedPreferences(Funciones.SHARED_UTILS_UNIQUE, Context.MODE_MULTI_PROCESS);
        } else if ("3".equals(which)) {
            shared_pref_user_preferences = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        }
    }

    /** True for a non-null, non-empty text. */
    public static boolean checkStr(String s) {
        return s != null && s.length() > 0;
    }

    /** True for a text that is not blank once trimmed. */
    public static boolean checkStrTrim(String s) {
        return s != null && s.trim().length() > 0;
    }

    private static DisplayMetrics metrics(Context ctx) {
        return ctx.getResources().getDisplayMetrics();
    }

    public static int getWidthDevice(Context ctx) {
        return metrics(ctx).widthPixels;
    }

    public static int getHeightDevice(Context ctx) {
        return metrics(ctx).heightPixels;
    }

    /** A fresh id for a view built in code. */
    public static int getNumberId() {
        return View.generateViewId();
    }

    /**
     * Width in pixels to download an image at: the screen width divided by the given factor
     * (1 full width, 2 half, 3 a third...).
     */
    public static int getTamanioImageDownload(int factor, Context ctx) {
        int w = getWidthDevice(ctx);
        return factor > 1 ? w / factor : w;
    }

    /** Side margin of the template's screens: 4% of the screen width. */
    public static int getTamanioMargenTemplate(Context ctx) {
        return (int) (getWidthDevice(ctx) * 0.04);
    }

    /** Inner margin (padding) of texts and cells: 2% of the screen width. */
    public static int getTamanioMargenTemplatePorcent(Context ctx) {
        return (int) (getWidthDevice(ctx) * 0.02);
    }

    /** Twice the side margin of the template's screens. */
    public static int getTamanioMargenDoubleTemplate(Context ctx) {
        return getTamanioMargenTemplate(ctx) * 2;
    }

    /** Height of the separator line between list rows: 0.2% of the screen height, 1 pixel at least. */
    public static int getTamanioSeparador(Context ctx) {
        return Math.max(1, (int) (getHeightDevice(ctx) * 0.002));
    }

    /** Width of the info panels laid over the screen (a list row's background): the screen less its side margins. */
    public static int getWidthPanelMap(Context ctx) {
        return getWidthDevice(ctx) - getTamanioMargenDoubleTemplate(ctx);
    }

    /** True when the app's tickets screen offers the capture of a ticket's QR code (setting app_button_qr_park). */
    public static boolean isAppButtonQRPark(Context ctx) {
        return ctx.getResources().getBoolean(R.bool.app_button_qr_park);
    }

    /** True when the app's tickets screen shows the buttons that buy tickets and products online (setting app_park_show_url_buy). */
    public static boolean isAppParkShowURLBuy(Context ctx) {
        return ctx.getResources().getBoolean(R.bool.app_park_show_url_buy);
    }

    public static ImageView.ScaleType getScaleType(int scale) {
        switch (scale) {
            case 1: return ImageView.ScaleType.FIT_CENTER;
            case 2: return ImageView.ScaleType.FIT_XY;
            case 3: return ImageView.ScaleType.CENTER_CROP;
            case 4: return ImageView.ScaleType.CENTER_INSIDE;
            case 5: return ImageView.ScaleType.CENTER;
            default: return ImageView.ScaleType.FIT_CENTER;
        }
    }

    /** ISO 639-1 code of the phone language. */
    public static String getLanguagePhone(Context ctx) {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry(Context ctx) {
        return Locale.getDefault().getCountry();
    }

    public static String getModelDevice(Context ctx) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getVersionAndroid(Context ctx) {
        return Build.VERSION.RELEASE;
    }

    /** Keeps the phone language seen at the first start. */
    public static void Guardar_Idioma(Context ctx) {
        ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).edit()
                .putString("idioma", getLanguagePhone(ctx)).commit();
    }

    /** Name of the establishment the user is in (data.establishmentData.name), "" when none is loaded. */
    public static String getNameComplex() {
        if (Funciones_Utilidades.node == null) return "";
        return Funciones_Utilidades.node.path("data").path("establishmentData").path("name").asText("");
    }

    public static String toMd5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] d = md.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Analytics names are sent in English in the group's own (NormeRex) apps. */
    public static boolean isAnalyticsInEnglish(Context ctx) {
        return isNormeRex(ctx);
    }

    public static boolean NoHayConexion(Context ctx) {
        return Funciones_aux.NoHayConexion(ctx);
    }

    /** Id of the establishment loaded (data.establishmentData.id), "" when none is. */
    public static String getIdComplex() {
        if (Funciones_Utilidades.node == null) return "";
        return Funciones_Utilidades.node.path("data").path("establishmentData").path("id").asText("");
    }

    /** The text with its first letter in capitals. */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) return s;
        return s.substring(0, 1).toUpperCase(Locale.getDefault()) + s.substring(1);
    }

    /** The app's name as the launcher shows it. */
    public static String getNameApp(Context ctx) {
        return String.valueOf(ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()));
    }

    /**
     * True when joining activities is kept on the device only (no server call): the case of the
     * apps that work without connection.
     */
    public static boolean isAppJoinLocal(Context ctx) {
        return isNoConnectionApp(ctx);
    }

    public static boolean isNormeRex(Context ctx) {
        return ctx.getPackageName().startsWith("es.mobail.normerex");
    }

    public static boolean isStayFree(Context ctx) {
        return ctx.getPackageName().startsWith("es.mobail.stay_free");
    }

    public static boolean isBarcelo(Context ctx) {
        return ctx.getPackageName().startsWith("barcelo.app");
    }

    /** Class name of the activity on top of the app's task, "" when it cannot be known. */
    public static String getTopActivity(Context ctx) {
        try {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            return am.getRunningTasks(1).get(0).topActivity.getClassName();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isParquesReunidos(Context ctx) {
        return ctx.getPackageName().startsWith("es.mobail.parkparquesreunidos");
    }

    public static boolean isAppParkV2(Context ctx) {
        return ctx.getPackageName().startsWith(Clase_Configuracion.packageDinamic);
    }

    /** True in the park apps. */
    public static boolean isParkEstablishment(Context ctx) {
        return isParquesReunidos(ctx) || isAppParkV2(ctx);
    }

    /** True in a park app of its own (one park, not the group's). */
    public static boolean isParkUnEstablishment(Context ctx) {
        return isAppParkV2(ctx);
    }

    /** True when the complex selector shows the original (logotype) images: the setting of the app. */
    public static boolean isImageOriginalSelectorComplex(Context ctx) {
        return Clase_Configuracion.imagenOriginalSelectorComplex;
    }

    /** The JSON of a text, null when it is none. */
    public static JsonNode getNodeFromStr(String texto) {
        try {
            return new ObjectMapper().readTree(texto);
        } catch (Exception e) {
            return null;
        }
    }

    /** True for the park apps while their login screens are disabled (no login in them). */
    public static boolean isAppNoLogin(Context ctx) {
        return Clase_Configuracion.disableLoginScreensInParksApps && (isParquesReunidos(ctx) || isAppParkV2(ctx));
    }

    public static boolean isNoConnectionApp(Context ctx) {
        return Clase_Configuracion.isNoConnectionApps(ctx);
    }

    /** Shows the "no connection" popup on the main screen (from any thread). */
    public static void AlertaConnection() {
        final MenuManager activity = MenuManager.getMe();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertSR1 dialog = new AlertSR1();
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(activity, "OK"));
                    dialog.init(activity, ManagerInterno.TIPO_POUP_ERROR_CONNECTION, Funciones_Utilidades.Obtener_String_Key(activity, "ADVICE"),
                            Funciones_Utilidades.Obtener_String_Key(activity, "NO_CONNECTION"), 0, 0, parametros_tree);
                    dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                } catch (Exception e) {
                }
            }
        });
    }

    /** The selector activity of the host app (package_app + ".inicio"), null without package_app. */
    private static ComponentName getSelectorComponent(Context ctx) {
        String package_app = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("package_app", "");
        return checkStr(package_app) ? new ComponentName(package_app, package_app + ".inicio") : null;
    }

    /** True when the host app starts through its establishment selector (an ".inicio" activity). */
    public static boolean isSelectorApp(Context ctx) {
        ComponentName selector = getSelectorComponent(ctx);
        if (selector == null) return false;
        try {
            return ctx.getPackageManager().resolveActivity(new Intent(Intent.ACTION_MAIN).setComponent(selector), 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when the selector app's selector is no longer open (it closed on entering the
     * establishment), so leaving the establishment must start it again.
     */
    public static boolean isSelectorAppClosingSelector(Context ctx) {
        ComponentName selector = getSelectorComponent(ctx);
        if (selector == null || !isSelectorApp(ctx)) return false;
        try {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (selector.equals(task.baseActivity)) return false;
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /** True for a selector app other than the Stay app itself (it starts through ".inicio"). */
    public static boolean isSelectorAppNoStay(Context ctx) {
        return isSelectorApp(ctx) && !isStayFree(ctx);
    }

    /** True when the park app's main activity (".Activity_Principal") is running in one of its tasks. */
    public static boolean isActivityParquesEnable(Context ctx) {
        try {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(Integer.MAX_VALUE)) {
                if (task.baseActivity != null && task.baseActivity.getClassName().endsWith(".Activity_Principal")) return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /** Package of the activity on top of the app's task, "" when it cannot be known. */
    public static String getPackageClassTop(Context ctx) {
        try {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            return am.getRunningTasks(1).get(0).topActivity.getPackageName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Small icon for a notification: from Android 5 on it must be a silhouette, so the app's
     * drawable "notification" is used when it has one; otherwise (and before Android 5) the icon.
     */
    public static int getNotificationIcon(Context ctx, int icon) {
        if (Build.VERSION.SDK_INT >= 21) {
            int silueta = ctx.getResources().getIdentifier("notification", "drawable", ctx.getPackageName());
            if (silueta != 0) return silueta;
        }
        return icon;
    }

    // ---------------------------------------------------------------------------------------
    // Sizes of the item detail screens

    /** Height of the title strip over a detail's header image: 8% of the screen height. */
    public static int getTamanioFaldonGeneric() {
        return (int) (android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels * 0.08);
    }

    /** Twice the template's inner margin. */
    public static int getTamanioMargenTemplateDoublePorcent(Context ctx) {
        return getTamanioMargenTemplatePorcent(ctx) * 2;
    }

    /** Width to download a medium image at: half the screen. */
    public static int getTamanoMedianoImage(Context ctx) {
        return getTamanioImageDownload(2, ctx);
    }

    /** Side margin of the parks template's panel: 3% of the width. */
    public static int getTamanioMargenWidthParksPanel(Context ctx) {
        return (int) (getWidthDevice(ctx) * 0.03);
    }

    /** Top margin of the parks template's panel: 2% of the height. */
    public static int getTamanioMargenHeightParksPanel(Context ctx) {
        return (int) (getHeightDevice(ctx) * 0.02);
    }

    /** Margin inside the parks panel: 2% of the width. */
    public static int getMargenWidthParksPanelInside(Context ctx) {
        return (int) (getWidthDevice(ctx) * 0.02);
    }

    public static int getMargenHeightParksPanelInside(Context ctx) {
        return (int) (getHeightDevice(ctx) * 0.01);
    }

    public static int getMargenHeightDoubleBottomParksPanelInside(Context ctx) {
        return getMargenHeightParksPanelInside(ctx) * 2;
    }

    public static int getHeightPanelMap(Context ctx) {
        return (int) (getHeightDevice(ctx) * 0.9);
    }

    /** Modules whose items show their catalogue as an icon on the detail's header: room service's menu. */
    public static java.util.ArrayList<Integer> ini_lista_modulos_catalogo_en_icono_SR1() {
        java.util.ArrayList<Integer> lista = new java.util.ArrayList<Integer>();
        lista.add(18);
        return lista;
    }

    /** Modules whose catalogue items are booked (the catalogue icon then books them): none. */
    public static java.util.ArrayList<Integer> ini_lista_modulos_catalogo_reservable_SR1() {
        return new java.util.ArrayList<Integer>();
    }

    /** True when the item can be booked (bookingEnabled 1 or 2). */
    public static boolean getReservableModulo(smart.resortuno.modulos.Modulo_Generico modulo) {
        return modulo != null && (modulo.getBookingEnable() == 1 || modulo.getBookingEnable() == 2);
    }

    /** Side margin of the resort credit's cards. */
    public static int getTamanioMargenLateralPastillasRC(Context ctx) {
        return (int) (getWidthDevice(ctx) * 0.06);
    }

    /** Text sizes of titles and subtitles (sp). */
    public static int obtener_tam_letra_Titulo(Context ctx) {
        return 20;
    }

    public static int obtener_tam_letra_SubTitulo(Context ctx) {
        return 16;
    }

    /** True when the item has a place (both coordinates). */
    public static boolean checkHasLocation(smart.resortuno.modulos.Modulo_Generico modulo) {
        return modulo != null && modulo.getCoordinates().has("latitude") && modulo.getCoordinates().has("longitude");
    }

    public static boolean checkShareable(smart.resortuno.modulos.Modulo_Generico modulo) {
        return modulo != null && modulo.getShareable();
    }

    /** Id of the user's survey about that item (data.surveys of the user sync), -1 when none. */
    public static int checkHasSurvey(int id_item, int itemType) {
        if (smart.resortuno.moduloUserSync.FuncionesUserSync.node_user_sync == null) return -1;
        for (com.fasterxml.jackson.databind.JsonNode s : smart.resortuno.moduloUserSync.FuncionesUserSync.node_user_sync.path("data").path("surveys")) {
            if (s.path("itemType").asInt() == itemType && s.path("itemId").asInt() == id_item) return s.path("id").asInt(-1);
        }
        return -1;
    }

    /** True when the text is a number other than zero. */
    public static boolean checkPriceIsNotZero(String price) {
        try {
            return Double.parseDouble(price) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
