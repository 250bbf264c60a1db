/*
 * Immutable rectangle of map bounds given by two corners, carried between screens as a Parcelable
 * of four doubles. Equality and hashing compare all four coordinates, so two regions with the same
 * corners are treated as the same region.
 */
package tj.somon.somontj.ui.filter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The visible map area a map listing is narrowed to: the south-west and north-east corners of
 * its bounds.
 */
public class MapRegion implements Parcelable {
    public static final Creator<MapRegion> CREATOR = new Creator<MapRegion>() {
        @Override
        public MapRegion createFromParcel(Parcel in) {
            return new MapRegion(in);
        }

        @Override
        public MapRegion[] newArray(int size) {
            return new MapRegion[size];
        }
    };

    /**
     * Final fields make the region immutable; a changed map area needs a new instance.
     */
    private final double mSouthWestLatitude;
    private final double mSouthWestLongitude;
    private final double mNorthEastLatitude;
    private final double mNorthEastLongitude;

    /**
     * Values are kept as given, in degrees as the callers pass them.
     */
    public MapRegion(double southWestLatitude, double southWestLongitude,
                     double northEastLatitude, double northEastLongitude) {
        mSouthWestLatitude = southWestLatitude;
        mSouthWestLongitude = southWestLongitude;
        mNorthEastLatitude = northEastLatitude;
        mNorthEastLongitude = northEastLongitude;
    }

    /**
     * Must read in the same order writeToParcel writes: south-west latitude, south-west longitude,
     * north-east latitude, north-east longitude.
     */
    protected MapRegion(Parcel in) {
        mSouthWestLatitude = in.readDouble();
        mSouthWestLongitude = in.readDouble();
        mNorthEastLatitude = in.readDouble();
        mNorthEastLongitude = in.readDouble();
    }

    public double getSouthWestLatitude() {
        return mSouthWestLatitude;
    }

    public double getSouthWestLongitude() {
        return mSouthWestLongitude;
    }

    public double getNorthEastLatitude() {
        return mNorthEastLatitude;
    }

    public double getNorthEastLongitude() {
        return mNorthEastLongitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order breaks reading in the Parcel constructor, since doubles carry no
        // names.
        dest.writeDouble(mSouthWestLatitude);
        dest.writeDouble(mSouthWestLongitude);
        dest.writeDouble(mNorthEastLatitude);
        dest.writeDouble(mNorthEastLongitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MapRegion that = (MapRegion) o;
        // Double.compare is used instead of == so NaN equals NaN and 0.0 differs from -0.0,
        // matching Double.hashCode below and keeping equal objects' hashes equal.
        return Double.compare(that.mSouthWestLatitude, mSouthWestLatitude) == 0
                && Double.compare(that.mSouthWestLongitude, mSouthWestLongitude) == 0
                && Double.compare(that.mNorthEastLatitude, mNorthEastLatitude) == 0
                && Double.compare(that.mNorthEastLongitude, mNorthEastLongitude) == 0;
    }

    @Override
    public int hashCode() {
        // Folds the four coordinate hashes with the multiplier 31, in the same field order as
        // equals.
        int result = Double.hashCode(mSouthWestLatitude);
        result = 31 * result + Double.hashCode(mSouthWestLongitude);
        result = 31 * result + Double.hashCode(mNorthEastLatitude);
        result = 31 * result + Double.hashCode(mNorthEastLongitude);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // E.g. corners 38.5,68.7 and 38.6,68.9 print as MapRegion{38.5,68.7 - 38.6,68.9}.
        return "MapRegion{" + mSouthWestLatitude + "," + mSouthWestLongitude + " - "
                + mNorthEastLatitude + "," + mNorthEastLongitude + "}";
    }
}
