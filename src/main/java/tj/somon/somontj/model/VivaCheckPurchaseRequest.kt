package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

/**
 * Asks the server for the state of a Viva card purchase.
 */
data class VivaCheckPurchaseRequest(
    @SerializedName("order_id")
    val orderId: Int
)
