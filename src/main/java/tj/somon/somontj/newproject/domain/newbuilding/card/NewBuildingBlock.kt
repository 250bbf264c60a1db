/*
 * Describes one content block of a new-building card: its NewBuildingBlockType, title and
 * description, plus whichever lists or optional objects that kind of block carries. Lists default
 * to empty and objects to null. The block travels between Android components as a Parcelable, and
 * the Parcel constructor must consume values in the same order writeToParcel produces them. Lists
 * are framed by a count and then each element's own data, images use the platform string-list
 * format, and each nullable object is preceded by a 0 or 1 presence flag. equals and hashCode
 * cover every field, including the private developer.
 */
package tj.somon.somontj.newproject.domain.newbuilding.card

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel
import tj.somon.somontj.newproject.domain.common.Coordinates
import tj.somon.somontj.newproject.domain.newbuilding.Developer
import tj.somon.somontj.newproject.domain.newbuilding.NewBuildingOffer

class NewBuildingBlock(
    val type: NewBuildingBlockType,

    val title: String,

    val progress: List<NewBuildingProgress> = emptyList(),

    val features: List<NewBuildingCardFeature> = emptyList(),

    val description: String,

    val images: List<String> = emptyList(),

    val offers: List<NewBuildingOffer> = emptyList(),

    val locationFeatures: List<NewBuildingLocationFeature> = emptyList(),

    val coordinates: Coordinates? = null,

    private val developer: Developer? = null,

    val gallery: List<NewBuildingGallery> = emptyList()
) : DomainModel, Parcelable {

    constructor(source: Parcel) : this(
        NewBuildingBlockType.valueOf(source.readString()!!),
        source.readString()!!,
        source.readInt().let {
            List(it) { _ -> NewBuildingProgress.CREATOR.createFromParcel(source) }
        },
        source.readInt().let {
            List(it) { _ -> NewBuildingCardFeature.CREATOR.createFromParcel(source) }
        },
        source.readString()!!,
        source.createStringArrayList()!!,
        source.readInt().let {
            List(it) { _ -> NewBuildingOffer.CREATOR.createFromParcel(source) }
        },
        source.readInt().let {
            List(it) { _ -> NewBuildingLocationFeature.CREATOR.createFromParcel(source) }
        },
        source.readInt().let {
            // A flag of 0 means the coordinates were null. Any other value, which writeToParcel
            // writes as 1, means a Coordinates object follows and is read in place.
            when (it) {
                0 -> null
                else -> Coordinates.CREATOR.createFromParcel(source)
            }
        },
        source.readInt().let {
            when (it) {
                0 -> null
                else -> Developer.CREATOR.createFromParcel(source)
            }
        },
        source.readInt().let {
            // The gallery is the last value written, so it must stay last here as well. Reading it
            // earlier would shift every later read.
            List(it) { _ -> NewBuildingGallery.CREATOR.createFromParcel(source) }
        },
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type.name)
        writeString(title)
        writeInt(progress.size)
        progress.forEach { it.writeToParcel(dest, flags) }
        writeInt(features.size)
        features.forEach { it.writeToParcel(dest, flags) }
        writeString(description)
        writeStringList(images)
        writeInt(offers.size)
        offers.forEach { it.writeToParcel(dest, flags) }
        writeInt(locationFeatures.size)
        locationFeatures.forEach { it.writeToParcel(dest, flags) }
        // The presence flag lets the reader know whether an object follows. With null coordinates
        // only the 0 is written, so the next value read is the developer flag.
        if (coordinates == null) writeInt(0) else {
            writeInt(1)
            coordinates.writeToParcel(this, flags)
        }
        if (developer == null) writeInt(0) else {
            writeInt(1)
            developer.writeToParcel(this, flags)
        }
        writeInt(gallery.size)
        gallery.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewBuildingBlock> {
            override fun createFromParcel(source: Parcel): NewBuildingBlock {
                return NewBuildingBlock(source)
            }

            override fun newArray(size: Int): Array<out NewBuildingBlock?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewBuildingBlock) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (progress != other.progress) return false
        if (features != other.features) return false
        if (description != other.description) return false
        if (images != other.images) return false
        if (offers != other.offers) return false
        if (locationFeatures != other.locationFeatures) return false
        if (coordinates != other.coordinates) return false
        if (developer != other.developer) return false
        if (gallery != other.gallery) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + features.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + offers.hashCode()
        result = 31 * result + locationFeatures.hashCode()
        // A null coordinates or developer contributes 0. This keeps hashCode consistent with
        // equals, where two nulls compare equal.
        result = 31 * result + (coordinates?.hashCode() ?: 0)
        result = 31 * result + (developer?.hashCode() ?: 0)
        result = 31 * result + gallery.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewBuildingBlock(type=$type, title=$title, progress=$progress, features=$features, description=$description, images=$images, offers=$offers, locationFeatures=$locationFeatures, coordinates=$coordinates, developer=$developer, gallery=$gallery)"
    }


}
