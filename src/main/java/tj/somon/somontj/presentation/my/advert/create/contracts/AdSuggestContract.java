/*
 * Suggested-category step: the presenter is given suggestions and a category id, loads
 * suggestions, and handles a chosen suggestion or the other-category action. The view shows
 * SuggestedItem entries and opens a category or subcategory screen.
 */
package tj.somon.somontj.presentation.my.advert.create.contracts;

import java.util.ArrayList;
import java.util.List;

import tj.somon.somontj.model.Suggested;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.SuggestedItem;
import tj.somon.somontj.presentation.my.advert.create.IAdBasePresenter;
import tj.somon.somontj.presentation.my.advert.create.IBaseAdView;

public interface AdSuggestContract {
    interface View extends IBaseAdView {
        void openCategoryScreen(int currentDraftId, int categoryId, AdType adType);
        void retrievedSuggestedCategories(List<SuggestedItem> suggestedList);
        /**
         * Takes the same arguments as openCategoryScreen; only the screen it opens differs.
         */
        void openSubCategoryScreen(int currentDraftId, int categoryId, AdType adType);
    }

    interface Presenter extends IAdBasePresenter {
        void onSuggestClicked(Suggested suggested);
        void loadSuggests();
        void onOtherCategoryClicked();
        /**
         * Takes an ArrayList rather than List.
         */
        void setSuggestedList(ArrayList<Suggested> suggestedList);
        void setCategoryId(int categoryId);
    }
}
