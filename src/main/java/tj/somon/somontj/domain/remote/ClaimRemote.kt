package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName

/**
 * One complaint type that can be chosen for an advert.
 */
data class ClaimRemote(
    @SerializedName("slug")
    val slug: String = "",

    @SerializedName("reason")
    val reason: String = ""
)
