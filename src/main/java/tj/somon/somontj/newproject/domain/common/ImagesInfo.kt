/*
 * Holds a list of image strings and carries it through an Android Parcel. writeToParcel writes the
 * list with writeStringList, and the Creator exposed as CREATOR rebuilds it with
 * createStringArrayList.
 */
package tj.somon.somontj.newproject.domain.common

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel

class ImagesInfo(val images: List<String>) : DomainModel {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(images)
    }

    class Creator : Parcelable.Creator<ImagesInfo> {
        override fun createFromParcel(parcel: Parcel): ImagesInfo {
            val images = parcel.createStringArrayList()
            // If the list is read back as null, the !! throws NullPointerException, so the parcel
            // must hold a list written by writeToParcel.
            return ImagesInfo(images!!)
        }

        override fun newArray(size: Int): Array<ImagesInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImagesInfo> = Creator()
    }
}
