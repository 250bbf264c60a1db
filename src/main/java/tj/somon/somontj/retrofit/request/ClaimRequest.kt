package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * A complaint about an advert: the free text and the slug of the chosen claim type.
 */
class ClaimRequest(
    @SerializedName("reason")
    val reason: String,

    @SerializedName("claim")
    val claim: String
)
