package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName

/**
 * The usual status reply: status 0 means success, errors holds the messages otherwise.
 */
data class BaseResponseRemote(
    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("errors")
    val errors: List<String>? = null
)
