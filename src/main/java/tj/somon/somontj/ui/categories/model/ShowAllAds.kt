package tj.somon.somontj.ui.categories.model

import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType

/**
 * Closes a list loaded from the server: a button that opens the listing of all adverts.
 */
object ShowAllAds : ScreenItem {
    override val viewType: ScreenItemType
        get() = ScreenItemType.SHOW_ALL_ADS
}
