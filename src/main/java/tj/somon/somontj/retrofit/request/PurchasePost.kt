package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * A Google Play purchase to verify on the server: the product ids (comma separated) and the
 * purchase token.
 */
class PurchasePost(
    @SerializedName("sku")
    val sku: String,

    @SerializedName("purchase_token")
    val purchaseToken: String
)
