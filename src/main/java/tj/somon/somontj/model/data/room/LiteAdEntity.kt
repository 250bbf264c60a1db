/*
 * Data class holding a LiteAdRemote together with an optional, nullable CityRemote.
 */
package tj.somon.somontj.model.data.room

import tj.somon.somontj.model.data.server.response.CityRemote
import tj.somon.somontj.model.data.server.response.LiteAdRemote

data class LiteAdEntity(
    val liteAd: LiteAdRemote,
    val city: CityRemote?
)
