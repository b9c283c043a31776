package smart.resortuno.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host under Robolectric: launches the manifest's launcher activity, follows the activities
 * it starts, and acts on the shown screen as a user would (tap, type, back, menu, page, wait, screen, shot).
 */
public class Host {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Launches the launcher activity that the manifest names, as the system would. */
    public Host launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        return settle(2);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Taps the menu button at the left of the front page's nav bar (an image without text). */
    public Host menu() throws Exception {
        clean.ui.fragment.FragmentFrontPageKotlin front = (clean.ui.fragment.FragmentFrontPageKotlin) smart.resortuno.fragments.ManagerInterno.getViewWithoutRefresh();
        ViewGroup bar = (ViewGroup) ((ViewGroup) front.getUi().getLayoutContentNavBar().getChildAt(0)).getChildAt(0);
        bar.getChildAt(0).performClick();
        return settle(0.5);
    }

    /** Lets background work finish for the given seconds, running the main looper and started activities. */
    public Host settle(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) start(next);
                shadowOf(Looper.getMainLooper()).idle();
            }
            while (stack.size() > 1 && activity().isFinishing()) stack.remove(stack.size() - 1).pause().stop().destroy();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    /** The root views of the shown windows: the top activity first, then dialogs and pop-ups above it. */
    @SuppressWarnings("unchecked")
    public List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> hidden = new ArrayList<>();
        for (int i = 0; i < stack.size() - 1; i++) hidden.add(stack.get(i).get().getWindow().getDecorView());
        List<View> result = new ArrayList<>();
        for (View v : (List<View>) views.get(instance)) if (v.isShown() && !hidden.contains(v)) result.add(v);
        return result;
    }

    /** The texts of the shown views on the screen, top to bottom, then left to right. */
    public List<String> screen() throws Exception {
        List<Object[]> found = new ArrayList<>();
        for (View root : windows()) collect(root, found);
        Collections.sort(found, (a, b) -> ((int[]) a[0])[1] != ((int[]) b[0])[1]
                ? ((int[]) a[0])[1] - ((int[]) b[0])[1] : ((int[]) a[0])[0] - ((int[]) b[0])[0]);
        List<String> lines = new ArrayList<>();
        for (Object[] f : found) lines.add((String) f[1]);
        return lines;
    }

    private void collect(View v, List<Object[]> found) {
        if (!v.isShown()) return;
        String text = label(v);
        if (text != null && !text.trim().isEmpty() && (v.getWidth() == 0 || v.getGlobalVisibleRect(new android.graphics.Rect()))) {  // not laid out off the screen
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            found.add(new Object[]{at, text.trim().replace('\n', ' ')});
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), found);
        }
    }

    private static String label(View v) {
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            return e.getText().length() > 0 ? "[" + e.getText() + "]" : "[" + (e.getHint() == null ? "" : e.getHint()) + "]";
        }
        if (v instanceof TextView) return String.valueOf(((TextView) v).getText());
        if (v instanceof WebView) return "(web page " + ((WebView) v).getUrl() + ")";
        return v.getContentDescription() == null ? null : "(" + v.getContentDescription() + ")";
    }

    public String screenText() throws Exception {
        return String.join("\n", screen());
    }

    /** Clicks the shown view whose text or content description contains the given text. */
    public Host tap(String text) throws Exception {
        View v = find(text, View.class);
        if (v == null) throw new AssertionError("nothing shown reads \"" + text + "\":\n" + screenText());
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof android.widget.AdapterView)) target = (View) target.getParent();
        if (target.isClickable()) {
            target.performClick();
        } else {
            // Nothing around the text takes clicks: touch the screen where it stands, as a finger would.
            touch(v);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getPressedStateDuration()));  // a list's row takes the tap once it has shown pressed
        }
        return settle(0.5);
    }

    /** Touches the screen where the shown text stands, as a finger would: the view under it that takes clicks gets it. */
    public Host touch(String text) throws Exception {
        View v = find(text, View.class);
        if (v == null) throw new AssertionError("nothing shown reads \"" + text + "\":\n" + screenText());
        touch(v);
        return settle(0.5);
    }

    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Types into the shown text field whose hint contains the key, or whose id is named so. */
    public Host type(String key, String text) throws Exception {
        for (View root : windows()) {
            EditText e = findField(root, key);
            if (e != null) {
                e.requestFocus();
                e.setText(text);
                return settle(0.5);
            }
        }
        throw new AssertionError("no text field \"" + key + "\":\n" + screenText());
    }

    private EditText findField(View v, String key) {
        if (!v.isShown()) return null;
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
            if (key.equals(id) || (e.getHint() != null && e.getHint().toString().toLowerCase().contains(key.toLowerCase()))) return e;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findField(((ViewGroup) v).getChildAt(i), key);
                if (e != null) return e;
            }
        }
        return null;
    }

    public Host back() throws Exception {
        activity().onBackPressed();
        return settle(0.5);
    }

    /** Moves the shown web view to an address, as a page redirect would (Robolectric's WebView loads no page). */
    public Host page(String url) throws Exception {
        WebView web = find(null, WebView.class);
        if (web == null) throw new AssertionError("no web view shown:\n" + screenText());
        WebViewClient client = shadowOf(web).getWebViewClient();
        if (url.matches("https?://(localhost|127\\.[0-9.]+)[:/].*")) {
            // A page of the stand-in server is loaded as a browser would: from the shown page, following redirects.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (web.getUrl() != null) c.setRequestProperty("Referer", web.getUrl());
            c.getResponseCode();
            url = c.getURL().toString();
            c.disconnect();
        }
        web.loadUrl(url);
        if (client != null) {
            if (!client.shouldOverrideUrlLoading(web, url)) {
                client.onPageStarted(web, url, null);
                client.onPageFinished(web, url);
            }
        }
        return settle(0.5);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String text, Class<T> type) throws Exception {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text, type);
            if (v != null) return (T) v;
        }
        return null;
    }

    private View find(View v, String text, Class<? extends View> type) {
        if (!v.isShown()) return null;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), text, type);
                if (f != null) return f;
            }
        }
        if (!type.isInstance(v)) return null;
        if (text == null) return v;
        String l = label(v);
        return l != null && l.contains(text) ? v : null;
    }

    /** Draws the shown windows into a PNG file. */
    public Host shot(String file) throws Exception {
        View main = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, main.getWidth()), Math.max(1, main.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            if (root != main && at[0] == 0 && at[1] == 0) {
                canvas.drawColor(0x80000000);
                canvas.translate((main.getWidth() - root.getWidth()) / 2f, (main.getHeight() - root.getHeight()) / 2f);
            } else {
                canvas.translate(at[0], at[1]);
            }
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return this;
    }
}
