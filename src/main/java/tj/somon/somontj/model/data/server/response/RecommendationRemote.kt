/*
 * Pairs a recommendation's friendly URL and title with the adverts it lists, each defaulting to
 * empty.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

data class RecommendationRemote(
    @SerializedName("friendly_url")
    val friendlyUrl: String = "",

    @SerializedName("title")
    val title: String = "",

    @SerializedName("adverts")
    val adverts: List<LiteAdRemote> = emptyList()
)
