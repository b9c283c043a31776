package smart.resortuno.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts the app under Robolectric (its host) and plays the action file named by -Dactions, one action a line:
 * tap TEXT, touch TEXT, touch X Y, type KEY TEXT, back, menu, page ADDRESS, wait SECONDS, screen, shot FILE.png,
 * push KEY=VALUE ..., staff TEXT, allow, deny, location LATITUDE LONGITUDE.
 * Started by ./start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        // Animations off, as a device may have them: the native renderer never ends the circular reveal's animator.
        android.animation.ValueAnimator.setDurationScale(0f);
        // The device has a back camera, as a phone has (the tickets' QR capture needs one).
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        Host host = new Host().launch();
        print("launch", host);
        host.shot(System.getProperty("shot", "target/launch.png"));
        String actions = System.getProperty("actions", "");
        if (!actions.isEmpty()) {
            for (String line : Files.readAllLines(Paths.get(actions), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                String[] w = line.split("\\s+", 2);
                String arg = w.length > 1 ? w[1] : "";
                try {
                    act(host, line, w[0], arg);
                } catch (AssertionError e) {
                    System.out.println("could not: " + e.getMessage());
                }
            }
        }
        print("end", host);
    }

    private static void act(Host host, String line, String action, String arg) throws Exception {
        switch (action) {
            case "tap": host.tap(arg); break;
            case "touch": {
                String[] xy = arg.split("\\s+");
                if (arg.matches("[0-9.]+\\s+[0-9.]+")) host.touch(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                else host.touch(arg);
                break;
            }
            case "allow": host.answerPermissions(true); break;
            case "deny": host.answerPermissions(false); break;
            case "location": {
                String[] at = arg.split("\\s+");
                host.location(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
                break;
            }
            case "type": {
                String[] kt = arg.split("\\s+", 2);
                host.type(kt[0], kt.length > 1 ? kt[1] : "");
                break;
            }
            case "back": host.back(); break;
            case "menu": host.menu(); break;
            case "page": host.page(arg); break;
            case "wait": host.pass(Double.parseDouble(arg)); break;
            case "push": host.push(pairs(arg)); break;
            case "screen": print(line, host); break;
            case "shot": host.shot(arg); System.out.println("saved " + arg); break;
            case "staff": staff(host, arg); break;
            default: System.out.println("unknown action: " + line);
        }
    }

    /** "key=value ..." pairs; a word without "=" belongs to the value before it (values may have spaces). */
    private static Map<String, String> pairs(String arg) {
        Map<String, String> data = new LinkedHashMap<>();
        String key = null;
        for (String word : arg.split("\\s+")) {
            int eq = word.indexOf('=');
            if (eq > 0) data.put(key = word.substring(0, eq), word.substring(eq + 1));
            else if (key != null) data.put(key, data.get(key) + " " + word);
        }
        return data;
    }

    /** The shown establishment's first staff member writes the text to the guest, through the stand-in server's chat. */
    public static void staff(Host host, String text) throws Exception {
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(smart.resortuno.config.Clase_Configuracion.get_Host_Chat_Respoke()
                + "/staff/send?establishment=" + smart.resortuno.lib.Funciones.getEstablecimientoActual(host.activity())
                + "&text=" + java.net.URLEncoder.encode(text, "UTF-8")).openConnection();
        post.setRequestMethod("POST");
        System.out.println("staff message: " + post.getResponseCode());
        post.disconnect();
        host.settle(2);
    }

    private static void print(String title, Host host) throws Exception {
        System.out.println("==== screen (" + title + ") " + host.activity().getClass().getName() + " ====");
        System.out.println(host.screenText());
        for (String n : host.notifications()) System.out.println(n);
        System.out.println("====");
    }
}
