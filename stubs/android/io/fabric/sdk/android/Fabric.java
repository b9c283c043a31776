// Stand-in for Fabric's Fabric: only the members this app calls; keeps the kits it was started with and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    /** The first call sets up the instance; later calls return it unchanged. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) singleton = new Fabric(Arrays.asList(kits));
        return singleton;
    }
}
