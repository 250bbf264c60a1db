package tj.somon.somontj.ui.categories.model

import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType

/**
 * A placeholder for the header above the main screen adverts while they load.
 */
object LoadingHeader : ScreenItem {
    override val viewType: ScreenItemType
        get() = ScreenItemType.LOADING_HEADER
}
