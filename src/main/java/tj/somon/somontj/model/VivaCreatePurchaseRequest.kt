/*
 * Purchase request body with an amount; platform defaults to lowercase "android".
 */
package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

class VivaCreatePurchaseRequest (
    @SerializedName("amount")
    private val amount: Double,
    @SerializedName("platform")
    private val platform: String = "android"
)
