/*
 * Gson-mapped city with optional districts, coordinates and a nested parent city of the same type.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName
import tj.somon.somontj.domain.remote.CoordinatesRemote

/**
 * serverOrder carries no SerializedName and is a var, so it can be reassigned after parsing;
 * districts is read from the city_districts JSON key.
 */
data class CityRemote(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("slug")
    val slug: String,

    @SerializedName("city_districts")
    val districts: List<DistrictRemote>?,

    @SerializedName("coordinates")
    val coordinates: CoordinatesRemote?,

    var serverOrder: Int,

    @SerializedName("city")
    val city: CityRemote?
) {
    // City without districts and without a parent city
    constructor(
        id: Int,
        name: String,
        slug: String,
        coordinates: CoordinatesRemote?,
        serverOrder: Int
    ) : this(id, name, slug, listOf(), coordinates, serverOrder, null)
}
