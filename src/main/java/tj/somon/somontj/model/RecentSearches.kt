/*
 * Record pairing a recent search's friendly URL with its title.
 */
package tj.somon.somontj.model

data class RecentSearches(
    val friendlyUrl: String,
    val title: String)
