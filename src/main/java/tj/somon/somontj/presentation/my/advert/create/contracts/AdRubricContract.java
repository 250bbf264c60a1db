/*
 * First step of ad creation: the view lists types as adapter items, and the presenter takes a
 * chosen AdType or opens all categories.
 */
package tj.somon.somontj.presentation.my.advert.create.contracts;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.presentation.my.advert.create.IAdBasePresenter;
import tj.somon.somontj.presentation.my.advert.create.IBaseAdView;

public interface AdRubricContract {
    interface View extends IBaseAdView {
        void bindTypes(List<AbstractItem> typeList);
        /**
         * Takes the draft id and edit mode but no AdType.
         */
        void openAllCategoryScreen(int draftId, boolean editMode);

        /**
         * Redeclares the inherited method with the same signature.
         */
        @Override
        void showLoadingProgress(boolean show);
    }

    interface Presenter extends IAdBasePresenter {
        void onTypeSelected(AdType adType);
        void allCategoriesClicked();
    }
}
