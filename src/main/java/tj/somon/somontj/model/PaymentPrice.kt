/*
 * Gson price model with a numeric sum and its label, plus an exchange value and label. Only the
 * exchange label is publicly readable.
 */
package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

class PaymentPrice(
        @SerializedName("sum") val sum: Double,
        @SerializedName("sum_str") val sumLabel: String?,
        @SerializedName("exchange") private val exchange: String? = null,
        @SerializedName("exchange_str") val exchangeLabel: String? = null
)
