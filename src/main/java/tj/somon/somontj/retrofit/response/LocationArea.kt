package tj.somon.somontj.retrofit.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A search circle: its centre and radius (the same unit as the location settings' radii).
 * Compared by value, so two filters with the same circle are equal.
 */
@Parcelize
data class LocationArea(
    @SerializedName("latitude")
    val latitude: Double = 0.0,

    @SerializedName("longitude")
    val longitude: Double = 0.0,

    @SerializedName("radius")
    val radius: Int = 0
) : Parcelable
