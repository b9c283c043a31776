// Stand-in for Google Maps' GroundOverlayOptions: only the members this app calls; an image stretched over a LatLngBounds with a transparency.
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {

    private BitmapDescriptor image;
    private LatLngBounds bounds;
    private float transparency;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        if (transparency < 0f || transparency > 1f) {
            throw new IllegalArgumentException("Transparency must be in the range [0..1]");
        }
        this.transparency = transparency;
        return this;
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getTransparency() {
        return transparency;
    }
}
