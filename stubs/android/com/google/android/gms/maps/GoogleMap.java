// Stand-in for the Google Maps SDK (com.google.android.gms.maps.GoogleMap): the map a map fragment
// hands out. It keeps the camera (moved at once; the move-started, move and idle listeners are told
// afterwards on the main thread, one round for moves made together), the padding, the markers,
// circles and polygons added (until removed or cleared), the my-location layer (it needs the location
// permission; the place is the device's last known one) and the listeners, and gives projections of
// its view. Its view (MapView) pans the camera on a drag and reports taps on markers and on the map.
// Nothing is drawn.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Polylines, ground overlays, tile overlays, info windows and map types of the real map are not
 * offered here.
 */
public class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final View view;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private int nextId;
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private final int[] padding = new int[4];
    private boolean myLocationEnabled;
    private boolean buildingsEnabled = true;
    private MapStyleOptions style;
    private boolean moving;
    private boolean movePosted;

    private OnCameraIdleListener onCameraIdle;
    private OnCameraMoveListener onCameraMove;
    private OnCameraMoveStartedListener onCameraMoveStarted;
    private OnMarkerClickListener onMarkerClick;
    private OnMapClickListener onMapClick;
    private OnMyLocationButtonClickListener onMyLocationButtonClick;

    GoogleMap(View view) {
        this.view = view;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * Moves at once like moveCamera, with a single onCameraMove, where the real map animates over
     * time with many move callbacks.
     */
    public final void animateCamera(CameraUpdate update) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public final Projection getProjection() {
        return new Projection(camera, width(), height(), padding, density());
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /** Kept only: the stand-in draws no map. */
    public final boolean setMapStyle(MapStyleOptions style) {
        // Always returns true; the real map returns false when the style cannot be parsed.
        this.style = style;
        return true;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        Context context = view.getContext();
        if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    /** The my-location layer's place: the device's last known location, or null (layer off, no fix). */
    @Deprecated
    public final Location getMyLocation() {
        if (!myLocationEnabled) return null;
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) return location;
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }

    public final boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public final void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextId++, options, markers);
        markers.add(marker);
        return marker;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle("ci" + nextId++, options, circles);
        circles.add(circle);
        return circle;
    }

    public final Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon("pg" + nextId++, options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    /** Removes every marker, circle and polygon. */
    public final void clear() {
        markers.clear();
        circles.clear();
        polygons.clear();
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdle = listener;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMove = listener;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStarted = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClick = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClick = listener;
    }

    /** Kept only: the stand-in draws no my-location button to click. */
    public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClick = listener;
    }

    // ------------------------------------------------------------------ for the view and the camera moves

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    int[] padding() {
        return padding.clone();
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    private void move(CameraUpdate update, int reason) {
        setCamera(update.move.from(this));
        if (movePosted) return;
        movePosted = true;
        mainThread.post(() -> {
            movePosted = false;
            startMove(reason);
            if (onCameraMove != null) onCameraMove.onCameraMove();
            endMove();
        });
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = zoom == position.zoom ? position : CameraPosition.fromLatLngZoom(position.target, zoom);
    }

    private void startMove(int reason) {
        if (moving) return;
        moving = true;
        if (onCameraMoveStarted != null) onCameraMoveStarted.onCameraMoveStarted(reason);
    }

    private void endMove() {
        if (!moving) return;
        moving = false;
        if (onCameraIdle != null) onCameraIdle.onCameraIdle();
    }

    /** A drag of the view: the camera follows the finger. */
    void dragStarted() {
        startMove(OnCameraMoveStartedListener.REASON_GESTURE);
    }

    void dragBy(float dx, float dy) {
        Projection projection = getProjection();
        android.graphics.Point center = projection.toScreenLocation(camera.target);
        LatLng target = projection.fromScreenLocation(new android.graphics.Point(
                Math.round(center.x - dx), Math.round(center.y - dy)));
        // Rebuilds the position from target and zoom only, so any bearing or tilt is dropped,
        // whereas a real drag keeps them.
        setCamera(CameraPosition.fromLatLngZoom(target, camera.zoom));
        if (onCameraMove != null) onCameraMove.onCameraMove();
    }

    void dragEnded() {
        endMove();
    }

    /**
     * A tap of the view: the topmost visible marker within the radius (px) of the tap, else the map.
     * A marker click not handled by the listener centres the camera on the marker.
     */
    void tapped(float x, float y, float radius) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible()) continue;
            android.graphics.Point point = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(point.x - x, point.y - y) > radius) continue;
            // A click the listener does not consume only centres the camera here; the real map
            // also opens the marker's info window.
            if (onMarkerClick == null || !onMarkerClick.onMarkerClick(marker)) {
                move(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom),
                        OnCameraMoveStartedListener.REASON_API_ANIMATION);
            }
            return;
        }
        if (onMapClick != null) {
            onMapClick.onMapClick(projection.fromScreenLocation(new android.graphics.Point(Math.round(x), Math.round(y))));
        }
    }
}
