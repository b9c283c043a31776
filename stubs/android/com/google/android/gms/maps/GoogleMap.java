// Stand-in for Google Maps' GoogleMap: only the members this app calls; a plain view (no tiles, no network) that draws ground overlays, markers, the my-location layer and the open info window by an equirectangular projection of the camera, and answers taps and drags.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the camera (target, zoom, padding), the markers in insertion order and the overlays as
 * plain fields; each change invalidates the view, whose onDraw projects them through getProjection
 * and whose touch handler either pans on a drag or hit-tests a tap. Unlike the real map, it reads
 * nothing back from UiSettings, so gesture and button settings change nothing here. It also
 * handles a single finger only, with no pinch, double-tap zoom or fling. Its latitude scale is
 * linear rather than Web Mercator.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final int DEFAULT_ANIMATION_MS = 300;

    /** The map's view, placed by SupportMapFragment. */
    final View view;
    private final Context context;
    private final float density;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, MarkerOptions> markers = new LinkedHashMap<>();
    private final List<GroundOverlayOptions> overlays = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;

    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;

    private Marker infoMarker;
    private Bitmap infoBitmap;
    private final RectF infoRect = new RectF();

    private CancelableCallback animationCallback;
    private Runnable animationEnd;

    private float downX, downY, lastX, lastY;
    private boolean dragging;

    GoogleMap(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        this.view = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawMap(canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return touch(event);
            }
        };
    }

    // ---- markers, overlays, listeners ----

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position");
        }
        final Marker[] made = new Marker[1];
        made[0] = new Marker(options, new Runnable() {
            @Override
            public void run() {
                showInfoWindow(made[0]);
            }
        });
        markers.put(made[0], options);
        view.invalidate();
        return made[0];
    }

    /** Draws the image stretched over its bounds under the markers. */
    public void addGroundOverlay(GroundOverlayOptions options) {
        // The real map returns a GroundOverlay handle for later changes or removal; here nothing
        // is returned, so an overlay goes away only through clear().
        if (options.getImage() == null || options.getBounds() == null) {
            throw new IllegalArgumentException("Options doesn't specify an image and a position");
        }
        overlays.add(options);
        view.invalidate();
    }

    /** Removes markers, overlays and the open info window; listeners and camera stay. */
    public void clear() {
        markers.clear();
        overlays.clear();
        infoMarker = null;
        infoBitmap = null;
        view.invalidate();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Only the plain map is drawn, whatever the type. */
    public void setMapType(int type) {
        mapType = type;
    }

    // ---- my location ----

    /** Turning the layer on needs a location permission, else SecurityException. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !granted(Manifest.permission.ACCESS_FINE_LOCATION)
                && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        view.invalidate();
    }

    /** The newest last known fix of the enabled providers, or null. */
    public Location getMyLocation() {
        if (!myLocationEnabled) {
            throw new IllegalStateException("MyLocation layer not enabled");
        }
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return CameraPosition.fromLatLngZoom(target, zoom);
    }

    /** The camera centre lies in the middle of the area left free by the padding. */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        view.invalidate();
    }

    public Projection getProjection() {
        return new Projection(target, pixelsPerDegree(zoom),
                paddingLeft + (view.getWidth() - paddingLeft - paddingRight) / 2f,
                paddingTop + (view.getHeight() - paddingTop - paddingBottom) / 2f);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, DEFAULT_ANIMATION_MS, callback);
    }

    /**
     * The camera takes the new position at once; the callback's onFinish follows after durationMs,
     * unless another move comes first, which calls its onCancel instead.
     */
    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        apply(update);
        stopAnimation();
        if (callback != null) {
            animationCallback = callback;
            animationEnd = new Runnable() {
                @Override
                public void run() {
                    animationCallback = null;
                    animationEnd = null;
                    callback.onFinish();
                }
            };
            handler.postDelayed(animationEnd, Math.max(0, durationMs));
        }
    }

    private void stopAnimation() {
        CancelableCallback cancelled = animationCallback;
        if (cancelled != null) {
            handler.removeCallbacks(animationEnd);
            animationCallback = null;
            animationEnd = null;
            cancelled.onCancel();
        }
    }

    /** Fitting bounds needs the laid-out view size, else IllegalStateException. */
    private void apply(CameraUpdate update) {
        if (update.bounds != null) {
            int width = view.getWidth();
            int height = view.getHeight();
            if (width == 0 || height == 0) {
                throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occurred for the map view.");
            }
            LatLng sw = update.bounds.southwest;
            LatLng ne = update.bounds.northeast;
            double lonSpan = ne.longitude - sw.longitude;
            if (lonSpan < 0) {
                lonSpan += 360;
            }
            double latSpan = ne.latitude - sw.latitude;
            double freeWidth = Math.max(1, width - paddingLeft - paddingRight - 2 * update.padding);
            double freeHeight = Math.max(1, height - paddingTop - paddingBottom - 2 * update.padding);
            // Latitude span is fitted as plain degrees, whereas the real map fits bounds in
            // Mercator units, so away from the equator the same bounds give a different zoom and
            // centre latitude here.
            double degreesPerPixel = Math.max(lonSpan / freeWidth, latSpan / freeHeight);
            zoom = degreesPerPixel <= 0 ? MAX_ZOOM
                    : clampZoom((float) (Math.log(360 / (degreesPerPixel * 256 * density)) / Math.log(2)));
            target = new LatLng((sw.latitude + ne.latitude) / 2, sw.longitude + lonSpan / 2);
        } else {
            if (update.target != null) {
                target = update.target;
            }
            if (!Float.isNaN(update.zoom)) {
                zoom = clampZoom(update.zoom);
            }
        }
        view.invalidate();
    }

    private static float clampZoom(float value) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, value));
    }

    /** At zoom z the whole 360 degrees of longitude are 256 dp times 2^z wide. */
    private double pixelsPerDegree(float z) {
        return 256 * density * Math.pow(2, z) / 360;
    }

    // ---- info window ----

    /**
     * Renders the adapter's window (or its contents in a plain frame, or the title and snippet)
     * into a bitmap once, as the real map does; calling again re-renders it.
     */
    private void showInfoWindow(Marker marker) {
        MarkerOptions options = markers.get(marker);
        if (options == null) {
            return;
        }
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            View contents = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoContents(marker);
            if (contents == null) {
                if (options.getTitle() == null) {
                    return;
                }
                LinearLayout texts = new LinearLayout(context);
                texts.setOrientation(LinearLayout.VERTICAL);
                TextView title = new TextView(context);
                title.setText(options.getTitle());
                title.setTextColor(Color.BLACK);
                texts.addView(title);
                if (options.getSnippet() != null) {
                    TextView snippet = new TextView(context);
                    snippet.setText(options.getSnippet());
                    snippet.setTextColor(Color.DKGRAY);
                    texts.addView(snippet);
                }
                contents = texts;
            }
            FrameLayout frame = new FrameLayout(context);
            frame.setBackgroundColor(Color.WHITE);
            int pad = Math.round(8 * density);
            frame.setPadding(pad, pad, pad, pad);
            frame.addView(contents);
            window = frame;
        }
        infoMarker = marker;
        infoBitmap = render(window);
        view.invalidate();
    }

    private Bitmap render(View window) {
        ViewGroup.LayoutParams params = window.getLayoutParams();
        window.measure(spec(params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.width, view.getWidth()),
                spec(params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height, view.getHeight()));
        int width = window.getMeasuredWidth();
        int height = window.getMeasuredHeight();
        window.layout(0, 0, width, height);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int spec(int size, int available) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return available > 0 ? View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    // ---- drawing ----

    private void drawMap(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xE4, 0xD8));
        Projection projection = getProjection();

        paint.setColor(Color.BLACK);
        for (GroundOverlayOptions overlay : overlays) {
            LatLng sw = overlay.getBounds().southwest;
            LatLng ne = overlay.getBounds().northeast;
            RectF rect = new RectF(projection.x(sw), projection.y(ne), projection.x(ne), projection.y(sw));
            paint.setAlpha(Math.round((1 - overlay.getTransparency()) * 255));
            canvas.drawBitmap(overlay.getImage().getBitmap(), null, rect, paint);
        }
        paint.setAlpha(255);

        // Every marker is drawn, its icon at natural size, in insertion order; the visibility,
        // alpha, rotation, anchor and zIndex that the real map honours are not read here.
        for (Map.Entry<Marker, MarkerOptions> entry : markers.entrySet()) {
            RectF rect = markerRect(entry.getValue(), projection);
            BitmapDescriptor icon = entry.getValue().getIcon();
            if (icon != null) {
                canvas.drawBitmap(icon.getBitmap(), rect.left, rect.top, null);
            } else {
                drawPin(canvas, rect);
            }
        }

        if (myLocationEnabled) {
            // The fix is read from LocationManager's last known locations on each draw; unlike the
            // real layer, which follows location updates and redraws itself, the dot moves only
            // when something else invalidates the view.
            Location location = getMyLocation();
            if (location != null) {
                LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
                paint.setColor(Color.WHITE);
                canvas.drawCircle(projection.x(here), projection.y(here), 9 * density, paint);
                paint.setColor(Color.rgb(0x42, 0x85, 0xF4));
                canvas.drawCircle(projection.x(here), projection.y(here), 7 * density, paint);
            }
            // The button is drawn and answers taps whenever the layer is on; the real map leaves
            // it out when UiSettings turns the my-location button off.
            RectF button = myLocationButton();
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(button, 2 * density, 2 * density, paint);
            paint.setColor(Color.DKGRAY);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            canvas.drawCircle(button.centerX(), button.centerY(), button.width() / 4, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(button.centerX(), button.centerY(), button.width() / 10, paint);
        }

        MarkerOptions open = infoMarker == null ? null : markers.get(infoMarker);
        if (open != null && infoBitmap != null) {
            RectF anchor = markerRect(open, projection);
            float left = anchor.centerX() - infoBitmap.getWidth() / 2f;
            float top = anchor.top - infoBitmap.getHeight();
            infoRect.set(left, top, left + infoBitmap.getWidth(), anchor.top);
            canvas.drawBitmap(infoBitmap, left, top, null);
        } else {
            infoRect.setEmpty();
        }
    }

    /** The icon (or pin) stands with its bottom centre on the marker's position. */
    private RectF markerRect(MarkerOptions options, Projection projection) {
        float x = projection.x(options.getPosition());
        float y = projection.y(options.getPosition());
        BitmapDescriptor icon = options.getIcon();
        float width = icon != null ? icon.getBitmap().getWidth() : 24 * density;
        float height = icon != null ? icon.getBitmap().getHeight() : 36 * density;
        return new RectF(x - width / 2, y - height, x + width / 2, y);
    }

    private void drawPin(Canvas canvas, RectF rect) {
        float radius = rect.width() / 2;
        float cx = rect.centerX();
        float cy = rect.top + radius;
        Path path = new Path();
        path.moveTo(cx - radius, cy);
        path.lineTo(cx + radius, cy);
        path.lineTo(cx, rect.bottom);
        path.close();
        paint.setColor(Color.rgb(0xEA, 0x43, 0x35));
        canvas.drawPath(path, paint);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.rgb(0xA5, 0x0E, 0x0E));
        canvas.drawCircle(cx, cy, radius / 3, paint);
    }

    private RectF myLocationButton() {
        float size = 40 * density;
        float margin = 12 * density;
        float right = view.getWidth() - paddingRight - margin;
        float top = paddingTop + margin;
        return new RectF(right - size, top, right, top + size);
    }

    // ---- touch ----

    private boolean touch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY)
                        > ViewConfiguration.get(context).getScaledTouchSlop()) {
                    dragging = true;
                }
                // Panning here leaves a pending animation callback in place, whereas on the real
                // map a user gesture interrupts the animation and its callback gets onCancel.
                if (dragging) {
                    double perDegree = pixelsPerDegree(zoom);
                    target = new LatLng(target.latitude + (y - lastY) / perDegree,
                            target.longitude - (x - lastX) / perDegree);
                    view.invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    tap(x, y);
                }
                return true;
            // Second pointers and ACTION_CANCEL fall through here and are ignored, so multi-touch
            // gestures that the real map handles do nothing.
            default:
                return true;
        }
    }

    /**
     * In order: the my-location button, the open info window, the topmost marker hit (its click
     * listener, and unless that returns true, centring on it and opening its window); a tap on
     * the bare map closes the window.
     */
    private void tap(float x, float y) {
        if (myLocationEnabled && myLocationButton().contains(x, y)) {
            if (onMyLocationButtonClickListener == null || !onMyLocationButtonClickListener.onMyLocationButtonClick()) {
                Location location = getMyLocation();
                if (location != null) {
                    animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                }
            }
            return;
        }
        if (infoMarker != null && infoRect.contains(x, y)) {
            if (onInfoWindowClickListener != null) {
                onInfoWindowClickListener.onInfoWindowClick(infoMarker);
            }
            return;
        }
        Projection projection = getProjection();
        // The last-added marker counts as topmost because it is drawn last; the real map also
        // orders overlapping markers by zIndex, which is not consulted here.
        List<Marker> topFirst = new ArrayList<>(markers.keySet());
        for (int i = topFirst.size() - 1; i >= 0; i--) {
            Marker marker = topFirst.get(i);
            if (markerRect(markers.get(marker), projection).contains(x, y)) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (infoMarker != null) {
            infoMarker = null;
            infoBitmap = null;
            view.invalidate();
        }
    }
}
