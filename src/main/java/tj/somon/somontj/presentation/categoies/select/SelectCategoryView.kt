/*
 * Declares what a presenter can ask of the category-selection screen; Moxy keeps the latest call
 * of each method so that a view attaching later has it replayed.
 */
package tj.somon.somontj.presentation.categoies.select

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import tj.somon.somontj.domain.DocsVerification
import tj.somon.somontj.ui.categories.CategoryViewModel

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SelectCategoryView: MvpView {

    fun showList(aList: List<CategoryViewModel>)
    fun showEmpty()
    fun onSelectCategory(selectedCategory: Int)
    fun showLoading(show: Boolean)

    /**
     * These three are one-shot calls: they reach the attached views and are then dropped rather
     * than replayed.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showRetry()
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showError(message: String)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showVerificationDialog(response: DocsVerification)

}
