/*
 * Gson response with a single success flag, which is false when the JSON omits it.
 */
package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

class JccPurchaseResponse(
    @SerializedName("success")
    val success: Boolean = false
)
