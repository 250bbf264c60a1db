// Stand-in for the Google Maps SDK (com.google.android.gms.maps.CameraUpdateFactory): the camera
// moves the app asks for (to a point and zoom, to fit bounds, zoom in/out/to, to a position).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> CameraPosition.fromLatLngZoom(latLng, zoom));
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(map -> cameraPosition);
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(map -> CameraPosition.fromLatLngZoom(map.getCameraPosition().target, zoom));
    }

    private static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate(map -> {
            CameraPosition camera = map.getCameraPosition();
            return CameraPosition.fromLatLngZoom(camera.target, camera.zoom + amount);
        });
    }

    /**
     * The centre of the bounds at the highest zoom that shows them whole inside the map's padded
     * area less the given padding (px). Needs the map laid out, as the real one does.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            if (map.width() == 0 || map.height() == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                        + "Most likely, layout has not yet occured for the map view.");
            }
            int[] mapPadding = map.padding();
            double width = map.width() - mapPadding[0] - mapPadding[2] - 2.0 * padding;
            double height = map.height() - mapPadding[1] - mapPadding[3] - 2.0 * padding;
            if (width <= 0 || height <= 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): "
                        + "View size is too small after padding is applied.");
            }
            double west = Projection.worldX(bounds.southwest.longitude);
            double east = Projection.worldX(bounds.northeast.longitude);
            if (east < west) east += 1.0;
            double north = Projection.worldY(bounds.northeast.latitude);
            double south = Projection.worldY(bounds.southwest.latitude);
            LatLng center = new LatLng(Projection.latitude((north + south) / 2), Projection.longitude((west + east) / 2));
            double tile = Projection.TILE_DP * map.density();
            double zoom = Math.min(log2(width / ((east - west) * tile)), log2(height / ((south - north) * tile)));
            return CameraPosition.fromLatLngZoom(center, (float) Math.min(zoom, Float.MAX_VALUE));
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
