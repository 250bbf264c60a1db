package tj.somon.somontj.ui.categories.model

import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType

/**
 * An advert row of the home screen (also a card of a recommendation strip).
 */
data class MainScreenAdItem(
    val ad: LiteAd
) : ScreenItem {
    override val viewType: ScreenItemType
        get() = ScreenItemType.AD_LINE
}
