package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * Asks for the QPay bank links of a pending payment.
 */
class QPayRequest(
    @SerializedName("payment_id")
    val paymentId: Int
)
