/*
 * Holds a building card's contact details and flattens them to and from a Parcel so they can pass
 * between Android components. writeToParcel and the Parcel constructor must keep the same field
 * order: the phone list, then WhatsApp, then email.
 */
package tj.somon.somontj.newproject.domain.newbuilding.card

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel

data class NewBuildingContact(
    val phones: List<String>,
    val whatsapp: String,
    val email: String,
) : DomainModel, Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them; a null read fails the non-null
     * assertion with a NullPointerException.
     */
    @Suppress("unused")
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(phones)
        out.writeString(whatsapp)
        out.writeString(email)
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<NewBuildingContact> =
            object : Parcelable.Creator<NewBuildingContact> {
                override fun createFromParcel(parcel: Parcel): NewBuildingContact =
                    NewBuildingContact(parcel)

                override fun newArray(size: Int): Array<NewBuildingContact?> = arrayOfNulls(size)
            }
    }
}
