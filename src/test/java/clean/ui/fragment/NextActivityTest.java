/*
 * Checks the front page's next-activity line. With the static CM_ENABLE_ACTIVITY_FRONTPAGE
 * switched on, the test joins Flamenco show from the programme, returns to the front page and
 * expects the line to name it. Tapping the line opens FragmentActivitiesDetailNew with item
 * "1002". The flag is switched off in finally.
 */
package clean.ui.fragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import clean.ui.fragment.activities.ProgrammeTest;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.newfragments.FragmentActivitiesDetailNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NextActivityTest {

    @Test
    public void theNextActivityLineNamesTheShowJoinedAndOpensItsDetail() throws Exception {
        Clase_Configuracion.CM_ENABLE_ACTIVITY_FRONTPAGE = true;  // the build setting that shows the line
        try (StandIn server = new StandIn()) {
            // ProgrammeTest.openProgramme enters Costa Adeje Palace and opens its programme; JOIN
            // on the show's detail adds it.
            Host host = ProgrammeTest.openProgramme().tap("Flamenco show").settle(2).tap("JOIN").settle(2);
            // The first back leaves the detail and the second leaves the programme.
            host.back().settle(1).back().settle(2);  // the front page
            assertTrue(host.screenText(), host.screen().contains("Flamenco show"));

            host.tap("Flamenco show").settle(2);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentActivitiesDetailNew);
            assertEquals("1002", Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("item"));
        } finally {
            // The flag is reset even on failure, because the static would otherwise stay set for
            // later tests in the same process.
            Clase_Configuracion.CM_ENABLE_ACTIVITY_FRONTPAGE = false;
        }
    }
}
