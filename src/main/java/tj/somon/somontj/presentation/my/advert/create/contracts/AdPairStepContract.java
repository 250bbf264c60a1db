/*
 * Step that edits the title, description and price together. The view binds all three, shows or
 * hides blocks depending on the ad type, and turns the free checker, title and price on or off.
 * The presenter takes each change and the server error JSON. The view then navigates to the
 * category, suggestion or next screen.
 */
package tj.somon.somontj.presentation.my.advert.create.contracts;

import java.util.List;

import org.json.JSONObject;

import tj.somon.somontj.model.Suggested;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.Price;
import tj.somon.somontj.presentation.my.advert.create.IAdBasePresenter;
import tj.somon.somontj.presentation.my.advert.create.IBaseAdView;

public interface AdPairStepContract {
    interface View extends IBaseAdView {
        void bindContent(String title, String description, Price price);
        /**
         * The AdType selects which input blocks the screen shows.
         */
        void bindScreenBlockByType(AdType adType);
        void bindFreeCheckerVisibility(boolean isVisible);
        void bindTitleVisibility(boolean isVisible);
        void disablePrice(boolean disabled);
        void openCategoryScreen(int currentDraft, int categoryId, AdType adType, boolean isEdit);
        void openSuggestedScreen(int currentDraft, AdType adType, List<Suggested> suggested, boolean isEdit);
        /**
         * Takes the AdType with the errors, so error display can follow the blocks bound for that
         * type.
         */
        void validateErrors(JSONObject errors, AdType adType);
        void openNextScreenFromAllCategories(int currentDraft, AdType adType);
    }

    interface Presenter extends IAdBasePresenter {
        void onTitleChanged(String text);
        void onDescriptionChanged(String text);
        void onPriceChanged(String text);
        /**
         * Takes no currency, unlike AdFeatureContract's version.
         */
        void onFreePriceCheckedChanged(boolean isFree);
        void onNegotiablePriceCheckedChanged(boolean isNegotiable);
        void onSwapPriceCheckedChanged(boolean isSwap);
        /**
         * Takes the error JSON on the presenter side, and the view's validateErrors receives it
         * with the AdType.
         */
        void handleErrors(JSONObject errorJson);
        void setIsFromAllCategories(boolean isFrom);
    }
}
