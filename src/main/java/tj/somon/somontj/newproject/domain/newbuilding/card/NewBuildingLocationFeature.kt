/*
 * Describes one location feature with an id, icon URL, name and description, and serialises it
 * through a Parcel. The Parcel constructor and writeToParcel share one fixed layout: a long id
 * followed by three strings.
 */
package tj.somon.somontj.newproject.domain.newbuilding.card

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel

data class NewBuildingLocationFeature(
    val id: Long,
    val iconUrl: String,
    val name: String,
    val description: String,
) : DomainModel, Parcelable {
    @Suppress("unused")
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(iconUrl)
        out.writeString(name)
        out.writeString(description)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<NewBuildingLocationFeature> =
            object : Parcelable.Creator<NewBuildingLocationFeature> {
                override fun createFromParcel(parcel: Parcel): NewBuildingLocationFeature =
                    NewBuildingLocationFeature(parcel)

                // Gives an array of nulls that the Parcel framework fills when it unpacks arrays
                // of this type.
                override fun newArray(size: Int): Array<NewBuildingLocationFeature?> =
                    arrayOfNulls(size)
            }
    }
}
