package clean.ui.fragment;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FrontPageTemplateTest {

    /**
     * Pre-order, depth-first walk that collects every view, including hidden ones, into the given
     * list.
     */
    private static void views(View v, List<View> all) {
        all.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), all);
    }

    @Test
    public void theFrontPageTakesTheFontColourAndImagesOfTheEstablishmentsTemplate() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
            List<View> all = new ArrayList<>();
            views(host.activity().getWindow().getDecorView(), all);
            boolean gradient = false;
            for (View v : all) {
                // Only views whose text is exactly the establishment's name are checked, which
                // covers the nav bar title.
                if (v instanceof TextView && "Costa Adeje Palace".contentEquals(((TextView) v).getText())) {
                    assertNotNull(Utilidades.font_RobotoRegular);  // MOB_FRONTV3_NAVBAR_TITLE_FONT: Roboto-Regular
                    assertSame(Utilidades.font_RobotoRegular, ((TextView) v).getTypeface());
                }
                // The result is ORed across all views, so one matching gradient is enough.
                // getColors is null for a GradientDrawable with only a solid colour, so it is
                // checked before indexing.
                gradient |= v.getBackground() instanceof GradientDrawable && ((GradientDrawable) v.getBackground()).getColors() != null
                        && ((GradientDrawable) v.getBackground()).getColors()[0] == 0xFF004D40;  // MOB_FRONTV3_BACKGROUND_GRADIENT
            }
            assertTrue(gradient);
            assertNotNull(((FragmentFrontPageKotlin) ManagerInterno.getViewWithoutRefresh()).getUi().imagenBackground.getDrawable());
            String log = new String(Files.readAllBytes(Paths.get("target/standin-" + server.url.replaceAll(".*:", "") + ".log")));
            assertTrue(log, log.contains("GET /images/getimage/8102/8102 -> 200"));  // MOB_FRONTV3_BACKGROUND_DEFAULT
        }
    }

    @Test
    @Config(qualifiers = "es")
    public void theTextsAreInTheDevicesLanguage() throws Exception {
        // a new app process (statics outlive a test under Robolectric): no establishment loaded, no language chosen
        Funciones_Utilidades.node = null;
        FuncionesLanguages.language_establecido_selector = null;
        try (StandIn server = new StandIn()) {
            // Config(qualifiers = "es") sets the device language to Spanish, so even the first
            // screen is expected to read "Busca un hotel".
            Host host = new Host().launch().tap("Busca un hotel");
            host.type("Nombre o código", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            List<String> rows = host.screen();
            assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Mi estancia", "Buscar", "Excursiones", "Servicio de habitaciones")));
        }
    }
}
