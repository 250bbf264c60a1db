// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.PolygonOptions): what a new
// polygon is made of (its outline's points in order, stroke and fill).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {

    private final List<LatLng> points = new ArrayList<>();
    /**
     * Stroke and fill are stored but never read back; a Polygon made here keeps only the points,
     * unlike the library's.
     */
    private float strokeWidth = 10f;
    private int strokeColor = 0xff000000;
    private int strokeJointType = 0;
    private int fillColor;

    public PolygonOptions add(LatLng point) {
        if (point == null) throw new NullPointerException("point must not be null.");
        points.add(point);
        return this;
    }

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) add(point);
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public PolygonOptions strokeJointType(int jointType) {
        this.strokeJointType = jointType;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
