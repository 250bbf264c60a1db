// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.BitmapDescriptor): the image
// of a marker, a bitmap or a drawable resource, kept and never drawn.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
