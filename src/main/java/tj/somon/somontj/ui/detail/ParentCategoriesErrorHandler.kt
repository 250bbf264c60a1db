/*
 * Turns a failed parent-category lookup into an empty list, so a single callback covers both
 * success and failure.
 */
package tj.somon.somontj.ui.detail

import tj.somon.somontj.presentation.categoies.Category

class ParentCategoriesErrorHandler(
    private val onParentsRetrieveAction: (List<Category>) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        onParentsRetrieveAction(emptyList())
    }
}
