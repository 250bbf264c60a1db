package tj.somon.somontj.entity

/**
 * Credentials the requests of one server scope are made with: the user's token (null when signed
 * out) and the id of this device.
 */
data class AuthHolder(
    val token: String?,
    val deviceId: String?
)
