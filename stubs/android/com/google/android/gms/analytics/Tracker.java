// Stand-in for Google Analytics v4's Tracker: only the members this app calls; keeps its settings and hits locally and sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();
    private boolean exceptionReporting;
    private boolean advertisingIdCollection;
    private boolean autoActivityTracking;
    private long sessionTimeout;

    Tracker(String trackingId) {
        params.put("&tid", trackingId);
    }

    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
    }

    public void setSessionTimeout(long sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    /** A null value removes the parameter. */
    public synchronized void set(String key, String value) {
        if (value == null) params.remove(key);
        else params.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    /** The hit is the tracker's parameters overlaid with the given ones; it is kept, not sent. */
    public synchronized void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(params);
        if (hit != null) all.putAll(hit);
        hits.add(all);
    }
}
