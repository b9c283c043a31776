// Stand-in for Google Maps' Marker: only the members this app calls; a marker added to a GoogleMap, which can open its info window there.
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private final Runnable infoWindowShower;

    /** Made by GoogleMap.addMarker; infoWindowShower opens this marker's window on that map. */
    public Marker(MarkerOptions options, Runnable infoWindowShower) {
        this.options = options;
        this.infoWindowShower = infoWindowShower;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    /** Changes the marker's icon; the map draws it from its options on its next drawing. */
    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public void showInfoWindow() {
        infoWindowShower.run();
    }
}
