package tj.somon.somontj.model.data.server.request

import com.google.gson.annotations.SerializedName

/**
 * Locates a user chat message to translate: its id and the chat's advert, customer and seller.
 */
data class ChatTranslateRequest(
    @SerializedName("id")
    val id: String,

    @SerializedName("advert_id")
    val advertId: String,

    @SerializedName("customer_id")
    val customerId: String,

    @SerializedName("seller_id")
    val sellerId: String
)
