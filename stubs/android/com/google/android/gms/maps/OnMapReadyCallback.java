// Stand-in for Google Maps' OnMapReadyCallback: only the members this app calls; receives the GoogleMap from SupportMapFragment.getMapAsync.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
