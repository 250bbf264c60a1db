package tj.somon.somontj.ui.categories.model

import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType

/**
 * The line between the suggested rubrics and the suggested titles on the search screen.
 */
object Divider : ScreenItem {
    override val viewType: ScreenItemType
        get() = ScreenItemType.DIVIDER
}
