// Stand-in for the Google Maps SDK (com.google.android.gms.maps.CameraUpdate): a camera move made by
// CameraUpdateFactory, worked out against the map it is applied to (its camera, size and padding).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition from(GoogleMap map);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
