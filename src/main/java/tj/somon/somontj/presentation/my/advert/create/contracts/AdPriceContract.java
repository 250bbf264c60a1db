/*
 * Price-only step: the view binds a Price with a mark flag, a hint and checker visibility, and the
 * presenter takes text and checkbox changes.
 */
package tj.somon.somontj.presentation.my.advert.create.contracts;

import tj.somon.somontj.model.advert.Price;
import tj.somon.somontj.presentation.my.advert.create.IAdBasePresenter;
import tj.somon.somontj.presentation.my.advert.create.IBaseAdView;

public interface AdPriceContract {
    interface View extends IBaseAdView {
        void bindPrice(Price price, boolean mark);
        void bindFreeCheckerVisibility(boolean isVisible);
        void bindNegotiable(boolean isNegotiable);
        void bindExchangeCheckerVisibility(boolean isVisible);
        void bindHint(int hintRes);
        void disablePrice(boolean disabled);
    }

    interface Presenter extends IAdBasePresenter {
        void priceChanged(String text);
        void onFreePriceCheckedChanged(boolean isFree);
        /**
         * Here the currency name comes with the negotiable flag, whereas AdFeatureContract passes
         * currency with the free flag.
         */
        void onNegotiablePriceCheckedChanged(boolean isNegotiable, String currencyName);
        void onSwapPriceCheckedChanged(boolean isSwap);
    }
}
