package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * The push (FCM) token of this device.
 */
class Token(
    @SerializedName("token")
    val token: String?
)
