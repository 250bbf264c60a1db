/*
 * Holds the reply to a document verification request: a success flag plus a verification URL, a
 * session id and a client session token. Each is nullable, so a key that is absent stays null, and
 * equality and hashing cover all four fields.
 */
package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName

/**
 * success has no annotation, so Gson matches it by its own name.
 */
class DocsVerificationResponse(
    val success: Boolean? = null,
    @SerializedName("verification_url") val verificationUrl: String? = null,
    @SerializedName("session_id") val sessionId: String? = null,
    @SerializedName("client_session_token") val sessionToken: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocsVerificationResponse) return false

        if (success != other.success) return false
        if (verificationUrl != other.verificationUrl) return false
        if (sessionId != other.sessionId) return false
        if (sessionToken != other.sessionToken) return false

        return true
    }

    /**
     * Maps each null field to 0 before folding with 31, so a reply with all fields null hashes to
     * 0.
     */
    override fun hashCode(): Int {
        var result = success?.hashCode() ?: 0
        result = 31 * result + (verificationUrl?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (sessionToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DocsVerificationResponse(success=$success, verificationUrl=$verificationUrl, sessionId=$sessionId, sessionToken=$sessionToken)"
    }
}
