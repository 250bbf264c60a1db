package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName

/**
 * The server's signature for a Cloudinary upload; null when the key is absent.
 */
data class CloudinarySignatureRemote(
    @SerializedName("signature")
    val signature: String? = null
)
