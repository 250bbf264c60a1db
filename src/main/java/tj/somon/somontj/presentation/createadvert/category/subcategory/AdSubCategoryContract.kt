/*
 * Contract between the sub-category step's presenter and view, each adding one call to its base
 * interface.
 */
package tj.somon.somontj.presentation.createadvert.category.subcategory

import moxy.viewstate.strategy.alias.OneExecution
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.presentation.createadvert.base.IBaseAdCategoryPresenter
import tj.somon.somontj.presentation.createadvert.base.IBaseAdCategoryView

interface AdSubCategoryContract {

    /**
     * Every command is delivered once and not replayed after recreation.
     */
    @OneExecution
    interface View : IBaseAdCategoryView {
        /**
         * Both Boolean flags follow adType with isEditMode first; the five-argument openNextScreen
         * in the view state takes them the other way round, so positional arguments must not be
         * swapped.
         */
        fun openNextScreen(draftId: Int, adType: AdType, isEditMode: Boolean, isFromAllCategories: Boolean)
    }

    interface Presenter : IBaseAdCategoryPresenter<View> {
        fun setCategoryId(categoryId: Int)
    }
}
