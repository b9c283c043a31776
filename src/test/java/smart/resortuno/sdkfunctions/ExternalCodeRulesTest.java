/*
 * Checks how an external code maps to an establishment id once meteDatos has stored a complex list
 * for one host system. A code listed under that system, in an establishment's externalIds or among
 * its dependentEstablishments, yields that establishment's id as a string. A code listed under
 * another system, or not listed at all, yields an empty string.
 */
package smart.resortuno.sdkfunctions;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExternalCodeRulesTest {

    @Test
    public void aCodeOfTheHostsSystemNamesTheHotelThatOwnsItOrWhoseDependentItIs() {
        Context c = RuntimeEnvironment.getApplication();
        String list = "{\"success\":true,\"data\":{\"establishments\":[{\"id\":101,\"externalIds\":{\"1\":\"SPT01\",\"2\":\"X9\"}},"
                + "{\"id\":102,\"dependentEstablishments\":{\"1\":[\"CAP01\",\"CAP02\"]}}]}}";
        FuncionesSmartResorts.meteDatos(c, list, false, false, "1");
        assertEquals("101", VUtils.obtenerIdSRFromExternalCode("SPT01", c));
        assertEquals("102", VUtils.obtenerIdSRFromExternalCode("CAP02", c));
        assertEquals("", VUtils.obtenerIdSRFromExternalCode("X9", c));      // another system's code
        assertEquals("", VUtils.obtenerIdSRFromExternalCode("NOPE", c));

        // Storing the same list for system "2" now maps X9 to 101 and drops CAP02, whose only
        // entry is under system "1".
        FuncionesSmartResorts.meteDatos(c, list, false, false, "2");      // the mapping is replaced as a whole
        assertEquals("101", VUtils.obtenerIdSRFromExternalCode("X9", c));
        assertEquals("", VUtils.obtenerIdSRFromExternalCode("CAP02", c));
    }
}
