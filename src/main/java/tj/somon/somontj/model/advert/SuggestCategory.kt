package tj.somon.somontj.model.advert

import tj.somon.somontj.model.Shop
import tj.somon.somontj.model.Suggested

/**
 * What the search suggests for a text: query completions, shops and rubrics.
 */
data class SuggestCategory(
    val titles: List<String> = emptyList(),
    val shops: List<Shop> = emptyList(),
    val suggestions: List<Suggested> = emptyList()
) {

    /** The suggested rubrics (the suggestions). */
    val rubrics: List<Suggested>
        get() = suggestions
}
