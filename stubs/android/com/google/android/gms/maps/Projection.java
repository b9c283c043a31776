// Stand-in for Google Maps' Projection: only the members this app calls; converts between LatLng and map view pixels by an equirectangular projection of the camera at the time it was taken.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    private final LatLng target;
    private final double pixelsPerDegree;
    private final float centreX;
    private final float centreY;

    Projection(LatLng target, double pixelsPerDegree, float centreX, float centreY) {
        this.target = target;
        this.pixelsPerDegree = pixelsPerDegree;
        this.centreX = centreX;
        this.centreY = centreY;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point(Math.round(x(location)), Math.round(y(location)));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(target.latitude - (point.y - centreY) / pixelsPerDegree,
                target.longitude + (point.x - centreX) / pixelsPerDegree);
    }

    /** Longitudes are taken the short way round from the centre. */
    float x(LatLng location) {
        double dLon = location.longitude - target.longitude;
        dLon = ((dLon + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        return (float) (centreX + dLon * pixelsPerDegree);
    }

    float y(LatLng location) {
        return (float) (centreY - (location.latitude - target.latitude) * pixelsPerDegree);
    }
}
