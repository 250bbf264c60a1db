package tj.somon.somontj.ui.categories.model

import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType

/**
 * Closes a list built from the local copy: a button that loads the screen again.
 */
object ReloadAds : ScreenItem {
    override val viewType: ScreenItemType
        get() = ScreenItemType.RELOAD_ADS
}
