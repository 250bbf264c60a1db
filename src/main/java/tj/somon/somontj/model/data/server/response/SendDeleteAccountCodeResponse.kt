/*
 * Models a server reply with status, errors, end date and info; only info is public, and the other
 * three stay private to the class.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

data class SendDeleteAccountCodeResponse(
    @SerializedName("status")
    private val status: Int = 0,

    @SerializedName("errors")
    private val errors: List<String>? = null,

    @SerializedName("end_date")
    private val endDate: String = "",

    @SerializedName("info")
    val info: List<String>? = null
)
