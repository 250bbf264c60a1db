package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName

/**
 * A page of adverts recommended for an advert.
 */
data class RecommendationPage(
    @SerializedName("count")
    val count: Int = 0,

    @SerializedName("next")
    val next: String? = null,

    @SerializedName("results")
    val results: List<AdModel> = emptyList()
)
