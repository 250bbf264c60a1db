package tj.somon.somontj.ui.categories.model

import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType

/**
 * An advert title suggested for the typed query; a tap searches for it.
 */
data class TitlesItem(
    val title: String
) : ScreenItem {
    override val viewType: ScreenItemType
        get() = ScreenItemType.TITLES
}
