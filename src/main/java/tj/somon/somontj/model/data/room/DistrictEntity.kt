/*
 * Data class wrapping one LiteAdRemote in a private mutable property.
 */
package tj.somon.somontj.model.data.room

import tj.somon.somontj.model.data.server.response.LiteAdRemote

data class DistrictEntity(
    private var liteAd: LiteAdRemote
)
