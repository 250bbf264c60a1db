/*
 * Feature step of ad creation, where the screen is assembled from components rather than a fixed
 * layout. The view receives add*Component calls for titles, descriptions, features, edit fields,
 * price, photos, map and contacts. It can drop them all with clearComponents, and it shows field
 * errors. The presenter gets one callback per field change, plus geocoder, district, phone and
 * choice-list selections, and decides the next screen. ScreenMode is set on the presenter and
 * stored through the view, so validation and navigation can depend on it.
 */
package tj.somon.somontj.presentation.my.advert.create.contracts;

import android.content.res.Resources;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.HashMultimap;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tj.somon.somontj.model.AdAttributeDescription;
import tj.somon.somontj.model.Author;
import tj.somon.somontj.model.Coordinates;
import tj.somon.somontj.model.advert.AdEditPhotoItem;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.FeatureMultipleChooseItem;
import tj.somon.somontj.model.advert.FeatureSingleChooseItem;
import tj.somon.somontj.model.advert.FieldKey;
import tj.somon.somontj.model.advert.Price;
import tj.somon.somontj.model.advert.ScreenMode;
import tj.somon.somontj.model.advert.StringValue;
import tj.somon.somontj.presentation.my.advert.create.IAdBasePresenter;
import tj.somon.somontj.presentation.my.advert.create.IBaseAdView;
import tj.somon.somontj.ui.geopoint.GeoPoint;

public interface AdFeatureContract {
    interface View extends IBaseAdView {
        void addTitleDescriptionComponent(String title, String description, boolean withControlBlock);
        /**
         * The boolean marks whether the feature is shown as active.
         */
        void addFeatureActiveComponent(AdAttributeDescription featureDescription, String value, boolean activeFlag);
        void addFeatureEditComponent(String key, String value, FieldKey fieldKey, String hint);

        void addEditComponent(String key, String value, FieldKey fieldKey);
        /**
         * Overload keyed by an int id, where the other overload takes a String key.
         */
        void addEditComponent(int id, String description, FieldKey fieldKey);
        void addDescriptionComponent(String description);

        void addYoutubeComponent(String url, String description);
        void addPriceComponent(Price price, boolean withControlBlock);
        void addPhotoEditComponent(int id, FieldKey tag, List<AdEditPhotoItem> imageList);
        void openGeoCoderScreen(GeoPoint geoPoint, Coordinates coordinates);
        /**
         * Takes a single FieldKey, so the returned screen edits just that field of the draft.
         */
        void openScreenInEditMode(int draftId, AdType adType, FieldKey tag);
        void addMapContactComponent(boolean isMap, Author author, boolean withDivider);
        /**
         * Raw HashMultimap here, while onDistrictsRetrieved and onGeoCoderClicked take it typed as
         * Integer to Integer.
         */
        void bindDistricts(HashMultimap districts);
        void bindUserPhone(String sellerId);
        void bindGeoData(String address, LatLng position);
        void openSuccessScreen(int id);
        /**
         * Removes every component added by the add*Component calls, so a rebuild does not
         * duplicate them.
         */
        void clearComponents();
        void disableActivePrice(boolean disabled);
        void showNextActionButton(boolean isVisible);

        /**
         * Errors for fixed fields are checked against the mode, and feature errors are checked
         * against a map of attribute descriptions keyed by String.
         */
        void validateErrors(JSONObject errors, ScreenMode mode);
        void validateFeatureErrors(JSONObject errors, Map<String, AdAttributeDescription> items);
        void saveCurrentMode(ScreenMode mode, int currentDraft);

        void openCategoryScreen(int id, int categoryId, AdType adType, boolean isEdit);

        /**
         * The user's choice comes back through Presenter.onPhoneSelected as an int position, not
         * as the phone string.
         */
        void showChoosePhonesDialog(String[] phones);

        /**
         * Selections made in these lists come back through onSingleChooseItemSelected and
         * onMultiChooseItemSelected, keyed by String.
         */
        void fillSingleChooseList(AdAttributeDescription item, List<FeatureSingleChooseItem> values);
        void fillMultipleChooseList(AdAttributeDescription item, List<FeatureMultipleChooseItem> values);
    }

    interface Presenter extends IAdBasePresenter {
        /**
         * Separate from the setters inherited from IAdBasePresenter.
         */
        void initialize();

        void onTitleChanged(String text);
        void onDescriptionChanged(String text);
        void onYouTubeReferenceChanged(String text);
        void onPriceChanged(String text);
        /**
         * Carries a currency string, unlike the free-price callbacks in AdPairStepContract and
         * AdPriceContract.
         */
        void onFreePriceCheckedChanged(boolean isFree, String currency);
        void onNegotiablePriceCheckedChanged(boolean isNegotiable);
        void onSwapPriceCheckedChanged(boolean isSwap);

        void setFeatureIndex(int index);
        void onBtnFinalActionClicked();
        void onGeoDataRetrieved(String text, LatLng position);
        void geoPointCleared();

        /**
         * Receives Resources and the current district multimap, and the view's openGeoCoderScreen
         * takes a GeoPoint and Coordinates.
         */
        void onGeoCoderClicked(Resources resources, GeoPoint geoPoint, HashMultimap<Integer, Integer> districts);
        void onDistrictsRetrieved(HashMultimap<Integer, Integer> districts);
        void onUserNameChanged(String text);
        void onEmailChanged(String text);
        void onHidePhoneChecked(boolean isHide);
        void onReferenceNumberChanged(String text);
        /**
         * The presenter takes only the JSON here, and the view's validateErrors also takes a
         * ScreenMode.
         */
        void validateErrors(JSONObject error);

        void setScreenMode(ScreenMode mode);

        void onSingleChooseItemSelected(String key, StringValue value);
        /**
         * The activate flag tells adding a value apart from removing it in a multi-choice feature.
         */
        void onMultiChooseItemSelected(String key, StringValue value, boolean activate);
        void onEditTextComponentTextChanged(String key, String text);

        void onEditFieldClicked(FieldKey tag);
        /**
         * Adds the feature key and its required flag to the FieldKey that onEditFieldClicked
         * passes alone.
         */
        void onEditFeatureFieldClicked(FieldKey tag, String key, boolean required);

        void onPhoneClicked();
        void onPhoneSelected(int position);
    }
}
