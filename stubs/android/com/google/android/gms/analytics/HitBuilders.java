// Stand-in for Google Analytics v4's HitBuilders: only the members this app calls; build the parameter map of a screen-view or event hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Each builder seeds its map with the hit type under "&t"; the setters put, or given null remove,
 * their "&" keys, and build() returns a copy that later setter calls leave unchanged.
 */
public class HitBuilders {

    public static class ScreenViewBuilder {
        private final Map<String, String> map = new HashMap<>();

        public ScreenViewBuilder() {
            map.put("&t", "screenview");
        }

        public ScreenViewBuilder setCustomDimension(int index, String dimension) {
            putOrRemove(map, "&cd" + index, dimension);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }

    public static class EventBuilder {
        private final Map<String, String> map = new HashMap<>();

        public EventBuilder() {
            map.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            putOrRemove(map, "&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            putOrRemove(map, "&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            putOrRemove(map, "&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            map.put("&ev", Long.toString(value));
            return this;
        }

        public EventBuilder setCustomDimension(int index, String dimension) {
            putOrRemove(map, "&cd" + index, dimension);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }

    private static void putOrRemove(Map<String, String> map, String key, String value) {
        if (value == null) map.remove(key);
        else map.put(key, value);
    }
}
