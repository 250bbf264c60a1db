/*
 * Declares the category-selection contract: the view adds a retry block to the base category view,
 * and the presenter adds retry handling and a rubric type id.
 */
package tj.somon.somontj.presentation.createadvert.category

import moxy.viewstate.strategy.alias.OneExecution

import tj.somon.somontj.presentation.createadvert.base.IBaseAdCategoryPresenter
import tj.somon.somontj.presentation.createadvert.base.IBaseAdCategoryView

interface AdCategoryContract {

    @OneExecution
    interface View : IBaseAdCategoryView {

        fun showRetryBlock()
    }

    interface Presenter : IBaseAdCategoryPresenter<View> {
        fun onRetryClick()

        fun setRubricTypeId(rubricTypeId: Int)
    }
}
