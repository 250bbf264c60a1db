/*
 * Photo step of ad creation. The view launches camera, gallery and crop screens, shows the image
 * list and opens the category, suggestion or next screens. The presenter receives the resulting
 * paths, Uris and list edits, and the Bundle callbacks for saving and restoring state. Both sides
 * pass the draft id, ad type and edit mode through every navigation call.
 */
package tj.somon.somontj.presentation.my.advert.create.contracts;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import tj.somon.somontj.model.AdImage;
import tj.somon.somontj.model.Suggested;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.presentation.my.advert.create.IAdBasePresenter;
import tj.somon.somontj.presentation.my.advert.create.IBaseAdView;

public interface AdAddPhotoContract {
    interface View extends IBaseAdView {
        void startCropScreen(boolean fromCamera, Uri uri);
        void showAddPhotoBlock(boolean isVisible);
        void changeBtnTitle(boolean isAdd);
        void loadFromCamera(int currentDraft, boolean isEditMode);
        void loadImageFromStorage(boolean isEditMode);
        void openSuggestedScreen(int currentDraft, AdType adType, List<Suggested> suggested);
        void bindImages(List<AdImage> adImageList);
        void openCategoryScreen(int currentDraft, int categoryId, AdType adType, boolean isEditMode);
        /**
         * Unlike openNextScreen, it takes no edit-mode or all-categories flag.
         */
        void openNextScreenFromAllCategories(int currentDraft, AdType adType);
    }

    interface Presenter extends IAdBasePresenter {
        void bindRxPermission(Activity activity);
        void savePhotoPath(String mImagePath);
        void loadImageFromStorageClicked();
        void loadFromCameraClicked();
        /**
         * Context is passed in on each call rather than stored, as with retrievedCroppedImage and
         * addLocalImages.
         */
        void retrievedCameraResult(Context context);
        void retrievedCroppedImage(Context context, Uri uri);
        /**
         * Receives the full list after a drag, not the moved positions.
         */
        void itemMoved(List<AdImage> adImageList);
        void onPhotoClicked(AdImage adImage);
        void removeImageClicked(AdImage adImage);
        void clearSelectedImage();
        /**
         * The presenter is given the Bundle directly, so it reads back whatever it wrote in
         * onSaveInstanceStateCalled.
         */
        void onViewStateRestoredCalled(Bundle savedInstance);
        void onSaveInstanceStateCalled(Bundle outState);
        void addLocalImages(Context context, List<Uri> pathList);
        /**
         * Declared here rather than in IAdBasePresenter, just as in IBaseAdCategoryPresenter and
         * AdPairStepContract.Presenter.
         */
        void setIsFromAllCategories(boolean isFrom);
    }
}
