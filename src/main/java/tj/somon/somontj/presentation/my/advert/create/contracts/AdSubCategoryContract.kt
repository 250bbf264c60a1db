/*
 * Contract for the subcategory screen. The view adds nothing, and the presenter adds only a setter
 * for the parent category id.
 */
package tj.somon.somontj.presentation.my.advert.create.contracts

import tj.somon.somontj.presentation.my.advert.create.IBaseAdCategoryPresenter
import tj.somon.somontj.presentation.my.advert.create.IBaseAdCategoryView

interface AdSubCategoryContract {

    interface View : IBaseAdCategoryView

    interface Presenter : IBaseAdCategoryPresenter {
        fun setCategoryId(categoryId: Int)
    }
}
