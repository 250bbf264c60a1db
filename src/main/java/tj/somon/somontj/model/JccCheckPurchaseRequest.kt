/*
 * Gson request body that names the client platform, which is "android" unless another value is
 * passed.
 */
package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

class JccCheckPurchaseRequest(
    @SerializedName("platform") val platform: String = "android"
)
