/*
 * Holds a developer record with optional info items and an optional contact, and writes it to a
 * Parcel field by field. writeToParcel and Creator.createFromParcel must keep the same order: the
 * id, four strings, an info count followed by each item, then a 0/1 flag and the contact when it
 * is present. Nested items are written through their own writeToParcel and read back through their
 * own CREATOR at the same parcel position.
 */
package tj.somon.somontj.newproject.domain.newbuilding

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingContact
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingInfo

data class Developer(
    private val id: Long,
    val name: String,
    val logo: String,
    val address: String,
    val color: String,
    val info: List<NewBuildingInfo> = emptyList(),
    val contacts: NewBuildingContact? = null
) : DomainModel{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(logo)
        out.writeString(address)
        out.writeString(color)
        // The count tells the reader how many nested items follow; for example, two items write 2
        // and then both item bodies.
        out.writeInt(info.size)
        for (infoItem in info) {
            infoItem.writeToParcel(out, flags)
        }
        // The local copy lets the compiler smart-cast the contact to non-null in the else branch.
        val contacts = contacts
        if (contacts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            contacts.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<Developer> {
        override fun createFromParcel(parcel: Parcel): Developer {
            val id = parcel.readLong()
            val name = parcel.readString()
            val logo = parcel.readString()
            val address = parcel.readString()
            val color = parcel.readString()
            val infoSize = parcel.readInt()
            val info = ArrayList<NewBuildingInfo>(infoSize)
            for (i in 0 until infoSize) {
                info.add(NewBuildingInfo.CREATOR.createFromParcel(parcel))
            }
            val contactFlag = parcel.readInt()
            // A flag of 0 means no contact was written; any other value reads one from the parcel.
            val contacts_ = if (contactFlag == 0) null else {
                NewBuildingContact.CREATOR.createFromParcel(parcel)
            }
            return Developer(id, name!!, logo!!, address!!, color!!, info, contacts_)
        }

        override fun newArray(size: Int): Array<Developer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Developer> = Creator()
    }
}
