/*
 * Checks Function_GenericMC's rules on fixed data, without the UI: the booking filters, the name
 * search and the opening-hours test. The filters and the search read the static
 * Funciones_Utilidades.node, so each of those tests loads DATA into it first instead of relying on
 * test order.
 */
package smart.resortuno.newfragments;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.template.Function_View.Generic_MC.Function_GenericMC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GenericModuleRulesTest {

    /**
     * Module 5 has two items with bookingEnabled 1 and 2, module 8 has one item without the field,
     * and module 75 has no items, so the filters walk every module and an empty one adds nothing.
     */
    private static final String DATA = "{\"data\":{\"modulesData\":{"
            + "\"5\":{\"items\":{\"1\":{\"info\":{\"name\":\"Hot Stone Massage\",\"bookingEnabled\":1}},\"2\":{\"info\":{\"name\":\"Masaje relajante\",\"bookingEnabled\":2}}}},"
            + "\"8\":{\"items\":{\"3\":{\"info\":{\"name\":\"Stone beach\"}}}},\"75\":{\"items\":{}}}}}";

    private static List<String> names(List<Modulo_Generico> items) {
        List<String> n = new ArrayList<String>();
        for (Modulo_Generico m : items) n.add(m.gettitulo());
        return n;
    }

    @Test
    public void theBookingFiltersSplitEveryModulesItemsByWhetherTheyMayBeBooked() throws Exception {
        Funciones_Utilidades.node = new ObjectMapper().readTree(DATA);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Arrays.asList("Hot Stone Massage", "Masaje relajante"), names(Function_GenericMC.getItemsFiltro(context, "FILTER_BOOKING_ENABLE")));
        // Only the item without bookingEnabled ends up here; the values 1 and 2 both counted as
        // bookable above.
        assertEquals(Arrays.asList("Stone beach"), names(Function_GenericMC.getItemsFiltro(context, "FILTER_NO_BOOKING_ENABLE")));
    }

    @Test
    public void theSearchMatchesEveryWordOfTheTextInTheNameInAnyCaseAndAccent() throws Exception {
        Funciones_Utilidades.node = new ObjectMapper().readTree(DATA);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Arrays.asList("Hot Stone Massage", "Stone beach"), names(Function_GenericMC.buscar(context, "stone")));
        // Leading and doubled spaces and word order make no difference, but every word must
        // appear, so "Stone beach", which lacks "massage", is left out.
        assertEquals(Arrays.asList("Hot Stone Massage"), names(Function_GenericMC.buscar(context, " massage  STONE")));
        assertEquals(Arrays.asList("Masaje relajante"), names(Function_GenericMC.buscar(context, "MASAJE RELAJANTE")));
        // Text made only of spaces has no words and returns an empty list rather than every item.
        assertTrue(Function_GenericMC.buscar(context, "   ").isEmpty());
    }

    @Test
    public void anItemIsOpenFromTheStartOfATodaySpanUpToItsEnd() throws Exception {
        JsonNode hours = new ObjectMapper().readTree("{\"monday\":[\"09:00-13:00\",\"16:00-20:00\"],\"tuesday\":[\"00:00-23:59\"]}");
        Calendar monday = Calendar.getInstance();
        // A Monday at 09:00; set() leaves the seconds and milliseconds as they were at the current
        // time.
        monday.set(2026, Calendar.DECEMBER, 14, 9, 0);
        assertTrue(Function_GenericMC.estaAbierto(hours, monday));
        monday.set(Calendar.HOUR_OF_DAY, 13);
        // At 13:00, the end of the first span, the item counts as closed, while the start at 09:00
        // counted as open.
        assertFalse(Function_GenericMC.estaAbierto(hours, monday));
        monday.set(Calendar.HOUR_OF_DAY, 17);
        assertTrue(Function_GenericMC.estaAbierto(hours, monday));
        Calendar sunday = Calendar.getInstance();
        sunday.set(2026, Calendar.DECEMBER, 13, 10, 0);
        // The day before is a Sunday, which has no entry in the hours node, so the item is closed.
        assertFalse(Function_GenericMC.estaAbierto(hours, sunday));
    }
}
