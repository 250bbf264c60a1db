/*
 * Extends the shared category contracts for the top-level category screen. The view gains a retry
 * block, and the presenter gains a retry handler and a rubric type id setter.
 */
package tj.somon.somontj.presentation.my.advert.create.contracts

import tj.somon.somontj.presentation.my.advert.create.IBaseAdCategoryPresenter
import tj.somon.somontj.presentation.my.advert.create.IBaseAdCategoryView

interface AdCategoryContract {

    interface View : IBaseAdCategoryView {
        fun showRetryBlock()
    }

    interface Presenter : IBaseAdCategoryPresenter {
        fun onRetryClick()

        fun setRubricTypeId(rubricTypeId: Int)
    }
}
