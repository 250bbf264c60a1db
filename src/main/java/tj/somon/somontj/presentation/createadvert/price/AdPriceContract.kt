package tj.somon.somontj.presentation.createadvert.price

import androidx.annotation.StringRes
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import tj.somon.somontj.model.PriceAttributeType
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.Price
import tj.somon.somontj.presentation.createadvert.base.IAdBasePresenter
import tj.somon.somontj.presentation.createadvert.base.IBaseAdView

/**
 * Price step: the amount, its currency and the price attributes (free, negotiable, exchange,
 * "from"); after it the place of the advert is picked.
 */
interface AdPriceContract {

    interface View : IBaseAdView {

        @OneExecution
        fun showChooseCurrenciesDialog(currencies: Array<String>)

        /**
         * currencyName is null when neither the draft's nor a default currency is known; enable
         * tells whether the user may switch currencies at all.
         */
        @AddToEndSingle
        fun bindCurrencies(currencyName: String?, enable: Boolean)

        @AddToEndSingle
        fun bindScreenTitle(@StringRes title: Int)

        @AddToEndSingle
        fun bindHint(@StringRes hint: Int)

        @AddToEndSingle
        fun bindPrice(price: Price)

        @AddToEndSingle
        fun disablePrice(disable: Boolean)

        @AddToEndSingle
        fun bindPriceAttributes(attributes: List<PriceAttributeType>)

        /**
         * The place (and map point, where the category has one) has been stored in the draft.
         */
        @OneExecution
        fun afterGeoData(draftId: Int, type: AdType?)
    }

    interface Presenter : IAdBasePresenter
}
