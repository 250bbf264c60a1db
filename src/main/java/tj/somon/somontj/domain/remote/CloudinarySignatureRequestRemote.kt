package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName

/**
 * The upload parameters the server signs.
 */
data class CloudinarySignatureRequestRemote(
    @SerializedName("public_id")
    val publicId: String,

    @SerializedName("timestamp")
    val timestamp: Long
)
