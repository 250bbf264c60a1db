package tj.somon.somontj.model

/**
 * A version name split into its three numbers, e.g. "4.12.3".
 */
data class AppVersion(
    val major: Int,
    val minor: Int,
    val patch: Int
)
