package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * The district chosen by default for the user's adverts.
 */
data class DefaultDistrictRemote(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("name")
    val name: String = ""
)
