// Stand-in for Amplitude's Amplitude: only the members this app calls; hands out the one local client.
package com.amplitude.api;

public class Amplitude {

    private static AmplitudeClient instance;

    public static synchronized AmplitudeClient getInstance() {
        if (instance == null) instance = new AmplitudeClient();
        return instance;
    }
}
