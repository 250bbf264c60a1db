/*
 * Holds one category from a server response: id, name and optional image URL, plus an image
 * resource and a mutable order value.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

data class LiteCategoryRemote(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("url")
    val imageUrl: String?,

    val imageRes: Int?,

    var serverOrder: Int,
)
