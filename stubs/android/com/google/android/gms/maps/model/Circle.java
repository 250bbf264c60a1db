// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.Circle): a circle the map keeps
// (GoogleMap.addCircle makes it): centre, radius in metres, visibility; remove() takes it off the map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {

    private final String id;
    private final List<Circle> map;
    private LatLng center;
    private double radius;
    private boolean visible;

    /** Made by the map, which keeps its circles in the given list. */
    public Circle(String id, CircleOptions options, List<Circle> map) {
        if (options.getCenter() == null) throw new IllegalArgumentException("center must not be null.");
        this.id = id;
        this.map = map;
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.visible = options.isVisible();
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        if (center == null) throw new NullPointerException("center must not be null.");
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        map.remove(this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Circle && id.equals(((Circle) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
