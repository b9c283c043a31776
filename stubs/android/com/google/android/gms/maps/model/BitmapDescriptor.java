// Stand-in for Google Maps' BitmapDescriptor: only the members this app calls; wraps the bitmap a marker or ground overlay draws.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The wrapped bitmap, read by the stand-in's map view. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
