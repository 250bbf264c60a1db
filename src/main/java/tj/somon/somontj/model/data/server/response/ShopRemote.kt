package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * Holds a shop's title and URL, either of which may be null.
 */
data class ShopRemote(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("url")
    val url: String? = null
)
