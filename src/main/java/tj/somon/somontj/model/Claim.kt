/*
 * Immutable slug and reason pair that Android can pass between components as a Parcelable.
 */
package tj.somon.somontj.model

import android.os.Parcel
import android.os.Parcelable

import tj.somon.somontj.domain.DomainModel

data class Claim(
    val slug: String,
    val reason: String
) : DomainModel, Parcelable {
    /**
     * Reads the two strings in the same order writeToParcel writes them, and throws if either
     * comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slug)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable.Creator is named CREATOR so Android can find it when it rebuilds Claim objects
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Claim> {
        override fun createFromParcel(parcel: Parcel): Claim {
            return Claim(parcel)
        }

        override fun newArray(size: Int): Array<Claim?> {
            return arrayOfNulls(size)
        }
    }

}
