// Stand-in for Google Play services' GooglePlayServicesUtil: only the members this app calls; answers SUCCESS, since the stand-ins under com.google.android.gms (Maps among them) provide the services in place of the Google Play services package.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
