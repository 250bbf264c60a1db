/*
 * Holds one offer within a new-building listing (id, text fields, price strings, image and feature
 * list) and lets Android pass it between components as a Parcelable. The Parcel constructor reads
 * values in exactly the order writeToParcel writes them. The feature list is framed by a count,
 * followed by each NewBuildingFeature's own data in turn. equals, hashCode and toString cover
 * every field, so two offers rebuilt from identical parcels compare equal.
 */
package tj.somon.somontj.newproject.domain.newbuilding

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel

class NewBuildingOffer(
    val id: Long,
    val title: String,
    val description: String,
    val price: String,
    val squareMeterPrice: String,
    val image: String,
    val features: List<NewBuildingFeature>
) : DomainModel, Parcelable {

    /**
     * The read order must mirror writeToParcel field by field. A null string read back fails with
     * a NullPointerException at !!, but writeToParcel only writes the non-null properties.
     */
    constructor(source: Parcel) : this(
        source.readLong(), source.readString()!!, source.readString()!!, source.readString()!!,
        source.readString()!!, source.readString()!!,
        source.readInt().let {
            // The count read just before says how many features follow. With a count of 2,
            // createFromParcel runs twice, and each call consumes one feature's fields in
            // sequence.
            List(it) { _ -> NewBuildingFeature.CREATOR.createFromParcel(source) }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(title)
        writeString(description)
        writeString(price)
        writeString(squareMeterPrice)
        writeString(image)
        writeInt(features.size)
        // Each feature writes its fields straight into dest after the count, with no per-item
        // length, so the reader must consume features in this same order.
        features.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewBuildingOffer> {
            override fun createFromParcel(source: Parcel): NewBuildingOffer {
                return NewBuildingOffer(source)
            }

            override fun newArray(size: Int): Array<NewBuildingOffer?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewBuildingOffer) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (price != other.price) return false
        if (squareMeterPrice != other.squareMeterPrice) return false
        if (image != other.image) return false
        if (features != other.features) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the multiply-by-31 scheme over all seven fields, matching equals. For example, id 5
        // starts the result at 5, which becomes 155 plus the title's hash.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + squareMeterPrice.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + features.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewBuildingOffer(id=$id, title=$title, description=$description, price=$price, squareMeterPrice=$squareMeterPrice, image=$image, features=$features)"
    }


}
