/*
 * Describes a new-building listing, including its developer, offers, info items and files, and
 * flattens it into a Parcel. The write order in writeToParcel is the read order in
 * Creator.createFromParcel: the id, five strings, the image list, three strings, the nested
 * developer, then three size-prefixed lists of offers, info items and files. Fields carry no
 * names, so a change on one side must be mirrored on the other; a single shift misreads everything
 * after it.
 */
package tj.somon.somontj.newproject.domain.newbuilding

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import tj.somon.somontj.domain.DomainModel
import tj.somon.somontj.newproject.domain.LarixonFile
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingInfo

data class NewBuilding(
    val id: Long,
    val slug: String,
    val title: String,
    val price: String,
    val pricePerSquare: String,
    val description: String,
    val images: List<String> = emptyList(),
    val logo: String,
    val location: String,
    val publishDate: String,
    val developer: Developer,
    val offers: List<NewBuildingOffer> = emptyList(),
    val info: List<NewBuildingInfo> = emptyList(),
    val files: List<LarixonFile> = emptyList()
) : DomainModel{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(slug)
        out.writeString(title)
        out.writeString(price)
        out.writeString(pricePerSquare)
        out.writeString(description)
        out.writeStringList(images)
        out.writeString(logo)
        out.writeString(location)
        out.writeString(publishDate)
        // The developer is written inline with no presence flag because the property is non-null;
        // Developer.CREATOR reads it back from this same position.
        developer.writeToParcel(out, flags)
        out.writeInt(offers.size)
        for (offer in offers) {
            offer.writeToParcel(out, flags)
        }
        out.writeInt(info.size)
        for (infoItem in info) {
            infoItem.writeToParcel(out, flags)
        }
        // Each list is prefixed by its size. With 3 files, the parcel holds 3 followed by three
        // file bodies, and the reader allocates an ArrayList with that capacity.
        out.writeInt(files.size)
        for (file in files) {
            file.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<NewBuilding> {
        override fun createFromParcel(parcel: Parcel): NewBuilding {
            val bId = parcel.readLong()
            val slug = parcel.readString()
            val title = parcel.readString()
            val price = parcel.readString()
            val pricePerSquare = parcel.readString()
            val description = parcel.readString()
            val images = parcel.createStringArrayList()
            val logo = parcel.readString()
            val location = parcel.readString()
            val publishDate = parcel.readString()
            val developer_ = Developer.CREATOR.createFromParcel(parcel)
            val offersSize = parcel.readInt()
            val offers = ArrayList<NewBuildingOffer>(offersSize)
            for (i in 0 until offersSize) {
                offers.add(NewBuildingOffer.CREATOR.createFromParcel(parcel))
            }
            val infoSize = parcel.readInt()
            val info_ = ArrayList<NewBuildingInfo>(infoSize)
            for (i in 0 until infoSize) {
                info_.add(NewBuildingInfo.CREATOR.createFromParcel(parcel))
            }
            val filesSize = parcel.readInt()
            val files_ = ArrayList<LarixonFile>(filesSize)
            for (i in 0 until filesSize) {
                // The creator for LarixonFile comes from parcelize's parcelableCreator, not from a
                // CREATOR field as with the other nested types.
                files_.add(parcelableCreator<LarixonFile>().createFromParcel(parcel))
            }
            // Each !! throws NullPointerException if the matching string or the image list was
            // read back as null.
            return NewBuilding(bId, slug!!, title!!, price!!, pricePerSquare!!, description!!, images!!, logo!!, location!!, publishDate!!, developer_, offers, info_, files_)
        }

        override fun newArray(size: Int): Array<NewBuilding?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewBuilding> = Creator()
    }
}
