package tj.somon.somontj.ui.geopoint

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import tj.somon.somontj.view.PickerComponent

/**
 * A point picked on the map for an advert, with the place name shown for it in the picker.
 */
class GeoPoint(
    geoPointTitle: String? = null,
    var latLng: LatLng? = null
) : PickerComponent.EditableItem {

    var title: String? = geoPointTitle

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(LatLng::class.java.classLoader)
    )

    /** A point counts as chosen once it has coordinates. */
    override fun isValid(): Boolean = latLng != null

    /**
     * The place name, or the coordinates when the point has no name; nothing without a point.
     */
    override fun getCaption(context: Context): String? {
        val point = latLng ?: return null
        return title?.takeIf { it.isNotBlank() }
            ?: String.format(java.util.Locale.US, "%.5f, %.5f", point.latitude, point.longitude)
    }

    override fun clear() {
        title = null
        latLng = null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeParcelable(latLng, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoPoint> = object : Parcelable.Creator<GeoPoint> {
            override fun createFromParcel(source: Parcel): GeoPoint = GeoPoint(source)

            override fun newArray(size: Int): Array<GeoPoint?> = arrayOfNulls(size)
        }
    }
}
