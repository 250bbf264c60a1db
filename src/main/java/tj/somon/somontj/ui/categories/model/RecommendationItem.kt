/*
 * Wraps a Recommendation as a list item whose viewType is always RECOMMENDATION; as a data class,
 * equality follows the wrapped recommendation.
 */
package tj.somon.somontj.ui.categories.model

import tj.somon.somontj.model.Recommendation
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType

data class RecommendationItem(
    val recommendation: Recommendation
) : ScreenItem {
    override val viewType: ScreenItemType
        get() = ScreenItemType.RECOMMENDATION
}
