/*
 * Passes the parent categories unchanged to the shared callback; on failure, the error handler
 * sends that callback an empty list.
 */
package tj.somon.somontj.ui.detail

import tj.somon.somontj.presentation.categoies.Category

class ParentCategoriesSuccessHandler(
    private val onParentsRetrieveAction: (List<Category>) -> Unit,
) : (List<Category>) -> Unit {
    override fun invoke(parents: List<Category>) {
        onParentsRetrieveAction(parents)
    }
}
