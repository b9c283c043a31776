// Stand-in for the Facebook SDK's FacebookSdk: only the members this app calls; keeps the application context and talks to no server.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
