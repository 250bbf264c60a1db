// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.VisibleRegion): the part of
// the world the map view shows, as the bounds of its corners.
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }

    @Override
    public String toString() {
        return "VisibleRegion{" + latLngBounds + "}";
    }
}
