/*
 * View contract that a category presenter drives. It fills the list, shows errors and progress,
 * and opens the next screen, the sub-category screen, the IMEI screen or the verification dialog.
 * BaseCategoryFragment implements every method except showLoadingProgress.
 */
package tj.somon.somontj.presentation.createadvert.base

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import tj.somon.somontj.domain.DocsVerification
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.ui.categories.CategoryViewModel

/**
 * With the one-execution strategy, Moxy runs each command once and does not replay it when the
 * view reattaches, so navigation is not repeated.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface IBaseAdCategoryView : MvpView {
    fun setupCategoryListView(categoriesModels: List<CategoryViewModel>)
    fun showErrorDialog(msg: String)
    fun showLoadingProgress(isLoading: Boolean)
    fun openNextScreen(draftId: Int, type: AdType, category: Category, isFromAllCategories: Boolean, isEditMode: Boolean)
    fun openImeiScreen(draftId: Int, type: AdType, isFromAllCategories: Boolean)
    fun openSubCategoryScreen(draftId: Int, categoryId: Int, type: AdType?, isFromAllCategories: Boolean, isEditMode: Boolean)
    fun openVerificationDialog(response: DocsVerification)
}
