package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName

/**
 * A paid service that can be bought for an advert.
 */
data class PayServiceModel(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("slug")
    val slug: String = ""
)
