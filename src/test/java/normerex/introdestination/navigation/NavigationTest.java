/*
 * Checks the destination selector's navigation through the static Almacen_Navegacion_Stay stack,
 * the Gestion_Nav_Bar_Stay bar, its loading and error popups, and the hand-off of a chosen hotel
 * to pasarela.inicio. Tests drive a Host launched on inicio, then read static state: the stack
 * size, the top entry's module and parameters, and Gestion_Fragment.getCurrentView(). A lost
 * connection is produced in two ways: by closing the StandIn server, or by clearing the active
 * network on the ConnectivityManager shadow.
 */
package normerex.introdestination.navigation;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import normerex.introdestination.functions.Funciones_Stay;
import normerex.introdestination.functions.UtilsStay;
import smart.resortuno.R;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.inicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** The activities created from now on, as the system starts them. */
    private static List<Activity> created() {
        final List<Activity> created = new ArrayList<>();
        // The callback is registered on the Robolectric application and only onActivityCreated
        // records anything, so callers must call this before the action whose activities they
        // want; activities created earlier never appear.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        return created;
    }

    /**
     * Searches the view tree depth-first for a TextView whose whole text equals the string and
     * stops at the first hit; a partial match does not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * A freshly launched app has one entry here, the landing view 3.
     */
    private static int stack() {
        return Almacen_Navegacion_Stay.Array_Navegacion.size();
    }

    @Test
    public void forwardPushesScreensBackReturnsThroughThemAndTheLastAsksToLeave() throws Exception {
        try (StandIn ignored = new StandIn()) {
            Host host = new Host().launch();
            host.tap("Destinations").settle(2);
            // Destinations pushes the country list and SPAIN pushes its regions, so the stack
            // grows from 1 to 3.
            assertTrue(host.screenText().contains("SPAIN"));
            host.tap("SPAIN").settle(1);
            assertTrue(host.screenText().contains("CANARY ISLANDS"));
            assertEquals(3, stack());

            // Each back pops one entry: 3 → 2 shows the country list again (MEXICO is one of its
            // rows), and 2 → 1 returns to landing view 3.
            host.back();
            assertTrue(host.screenText().contains("MEXICO"));
            assertEquals(2, stack());
            host.back();
            assertEquals(3, Gestion_Fragment.getCurrentView());
            assertEquals(1, stack());

            // Back on the last entry pops nothing and asks to leave instead; No keeps the activity
            // alive on the landing screen.
            host.back();
            assertTrue(host.screenText().contains("Do you want to leave the app?"));
            host.tap("No");
            assertFalse(host.screenText().contains("Do you want to leave the app?"));
            assertTrue(host.screenText().contains("Destinations"));
            assertFalse(host.activity().isFinishing());
        }
    }

    @Test
    public void innerScreensShowTheLogoAndABackArrowThatGoesBack() throws Exception {
        try (StandIn ignored = new StandIn()) {
            Host host = new Host().launch();
            // On the landing screen the bar is collapsed to a layout height of 0.
            assertEquals(0, Gestion_Nav_Bar_Stay.Layout_Barra.getLayoutParams().height);

            host.tap("Destinations").settle(2);
            // Inner screens show the bar: a measured height above 0, an opaque 0xFF0D47A1
            // background, the logo in place of the title, and only the left button.
            assertTrue(Gestion_Nav_Bar_Stay.Layout_Barra.getHeight() > 0);
            assertEquals(0xFF0D47A1, ((ColorDrawable) Gestion_Nav_Bar_Stay.Layout_Barra.getBackground()).getColor());
            assertEquals(View.VISIBLE, Gestion_Nav_Bar_Stay.Layout_Fondo_Logo.getVisibility());
            assertEquals(View.INVISIBLE, Gestion_Nav_Bar_Stay.TextoTitulo.getVisibility());
            assertEquals(View.VISIBLE, Gestion_Nav_Bar_Stay.Button_Left.getVisibility());
            assertEquals(View.INVISIBLE, Gestion_Nav_Bar_Stay.Button_Right.getVisibility());

            // The left button acts as back: it returns to view 3 and collapses the bar to height 0
            // again.
            Gestion_Nav_Bar_Stay.Button_Left.performClick();
            host.settle(1);
            assertEquals(3, Gestion_Fragment.getCurrentView());
            assertTrue(host.screenText().contains("Destinations"));
            assertEquals(0, Gestion_Nav_Bar_Stay.Layout_Barra.getLayoutParams().height);
        }
    }

    @Test
    public void withoutTheServerDestinationsShowLoadingThenAConnectionError() throws Exception {
        // There is no try-with-resources here. The server is closed right after launch, so the
        // launch succeeds and only the Destinations request fails.
        StandIn server = new StandIn();
        Host host = new Host().launch();
        server.close();
        host.tap("Destinations").settle(2);

        Dialog loading = null;
        // ShadowDialog keeps every dialog that was shown, even after it closes, so the loading
        // dialog is found by its text and then checked to be dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (shows(d.getWindow().getDecorView(), "Getting the destinations")) loading = d;
        assertNotNull(loading);
        assertFalse(loading.isShowing());
        assertTrue(host.screenText().contains("Connection error"));
        host.tap("OK");
        assertFalse(host.screenText().contains("Connection error"));
        // The failed request pushed no entry, so after OK the stack is still 1.
        assertEquals(1, stack());
    }

    @Test
    public void theConnectionErrorPopupRestartsTheLauncherInANewTask() throws Exception {
        // No server is needed, because popupError is called directly with
        // Funciones_Stay.nodoPrecarga and only its OK button is checked.
        Host host = new Host().launch();
        Activity first = host.activity();
        // Registered after launch, so only the activity that OK starts is recorded.
        List<Activity> created = created();
        UtilsStay.popupError(first, Funciones_Stay.nodoPrecarga);
        host.settle(0.5).tap("OK");

        assertTrue(first.isFinishing());
        assertEquals(1, created.size());
        assertEquals(inicio.class, created.get(0).getClass());
        assertNotSame(first, created.get(0));
        int flags = created.get(0).getIntent().getFlags();
        // Both flags must be set: NEW_TASK together with CLEAR_TASK starts the new inicio as the
        // root of a cleared task, which is why the first activity is finishing.
        assertTrue((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void choosingAHotelHandsItOverToTheGatewayWithItsBundle() throws Exception {
        try (StandIn ignored = new StandIn()) {
            Host host = new Host().launch();
            List<Activity> created = created();
            // The path Destinations → SPAIN → CANARY ISLANDS → hotel ends by starting
            // pasarela.inicio with a JSON string under the "bundle" extra.
            host.tap("Destinations").settle(2);
            host.tap("SPAIN").settle(1);
            host.tap("CANARY ISLANDS").settle(2);
            host.tap("Sol Playa Tenerife").settle(4);

            Activity gateway = null;
            for (Activity a : created) if (a instanceof pasarela.inicio) gateway = a;
            assertNotNull(gateway);
            // The bundle carries the hotel id as deeplinkingEstablishment, the api_key string
            // resource, the id_app_stay_free app id and the launcher class name.
            JSONObject bundle = new JSONObject(gateway.getIntent().getStringExtra("bundle"));
            assertEquals("101", bundle.getString("deeplinkingEstablishment"));
            assertEquals(gateway.getString(R.string.api_key), bundle.getString("api_key"));
            assertEquals(smart.resortuno.config.Clase_Configuracion.id_app_stay_free, bundle.getInt("appId"));
            assertEquals(inicio.class.getName(), bundle.getString("class_name"));
        }
    }

    // ---- the back rules of the navigation stack

    @Test
    public void backOnARootOfModule0ShowsTheLandingAsRootThenAsksToLeave() throws Exception {
        // No server is needed: muestraFragmentMenu(0, ...) shows module 0 directly over the
        // launched app.
        Host host = new Host().launch();
        Almacen_Navegacion_Stay.muestraFragmentMenu(0, host.activity());
        host.settle(0.5);
        assertEquals(0, Gestion_Fragment.getCurrentView());

        // Back from a module-0 root does not ask to leave. It leaves a single entry for module 3,
        // the landing, and only the next back asks.
        host.back();
        assertEquals(3, Gestion_Fragment.getCurrentView());
        assertEquals(1, stack());
        assertEquals(3, Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento().Modulo());
        assertFalse(host.screenText().contains("Do you want to leave the app?"));

        host.back();
        assertTrue(host.screenText().contains("Do you want to leave the app?"));
        assertEquals(1, stack());
    }

    @Test
    public void backMarksTheEntryItReturnsToAsReturning() throws Exception {
        try (StandIn ignored = new StandIn()) {
            Host host = new Host().launch();
            host.tap("Destinations").settle(2);
            // Entries pushed going forward carry no "returning" parameter, and the SPAIN entry
            // carries "identificadores".
            assertNull(Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento().Obtener_Parametro("returning"));
            host.tap("SPAIN").settle(1);
            assertNull(Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento().Obtener_Parametro("returning"));
            assertNotNull(Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento().Obtener_Parametro("identificadores"));

            // Back leaves the Destinations entry, module 11, on top, without identificadores and
            // marked returning = "1".
            host.back();
            assertEquals(11, Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento().Modulo());
            assertNull(Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento().Obtener_Parametro("identificadores"));
            assertEquals("1", Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento().Obtener_Parametro("returning"));
        }
    }

    @Test
    public void withoutAConnectionDestinationsOnlyTellsSo() throws Exception {
        Host host = new Host().launch();
        // With no active network, the tap shows No connection at once, without a settle, and
        // pushes nothing.
        ConnectivityManager cm = (ConnectivityManager) host.activity().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        host.tap("Destinations");
        assertTrue(host.screenText().contains("No connection"));
        assertEquals(1, stack());
    }
}
