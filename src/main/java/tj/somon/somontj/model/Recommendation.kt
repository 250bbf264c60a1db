/*
 * Holds one titled group of lite adverts; every field has an empty default.
 */
package tj.somon.somontj.model

data class Recommendation (
    val friendlyUrl: String = "",
    val title: String = "",
    val adverts: List<LiteAd> = emptyList(),
    val isLoading: Boolean = false
)
