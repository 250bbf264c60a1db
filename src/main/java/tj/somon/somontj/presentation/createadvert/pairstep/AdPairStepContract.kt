/*
 * Declares the pair step's view for Moxy. Methods marked AddToEndSingle describe screen state, and
 * a view that attaches later gets only the latest call of each. Methods marked OneExecution are
 * navigation or one-off checks, delivered once.
 */
package tj.somon.somontj.presentation.createadvert.pairstep

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import org.json.JSONObject
import tj.somon.somontj.model.PriceAttributeType
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.Price
import tj.somon.somontj.presentation.createadvert.base.IAdBasePresenter
import tj.somon.somontj.presentation.createadvert.base.IBaseAdView

/**
 * Step that binds title, description and price together; which blocks show depends on the advert
 * type.
 */
interface AdPairStepContract {

    interface View : IBaseAdView {
        @AddToEndSingle
        fun bindContent(title: String?, description: String?, price: Price)

        /**
         * The advert type picks the blocks shown, so this call needs to happen before content that
         * depends on those blocks.
         */
        @AddToEndSingle
        fun bindScreenBlockByType(adType: AdType)

        @AddToEndSingle
        fun bindTitleVisibility(isVisible: Boolean)

        @AddToEndSingle
        fun bindTitleMaxLength(maxLength: Int)

        @AddToEndSingle
        fun bindPriceAttributes(attributes: List<PriceAttributeType>)

        @AddToEndSingle
        fun disablePrice(disable: Boolean)

        /**
         * Navigation is one-execution, so a view that reattaches is not sent to the same screen a
         * second time.
         */
        @OneExecution
        fun openCategoryScreen(rubricTypeId: Int, draftId: Int, adType: AdType, isEditMode: Boolean)

        @OneExecution
        fun openSuggestedScreen(draftId: Int, adType: AdType, suggested: List<Suggested>)

        @OneExecution
        fun openNextScreenFromAllCategories(draftId: Int, adType: AdType)

        /**
         * The server's remarks, checked only on the fields this type shows.
         */
        @OneExecution
        fun validateErrors(errors: JSONObject, adType: AdType)
    }

    /**
     * Adds nothing of its own; the step relies only on IAdBasePresenter's calls.
     */
    interface Presenter : IAdBasePresenter
}
