package tj.somon.somontj.presentation.createadvert.suggest

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.SuggestedAdItem
import tj.somon.somontj.presentation.createadvert.base.IAdBasePresenter
import tj.somon.somontj.presentation.createadvert.base.IBaseAdView

/**
 * Step offering the categories suggested for the draft (by its photo or its title), with a way out
 * to the full category list.
 */
interface AdSuggestContract {

    interface View : IBaseAdView {
        /**
         * Only the latest list is kept, so a recreated view shows it again.
         */
        @AddToEndSingle
        fun retrievedSuggestedCategories(items: List<SuggestedAdItem>)

        @OneExecution
        fun openCategoryScreen(rubricTypeId: Int, draftId: Int, type: AdType)

        @OneExecution
        fun openSubCategoryScreen(categoryId: Int, draftId: Int, type: AdType)
    }

    interface Presenter : IAdBasePresenter {
        fun loadSuggests()
    }
}
