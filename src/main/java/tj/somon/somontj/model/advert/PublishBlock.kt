package tj.somon.somontj.model.advert

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One block of the "publish your ad" screen as the server describes it for an advert.
 */
class PublishBlock(
    @SerializedName("type")
    private val type: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("description")
    val description: String? = null
) : Serializable {

    fun type(): PublishType = PublishType.of(type)
}
