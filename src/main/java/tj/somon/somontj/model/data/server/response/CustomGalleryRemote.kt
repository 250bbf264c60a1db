/*
 * Gson-mapped gallery: the url and name keys become galleryUrl and title, and adverts is parsed
 * into LiteAdRemote items.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

data class CustomGalleryRemote(
    @SerializedName("url")
    val galleryUrl: String,

    @SerializedName("name")
    val title: String,

    @SerializedName("adverts")
    val adverts: List<LiteAdRemote>
)
