/*
 * Carries a transaction id and message read from JSON keys id and name.
 */
package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName

data class WaitingTransactionPublish(
        @SerializedName("id") val transactionId: Long? = null,
        @SerializedName("name") val textMessage: String? = null
)
