/*
 * Editable picker value for a location filter: a place name plus either a polygon flag or a
 * radius. getCaption turns this state into display text, and clear resets it to the state of a new
 * instance. Writing to a parcel stores the name, the polygon flag as a 0/1 int and the radius, in
 * that order. The parcel constructor reads them back in the same order, so both sides must change
 * together.
 */
package tj.somon.somontj.ui.filter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.R
import tj.somon.somontj.view.PickerComponent

class FilterArea() : PickerComponent.EditableItem {
    var locationName = ""
    var polygon = false
    var radius = 0

    constructor(parcel: Parcel) : this() {
        // A null string reads back as empty.
        locationName = parcel.readString().orEmpty()
        polygon = parcel.readInt() != 0
        radius = parcel.readInt()
    }

    override fun isValid(): Boolean {
        // Every state counts as valid, including the cleared one.
        return true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(locationName)
        parcel.writeInt(if (polygon) 1 else 0)
        parcel.writeInt(radius)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getCaption(aContext: Context): String {
        return when {
            // Radius takes priority over polygon. Integer division gives whole units, so a radius
            // of 2500 shows "(+2 km)" and anything from 1 to 999 shows "(+0 km)".
            radius > 0 -> "$locationName (+${radius / 1000} km)"
            polygon -> locationName
            else -> aContext.getString(R.string.all_cities)
        }
    }

    override fun clear() {
        locationName = ""
        polygon = false
        radius = 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterArea> {
            override fun createFromParcel(parcel: Parcel): FilterArea {
                return FilterArea(parcel)
            }

            override fun newArray(size: Int): Array<FilterArea?> {
                return arrayOfNulls(size)
            }
        }
    }
}
