/*
 * Request body pairing a tariff id and full price, written by Gson under the keys tariff and
 * price.
 */
package tj.somon.somontj.ui.payment.main

import com.google.gson.annotations.SerializedName

data class QPayPendingTransactionRequest(
    @SerializedName("tariff") val tariffId: Long,
    @SerializedName("price") val fullPrice: Int
)
