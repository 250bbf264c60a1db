/*
 * Wraps a CustomGallery as a ScreenItem whose viewType is always CUSTOM_GALLERY; as a data class,
 * it compares by the wrapped gallery.
 */
package tj.somon.somontj.ui.categories.model

import tj.somon.somontj.model.CustomGallery
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType

data class CustomGalleryItem(
    val customGallery: CustomGallery
) : ScreenItem {
    override val viewType: ScreenItemType
        get() = ScreenItemType.CUSTOM_GALLERY
}
