package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName

/**
 * The custom token for the chat backend (Firebase Auth). A missing key leaves it null.
 */
class AccessToken(
    @SerializedName("token")
    val token: String? = null
)
