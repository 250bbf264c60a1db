/*
 * Gson-mapped reply to a delete-account code request, holding a numeric status and a message.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

data class DeleteAccountCodeResponse(
    @SerializedName("status")
    val status: Int,

    @SerializedName("message")
    val message: String
)
