package clean.ui.fragment.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeTest {

    static Host openProgramme() throws Exception {
        Host host = new Host().launch().tap("Search a hotel");
        host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
        return host.menu().tap("Programme").settle(3);
    }

    @Test
    public void probe() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openProgramme();
            System.out.println("SCREEN:\n" + host.screenText());
            host.tap("Flamenco show").settle(3);
            System.out.println("SCREEN2:\n" + host.screenText());
            host.tap("JOIN").settle(3);
            System.out.println("SCREEN3:\n" + host.screenText());
        }
    }
}
