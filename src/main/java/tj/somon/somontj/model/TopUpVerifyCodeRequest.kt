/*
 * Request body that sends a transaction id, phone and code; the property amount is written under
 * the key code.
 */
package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

class TopUpVerifyCodeRequest(
    @field:SerializedName("transaction")
    private val transaction: String,
    @field:SerializedName("phone")
    private val phone: String,
    @field:SerializedName("code")
    private val amount: String
)
