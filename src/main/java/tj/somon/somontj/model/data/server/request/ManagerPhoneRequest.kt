package tj.somon.somontj.model.data.server.request

import com.google.gson.annotations.SerializedName

/**
 * Confirms a phone added to the account with the code sent to it.
 */
data class ManagerPhoneRequest(
    @SerializedName("phone")
    val phone: String,

    @SerializedName("code")
    val code: Int
)
