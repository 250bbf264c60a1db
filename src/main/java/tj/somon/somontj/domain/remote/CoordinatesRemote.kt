package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName

/**
 * A point on the map.
 */
data class CoordinatesRemote(
    @SerializedName("latitude")
    val latitude: Double = 0.0,

    @SerializedName("longitude")
    val longitude: Double = 0.0
)
