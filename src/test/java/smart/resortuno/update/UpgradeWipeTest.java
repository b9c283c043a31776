/*
 * Checks the data-version wipe done by Clase_Version_Stay. Launching the app records the build's
 * data version in its own preferences file. Action_Update then compares the stored version with a
 * build's version and, when it wipes, clears the preferences and the files directory but leaves
 * the app key readable.
 */
package smart.resortuno.update;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.resortuno.host.Host;
import smart.resortuno.lib.Funciones;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UpgradeWipeTest {

    /**
     * Opens a preferences file by name, so the test reads and writes the same files the app uses.
     */
    private static SharedPreferences prefs(Context c, String name) {
        return c.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    @Test
    public void theStartRecordsTheVersionAndAStartOfANewerVersionWipesTheDataButTheKeys() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        prefs(c, "user").edit().putString("data", "kept").commit();
        // An empty file in the app's files directory, which a wipe must delete along with the
        // preferences.
        c.openFileOutput("old_cache.json", Context.MODE_PRIVATE).close();
        new Host().launch();
        String version = prefs(c, Clase_Version_Stay.UPDATE_FILE).getString(Clase_Version_Stay.UPDATE_VERSION, "");
        assertEquals("1", version);
        assertEquals("kept", prefs(c, "user").getString("data", ""));  // first run: nothing wiped

        Clase_Version_Stay.Action_Update(c, 2);  // the start of a build whose data version is 2
        assertEquals("", prefs(c, "user").getString("data", ""));
        // After the wipe the files directory is empty, yet getApiKeyApp still returns the key, so
        // the key survives.
        assertEquals(0, c.fileList().length);
        assertEquals("API_KEY_PLACEHOLDER_2", Funciones.getApiKeyApp(c));
    }

    @Test
    public void onlyAnInstallOfAnOlderVersionIsWiped() {
        Context c = RuntimeEnvironment.getApplication();
        // Each row holds the stored version, the build version and the expected "user" data.
        // Stored 0, 2 or 3 against build 2 keep the data; only stored 1, which is older and not 0,
        // wipes it.
        for (String[] run : new String[][]{{"0", "2", "kept"}, {"2", "2", "kept"}, {"3", "2", "kept"}, {"1", "2", ""}}) {
            prefs(c, Clase_Version_Stay.UPDATE_FILE).edit().putString(Clase_Version_Stay.UPDATE_VERSION, run[0]).commit();
            prefs(c, "user").edit().putString("data", "kept").commit();
            Clase_Version_Stay.Action_Update(c, Integer.parseInt(run[1]));
            assertEquals("stored " + run[0] + ", build " + run[1], run[2], prefs(c, "user").getString("data", ""));
        }
    }
}
