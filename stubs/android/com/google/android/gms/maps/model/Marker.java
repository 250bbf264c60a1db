// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.Marker): a marker the map
// keeps (GoogleMap.addMarker makes it) with its id, position, image, visibility and the
// caller's tag; remove() takes it off the map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final String id;
    private final List<Marker> map;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean visible;
    private Object tag;

    /** Made by the map, which keeps its markers in the given list. */
    public Marker(String id, MarkerOptions options, List<Marker> map) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("Position must be specified in the MarkerOptions");
        }
        this.id = id;
        this.map = map;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.visible = options.isVisible();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.position = position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        map.remove(this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Marker && id.equals(((Marker) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
