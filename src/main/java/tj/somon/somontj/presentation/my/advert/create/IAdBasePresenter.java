/*
 * Presenter calls shared by every ad-creation step: it is handed the draft id, ad type and edit
 * mode, and moves the flow onward.
 */
package tj.somon.somontj.presentation.my.advert.create;

import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.ui.base.BasePresenter;

public interface IAdBasePresenter extends BasePresenter {
    void goToNextScreen();
    void setDraftId(int id);
    void onNextActionClicked();
    void setAdType(AdType adType);
    void setEditMode(boolean isEditMode);
}
