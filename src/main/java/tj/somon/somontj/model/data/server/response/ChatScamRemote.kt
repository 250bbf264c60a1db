package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * A complaint about a chat participant: the chat (advert, customer, seller), the user complained
 * about and the text.
 */
data class ChatScamRemote(
    @SerializedName("customer_id")
    val customerId: Int,

    @SerializedName("seller_id")
    val sellerId: Int,

    @SerializedName("advert_id")
    val advertId: Int,

    @SerializedName("scammer_id")
    val scammerId: Int,

    @SerializedName("text")
    val text: String?
)
