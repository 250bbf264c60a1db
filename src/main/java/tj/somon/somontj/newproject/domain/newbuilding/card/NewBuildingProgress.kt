/*
 * Records one construction progress step with a status, date and description, and passes it
 * through a Parcel. The status travels as the enum constant's name, not as its lowercase status
 * string.
 */
package tj.somon.somontj.newproject.domain.newbuilding.card

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel

data class NewBuildingProgress(
    val status: NewBuildingProgressStatus,
    val date: String,
    val description: String,
) : DomainModel, Parcelable {
    @Suppress("unused")
    constructor(parcel: Parcel) : this(
        NewBuildingProgressStatus.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status.name)
        out.writeString(date)
        out.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<NewBuildingProgress> =
            object : Parcelable.Creator<NewBuildingProgress> {
                override fun createFromParcel(parcel: Parcel): NewBuildingProgress =
                    NewBuildingProgress(parcel)

                override fun newArray(size: Int): Array<NewBuildingProgress?> = arrayOfNulls(size)
            }
    }
}
