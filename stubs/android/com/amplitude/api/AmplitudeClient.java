// Stand-in for Amplitude's AmplitudeClient: only the members this app calls; keeps the key and user properties locally and sends no event anywhere.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class AmplitudeClient {

    private String apiKey;
    private final Map<String, Object> userProperties = new LinkedHashMap<>();

    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application app) {
        return this;
    }

    public void logEvent(String eventType) {
        logEvent(eventType, null);
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
    }

    public synchronized void identify(Identify identify) {
        if (identify != null) userProperties.putAll(identify.properties);
    }
}
