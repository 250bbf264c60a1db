/*
 * Gson-mapped credit details: prepay and monthly payment arrive as nullable strings, while term is
 * an Int and commission a Double.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

data class CreditAttributeRemote(
    @SerializedName("alif_account")
    val alifAccount: Boolean,

    @SerializedName("credit_prepay")
    val prepay: String?,

    @SerializedName("credit_monthly_payment")
    val monthlyPayment: String?,

    @SerializedName("credit_term")
    val term: Int,

    @SerializedName("credit_commission")
    val commission: Double
)
