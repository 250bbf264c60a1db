package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a plain action: a status and the error messages, if any.
 */
data class BaseResponse(
    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("errors")
    val errors: List<String> = listOf()
)
