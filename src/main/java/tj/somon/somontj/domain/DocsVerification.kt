package tj.somon.somontj.domain

import kotlinx.parcelize.Parcelize

/**
 * The private session fields are still written to the parcel and appear in equals, hashCode and
 * toString.
 */
@Parcelize
data class DocsVerification(
    val success: Boolean?,
    val verificationUrl: String,
    private val sessionId: String,
    private val sessionToken: String
) : DomainModel
