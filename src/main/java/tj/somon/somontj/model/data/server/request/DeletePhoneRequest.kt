package tj.somon.somontj.model.data.server.request

import com.google.gson.annotations.SerializedName

/**
 * A phone number to remove from the account.
 */
data class DeletePhoneRequest(
    @SerializedName("phone")
    val phone: String
)
