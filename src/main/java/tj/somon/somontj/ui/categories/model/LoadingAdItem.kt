package tj.somon.somontj.ui.categories.model

import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType

/**
 * A placeholder advert shown while adverts load.
 */
object LoadingAdItem : ScreenItem {
    override val viewType: ScreenItemType
        get() = ScreenItemType.LOADING_AD
}
