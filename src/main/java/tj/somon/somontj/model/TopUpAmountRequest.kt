/*
 * Request body for a top-up by phone; the annotations sit on the backing fields, so Gson writes
 * amount, phone and platform, which defaults to "Android".
 */
package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

class TopUpAmountRequest(
    @field:SerializedName("amount")
    private val amount: Double,
    @field:SerializedName("phone")
    private val phone: String,
    @field:SerializedName("platform")
    private val platform: String = "Android"
)
