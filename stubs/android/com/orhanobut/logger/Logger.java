// Stand-in for Orhanobut Logger's Logger: only the members this app calls; writes to android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

public final class Logger {

    private static final String TAG = "PRETTY_LOGGER";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message == null ? "null" : message);
    }
}
