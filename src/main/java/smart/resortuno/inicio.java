/*
 * Boots the destination selector and the in-resort SDK, then acts on SDK callbacks and location
 * fixes. onCreate gives the selector the app's identity, registers this activity as the SDK
 * listener, initializes the SDK, builds the tabbed layout and asks for location permissions. A
 * granted coarse permission starts single location updates; their results land in the location
 * field, which getLocationFromGoogleApiResponse hands back. SDK callbacks that name an
 * establishment (a push or a numeric branch) go to entra; the others only log or show a toast.
 * setContexts runs in both onCreate and onStart, so the selector's static context refers to the
 * live instance.
 */
package smart.resortuno;

import android.Manifest;
import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import normerex.introdestination.functions.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.interfaces.InicioInterface;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Fragment;
import normerex.introdestination.views.View_Tab_View_AND_Button;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.externalInterface.Class.Class_Push;
import smart.resortuno.externalInterface.Class.Stay_SDK;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.login.UtilsMainExterno;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.sdkfunctions.FuncionesSmartResorts;
import smart.resortuno.sdkfunctions.OnStartStay;
import smart.resortuno.sdkfunctions.UtilsInitializeStay;

/**
 * The app's launcher, relaunched as "<package>.inicio" (UtilsStay.restart, FuncionesExitApp,
 * NotificationsMenu): it starts the in-resort SDK as its host does, listens to it, opens the destination
 * selector, and asks for the location it gives the selector.
 */
public class inicio extends AppCompatActivity implements InicioInterface, Stay_SDK.StayFrameworkManager, LocationListener {

    // Data version of this build: a higher one wipes the stored data of an older install (Clase_Version_Stay).
    static final int VERSION_UPDATE = 1;

    /**
     * Newest fix known to this activity; null until a provider answers or a last known location is
     * adopted.
     */
    private Location location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any selector call below, so that code finds this activity in
        // SelectorContextKt.
        setContexts();
        UtilsSelector.setParamInicio(this, UtilsSelector.PACKAGES_NAME_SELECTOR, getPackageName());
        UtilsSelector.setParamInicio(this, UtilsSelector.NAME_APP_SELECTOR, getString(R.string.app_name));
        UtilsSelector.setParamInicio(this, UtilsSelector.LOGO_BIG_SELECTOR, String.valueOf(R.drawable.ic_launcher));
        UtilsSelector.setParamInicio(this, UtilsSelector.ICON_APP_SELECTOR, String.valueOf(R.drawable.ic_launcher));
        Funciones_Stay.nodoPrecarga = UtilsMainExterno.inserta_precarga_keys_selector(this);
        // The listener is registered before initializeStay, so callbacks raised during
        // initialization already reach this activity.
        Stay_SDK.getInstance().setListener(this);
        UtilsInitializeStay.initializeStay(this, this, VERSION_UPDATE, getString(R.string.api_key), "");
        Funciones.setApiIDApp(this, String.valueOf(Clase_Configuracion.id_app_stay_free));
        setContentView(View_Tab_View_AND_Button.LoadMenuTabInferiorFullFragment(this));
        View_Tab_View_AND_Button.LoadNavBar();
        Almacen_Navegacion_Stay.muestraFragmentMenu(3, this);
        // Both location permissions are asked for, but updates start only when the coarse one is
        // granted; a denial leaves location null.
        Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
            @Override
            public void onPermissionResult(Permiso.ResultSet resultSet) {
                if (resultSet.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) positionInicio();
            }

            @Override
            public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                // Shows the rationale dialog; the callback lets Permiso go on with the request
                // once it is answered.
                Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system's answer to Permiso; without this forward, onPermissionResult above is
        // never called.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the contexts again because an earlier instance of the activity may have set them,
        // for example after the activity is recreated.
        setContexts();
        OnStartStay.onStartStay(this, getString(R.string.branch_key), this);
    }

    @Override
    public void onBackPressed() {
        // Back presses are handled only by Gestion_Fragment; super is not called, so the activity
        // does not finish here on its own.
        Gestion_Fragment.onBackPressed();
    }

    @Override
    public void setContexts() {
        SelectorContextKt.setContext(this);
        SelectorContextKt.setActivity(this);
        SelectorContextKt.setFragmentActivity(this);
        SelectorContextKt.setFragmentManager(getSupportFragmentManager());
    }

    // ---- location for the selector's "around me" search

    @Override
    public void positionInicio() {
        lanzaRequestLocationResponse();
    }

    @Override
    public Location getLocationFromGoogleApiResponse() {
        return location;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void lanzaRequestLocationResponse() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // Asks every enabled provider for one fix, delivered on the main thread to
            // onLocationChanged; each answer replaces the previous one whatever its accuracy. No
            // enabled providers means no request, and a missing permission ends in the
            // SecurityException catch.
            for (String provider : manager.getProviders(true)) {
                manager.requestSingleUpdate(provider, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void getLastLocationFromGoogleResponse() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                // Keeps the newest fix: with a stored fix at time 1000, a GPS fix at 900 is
                // skipped and a network fix at 2000 is adopted.
                if (last != null && (location == null || last.getTime() > location.getTime())) onLocationChanged(last);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        // Tells the selector that a fresh position is available.
        UtilsSelector.onlocationchangedGeo = true;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    // ---- what the in-resort SDK tells its host

    @Override
    public void establishmentClosed() {
        Logger.debugSR1_Basic("STAY_SDK", "establishment closed: " + Stay_SDK.getInstance().getestablishmentClosed());
    }

    /** A push of an establishment arrived while none was open: enters that establishment. */
    @Override
    public void establishmentPush() {
        Class_Push push = Stay_SDK.getInstance().getestablishmentPush(this);
        // A push without an establishment, or with an id of zero or less, is ignored.
        if (push != null && push.getId_establishment() > 0) entra(push.getId_establishment());
    }

    @Override
    public void establishmentState() {
        Logger.debugSR1_Basic("STAY_SDK", "establishment state: " + Stay_SDK.getInstance().getestablishmentState() + " " + Stay_SDK.getStatusEstablisment(this));
    }

    @Override
    public void showNoConnection(String url_pagina) {
        Toast.makeText(this, url_pagina, Toast.LENGTH_LONG).show();
    }

    /** The establishment of a deep link or of the last shared hotel (null or empty for none): enters it. */
    @Override
    public void establishmentBranch(String branch) {
        // Only a positive decimal without leading zeros enters an establishment: "42" enters 42,
        // while "042", "-3" and "" do nothing.
        if (branch != null && branch.matches("[1-9]\\d*")) entra(Integer.parseInt(branch));
    }

    /** The guest leaving ({id, completeName, room, checkIn, checkOut, idExternal}, "" for none): personal data, not logged. */
    @Override
    public void establishmentClosedWithUserData() {
        // Logs only whether user data came (true or false), never the data itself.
        Logger.debugSR1_Basic("STAY_SDK", "closed with user data: " + !"".equals(Stay_SDK.getInstance().getestablishmentClosedWithUserData()));
    }

    /** Enters an establishment of this app by its id, through the SDK's gateway. */
    private void entra(int id_establishment) {
        // Enters through the SDK gateway with this app's API key, launcher icon and configured app
        // id.
        FuncionesSmartResorts.enterEstablisment(this, id_establishment, "", "0", "", getString(R.string.api_key),
                R.drawable.ic_launcher, Clase_Configuracion.id_app_stay_free);
    }
}
