/*
 * Static helpers that show AlertStay dialogs on the activity held by SelectorContextKt, judge
 * whether a location is usable, and restart the app. A position comes first from the
 * InicioInterface listener's Google API result, then from LocationManager's last known network
 * fix, and otherwise falls back to 0,0. checkGeoPosition treats 0,0 as missing and answers with a
 * yes/no prompt tagged POPUP_CHECK_GEO. Flags in UtilsSelector and SelectorContextKt are read by
 * the check helpers, and compruebaVieneDeSettingsLocation clears its flag after use. Every dialog
 * helper swallows exceptions, so a failure shows nothing.
 */
package normerex.introdestination.functions;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import normerex.introdestination.alerts.AlertStay;
import normerex.introdestination.interfaces.InicioInterface;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.TreeMap;

import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;

public class UtilsStay {



    /**
     * Builds a one-button dialog: key "1" maps to the localized OK label, the title is empty, and
     * fragment goes to AlertStay as its identifier.
     */
    public static void Show_Alert_OK(String str_tx, int tipo_icon, String fragment) {
        try {
            AlertStay alertv = new AlertStay();
            TreeMap<String, String> parametros_tree = new TreeMap<>();
            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(), "OK"));
            alertv.init(SelectorContextKt.getActivity(), fragment, "", str_tx, 0, 0, parametros_tree, tipo_icon);
            alertv.show(SelectorContextKt.getFragmentManager(), "alert_dialog");
        } catch (Exception e) {
        }
    }

    /**
     * Two-button variant; the TreeMap holds its keys in order "1" (YES), "2" (NO).
     * checkGeoPosition passes "POPUP_CHECK_GEO" as identificador.
     */
    public static void Show_Alert_Yes_No(String str_tx, int tipo_icon, String identificador) {
        try {
            AlertStay alertv = new AlertStay();
            TreeMap<String, String> parametros_tree = new TreeMap<>();
            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(), "YES"));
            parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(), "NO"));
            alertv.init(SelectorContextKt.getActivity(), identificador, "", str_tx, 0, 0, parametros_tree, tipo_icon);
            alertv.show(SelectorContextKt.getFragmentManager(), "alert_dialog");
        } catch (Exception e) {
        }
    }


    /**
     * Shows an AlertStay dialog rather than an Android Toast. It has an empty button map and uses
     * the init overload without an icon type, passing 2 as the sixth argument where the alert
     * helpers pass 0.
     */
    public static void createToast(Context context, String tittle, String message, String fragment) {
        try {
            AlertStay alertv = new AlertStay();
            TreeMap<String, String> parametros_tree = new TreeMap<>();
            alertv.init(SelectorContextKt.getActivity(), fragment, tittle, message, 0, 2, parametros_tree);
            alertv.show(SelectorContextKt.getFragmentManager(), "alert_dialog");
        } catch (Exception e) {

        }
    }

    /**
     * Only the exact pairs (0,0) and (-1,-1) count as no position. For those it shows the
     * NO_LOCATION_GO_TO_SETTINGS prompt and returns true. Any other pair, such as (0, 2.5),
     * returns false and shows no dialog.
     */
    public static boolean checkGeoPosition(double latitud, double longitud, Context context) {
        boolean estanulo = false;
        if ((latitud == 0.0 && longitud == 0.0) || (latitud == -1.0 && longitud == -1.0)) {
            context.getSharedPreferences("popup_settings_ubication", Context.MODE_MULTI_PROCESS).getString("popup_settings_ubication", "0");
            String tittle = Funciones_Utilidades.Obtener_String_Key(context,"NO_LOCATION_GO_TO_SETTINGS");
            Show_Alert_Yes_No(tittle, 0, "POPUP_CHECK_GEO");
            estanulo = true;
        }
        return estanulo;

    }

    /**
     * Opens the system location settings screen; no flag is set here.
     */
    public static void goToLocationSettings(Context context) {
        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(myIntent);
    }


    /**
     * Returns true only when UtilsSelector.pulso_boton_geo is set, and then also sets
     * onlocationchangedGeo. pulso_boton_geo is left set, so repeated calls keep returning true.
     */
    public static boolean compruebaPulsoBotonGeoYvaAGeo() {
        if (UtilsSelector.pulso_boton_geo) {
            UtilsSelector.onlocationchangedGeo = true;

            return true;
        }
        return false;

    }

    /**
     * Acts only when the SelectorContextKt flag is set and the last navigation element's Modulo()
     * is 3. It then calls getLocationFromGoogleApiResponse, ignoring the returned Location, and
     * clears the flag so the next call returns false.
     */
    public static boolean compruebaVieneDeSettingsLocation(InicioInterface iniListener) {
        if (SelectorContextKt.getPaso_por_popup_settings_location() && Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento().Modulo()==3)
        {
            iniListener.getLocationFromGoogleApiResponse();
            SelectorContextKt.setPaso_por_popup_settings_location(false);
            return true;
        }
        return false;
    }


    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // If LOCATION_MODE cannot be read, locationMode stays 0, which equals
                // LOCATION_MODE_OFF, so the method reports false.
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            // Before KitKat the setting is a comma-separated list of allowed providers; any
            // non-empty value counts as enabled.
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }


    }


    /**
     * Never returns null: a non-null Google API location wins. Otherwise the fallback's
     * coordinates are copied into a new Location with an empty provider name, or 0,0 when the
     * fallback is null.
     */
    public static Location getLastLocationUserStay(InicioInterface iniListener) {

        Context context = SelectorContextKt.getActivity();

        Location location = iniListener.getLocationFromGoogleApiResponse();
        if (location != null) {
            Logger.debugSR1_Basic("ELASTIC", "ret location de google");
        } else {
            Location location_no_gps = getPointsLastLocationNoGPS(context);
            double latitud, longitud;
            if (location_no_gps != null) {
                latitud = location_no_gps.getLatitude();
                longitud = location_no_gps.getLongitude();
            } else {
                latitud = 0;
                longitud = 0;
            }
            Logger.debugSR1_Basic("ELASTIC", "ret location de getPointsLastLocationNoGPS ");

            location = new Location("");
            location.setLatitude(latitud);
            location.setLongitude(longitud);
        }


        return location;
    }


    /**
     * Returns the network provider's last known fix. It returns null when there is none or when
     * any exception occurs, such as a SecurityException from getLastKnownLocation without location
     * permission.
     */
    public static Location getPointsLastLocationNoGPS(Context ctx) {
        Location lastlocation = null;
        try {
            LocationManager mlocManager = (LocationManager) ctx
                    .getSystemService(Context.LOCATION_SERVICE);
            boolean hay_gps = false;
            /* prueba para comprobar los proveedores disponibles */
            List<String> providers;

            // hay_gps becomes true if any registered provider, enabled or not, is named "gps".
            providers = mlocManager.getAllProviders();

            for (String provider : providers) {
                Log.i("providers existentes:", provider + " ");
                if (provider.equals("gps")) {
                    hay_gps = true;
                }
            }

            Criteria crit = new Criteria();
            String bestprovider = mlocManager.getBestProvider(crit, false);
            Log.i("best provider", "bestProvider: " + bestprovider);
            // This choice only reaches the logs. With GPS present and enabled it still ends on
            // NETWORK_PROVIDER, because hay_gps is true and contador is 0. Otherwise it picks
            // network if enabled, else passive.
            if ((hay_gps && mlocManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER))
                ) {
                bestprovider = LocationManager.GPS_PROVIDER;
                int contador = 0;
                try {
                    if (hay_gps) {//se usa el centro de antenas
                        bestprovider = LocationManager.NETWORK_PROVIDER;
                    }

                    if (contador == 0) {
                        bestprovider = LocationManager.NETWORK_PROVIDER;
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                    bestprovider = LocationManager.NETWORK_PROVIDER;
                }
            } else {
                if (mlocManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    bestprovider = LocationManager.NETWORK_PROVIDER;
                } else {
                    bestprovider = LocationManager.PASSIVE_PROVIDER;
                }


            }
            try {
                Log.i("network enabled", mlocManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER) + " ");

                Log.i("no gps1", mlocManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER) + " " + bestprovider + " _");

                if (hay_gps) {
                    Log.i("gps enabled", mlocManager
                            .isProviderEnabled(LocationManager.GPS_PROVIDER) + " ");
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
            Log.i("MELIA", "bestprovider "+bestprovider+" ");
            // Whatever was chosen above, the lookup uses the network provider.
            bestprovider = LocationManager.NETWORK_PROVIDER;
            lastlocation = mlocManager.getLastKnownLocation(bestprovider);
            /* Vuelve a pedirla al centro de antenas si lastlocation es nula o 0,0 */
            if (lastlocation == null
                    || ((lastlocation.getLatitude() == 0.0 && lastlocation
                    .getLongitude() == 0.0) )  ) {
                // A null or exact 0,0 fix triggers one more lookup on the same provider, and that
                // result, possibly null, is returned.
                bestprovider = LocationManager.NETWORK_PROVIDER;
                lastlocation = mlocManager.getLastKnownLocation(bestprovider);
                Log.i("MELIA", "bestprovider intenta last location");
            } else {
                Log.i("MELIA", "bestprovider devuelve el de network");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return lastlocation;
    }


    /**
     * Relaunches the app: the package comes from the PACKAGES_NAME_SELECTOR start parameter and
     * the activity name is that package plus ".inicio", so a.b gives a.b.inicio. NEW_TASK with
     * CLEAR_TASK empties the existing task, and the current activity is then finished.
     */
    public static void restart() {
        String package_app = UtilsSelector.getParamInicio(SelectorContextKt.getActivity(), "PACKAGES_NAME_SELECTOR");
        String class_name_app = ".inicio";

        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setComponent(new ComponentName(package_app, package_app + class_name_app));
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SelectorContextKt.getActivity().startActivity(i);
        SelectorContextKt.getActivity().finish();


    }

    /**
     * The same restart, started from and finishing the given activity; the package name is still
     * read through SelectorContextKt.getActivity().
     */
    public static void restart(Activity context) {
        String package_app = UtilsSelector.getParamInicio(SelectorContextKt.getActivity(), "PACKAGES_NAME_SELECTOR");
        String class_name_app = ".inicio";

        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setComponent(new ComponentName(package_app, package_app + class_name_app));
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        context.finish();

    }


    /**
     * Shows a connection-error dialog with identifier POPUP_EXIT_APP_STAY_BRANCH and icon type 2.
     * Its texts are resolved from the preload JSON node.
     */
    public static void popupError(Context context, JsonNode nodoPrecarga ) {
        try {
           String tx_ok = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"OK", nodoPrecarga);
           String str_tx = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"ERROR_CONNECTION", nodoPrecarga);

            AlertStay alertv = new AlertStay();
            TreeMap<String, String> parametros_tree = new TreeMap<>();
            // The OK text resolved from nodoPrecarga is itself passed as the key to
            // Obtener_String_Key to produce the button label.
            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(),tx_ok));

            alertv.init(SelectorContextKt.getActivity(), "POPUP_EXIT_APP_STAY_BRANCH", "", str_tx, 0, 0, parametros_tree, 2);
            alertv.show(SelectorContextKt.getFragmentManager(), "alert_dialog");
            alertv.setCancelable(false);

        } catch (Exception e) {

        }

    }



}
