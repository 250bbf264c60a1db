/*
 * Presenter contract for a category-choosing step of ad creation: it takes the same draft id, ad
 * type and edit mode context as IAdBasePresenter, then receives the user's category.
 */
package tj.somon.somontj.presentation.my.advert.create;

import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.ui.base.BasePresenter;

public interface IBaseAdCategoryPresenter extends BasePresenter {
    void onCategorySelected(Category category);
    void setDraftId(int id);
    void setAdType(AdType adType);
    void setEditMode(boolean isEditMode);
    /**
     * Records whether this step was reached through the all-categories list.
     */
    void setIsFromAllCategories(boolean isFrom);
}
