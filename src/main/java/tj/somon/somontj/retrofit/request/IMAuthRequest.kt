package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * Sign-in through a messenger: the phone and the state token that ties the messenger reply to this
 * request.
 */
class IMAuthRequest(
    @SerializedName("phone")
    val phone: String,

    @SerializedName("state")
    val state: String
)
