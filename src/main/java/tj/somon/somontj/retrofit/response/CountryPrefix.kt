/*
 * Describes a country for phone input: a name, a flag image URL, the dialing prefix and the number
 * format. It compares and hashes on all four fields and passes between Android components as a
 * Parcel, where writeToParcel and CREATOR must keep the same field order.
 */
package tj.somon.somontj.retrofit.response

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel

class CountryPrefix(
    val name: String,
    val flagUrl: String,
    val phonePrefix: String,
    val phoneFormat: String
) : DomainModel {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryPrefix) return false

        if (name != other.name) return false
        if (flagUrl != other.flagUrl) return false
        if (phonePrefix != other.phonePrefix) return false
        if (phoneFormat != other.phoneFormat) return false

        return true
    }

    /**
     * Combines the four hashes with multiplier 31 in declaration order, over the same fields that
     * equals checks.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + flagUrl.hashCode()
        result = 31 * result + phonePrefix.hashCode()
        result = 31 * result + phoneFormat.hashCode()
        return result
    }

    override fun toString(): String {
        return "CountryPrefix(name=$name, flagUrl=$flagUrl, phonePrefix=$phonePrefix, phoneFormat=$phoneFormat)"
    }

    /**
     * Writes name, flagUrl, phonePrefix, phoneFormat; createFromParcel hands its reads to the
     * constructor by position, so both sequences must stay aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(name)
            writeString(flagUrl)
            writeString(phonePrefix)
            writeString(phoneFormat)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryPrefix> = object : Parcelable.Creator<CountryPrefix> {
            // Each non-null assertion throws if a null string is read, while writeToParcel writes
            // only the non-null properties.
            override fun createFromParcel(parcel: Parcel) = CountryPrefix(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(parcels: Int) = arrayOfNulls<CountryPrefix>(parcels)
        }
    }
}
