/*
 * Parcelable result of a docs verification. toBundle overrides DomainModel's whole-object bundle
 * and puts only the URL, session id and token under the ARG_ keys, leaving out the nullable
 * success flag.
 */
package tj.somon.somontj.domain

import android.os.Bundle
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocsVerification(
    val success: Boolean?,
    val verificationUrl: String,
    private val sessionId: String,
    private val sessionToken: String
) : DomainModel {

    /**
     * The arguments of the docs verification sheet.
     */
    override fun toBundle(): Bundle = Bundle().apply {
        putString(ARG_URL, verificationUrl)
        putString(ARG_SESSION_ID, sessionId)
        putString(ARG_SESSION_TOKEN, sessionToken)
    }

    companion object {
        const val ARG_URL = "tj.somon.somontj.verification_url"
        const val ARG_SESSION_ID = "tj.somon.somontj.verification_session_id"
        const val ARG_SESSION_TOKEN = "tj.somon.somontj.verification_session_token"
    }
}
