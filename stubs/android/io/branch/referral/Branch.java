// Stand-in for Branch's Branch: only the members this app calls; no deep-link service is reached, so every session reports "no link" (empty parameters, no error).
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public class Branch {

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private static Branch instance;
    private static long playStoreReferrerCheckTimeout;

    private Branch() {
    }

    public static void setPlayStoreReferrerCheckTimeout(long timeout) {
        playStoreReferrerCheckTimeout = timeout;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static synchronized Branch getInstance(Context context) {
        return getAutoInstance(context);
    }

    /** Calls the listener at once with empty parameters: the app was not opened from a link. */
    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        if (callback != null) callback.onInitFinished(new JSONObject(), null);
        return true;
    }
}
