package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * How many adverts match a listing filter.
 */
data class AdvertsCountRemote(
    @SerializedName("count")
    val count: Int = 0
)
