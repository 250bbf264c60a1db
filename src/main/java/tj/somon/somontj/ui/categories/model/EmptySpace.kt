package tj.somon.somontj.ui.categories.model

import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType

/**
 * The blank strip at the top of the home screen list.
 */
object EmptySpace : ScreenItem {
    override val viewType: ScreenItemType
        get() = ScreenItemType.EMPTY_SPACE
}
