/*
 * Holds a feature's slug, icon URL and value text, and sends them through a Parcel as three
 * strings in a fixed order.
 */
package tj.somon.somontj.newproject.domain.newbuilding

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel

data class NewBuildingFeature(
    private val slug: String,
    val iconUrl: String,
    val value: String
) : DomainModel{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(slug)
        out.writeString(iconUrl)
        out.writeString(value)
    }

    class Creator : Parcelable.Creator<NewBuildingFeature> {
        override fun createFromParcel(parcel: Parcel): NewBuildingFeature {
            val slug = parcel.readString()
            val iconUrl = parcel.readString()
            val value = parcel.readString()
            // Reads must follow the write order of slug, iconUrl and value; a null string at any
            // position makes its !! throw NullPointerException.
            return NewBuildingFeature(slug!!, iconUrl!!, value!!)
        }

        override fun newArray(size: Int): Array<NewBuildingFeature?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewBuildingFeature> = Creator()
    }
}
