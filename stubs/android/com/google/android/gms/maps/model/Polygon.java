// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.Polygon): a polygon the map
// keeps (GoogleMap.addPolygon makes it) with its outline; remove() takes it off the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final String id;
    private final List<Polygon> map;
    private final List<LatLng> points;

    /** Made by the map, which keeps its polygons in the given list. */
    public Polygon(String id, PolygonOptions options, List<Polygon> map) {
        this.id = id;
        this.map = map;
        this.points = new ArrayList<>(options.getPoints());
    }

    /** A copy of the outline's points. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void remove() {
        map.remove(this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Polygon && id.equals(((Polygon) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
