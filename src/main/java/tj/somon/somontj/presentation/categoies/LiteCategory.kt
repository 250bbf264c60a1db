package tj.somon.somontj.presentation.categoies

import androidx.annotation.DrawableRes

/**
 * A top-level rubric as the home screen shows it: name and picture (an url, or a local drawable
 * for the entries the app adds itself). The loading placeholders use id -999.
 */
data class LiteCategory(
    val id: Int,
    val name: String = "",
    val imageUrl: String? = null,
    @DrawableRes val imageRes: Int? = null,
    val serverOrder: Int = 0,
    val parentId: Int? = null
) {
    /**
     * An entry made by the app itself, with a local icon.
     */
    constructor(id: Int, title: String, @DrawableRes icon: Int, parentId: Int) :
        this(id = id, name = title, imageRes = icon, parentId = parentId)
}
