/*
 * Carries a chat image as an origin and a thumbnail string that can pass between Android
 * components as a Parcel. writeToParcel writes it and CREATOR rebuilds it.
 */
package tj.somon.somontj.retrofit.response

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel

class ChatImage(
    val origin: String = "",
    private val thumbnail: String = ""
) : DomainModel {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatImage) return false

        if (origin != other.origin) return false
        if (thumbnail != other.thumbnail) return false

        return true
    }

    override fun hashCode(): Int {
        var result = origin.hashCode()
        result = 31 * result + thumbnail.hashCode()
        return result
    }

    /**
     * Writes origin before thumbnail, and createFromParcel reads in that same order, so reordering
     * only one side swaps the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(origin)
            writeString(thumbnail)
        }
    }

    /**
     * Joins the two strings with a dot, so origin a and thumbnail b print as a.b.
     */
    override fun toString() = "$origin.$thumbnail"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatImage> = object : Parcelable.Creator<ChatImage> {
            override fun createFromParcel(parcel: Parcel) = ChatImage(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(parcels: Int) = arrayOfNulls<ChatImage>(parcels)
        }
    }
}
