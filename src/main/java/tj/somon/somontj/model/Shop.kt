package tj.somon.somontj.model

/**
 * A shop suggested by the search, with the link to its profile.
 */
data class Shop(
    val title: String = "",
    val profileUrl: String = ""
)
