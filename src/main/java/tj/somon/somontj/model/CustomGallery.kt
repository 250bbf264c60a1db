/*
 * Holds one gallery's category, order, link, title and ads, and every field has a default.
 */
package tj.somon.somontj.model

import io.realm.annotations.Ignore

open class CustomGallery(
    val categoryId: Int = 0,
    private val order: Int = 0,
    val galleryUrl: String = "",
    val title: String = "",
    val adverts: List<LiteAd> = emptyList(),
    @Ignore
    private var isLoading: Boolean = false
)
