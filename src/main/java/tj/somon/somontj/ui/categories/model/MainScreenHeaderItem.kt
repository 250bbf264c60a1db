/*
 * A header list item whose viewType is always SCREEN_HEADER; url is optional and isShowArrow
 * defaults to true.
 */
package tj.somon.somontj.ui.categories.model

import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType

/**
 * Not a data class, so two headers with equal fields are still unequal.
 */
class MainScreenHeaderItem(
    val title: String,
    val url: String? = null,
    val isShowArrow: Boolean = true
) : ScreenItem {

    override val viewType: ScreenItemType
        get() = ScreenItemType.SCREEN_HEADER
}
