/*
 * Pairs a Suggested value with its query string as a list item whose viewType is always SUGGESTED;
 * both fields take part in equality.
 */
package tj.somon.somontj.ui.categories.model

import tj.somon.somontj.model.Suggested
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType

data class SuggestedItem(
    val query: String,
    val suggested: Suggested
) : ScreenItem {

    override val viewType: ScreenItemType
        get() = ScreenItemType.SUGGESTED
}
