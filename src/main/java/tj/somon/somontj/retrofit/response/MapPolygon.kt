/*
 * Carries a map polygon string from the polygon key and passes it between Android components as a
 * Parcel, through writeToParcel and the CREATOR companion.
 */
package tj.somon.somontj.retrofit.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MapPolygon(@SerializedName("polygon") val polygon: String) : Parcelable {

    /**
     * Rebuilds the value from a parcel and turns a null read into an empty string, so it does not
     * fail.
     */
    constructor(parcel: Parcel) : this(parcel.readString().orEmpty())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(polygon)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, and since the class is final this gives the same result as an
        // is check.
        if (javaClass != other?.javaClass) return false

        other as MapPolygon

        if (polygon != other.polygon) return false

        return true
    }

    override fun hashCode(): Int = polygon.hashCode()

    companion object CREATOR : Parcelable.Creator<MapPolygon> {
        override fun createFromParcel(parcel: Parcel): MapPolygon = MapPolygon(parcel)

        override fun newArray(size: Int): Array<MapPolygon?> = arrayOfNulls(size)
    }
}
