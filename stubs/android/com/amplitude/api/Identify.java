// Stand-in for Amplitude's Identify: only the members this app calls; collects user properties to set.
package com.amplitude.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class Identify {

    final Map<String, Object> properties = new LinkedHashMap<>();

    public Identify set(String property, String value) {
        properties.put(property, value);
        return this;
    }
}
