/*
 * Wraps a title and a description for a building card and makes them Parcelable, writing and
 * reading the two strings in the same order.
 */
package tj.somon.somontj.newproject.domain.newbuilding.card

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel

data class NewBuildingInfo(
    val title: String,
    val description: String,
) : DomainModel, Parcelable {
    /**
     * Both strings must be non-null in the parcel; a null from readString makes the assertion
     * throw NullPointerException.
     */
    @Suppress("unused")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<NewBuildingInfo> =
            object : Parcelable.Creator<NewBuildingInfo> {
                override fun createFromParcel(parcel: Parcel): NewBuildingInfo =
                    NewBuildingInfo(parcel)

                override fun newArray(size: Int): Array<NewBuildingInfo?> = arrayOfNulls(size)
            }
    }
}
