// Stand-in for the Google Maps SDK (com.google.android.gms.maps.Projection): turns screen points of
// the map view into places and back, and gives the visible region, in the Web Mercator projection
// the real map uses (the world is 256 dp wide at zoom 0 and doubles at each zoom level). Like the
// real one it is a snapshot of the camera at the time it was asked for.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    static final double TILE_DP = 256.0;

    private final int width;
    private final int height;
    private final double centerX;
    private final double centerY;
    private final double worldSize;
    private final double targetX;
    private final double targetY;

    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.width = width;
        this.height = height;
        // The camera target sits at the centre of the area left inside the padding.
        centerX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        centerY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
        worldSize = TILE_DP * density * Math.pow(2, camera.zoom);
        targetX = worldX(camera.target.longitude);
        targetY = worldY(camera.target.latitude);
    }

    public LatLng fromScreenLocation(Point point) {
        double x = targetX + (point.x - centerX) / worldSize;
        double y = Math.max(0, Math.min(1, targetY + (point.y - centerY) / worldSize));
        return new LatLng(latitude(y), longitude(x));
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - targetX;
        // The shorter way round the world.
        dx -= Math.floor(dx + 0.5);
        double dy = worldY(location.latitude) - targetY;
        return new Point((int) Math.round(centerX + dx * worldSize), (int) Math.round(centerY + dy * worldSize));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng northwest = fromScreenLocation(new Point(0, 0));
        LatLng southeast = fromScreenLocation(new Point(width, height));
        boolean wholeWidth = width >= worldSize;
        LatLng southwest = new LatLng(southeast.latitude, wholeWidth ? -180 : northwest.longitude);
        LatLng northeast = new LatLng(northwest.latitude, wholeWidth ? 179.999999 : southeast.longitude);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    /** The longitude's place across the world, 0 (180° W) to 1 (180° E). */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** The latitude's place down the world, 0 (north edge) to 1 (south edge). */
    static double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double worldX) {
        return worldX * 360.0 - 180.0;
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
