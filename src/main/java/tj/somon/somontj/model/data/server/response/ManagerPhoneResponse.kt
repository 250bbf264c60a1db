/*
 * Models a server reply with a status code, optional error and info messages, and an end date;
 * endDate is private to the class.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

data class ManagerPhoneResponse(
    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("errors")
    val errors: List<String>? = null,

    @SerializedName("end_date")
    private val endDate: String = "",

    @SerializedName("info")
    val info: List<String>? = null
)
