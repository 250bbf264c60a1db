package tj.somon.somontj.realm

import tj.somon.somontj.presentation.categoies.Category

/**
 * Helpers over the rubric tree.
 */
object Categories {

    /**
     * The id of the top-level rubric the given rubric belongs to (its own id at the top level), as
     * text for analytics parameters.
     */
    @JvmStatic
    fun findTopLevelCategory(category: Category): String =
        (category.rootParentId?.takeIf { it > 0 } ?: category.parentId?.takeIf { it > 0 } ?: category.id).toString()
}
