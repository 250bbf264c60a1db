/*
 * Holds one card feature (id, icon URL and description) as a Parcelable. The Parcel constructor
 * reads the values in the same order writeToParcel writes them, and equals and hashCode compare
 * all three.
 */
package tj.somon.somontj.newproject.domain.newbuilding.card

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel

class NewBuildingCardFeature(
    val id: Long,
    val iconUrl: String,
    val description: String,
) : DomainModel, Parcelable {

    /**
     * Both strings are read with !!, so a null at either position throws NullPointerException.
     * writeToParcel writes only the non-null properties, so parcels it produced read back whole.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(iconUrl)
        writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewBuildingCardFeature> {
            override fun createFromParcel(source: Parcel): NewBuildingCardFeature {
                return NewBuildingCardFeature(source)
            }

            override fun newArray(size: Int): Array<NewBuildingCardFeature?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewBuildingCardFeature) return false

        if (id != other.id) return false
        if (iconUrl != other.iconUrl) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the multiply-by-31 scheme so features that are equal under equals get the same
        // hash. For example, id 1 starts the result at 1, which becomes 31 plus the icon URL's
        // hash.
        var result = id.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewBuildingCardFeature(id=$id, iconUrl=$iconUrl, description=$description)"
    }


}
