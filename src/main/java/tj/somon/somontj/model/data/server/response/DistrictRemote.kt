/*
 * Gson-mapped district with a slug and optional post codes and coordinates.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName
import tj.somon.somontj.domain.remote.CoordinatesRemote

/**
 * cityId has no SerializedName and is a var, so it can be set after parsing; the post_codes key
 * maps to codes.
 */
data class DistrictRemote(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("slug")
    val slug: String,

    @SerializedName("post_codes")
    val codes: List<Int>?,

    @SerializedName("coordinates")
    val coordinates: CoordinatesRemote?,

    var cityId: Int
)
