/*
 * Holds one latitude/longitude pair. Gson fills it from "latitude" and "longitude", and Realm
 * stores it as a Realm object.
 */
package tj.somon.somontj.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * A point on the map in degrees.
 */
@RealmClass
public class Coordinates extends RealmObject implements Serializable {

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    /**
     * Realm needs a public no-argument constructor; both values stay 0.0 until they are set.
     */
    public Coordinates() {
    }

    public Coordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Joins the two values with Java's default double text, e.g. 38.5 and 68.75 give
        // "38.5,68.75".
        return latitude + "," + longitude;
    }
}
