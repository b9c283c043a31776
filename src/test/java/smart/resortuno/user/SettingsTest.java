/*
 * Exercises the settings reached from the user zone. Tapping "Receive notifications" flips the
 * stored flag. Choosing another language redraws the settings' labels in that language, with its
 * code in the "Language" row. A second test feeds a JSON establishment to
 * getLanguagesFromEstablishment and checks the order in which the languages come back.
 */
package smart.resortuno.user;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.modulos.Language;
import smart.resortuno.push.Gestion_Push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void theNextTestStartsWithNoLanguageChosen() {
        FuncionesLanguages.language_establecido_selector = null;  // a static the app keeps for its whole run
    }

    @Test
    public void theSettingsChangeTheLanguageOfTheTextsAndTheNotifications() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            // From the hotel's front page, the user zone's "My stay" tab is opened, and its
            // Settings entry shows the rows checked below.
            host.tap("Ask us anything").tap("My stay").settle(1).tap("Settings");
            List<String> rows = host.screen();
            assertTrue(rows.toString(), rows.contains("Language (en)") && rows.contains("Receive notifications") && rows.contains("Terms and conditions"));

            // The flag is read before the tap, so the assertion holds whichever value the app
            // starts with.
            boolean notificaciones = Gestion_Push.getShowNotifications(host.activity());
            host.tap("Receive notifications");
            assertEquals(!notificaciones, Gestion_Push.getShowNotifications(host.activity()));

            // Opening the language row and tapping "es" picks Spanish; the picker and the settings
            // stay open until the dialogs are dismissed.
            host.tap("Language (en)").tap("es");
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();  // the settings closed, as by the back key
            host.settle(0.5).tap("Settings");  // the user zone's icon, named when it was built
            rows = host.screen();
            // The reopened settings use the new language for the title and rows, and the language
            // row shows the chosen code in parentheses.
            assertTrue(rows.toString(), rows.contains("Ajustes") && rows.contains("Idioma (es)") && rows.contains("Recibir notificaciones"));
        }
    }

    @Test
    public void theLanguagesAreOfferedInTheirOrderThoseWithoutOneFirst() throws Exception {
        // Given es with order 2, en with order 1 and marked default, and fr with no order: fr
        // comes first, then en and es by ascending order, so the default flag does not move en
        // ahead.
        List<Language> idiomas = FuncionesLanguages.getLanguagesFromEstablishment(null, new ObjectMapper().readTree(
                "{\"data\":{\"establishmentData\":{\"languages\":[{\"languageCode\":\"es\",\"languageOrder\":2},"
                        + "{\"languageCode\":\"en\",\"languageOrder\":1,\"default\":true},{\"languageCode\":\"fr\"}]}}}"), true);
        List<String> codigos = new ArrayList<>();
        for (Language l : idiomas) codigos.add(l.getLanguageCode());
        assertEquals(java.util.Arrays.asList("fr", "en", "es"), codigos);
    }
}
