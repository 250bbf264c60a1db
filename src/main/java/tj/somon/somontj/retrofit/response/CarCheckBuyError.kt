package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName

/**
 * Field errors of a refused car-check purchase, one message list per request field. Fields
 * without errors stay null.
 */
data class CarCheckBuyError(
    @SerializedName("report_id")
    val reportId: List<String>? = null,

    @SerializedName("phone")
    val phone: List<String>? = null,

    @SerializedName("name")
    val name: List<String>? = null,

    @SerializedName("email")
    val email: List<String>? = null
)
