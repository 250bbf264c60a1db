/*
 * Carries one gallery entry of a new building and packs it into a Parcel field by field. It is a
 * plain class, not a data class, so it gets no generated equals or copy. The id is private but
 * still travels through the parcel.
 */
package tj.somon.somontj.newproject.domain.newbuilding.card

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel

class NewBuildingGallery(
    private val id: Long,
    val slug: String,
    val title: String,
    val price: String,
    val pricePerSquare: String,
    val location: String,
    val description: String,
    val image: String,
) : DomainModel, Parcelable {
    /**
     * Reads the id as a long first, then seven strings in the exact order writeToParcel writes
     * them; any mismatch would shift every value into the wrong property.
     */
    @Suppress("unused")
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(slug)
        out.writeString(title)
        out.writeString(price)
        out.writeString(pricePerSquare)
        out.writeString(location)
        out.writeString(description)
        out.writeString(image)
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<NewBuildingGallery> =
            object : Parcelable.Creator<NewBuildingGallery> {
                override fun createFromParcel(parcel: Parcel): NewBuildingGallery =
                    NewBuildingGallery(parcel)

                override fun newArray(size: Int): Array<NewBuildingGallery?> = arrayOfNulls(size)
            }
    }
}
