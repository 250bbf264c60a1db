/*
 * Declares the callbacks a category-choosing presenter drives while an ad is created or edited.
 * These cover loading and error states, the category list, and navigation either one subcategory
 * level deeper or on to the next step.
 */
package tj.somon.somontj.presentation.my.advert.create

import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.ui.categories.CategoryViewModel

interface IBaseAdCategoryView {
    fun showLoadingProgress(isShowing: Boolean)

    fun showErrorDialog(errorMessage: String)

    fun setupCategoryListView(adCategories: List<CategoryViewModel>)

    fun openNextScreen(
        adDraftId: Int,
        type: AdType,
        isEditMode: Boolean,
        isFromAllCategories: Boolean
    )

    fun openSubCategoryScreen(
        adCategoryId: Int,
        adDraftId: Int,
        type: AdType?,
        isEditMode: Boolean,
        isFromAllCategories: Boolean
    )
}
