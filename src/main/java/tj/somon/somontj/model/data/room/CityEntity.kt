package tj.somon.somontj.model.data.room

import androidx.room.Embedded
import androidx.room.Relation

import tj.somon.somontj.model.data.server.response.CityRemote
import tj.somon.somontj.model.data.server.response.DistrictRemote

/**
 * A stored city (table "seller_city") with its districts (table "seller_district", joined by
 * cityId).
 */
data class CityEntity(
    @Embedded
    val city: CityRemote,

    @Relation(parentColumn = "id", entityColumn = "cityId")
    val districts: List<DistrictRemote>
)
