/*
 * Holds a latitude and longitude pair and carries it between Android components in a Parcel.
 * writeToParcel writes the two doubles, and CREATOR rebuilds the value through the Parcel
 * constructor, which reads them in the same order.
 */
package tj.somon.somontj.newproject.domain.common

import android.os.Parcel
import android.os.Parcelable

import tj.somon.somontj.domain.DomainModel

/**
 * A point on the map in degrees.
 */
data class Coordinates(
    val latitude: Double,
    val longitude: Double
) : DomainModel, Parcelable {

    /**
     * Reads latitude and then longitude, in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    /**
     * Latitude is written first; swapping these two writes would swap the axes when the value is
     * read back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(latitude)
        out.writeDouble(longitude)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coordinates> =
            object : Parcelable.Creator<Coordinates> {
                override fun createFromParcel(parcel: Parcel): Coordinates = Coordinates(parcel)

                override fun newArray(size: Int): Array<Coordinates?> = arrayOfNulls(size)
            }
    }
}
