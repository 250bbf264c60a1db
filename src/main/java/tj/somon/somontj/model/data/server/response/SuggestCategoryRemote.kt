package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * Bundles suggestions as title strings, shops and suggested rubrics, with each list null unless
 * the server supplies it.
 */
data class SuggestCategoryRemote(
    @SerializedName("titles")
    val titles: List<String>? = null,

    @SerializedName("shops")
    val shops: List<ShopRemote>? = null,

    @SerializedName("rubrics")
    val rubrics: List<SuggestedRemote>? = null
)
