/*
 * Presenter contract for category steps. The fragment's transitArgument sets the draft id, ad
 * type, edit mode and origin flag, and list taps reach onCategorySelected.
 */
package tj.somon.somontj.presentation.createadvert.base

import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.ui.base.BasePresenter

interface IBaseAdCategoryPresenter<VIEW> : BasePresenter<VIEW> {

    fun setDraftId(draftId: Int)

    fun setAdType(type: AdType?)

    fun setEditMode(isEditMode: Boolean)

    fun onCategorySelected(category: Category)

    fun setIsFromAllCategories(isFromAllCategories: Boolean)
}
