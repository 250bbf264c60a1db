// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.JointType): how the corners of
// an outline are joined (the one kind the app asks for).
package com.google.android.gms.maps.model;

public final class JointType {

    public static final int ROUND = 2;

    private JointType() {
    }
}
