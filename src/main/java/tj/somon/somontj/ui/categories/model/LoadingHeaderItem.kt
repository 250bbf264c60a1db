package tj.somon.somontj.ui.categories.model

import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType

/**
 * A placeholder for a recommendation header while the recommendations load.
 */
object LoadingHeaderItem : ScreenItem {
    override val viewType: ScreenItemType
        get() = ScreenItemType.LOADING_HEADER
}
