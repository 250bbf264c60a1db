package tj.somon.somontj.domain.favorites.searches

import java.io.Serializable

/**
 * One criterion of a saved search as the server describes it: the query key, its shown title and
 * the chosen values (a range criterion has one value per bound).
 */
data class Attribute(
    val key: String,
    val title: String,
    val values: List<String>
) : Serializable {

    /**
     * A criterion read from a "verbose_title" entry, where the key is the entry's own name and is
     * set by the map that holds it.
     */
    constructor(title: String, values: List<String>) : this("", title, values)
}
