/*
 * Holds one page of new-building results as a Parcelable: a count, the next value, a title, a
 * sorting value and the items. The Parcel constructor reads them back in the exact order
 * writeToParcel writes them, with the items framed by their number.
 */
package tj.somon.somontj.newproject.domain.newbuilding

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel

class NewBuildingPage(
    val count: Int,
    val next: String,
    private val pageTitle: String,
    private val sorting: String,
    val items: List<NewBuilding>
) : DomainModel, Parcelable {

    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readInt().let {
            // Calls NewBuilding.CREATOR once per counted entry, so the count written by
            // writeToParcel must equal the number of items that follow it.
            List(it) { _ -> NewBuilding.CREATOR.createFromParcel(source) }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(count)
        writeString(next)
        writeString(pageTitle)
        writeString(sorting)
        writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewBuildingPage> {
            override fun createFromParcel(source: Parcel): NewBuildingPage {
                return NewBuildingPage(source)
            }

            override fun newArray(size: Int): Array<out NewBuildingPage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
