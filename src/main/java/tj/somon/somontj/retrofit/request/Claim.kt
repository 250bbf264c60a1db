/*
 * Request body with an optional claim text that Gson serializes under the key "claim".
 */
package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

class Claim(
    @SerializedName("claim")
    val claim: String? = null
)
