/*
 * Wraps a single district id as a Parcelable, with -1 as the default when no id is given. Equality
 * and hash code depend only on the id. The parcel holds just that one int, so a round trip yields
 * an equal object.
 */
package tj.somon.somontj.ui.filter

import android.os.Parcel
import android.os.Parcelable

class AdDistrict @JvmOverloads constructor(private val districtId: Int = UNKNOWN_DISTINCT) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(districtId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class check, so an instance of a subclass never equals an AdDistrict.
        if (other?.javaClass != AdDistrict::class.java) return false

        val myDistinct = other as AdDistrict
        return districtId == myDistinct.districtId
    }

    override fun hashCode(): Int {
        return districtId
    }

    companion object {
        private const val UNKNOWN_DISTINCT = -1

        @JvmField
        val CREATOR: Parcelable.Creator<AdDistrict> = object : Parcelable.Creator<AdDistrict> {
            override fun createFromParcel(parcel: Parcel): AdDistrict {
                return AdDistrict(parcel.readInt())
            }

            override fun newArray(size: Int): Array<AdDistrict?> {
                return arrayOfNulls(size)
            }
        }
    }
}
