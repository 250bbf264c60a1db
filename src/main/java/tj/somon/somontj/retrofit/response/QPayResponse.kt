package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName

/**
 * A QPay order and the links that open it in each bank's app.
 */
class QPayResponse(
    @SerializedName("order_id")
    val orderId: String = "",

    @SerializedName("deeplinks")
    val deeplinks: List<BankLink> = emptyList()
) {

    class BankLink(
        @SerializedName("name")
        val name: String = "",

        @SerializedName("logo")
        val logo: String = "",

        @SerializedName("link")
        val link: String = ""
    )
}
