/*
 * Wraps RecentSearches as a list item whose viewType is always RECENT_SEARCH; data-class equality
 * compares the wrapped searches.
 */
package tj.somon.somontj.ui.categories.model

import tj.somon.somontj.model.RecentSearches
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType

data class RecentSearchItem(
    val searches: RecentSearches
) : ScreenItem {

    override val viewType: ScreenItemType
        get() = ScreenItemType.RECENT_SEARCH

}
