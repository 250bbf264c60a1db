package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName

/**
 * One image of an advert: url is the preview, orig the full-size picture.
 */
data class ImagesModel(
    @SerializedName("id")
    val id: Long = 0,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("orig")
    val orig: String? = null,

    @SerializedName("is_floor_plan")
    val isFloorPlan: Boolean = false
)
