package smart.resortuno.host;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host under Robolectric: launches the manifest's launcher activity, follows the activities
 * it starts, and acts on the shown screen as a user would (tap, type, back, menu, page, wait, screen, shot, and the
 * answer to a permission request); it also delivers push messages and location fixes, shows the posted notifications and
 * lets the app's time pass (alarms fall due).
 */
public class Host {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();

    /** Launches the launcher activity that the manifest names, as the system would. */
    public Host launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        return settle(2);
    }

    /** Launches the launcher activity as a link to the app does: with the link as the intent's data. */
    public Host launch(String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).setData(android.net.Uri.parse(link)));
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

    /**
     * Taps the menu button at the left of the front page's nav bar (an image without text); template 4's front
     * page, which has no nav bar, opens its menu from the screen's left edge.
     */
    public Host menu() throws Exception {
        if (!(smart.resortuno.fragments.ManagerInterno.getViewWithoutRefresh() instanceof clean.ui.fragment.FragmentFrontPageKotlin)) {
            smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
            return settle(0.5);
        }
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
            for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
                if (stack.get(i).get().isFinishing()) stack.remove(i).pause().stop().destroy();  // as the system ends a finished activity
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    /**
     * Lets the app's time pass for the given seconds, as settle does, while Robolectric's clock moves on with them
     * (delayed posts run) and the alarms that fall due fire (their broadcasts are delivered).
     */
    public Host pass(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000), last = System.currentTimeMillis();
        do {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            fireDueAlarms();
            settle(0);
        } while (System.currentTimeMillis() < end);
        return this;
    }

    /** Fires the alarms that fell due: each is taken off and its pending intent sent, a broadcast as the system delivers it. */
    private void fireDueAlarms() throws Exception {
        AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(shadowOf(manager).getScheduledAlarms())) {
            boolean wall = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP;
            if (alarm.operation == null || alarm.triggerAtTime > (wall ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) continue;
            manager.cancel(alarm.operation);
            if (shadowOf(alarm.operation).isBroadcastIntent()) broadcast(shadowOf(alarm.operation).getSavedIntent());
            else alarm.operation.send();
        }
    }

    /** Delivers a broadcast to the receivers that the manifest declares for it (Robolectric registers none of them). */
    public Host broadcast(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, intent);
        }
        return this;
    }

    /**
     * Delivers a push message to the app as the messaging service would: the service that the manifest declares for
     * the messaging action is started with the message's data pairs as extras.
     */
    @SuppressWarnings("unchecked")
    public Host push(Map<String, String> data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        for (Map.Entry<String, String> pair : data.entrySet()) intent.putExtra(pair.getKey(), pair.getValue());
        ResolveInfo service = app.getPackageManager().resolveService(intent, 0);
        if (service == null) throw new AssertionError("no service of the app takes push messages");
        intent.setClassName(app, service.serviceInfo.name);
        Robolectric.buildService((Class<? extends Service>) Class.forName(service.serviceInfo.name), intent).create().startCommand(0, 1).destroy();
        return settle(0.5);
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String label(Notification n) {
        return "(notification) " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /** The notifications shown: "(notification) title: text" each. */
    public List<String> notifications() {
        List<String> shown = new ArrayList<>();
        for (StatusBarNotification n : notificationManager().getActiveNotifications()) shown.add(label(n.getNotification()));
        return shown;
    }

    /** Taps the shown notification whose title or text contains the text: its intent is sent (and it goes, if it cancels itself). */
    private boolean tapNotification(String text) throws Exception {
        for (StatusBarNotification n : notificationManager().getActiveNotifications()) {
            if (!label(n.getNotification()).contains(text)) continue;
            if ((n.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) notificationManager().cancel(n.getTag(), n.getId());
            n.getNotification().contentIntent.send();
            return true;
        }
        return false;
    }

    /** The root views of the shown windows: the top activity first, then its own dialogs and pop-ups above it. */
    @SuppressWarnings("unchecked")
    public List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> result = new ArrayList<>();
        View top = activity().getWindow().getDecorView();
        for (View v : (List<View>) views.get(instance)) if (v.isShown() && (v == top || ownerOf(v.getContext()) == activity())) result.add(v);
        return result;
    }

    /** The root view of the top window: a dialog or pop-up above the activity, else the activity's own. */
    private View topWindow() throws Exception {
        List<View> shown = windows();
        return shown.get(shown.size() - 1);
    }

    /** The activity a window's context belongs to (a dialog's context wraps its activity), or null. */
    private static Activity ownerOf(android.content.Context c) {
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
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

    /** The resource name of the drawable an image without text shows (such as "ico_search_map"), or null. */
    private static String imageName(View v) {
        if (!(v instanceof ImageView) || ((ImageView) v).getDrawable() == null) return null;
        int id = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
        return id > 0 ? v.getResources().getResourceEntryName(id) : null;
    }

    public String screenText() throws Exception {
        return String.join("\n", screen());
    }

    /**
     * Clicks the shown view whose text or content description contains the given text (an image with neither by its
     * drawable's resource name), else taps such a notification.
     */
    public Host tap(String text) throws Exception {
        View v = find(text, View.class);
        if (v == null && tapNotification(text)) return settle(0.5);
        if (v == null) throw new AssertionError("nothing shown reads \"" + text + "\":\n" + screenText());
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof android.widget.AdapterView)) target = (View) target.getParent();
        if (!target.isClickable() && target.getParent() instanceof android.widget.AdapterView) {
            // A row of a list (such as a dialog's choices): the list clicks it.
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else if (target.isClickable()) {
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

    /** Touches the screen at the given pixels, as a finger would: the top window takes the touch. */
    public Host touch(float x, float y) throws Exception {
        touch(topWindow(), x, y);
        return settle(0.5);
    }

    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        touch(v.getRootView(), at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
    }

    private static void touch(View root, float x, float y) {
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

    /** The back button: the top dialog or pop-up takes it first, as the system's back does, else the activity. */
    public Host back() throws Exception {
        View top = topWindow();
        if (top == activity().getWindow().getDecorView()) {
            activity().onBackPressed();
        } else {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        return settle(0.5);
    }

    /**
     * Answers the app's pending permission request (of the top activity that has one) as the system dialog's buttons
     * do: the permissions are granted or not, and the answer is delivered to the activity that asked.
     */
    public Host answerPermissions(boolean allow) throws Exception {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity asking = stack.get(i).get();
            ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
            if (request == null || !answered.add(request)) continue;
            if (allow) shadowOf(asking.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            return settle(0.5);
        }
        throw new AssertionError("no permission request is pending");
    }

    /** The device's location fix at the given point, its location switched on: the app's location requests get it. */
    public Host location(double latitude, double longitude) throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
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
        if (l == null) l = imageName(v);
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
