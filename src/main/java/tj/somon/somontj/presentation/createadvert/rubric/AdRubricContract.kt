/*
 * Declares the view and presenter contract for the ad rubric step; the strategy annotations decide
 * how the view state queues and replays each view call.
 */
package tj.somon.somontj.presentation.createadvert.rubric

import com.mikepenz.fastadapter.items.AbstractItem
import moxy.viewstate.strategy.alias.AddToEnd
import moxy.viewstate.strategy.alias.OneExecution
import tj.somon.somontj.presentation.createadvert.base.IAdBasePresenter
import tj.somon.somontj.presentation.createadvert.base.IBaseAdView

interface AdRubricContract {

    @OneExecution
    interface View : IBaseAdView {
        fun openAllCategoryScreen(draftItemId: Int)
        /**
         * Overrides the interface-wide one-execution strategy for this method only.
         */
        @AddToEnd
        fun bindTypes(items: List<AbstractItem<*, *>>)
        override fun showLoadingProgress(showProgress: Boolean)
    }

    interface Presenter : IAdBasePresenter
}
