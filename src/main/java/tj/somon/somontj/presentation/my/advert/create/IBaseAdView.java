/*
 * View callbacks shared by ad-creation screens: moving forward with the draft context, showing
 * progress or messages, and applying a JSON object of field errors.
 */
package tj.somon.somontj.presentation.my.advert.create;

import org.json.JSONObject;

import tj.somon.somontj.model.advert.AdType;

public interface IBaseAdView {
    void openNextScreen(int draftId, AdType adType, boolean editMode, boolean isFromAllCategories);
    void showErrorDialog(String message);
    void showNoConnectionError();
    void showLoadingProgress(boolean show);
    void checkErrors(JSONObject errors);
}
