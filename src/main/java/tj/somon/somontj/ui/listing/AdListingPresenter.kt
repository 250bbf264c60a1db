/*
 * Presenter built by injection from a category-qualified wrapped number and a flow router; when
 * its first view attaches it sets a fixed title.
 */
package tj.somon.somontj.ui.listing

import javax.inject.Inject
import tj.somon.somontj.model.system.FlowRouter
import tj.somon.somontj.presentation.global.BasePresenter
import tj.somon.somontj.toothpick.PrimitiveWrapper
import tj.somon.somontj.toothpick.qualifier.CategoryId

class AdListingPresenter @Inject constructor(
    @CategoryId private val categoryIdWrapper: PrimitiveWrapper<Int>,
    private val flowRouter: FlowRouter
) : BasePresenter<ListingView>() {
    private val categoryId = categoryIdWrapper.value.toInt()

    /**
     * Called once, so later reattached views get the title from the view state.
     */
    override fun onFirstViewAttach() {
        viewState.setTitle("Test")
    }
}
