/*
 * Checks the two preload paths of Function_Call_Preload under Robolectric. preLoad must add files
 * to Glide's disk cache. GetInfoSelector must fetch images from a StandIn and write a JSON file
 * under PRECARGA in external storage. Both finish in the background, so the tests poll with
 * settle, which sleeps and drains the main looper, before reading the results.
 */
package smart.resortuno.preload;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreloadTest {

    /**
     * Sleeps in 50 ms steps and idles the main looper after each step, so callbacks posted back
     * from background threads run; settle(3) makes 60 steps and settle(0.5) makes 10.
     */
    private static void settle(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The folder of Glide's disk cache: made once for the run, with the first test that loaded an image. */
    private static File glideDiskCache(Context context) throws Exception {
        // Walks private state to reach the cache: Glide's engine, its diskCacheProvider, the
        // provider's getDiskCache invoked reflectively, and then the cache's directory field; if
        // any of these fields or methods is missing, the lookup throws NoSuchFieldException or
        // NoSuchMethodException.
        Object engine = field(Glide.get(context), "engine");
        Object provider = field(engine, "diskCacheProvider");
        java.lang.reflect.Method get = provider.getClass().getDeclaredMethod("getDiskCache");
        get.setAccessible(true);
        Object cache = get.invoke(provider);
        return (File) field(cache, "directory");
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, so a field declared on a
     * superclass is not found.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void theAssetsImagesGoToTheImageCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File cache = glideDiskCache(context);
        // Counting first lets the test hold when an earlier test already filled the shared cache;
        // list() returns null while the folder does not exist, and that case counts as 0.
        int before = cache.list() == null ? 0 : cache.list().length;
        Function_Call_Preload.preLoad(context);
        settle(3);
        String[] files = cache.list();
        // At least one new file must appear; on failure, the message prints the folder's contents.
        assertTrue(Arrays.toString(files), files != null && files.length > before);
    }

    @Test
    public void theSelectorsImagesAreDownloadedAndKeptAsBase64ByAddress() throws Exception {
        try (StandIn server = new StandIn()) {
            // External storage is reported as mounted so that the file under PRECARGA can be
            // written.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Context context = RuntimeEnvironment.getApplication();
            String url = server.url + "/images/getimage/6001/6001";
            // The second address, image 999, must leave no trace in the saved file.
            Function_Call_Preload.GetInfoSelector(context, new ArrayList<>(Arrays.asList(url, server.url + "/images/getimage/999/999")), "selector.json");
            File saved = new File(Environment.getExternalStorageDirectory(), "PRECARGA/selector.json");
            // Waits up to ten one-second settles for the file to appear before reading it.
            for (int i = 0; i < 10 && !saved.exists(); i++) settle(1);
            String json = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
            // The JSON must map the working address to a base64 text that starts as shown, and
            // must hold no entry for 999.
            assertTrue(json, json.contains("\"" + url + "\":\"iVBOR") && !json.contains("999"));
        }
    }
}
