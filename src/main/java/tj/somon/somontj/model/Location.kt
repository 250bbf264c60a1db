/*
 * Gson model of a location: its center area, the radius choices offered and the default radius.
 * Every field may be null.
 */
package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

import tj.somon.somontj.retrofit.response.LocationArea

data class Location(
        @SerializedName("center") val center: LocationArea? = null,
        @SerializedName("radii") val radiuses: List<LocationRadius>? = null,
        @SerializedName("default_radius") val defaultRadius: LocationRadius? = null
)
