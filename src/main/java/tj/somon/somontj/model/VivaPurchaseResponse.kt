package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to creating or checking a Viva card purchase. A created purchase carries the page to open
 * and the transaction id to check later.
 */
class VivaPurchaseResponse(
    @SerializedName("success")
    val success: Boolean = false,

    @SerializedName("redirect_url")
    val redirectUrl: String = "",

    @SerializedName("transaction_id")
    val transactionId: Int = 0
)
