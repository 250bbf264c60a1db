package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * Buys the full report found by a car check; the report is sent to the given email.
 */
class CarCheckBuyRequest(
    @SerializedName("report_id")
    val reportId: String,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("email")
    val email: String
)
