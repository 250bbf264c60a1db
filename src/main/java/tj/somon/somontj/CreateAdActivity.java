/*
 * Runs the screen where a logged-in user writes a new advert or edits one of their own. The
 * working copy is a detached draft, saved in Realm under a locally generated id. On start the
 * draft is built from the profile, downloaded from the server for editing, or restored from saved
 * state, and fillAdData pushes it into the title, category, price, place, map point, phone and
 * attribute panels. Picker screens return their answers through onActivityResult by request code,
 * and most of them update a shared value object (mCategory, mPrice, mCityEditableItem, mGeoPoint,
 * mPhone) that bindDraftFromUI later copies back into the draft. Sending validates, binds and
 * saves the draft, uploads pending photos one after another, then posts a create or edit request
 * and maps server field errors back onto the panels.
 */
package tj.somon.somontj;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.HashMultimap;
import com.google.gson.Gson;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;
import io.sentry.event.Breadcrumb;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

import tj.somon.somontj.domain.entity.Profile;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.helper.ErrorHandling;
import tj.somon.somontj.model.AdAttributeDescription;
import tj.somon.somontj.model.AdImage;
import tj.somon.somontj.model.AdItem;
import tj.somon.somontj.model.Author;
import tj.somon.somontj.model.City;
import tj.somon.somontj.model.Coordinates;
import tj.somon.somontj.model.District;
import tj.somon.somontj.model.advert.AddImageItem;
import tj.somon.somontj.model.advert.CategoryValue;
import tj.somon.somontj.model.advert.CityEditableItem;
import tj.somon.somontj.model.advert.ImageItem;
import tj.somon.somontj.model.advert.MultiChoice;
import tj.somon.somontj.model.advert.Phone;
import tj.somon.somontj.model.advert.Price;
import tj.somon.somontj.model.advert.StringValue;
import tj.somon.somontj.model.helpers.AdItemHelper;
import tj.somon.somontj.model.interactor.ExtensionsKt;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.presentation.categoies.CategoryKt;
import tj.somon.somontj.presentation.pay.PublishAdvertActivity;
import tj.somon.somontj.realm.Advertises;
import tj.somon.somontj.realm.Categories;
import tj.somon.somontj.realm.Cities;
import tj.somon.somontj.realm.SafeRealm;
import tj.somon.somontj.realm.States;
import tj.somon.somontj.retrofit.ApiService;
import tj.somon.somontj.retrofit.Requests;
import tj.somon.somontj.retrofit.RetrofitApiClient;
import tj.somon.somontj.retrofit.response.ApiSetting;
import tj.somon.somontj.retrofit.response.UploadedImage;
import tj.somon.somontj.statistic.EventLogger;
import tj.somon.somontj.toothpick.module.ServerModule;
import tj.somon.somontj.ui.BaseActivity;
import tj.somon.somontj.ui.categories.select.SelectCategoryActivity;
import tj.somon.somontj.ui.city.ChoosePlaceActivity;
import tj.somon.somontj.ui.detail.AdActivity;
import tj.somon.somontj.ui.geopoint.GeoPoint;
import tj.somon.somontj.ui.geopoint.GeoPointMapActivity;
import tj.somon.somontj.ui.personal.detail.PersonalAdvertActivity;
import tj.somon.somontj.util.CustomFormats;
import tj.somon.somontj.utils.AppSettings;
import tj.somon.somontj.utils.FileUtil;
import tj.somon.somontj.utils.ServerTimeProvider;
import tj.somon.somontj.utils.Strings;
import tj.somon.somontj.utils.Views;
import tj.somon.somontj.view.EditTextComponent;
import tj.somon.somontj.view.Editable;
import tj.somon.somontj.view.PickerComponent;

import toothpick.Scope;
import toothpick.Toothpick;

@Deprecated
public class CreateAdActivity extends BaseActivity {
    /**
     * Request code for the preview screen. When that screen returns RESULT_OK, onActivityResult
     * calls sendAd, so preview-then-confirm and direct send share one path.
     */
    public static int PREVIEW = 4;

    /**
     * Supplies categories and their attribute descriptions. Several calls here read it with
     * blockingGet, so they wait for the result before continuing.
     */
    @Inject
    CategoryInteractor mCategoryInteractor;
    /**
     * Source of the user's profile, used to seed a new draft's author and to list phones for the
     * phone picker.
     */
    @Inject
    ProfileInteractor mProfileInteractor;

    /**
     * Gate for taps on the photo list. It stays false while the draft is loading and is set true
     * by enableEditing, so add or delete taps cannot reach a draft that is not assigned yet.
     */
    AtomicBoolean clickable = new AtomicBoolean(false);

    @BindView
    EditTextComponent mPnlAdTittle;
    @BindView
    PickerComponent<CategoryValue> mPnlSelectCategory;
    @BindView
    PickerComponent<CityEditableItem> mPnlSelectCity;
    @BindView
    PickerComponent<Price> mPnlSelectPrice;
    @BindView
    PickerComponent<GeoPoint> mPnlSelectGeoPoint;
    @BindView
    PickerComponent<Phone> mPnlSelectPhone;
    @BindView
    EditTextComponent mPnlDescription;
    @BindView
    EditTextComponent mPnlVideo;

    @BindView EditTextComponent mPnlCompanyName;
    @BindView EditTextComponent mPnlUserName;
    @BindView EditTextComponent mPnlEmail;

    @BindView
    View mPnlHideChat;

    @BindView
    View mPnlHidePhone;

    /**
     * Holds one generated view per category attribute. Each child is treated as an Editable and
     * found by its key in findComponent, fillAttributes and addAttributes.
     */
    @BindView
    LinearLayout mAttributesContainer;
    /**
     * Horizontal photo strip backed by mAdapter. Its last item is an AddImageItem while there are
     * fewer than eight photos.
     */
    @BindView
    RecyclerView mRvImages;

    @BindView
    CheckBox cbHidePhone;
    @BindView
    CheckBox cbHideChat;

    /**
     * Indicator that invalidatePhotoIndicator switches between a check mark and an empty circle,
     * depending on whether any photo is present.
     */
    @BindView
    ImageView photoCheck;

    @BindView
    TextView mTvInfo;
    @BindView
    TextView adInfoText1;
    @BindView
    TextView adInfoText2;

    /**
     * Full-screen loading overlay, toggled by showLoadingProgress and hideLoadingProgress.
     */
    @BindView
    RelativeLayout mLoader;

    @BindView
    LinearLayout mPnlEditAd;

    @BindView
    LinearLayout mLlEditors;

    @BindView
    Button mSendButton;

    @BindView ImageView mIvLogo;

    /**
     * Scroll container moved to a field with an error, using the offset from getPosition.
     */
    @BindView
    NestedScrollView mSvContent;

    private RxPermissions mRxPermissions;

    /**
     * Value objects shown by the picker panels. Result handlers and dialogs change them, and
     * bindDraftFromUI reads them back into the draft. Each is created once and reused, so the same
     * instance is passed to setValue again after every change.
     */
    private GeoPoint mGeoPoint = new GeoPoint();
    private Price mPrice = new Price();
    private CategoryValue mCategory = new CategoryValue();
    private CityEditableItem mCityEditableItem = new CityEditableItem();

    private Phone mPhone = new Phone();

    /**
     * Views toggled together through ENABLED. They are disabled in onCreate and enabled by
     * enableEditing once a draft exists.
     */
    @BindViews
    List<View> mViews;

    /**
     * Working draft, a detached copy of the Realm AdItem. It is null until processAdvertise or
     * restoreState assigns it, and each call to bindDraftFromUI replaces it with a fresh detached
     * copy.
     */
    AdItem mDraftItem;

    /**
     * Mixed list of ImageItem entries plus at most one trailing AddImageItem, capped at eight
     * items by addToAdapter.
     */
    private FastItemAdapter<AbstractItem> mAdapter;
    /**
     * File path the camera was told to write to. It is saved and restored across recreation
     * because the camera result for request code 2 carries no data, and only this field says where
     * the photo is.
     */
    private String mCurrentPhotoPath;

    /**
     * Pending cities request, kept so that onStop can cancel it.
     */
    private Call<ResponseBody> mCitiesCall;

    /**
     * Holds the logEvent subscriptions; onStop clears it.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Attribute descriptions of the selected category, keyed by attribute name.
     * loadAttributesViews refills it and clearAttributes empties it.
     */
    private Map<String, AdAttributeDescription> mAvailableAttributes = new HashMap<>();
    /**
     * Selected category id, where -1 means no category. loadAttributesViews and onPriceClick
     * branch on that value.
     */
    private int mCategoryId = -1;
    /**
     * Whether the hide-phone panel is shown. The value comes from the server settings in
     * processAdvertise and is kept in saved state, because restoreState does not fetch settings
     * again.
     */
    private boolean mHidePhone = false;

    /**
     * Non-null while a dialog from showErrorDialog is open, so only one such dialog appears at a
     * time. Its OK and cancel handlers set it back to null.
     */
    private AlertDialog.Builder dlgAlert;

    /**
     * ButterKnife setter that sets enabled on each view in mViews. onCreate applies it with false
     * and enableEditing with true.
     */
    static final ButterKnife.Setter<View, Boolean> ENABLED = (view, value, index) ->
            view.setEnabled(value);

        /**
         * Sets up injection, then returns without a layout when the user is not logged in.
         * Otherwise it binds views, disables editing, wires each picker panel to its handler,
         * loads cities and the photo list, and creates or restores the draft. Stored cities are
         * loaded before createDraft, so fillAdData can replace them with an edited ad's own city.
         */
        @Override
        protected void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Opens a child scope under the app scope with a server module built from preferences.
            // The injected interactors come from this scope, and onDestroy closes it.
            Scope scope = Toothpick.openScopes("app_scope", "scope_create_ad");
            scope.installModules(new ServerModule(new PrefManager(this, new Gson())));
            Toothpick.inject(this, scope);

            mRxPermissions = new RxPermissions(this);

            if (!AppSettings.isLogged()) {
                finishOrLogout();
                return;
            }

            setContentView(R.layout.activity_create_ad);
            ButterKnife.bind(this);

            // Everything stays disabled until a draft is ready; enableEditing turns it back on.
            ButterKnife.apply(mViews, ENABLED, false);
            mRvImages.setClickable(false);

            // Titles are limited to 70 characters, and the keyboard action moves on to the next
            // field.
            mPnlAdTittle.setMaxLength(70);
            mPnlAdTittle.setRawInputType(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);
            mPnlAdTittle.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            mPnlDescription.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            linkify(mTvInfo, R.string.bottomText1);
            linkify(adInfoText1,R.string.adInfoText1);
            linkify(adInfoText2,R.string.adInfoText2);

            mPnlSelectGeoPoint.setValue(mGeoPoint);
            mPnlSelectGeoPoint.setActionListener(this::onGeoPointClick);
            mPnlSelectCategory.setValue(mCategory);
            mPnlSelectCategory.setActionListener(this::onCategoryClick);
            // Clearing the category removes its attribute views. Passing a null category to
            // processAutoTitle makes the title field visible and editable again.
            mPnlSelectCategory.setOnClearActionListener(() -> {clearAttributes();
            processAutoTitle(null, mDraftItem);});
            mPnlSelectPrice.setValue(mPrice);
            mPnlSelectPrice.setActionListener(this::onPriceClick);
            mPnlSelectCity.setValue(mCityEditableItem);
            mPnlSelectCity.setActionListener(this::requestCityAndDistricts);
            mPnlSelectPhone.setValue(mPhone);
            mPnlSelectPhone.setRequired(true);
            mPnlSelectPhone.setActionListener(this::showPhonePicker);
            // The cached city selection fills the panel at once. The network refresh only updates
            // stored city data and logs failures.
            loadStoredCities();
            loadCitiesFromNetwork();
            initImageAdapter();

            enableToolbarWithHomeAsUp();
            // On a fresh start this builds or downloads the draft; after recreation it reloads the
            // saved draft. Both paths end in enableEditing and fillAdData.
            createDraft(savedInstanceState);
            updateEditorsInputType();

        ExtensionsKt.setSingleOnClickListener(findViewById(R.id.btnPreview), v -> {
            onAdPreviewClick();
            return null;
        });
        ExtensionsKt.setSingleOnClickListener(mSendButton, v -> {
            onSendClick();
            return null;
        });
    }

    /**
     * Cancels the cities request, hides the loader and drops the logEvent subscriptions. clear,
     * unlike dispose, leaves the composite usable for events after the activity restarts.
     */
    @Override
    protected void onStop() {
        cancelNetworkCall();
        hideLoadingProgress();

        mCompositeDisposable.clear();

        super.onStop();
    }

    /**
     * Closes the named child scope and the activity's own scope after the framework teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        Toothpick.closeScope("scope_create_ad");
        Toothpick.closeScope(this);
    }

    /**
     * The home button discards the draft and its local photos through cleanUp, then finishes with
     * RESULT_CANCELED.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            ErrorHandling.addBreadcrumb("onOptionsItemSelected: " + getClass().getSimpleName() + " (home)",
                    Breadcrumb.Type.NAVIGATION);
            cleanUp();
            cancel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the camera path and the hide-phone flag. If a draft exists, it runs bindDraftFromUI
     * so the current field values reach Realm. Only the draft id goes into the bundle, and
     * restoreState looks the draft up by that id.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("EXTRA_PHOTO_URL", mCurrentPhotoPath);
        outState.putBoolean("EXTRA_HIDE_PHONE", mHidePhone);

        if (mDraftItem != null) {
            outState.putInt("EXTRA_TEMP_ID", bindDraftFromUI()
                    .getId());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        mCurrentPhotoPath = savedInstanceState.getString("EXTRA_PHOTO_URL", null);
    }

    /**
     * Handles every picker result by request code: crop success, crop error, camera (2), gallery
     * (1), category (3), PREVIEW, city choice (464) and map point (898). Gallery and camera
     * results both go through startCrop, so only a finished crop adds a photo.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri resultUri = CropImage.getActivityResult(resultData)
                    .getUri();

            if (resultUri != null) {
                try {
                    // The cropped image is copied into a temp file named after the draft id. It is
                    // then stored as a local image with id -1 that is not yet uploaded;
                    // createOrUpdateAd uploads it on send.
                    String tempFile = FileUtil.copy(this, resultUri,
                            FileUtil.createTmpFile(this, mDraftItem.getId(), ".jpeg"));
                    addImage(-1, tempFile, true, false, mRealm, mDraftItem);

                    if (mDraftItem.isNewAd()) {
                        EventLogger.logEvent("PostAdViewPhotoAdded", null);
                    } else {
                        EventLogger.logEvent("EditAdViewPhotoAdded", null);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.create_ad_pick_image_error), Toast.LENGTH_LONG)
                            .show();
                }
            } else {
                Toast.makeText(this, getString(R.string.create_ad_pick_image_error), Toast.LENGTH_LONG)
                        .show();
            }
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode
                == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            Exception error = CropImage.getActivityResult(resultData)
                    .getError();
            if (error != null) {
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG)
                        .show();
            } else {
                Toast.makeText(this, R.string.create_ad_pick_image_error, Toast.LENGTH_SHORT)
                        .show();
            }
        }

        // The camera wrote to the file behind mCurrentPhotoPath, so that stored path is parsed
        // instead of reading data from the result intent.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Uri uri = Uri.parse(mCurrentPhotoPath);
            startCrop(uri);
        }

        // Gallery result: the chosen content Uri goes to cropping. A missing Uri shows the
        // pick-error toast.
        if (requestCode == 1 && resultCode == RESULT_OK && resultData != null) {

            try {
                Uri uri = resultData.getData();

                if (uri != null) {
                    startCrop(uri);
                } else {
                    Toast.makeText(this, getString(R.string.create_ad_pick_image_error), Toast.LENGTH_LONG)
                            .show();
                }

            } catch (Exception ex) {
                Timber.e(ex);
            }
        }

        if (3 == requestCode && RESULT_OK == resultCode) {
            if (resultData == null) {
                Timber.d("Category data is null");
                return;
            }
            // The category picker returns its id under "id", defaulting to -1. Passing true resets
            // the free-stuff price flag, so a free-stuff choice made under the previous category
            // is not carried over.
            mCategoryId = resultData.getIntExtra("id", -1);

            if (mDraftItem == null) {
                Throwable throwable = new Throwable("Some thing went wrong, draft ad is missed.");
                ErrorHandling.handleHttpError(throwable);
            } else {
                selectCategory(mCategoryId, mDraftItem, true);
            }
        }
        if (PREVIEW == requestCode && RESULT_OK == resultCode) {
            sendAd();
        }

        // The place picker returns a multimap from city id to district id, where district -1 means
        // the whole city. It replaces the current selection entirely.
        if (requestCode == 464 && resultCode == RESULT_OK && resultData != null) {
            HashMultimap<Integer, Integer> listExtra = (HashMultimap<Integer, Integer>) resultData.getSerializableExtra(
                    "result.selected.places");
            mCityEditableItem.setCitiesWithDistricts(listExtra);
            mPnlSelectCity.setValue(mCityEditableItem);
        }

        // The map picker returns coordinates and a place title for the geo point panel.
        if (requestCode == 898 && resultCode == RESULT_OK && resultData != null) {
            LatLng latLng = resultData.getParcelableExtra("EXTRA_LAT_LNG");
            String place = resultData.getStringExtra("EXTRA_PLACE");

            mGeoPoint.setTitle(place);
            mGeoPoint.setLatLng(latLng);

            mPnlSelectGeoPoint.setValue(mGeoPoint);
        }
    }

    /**
     * Back discards the draft the same way as the home button, then leaves with RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        ErrorHandling.addBreadcrumb("onBackPressed: " + getClass().getSimpleName(), Breadcrumb.Type.NAVIGATION);
        cleanUp();
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Opens the cropper for the image with flipping off and no initial padding. Output is resized
     * to fit inside 1200x1200 at compress quality 100, and the result returns through the crop
     * request code.
     */
    public void startCrop(Uri uri) {
        CropImage.activity(uri)
                .setAllowFlipping(false)
                .setActivityTitle(getString(R.string.activity_edit_photo))
                .setCropMenuCropButtonTitle(getString(R.string.activity_edit_crop_action))
                .setInitialCropWindowPaddingRatio(0)
                .setRequestedSize(1200, 1200, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
                .setOutputCompressQuality(100)
                .start(this);
    }

    /**
     * Rebuilds the attribute editors for mCategoryId. It clears the old views, waits for the
     * category's attribute map, and adds a text editor for integer, float and string types and a
     * single picker for single-choice types. Multi-choice and any other type go to
     * spawnMultipleChoice, which is given the container instead of returning a view. The layout
     * and invalidate calls afterwards make the new children draw.
     */
    public void loadAttributesViews() {
        clearAttributes();

        if (mCategoryId == -1) {
            Timber.v("No category");
            return;
        }

        mAvailableAttributes = mCategoryInteractor.getMapAttributesByCategoryId(mCategoryId)
                .blockingGet();

        for (AdAttributeDescription adAttributeDescription : mAvailableAttributes.values()) {
            switch (adAttributeDescription.getValueType()) {
                case INTEGER:
                case FLOAT:
                case STRING:
                    mAttributesContainer.addView(Views.spawnEditTextView(this, adAttributeDescription));
                    break;
                case SINGLE_CHOICE:
                case SINGLE_INTEGER_CHOICE:
                    mAttributesContainer.addView(Views.spawnSingleChoice(this, adAttributeDescription));
                    break;
                case MULTIPLE_CHOICE:
                case MULTIPLE_INTEGER_CHOICE:
                default:
                    Views.spawnMultipleChoice(this, mAttributesContainer, adAttributeDescription);
                    break;
            }
        }

        mPnlEditAd.requestLayout();
        mAttributesContainer.requestLayout();
        mAttributesContainer.postInvalidate();
        mAttributesContainer.invalidate();

        if (mAttributesContainer.getChildCount() > 0) {
            for (int i = 0; i < mAttributesContainer.getChildCount(); i++) {
                mAttributesContainer.getChildAt(i)
                        .postInvalidate();
            }
        }
    }

    /**
     * Removes only the views; clearAttributes also empties the description map.
     */
    public void removeAttributesViews() {
        if (mAttributesContainer.getChildCount() > 0) {
            mAttributesContainer.removeAllViews();
        }
    }

    /**
     * Shared entry point for the send button, preview confirmation and both retry dialogs.
     * validateData returns true when a check fails; then the loader is hidden and nothing is sent.
     * The send button stays unclickable until createOrUpdateAd's doFinally or closeActivity
     * restores it.
     */
    public void sendAd() {
        showLoadingProgress();

        if (validateData()) {
            hideLoadingProgress();
            return;
        }

        mSendButton.setClickable(false);

        // Saves the form into the Realm draft and returns the fresh detached copy the request is
        // built from.
        AdItem adItem = bindDraftFromUI();

        sendCreatedAd(adItem);
    }

    /**
     * The order matters. The uploaded-image list is rebuilt from Realm first, then the request
     * event is logged, then createOrUpdateAd appends ids of newly uploaded photos before posting.
     */
    public void sendCreatedAd(AdItem advert) {
        addAlreadyUploadedImages();
        logEvent(advert);
        createOrUpdateAd(advert);
    }

    /**
     * Maps a server validation body onto the form. Each top-level key, such as title or price,
     * holds an array of messages. User errors sit in a nested user object, attribute errors use
     * the attribute name as key, and non_field_errors are joined into one dialog. Fields without a
     * message have their error cleared. When several fields fail, the scroll ends at the last one
     * checked.
     */
    public void checkErrors(JSONObject object) {
        checkOnErrors(object, "title", mPnlAdTittle);
        checkOnErrors(object, "description", mPnlDescription);
        checkOnErrors(object, "geometry", mPnlSelectGeoPoint);
        checkOnErrors(object, "rubric", mPnlSelectCategory);
        checkOnErrors(object, "price", mPnlSelectPrice);
        checkOnErrors(object, "video_link", mPnlVideo);

        try {
            if (!object.isNull("user")) {
                JSONObject jsonUser = object.getJSONObject("user");

                checkOnErrors(jsonUser, "email", mPnlEmail);
                checkOnErrors(jsonUser, "name", mPnlUserName);
            }
            for (AdAttributeDescription desc : mAvailableAttributes.values()) {
                String key = desc.getName();
                Editable editable = findComponent(key);

                if (editable == null) continue;

                // An attribute error also opens a dialog, but showErrorDialog keeps only the first
                // one on screen.
                if (!object.isNull(key)) {
                    String text = getErrorString(key, object);
                    if (!TextUtils.isEmpty(text)) {
                        editable.setError(text);
                        showErrorDialog(text);
                        mSvContent.scrollTo(0, getPosition((View) editable));
                    } else {
                        editable.setError(null);
                    }
                } else {
                    editable.setError(null);
                }
            }

            if (!object.isNull("non_field_errors")) {
                try {
                    // Messages are joined with a line break between them and none after the last,
                    // so ["a", "b"] gives a, newline, b.
                    StringBuilder errorString = new StringBuilder();
                    JSONArray errors = object.getJSONArray("non_field_errors");

                    for (int i = 0; i < errors.length(); i++) {
                        errorString.append(errors.getString(i));
                        errorString.append(i != errors.length() - 1 ? "\n" : "");
                    }

                    AlertDialogFactory.createDialog(this, errorString.toString(), "ok", null);
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        } catch (JSONException ex) {
            Timber.e(ex);
        }
    }

    private void onSendClick() {
        sendAd();
    }

    /**
     * Validates and saves the draft, then opens the ad screen in preview mode by draft id. A
     * RESULT_OK from that screen sends the ad through the PREVIEW branch.
     */
    private void onAdPreviewClick() {
        if (validateData()) {
            return;
        }

        AdItem item = bindDraftFromUI();
        Intent in = new Intent(this, AdActivity.class);
        in.putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", item.getId());
        in.putExtra("isPreview", true);
        startActivityForResult(in, PREVIEW);
    }

    /**
     * Opens the map picker centred on a default taken from the chosen district or city, passing
     * the current point as well. The result returns with request code 898.
     */
    public void onGeoPointClick() {
        Coordinates defaultLocation = tryToDefineDefaultLocation();
        Intent intent = GeoPointMapActivity.getStartIntent(this, defaultLocation,
                getString(R.string.activity_geo_point_title), "", mGeoPoint.getLatLng());
        startActivityForResult(intent, 898);
    }

    /**
     * Opens the category picker; its selection returns as request code 3.
     */
    private void onCategoryClick() {
        Intent intent = SelectCategoryActivity.Companion.getStartIntent(this, true, false);

        startActivityForResult(intent, 3);
    }

    /**
     * The price dialog needs to know whether the category is a job rubric; with no category it is
     * treated as not one.
     */
    public void onPriceClick() {
        if (mCategoryId == -1) {
            showPriceDialog(false);
        } else {
            Category category = mCategoryInteractor.getCategory(mCategoryId).blockingGet();
            showPriceDialog(category.isJobRubric());
        }
    }

    /**
     * Turns user price text into a BigDecimal with at most two decimals, or null for empty or
     * unparsable text. A trailing decimal separator is cut first, so "12," parses as 12 when the
     * separator is a comma. Rounding uses scale 2 with HALF_EVEN, then trailing zeros are stripped
     * and the value is rebuilt from the plain string. For example, 100.00 strips to 1E+2,
     * toPlainString gives "100", and the result is 100 without an exponent; 12.50 becomes 12.5.
     */
    BigDecimal parsePrice(String text) {

        if (TextUtils.isEmpty(text)) return null;

        try {
            if (text.endsWith(Character.toString(CustomFormats.getDecimalSeparator()))) {
                text = text.substring(0, text.length() - 1);
            }
            String value = new BigDecimal(CustomFormats.parse(text)).setScale(2, RoundingMode.HALF_EVEN)
                    .stripTrailingZeros()
                    .toPlainString();
            return new BigDecimal(value);

        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Pushes a draft into every panel: title, description, price state with its category, video
     * link, hide-phone box, cities, map point, category with its attribute views, chat box, author
     * name and email, phone and attribute values. fillAttributes runs last because it fills the
     * attribute views that selectCategory creates.
     */
    void fillAdData(AdItem item) {
        mPnlAdTittle.setValue(item.getTitle());
        mPnlDescription.setValue(item.getDescription());
        Category category = mCategoryInteractor.getCategory(item.getCategory()).blockingGet();

        mPrice.setPrice(item.getPrice());
        mPrice.setExchange(item.isExchange());
        mPrice.setFreeStuffRubric(item.isFreeStuffRubric());
        mPrice.setNegotiable(item.isNegotiable_price());
        mPrice.setCategory(category);
        mPnlSelectPrice.setValue(mPrice);

        mPnlVideo.setValue(item.getVideo_link());
        cbHidePhone.setChecked(item.isHidePhone());

        // Rebuilds the city multimap from the ad. City 5 with districts [10, 11] gives 5→10 and
        // 5→11, while no districts gives 5→-1, the whole city.
        mCityEditableItem.clear();
        int cityId = item.getCity();
        int[] districtIds = item.getDistricts();
        HashMultimap<Integer, Integer> map = mCityEditableItem.getCitiesWithDistricts();
        if (districtIds != null && districtIds.length > 0) {
            for (int districtId : districtIds) {
                map.put(cityId, districtId);
            }
        } else {
            map.put(cityId, -1);
        }

        mPnlSelectCity.setValue(mCityEditableItem);

        Coordinates coordinates = item.getCoordinates();

        if (coordinates != null) {
            mGeoPoint.setLatLng(new LatLng(coordinates.getLatitude(), coordinates.getLongitude()));
        } else {
            mGeoPoint.setLatLng(null);
        }

        mPnlSelectGeoPoint.setValue(mGeoPoint);

        // A category found in storage loads its attribute views. An unknown one clears them and
        // empties the category panel.
        if (category != null) {
            selectCategory(item.getCategory(), item);
            cbHideChat.setChecked(item.isDisallow_chat());
        } else {
            clearAttributes();
            mCategory.clear();
            mPnlSelectCategory.setValue(mCategory);
            cbHideChat.setChecked(item.isDisallow_chat());
        }

        hideChatPanelVisibility(category);

        mPnlUserName.setValue(item.getAuthor()
                .getTitle());
        mPnlEmail.setValue(item.getAuthor()
                .getEmail());

        mPhone.setPhone(item.getPhone());
        mPnlSelectPhone.setValue(mPhone);

        setCategoryPanelState(item);

        fillAttributes(item);
    }

    /**
     * Selection without resetting the free-stuff flag, used when filling the form from an existing
     * draft.
     */
    void selectCategory(int categoryId, AdItem item) {
        selectCategory(categoryId, item, false);
    }

    /**
     * Applies a category id to the form. It logs a post or edit event, resolves the category, sets
     * the panel title and the title field mode, rebuilds attribute views and the chat toggle, and
     * gives the category to the price object for the price panel. An id of -1, or an id not found
     * in storage, leaves the category panel empty.
     */
    void selectCategory(int categoryId, AdItem adItem, boolean clearFreeStuff) {
        if (mDraftItem != null && mDraftItem.isNewAd()) {
            EventLogger.logEvent("PostAdViewCategoryChoosen", null);
        } else {
            EventLogger.logEvent("EditAdViewCategoryChoosen", null);
        }

        mCategoryId = categoryId;
        Category category = null;

        if (mCategoryId != -1) {
            category = mCategoryInteractor.getCategory(mCategoryId).blockingGet();

            if (category != null) {
                mCategory.setRubricId(mCategoryId);
                mCategory.setTitle(category.getName());
                processAutoTitle(category, adItem);
            } else {
                mCategory.clear();
            }

            loadAttributesViews();
            hideChatPanelVisibility(category);
        } else {
            clearAttributes();
            mCategory.clear();
            hideChatPanelVisibility(null);
        }

        mPnlSelectCategory.setValue(mCategory);
        mPrice.setCategory(category);

        if (clearFreeStuff) {
            mPrice.setFreeStuffRubric(false);
        }
        mPnlSelectPrice.setValue(mPrice);
    }

    /**
     * Pairs the draft's new-ad flag with its category and logs a post or edit request event; the
     * second event is tagged with the top-level category. If getCategory completes empty, toSingle
     * fails and the error is only logged, so nothing is recorded.
     */
    private void logEvent(AdItem item) {
        Disposable d = Single.just(item.isNewAd())
                .zipWith(mCategoryInteractor.getCategory(item.getCategory())
                        .toSingle(), Pair::create)
                .observeOn(Schedulers.io())
                .subscribe(pair -> {
                    if (pair.first) {
                        EventLogger.logYandexEvent("PostAdRequest", Categories.findTopLevelCategory(pair.second));
                        EventLogger.logEvent("PostAdRequest", null, 4);
                    } else {
                        EventLogger.logEvent("EditAdRequest", null, 4);
                        EventLogger.logYandexEvent("EditAdRequest", Categories.findTopLevelCategory(pair.second));
                    }

                }, Timber::e);

        mCompositeDisposable.add(d);
    }

    /**
     * Shows the price dialog seeded from mPrice, offering free stuff only when the category allows
     * it. On confirm, the price becomes null when free stuff is chosen or when a job rubric is
     * marked negotiable; otherwise parsePrice converts the text. Nothing changes once the activity
     * is finishing.
     */
    private void showPriceDialog(boolean isJobRubric) {
        Category category = mCategoryInteractor.getCategory(mCategoryId).blockingGet();
        AlertDialogFactory.createPriceDialog(this, mAttributesContainer, isJobRubric,
                mPrice.isExchange(), mPrice.isNegotiable(), mPrice.isFreeStuffRubric(),
                category != null && category.getAllowFreeStuff(),
                mPrice.getPrice(), (exchange, negotiable, freeStuffRubric, price) -> {
                    if (isFinishing()) {
                        return;
                    }
                    mPrice.setExchange(exchange);
                    mPrice.setNegotiable(negotiable);
                    mPrice.setFreeStuffRubric(freeStuffRubric);
                    mPrice.setPrice(freeStuffRubric || (isJobRubric && negotiable)
                            ? null : parsePrice(price));
                    mPrice.setCategory(category);
                    mPnlSelectPrice.setValue(mPrice);
                }
        );
    }

    /**
     * New ads may always change category. An existing ad keeps the category panel enabled only
     * with no top or paid remainder text, no such dates and no premium flag; any one of these
     * disables it.
     */
    private void setCategoryPanelState(AdItem item) {
        if (item.isNewAd()) {
            mPnlSelectCategory.setEnabled(true);
        } else {
            if (TextUtils.isEmpty(item.getTopRemains()) &&
                    TextUtils.isEmpty(item.getPaidRemains()) &&
                    item.getTopRemainsDateTime() == null &&
                    item.getPaidRemainsDateTime() == null &&
                    !item.isPremium()
            ) {
                mPnlSelectCategory.setEnabled(true);
            } else {
                mPnlSelectCategory.setEnabled(false);
            }
        }
    }

    /**
     * Job-rubric categories hide the disable-chat option; any other or missing category shows it.
     */
    private void hideChatPanelVisibility(Category category) {
        if (category != null) {

            if (category.isJobRubric()) {
                mPnlHideChat.setVisibility(View.GONE);
            } else {
                mPnlHideChat.setVisibility(View.VISIBLE);
            }

        } else {
            // category from db is null
            mPnlHideChat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For auto-title categories, a new ad hides the title field because bindDraftFromUI supplies a
     * fixed title, while an existing ad shows it read-only. Any other category shows an editable
     * title.
     */
    private void processAutoTitle(Category category, AdItem adItem) {
        if (category != null && category.isAutoTitle()) {
            if (adItem.isNewAd()) {
                mPnlAdTittle.setVisibility(View.GONE);
            } else {
                mPnlAdTittle.setVisibility(View.VISIBLE);
                mPnlAdTittle.setEnabled(false);
            }
        } else {
            mPnlAdTittle.setVisibility(View.VISIBLE);
            mPnlAdTittle.setEnabled(true);
        }
    }

    /**
     * Server-error dialog whose retry button runs sendAd again; cancel only dismisses it.
     */
    private void showError500RetryDialog() {
        final String title = getString(R.string.dialog_server_error_title, getString(R.string.app_name));
        final String message = getString(R.string.dialog_server_error_description);

        AlertDialogFactory.createDialog(CreateAdActivity.this, title, message, getString(R.string.retry),
                (dialog, which) -> {
                    CreateAdActivity.this.sendAd();
                    try {
                        dialog.dismiss();
                    } catch (Exception ignore) {}
                }, getString(R.string.cancel), (dialog, which) -> {
                    try {
                        dialog.dismiss();
                    } catch (Exception ignore) {}
                },
                dialog -> {});
    }

    /**
     * The same retry flow with a message from the caller, used for failures other than 500 and
     * 504.
     */
    private void showRetryDialog(final Activity activity, String message) {
        AlertDialogFactory.createDialog(activity, activity.getString(R.string.imageUploadError), message,
                activity.getString(R.string.retry), (dialog, id) -> {
                    CreateAdActivity.this.sendAd();
                    try {
                        dialog.dismiss();
                    } catch (Exception ignore) {}
                }, activity.getString(R.string.cancel), (dialog, id) -> {
                    try {
                        dialog.dismiss();
                    } catch (Exception ignore) {}
                }, dialog -> {}
        );
    }

    private void clearAttributes() {
        removeAttributesViews();
        mAvailableAttributes.clear();
    }

    /**
     * Writes stored attribute values back into the generated views. Text editors get the raw
     * string, and single-choice pickers get the matching StringValue. Multi-choice pickers parse
     * the value as a JSON array of keys and keep only keys that have text in the filter choices,
     * so ["3","7"] with only 3 known keeps 3. Keys without a view or description are skipped.
     */
    private void fillAttributes(AdItem item) {

        Map<String, String> attributesMap = AdItem.getAttributesMap(item.getAttributes());

        for (Map.Entry<String, String> entry : attributesMap.entrySet()) {
            Editable component = findComponent(entry.getKey());
            if (component == null) continue;

            if (component instanceof EditTextComponent) {
                ((EditTextComponent) component).setValue(entry.getValue());
            } else if (component instanceof PickerComponent) {
                AdAttributeDescription desc = mAvailableAttributes.get(entry.getKey());
                if (desc == null) continue;

                switch (desc.getValueType()) {
                    case SINGLE_CHOICE:
                    case SINGLE_INTEGER_CHOICE:
                        PickerComponent pickerComponent = (PickerComponent) component;
                        StringValue value = Views.getAvailableValuesByKey(desc, entry.getValue());
                        pickerComponent.setValue(value);
                        break;
                    case MULTIPLE_CHOICE:
                    case MULTIPLE_INTEGER_CHOICE:
                        pickerComponent = (PickerComponent) component;
                        MultiChoice multiChoice = new MultiChoice();

                        Map<String, String> choicesFromFilters = desc.getFilterChoices();

                        try {
                            JSONArray selectedChoices = new JSONArray(entry.getValue());
                            for (int i = 0; i < selectedChoices.length(); i++) {
                                String key = String.valueOf(selectedChoices.get(i));
                                String text = choicesFromFilters.get(key);
                                if (!TextUtils.isEmpty(text)) {
                                    multiChoice.getValue().put(key, text);
                                }
                            }
                            pickerComponent.setValue(multiChoice);
                        } catch (JSONException e) {
                            Timber.d(e, "Attributes json array error");
                        }

                        break;
                }
            }

        }
    }

    /**
     * Shows the joined server message on a text field, or clears it when the key is absent. Any
     * non-null text, even an empty one, scrolls to the field.
     */
    private void checkOnErrors(JSONObject object, String key, EditTextComponent editTextComponent) {
        String text = getErrorString(key, object);
        editTextComponent.setError(text);
        if (text != null)
            mSvContent.scrollTo(0, getPosition(editTextComponent));
    }

    /**
     * Returns true when a check fails. The email check runs first and, when it fails, skips the
     * city check.
     */
    private boolean validateData() {
        return validateEmail() || verifyCity();
    }

    /**
     * Requires exactly one city-district pair whose city id is not -1. {5→-1} passes as a whole
     * city, {5→10, 5→11} fails on size 2, and an empty map fails on size 0.
     */
    private boolean verifyCity() {
        HashMultimap<Integer, Integer> city = mCityEditableItem.getCitiesWithDistricts();

        if (city.size() != 1 || city.containsKey(-1)) {
            mPnlSelectCity.setError(getString(R.string.not_empy_field));
            mSvContent.scrollTo(0, getPosition(mPnlSelectCity));
            mPnlSelectCity.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets the draft's uploaded-image list and refills it with ids of this draft's Realm images
     * marked uploaded. That covers server photos of an edited ad and photos already sent in an
     * earlier failed attempt; new uploads are appended later by processUploadedImage.
     */
    private void addAlreadyUploadedImages() {
        AdImage[] uploadedImages = mRealm.where(AdImage.class)
                .equalTo("mAdvertId", mDraftItem.getId())
                .equalTo("mUploaded", true)
                .findAll()
                .toArray(new AdImage[]{});

        mRealm.beginTransaction();
        mDraftItem.setUpdloadedImages("");

        for (AdImage image : uploadedImages) {
            mDraftItem.addUploadedImageId(image.getImageId());
        }

        mRealm.commitTransaction();
    }

    /**
     * Sets status 1, builds the JSON body and posts an edit for the server id kept in originalId.
     * Success logs EditAd events and yields the response text. Any failure goes to processError
     * and becomes an empty string, which createOrUpdateAd filters out so the chain ends without a
     * second error dialog.
     */
    private Single<String> editAd(AdItem advert, Category category) {
        advert.setStatus(1);

        return Single.just(advert)
                .map(item -> Pair.create(AdItemHelper.toJsonObject(item).toString(), item.getOriginalId()))
                .observeOn(Schedulers.io())
                .flatMap(pair -> Requests.editAdvert(pair.second, pair.first))
                .doAfterSuccess(body -> {
                    EventLogger.logEvent("EditAd", null, 4);
                    EventLogger.logYandexEvent("EditAd", Categories.findTopLevelCategory(category));
                })
                .map(ResponseBody::string)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> {
                    CreateAdActivity.this.processError(throwable, "EditAdFail");
                    EventLogger.logYandexEvent("EditAdFail", Categories.findTopLevelCategory(category));
                    return "";
                });
    }

    /**
     * Same shape as editAd for a new ad: JSON body, create request, PostAd events, response text,
     * and an empty string after processError on failure.
     */
    private Single<String> createNew(AdItem advert, Category category) {
        return Single.just(advert)
                .map(AdItemHelper::toJsonObject)
                .map(JSONObject::toString)
                .observeOn(Schedulers.io())
                .flatMap(Requests::createAdRx)
                .doAfterSuccess(body -> {
                    EventLogger.logEvent("PostAd", null, 4);
                    EventLogger.logYandexEvent("PostAd", Categories.findTopLevelCategory(category));
                })
                .map(ResponseBody::string)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> {
                    CreateAdActivity.this.processError(throwable, "PostAdFail");
                    EventLogger.logYandexEvent("PostAdFail", Categories.findTopLevelCategory(category));
                    return "";
                });
    }

    /**
     * Linear scan of the attribute container for the Editable child whose key matches; returns
     * null when none does.
     */
    private Editable findComponent(String key) {
        String componentKey;
        Editable editabe;
        View v;

        for (int i = 0, count = mAttributesContainer.getChildCount(); i < count; i++) {
            v = mAttributesContainer.getChildAt(i);
            if (v instanceof Editable) {
                editabe = (Editable) v;
                componentKey = editabe.getKey();

                if (componentKey.equals(key)) {
                    return editabe;
                }
            }
        }

        return null;
    }

    /**
     * Scroll target for a field: its top minus 40, or 0 for a null view.
     */
    private int getPosition(View view) {

        if (view == null) {
            return 0;
        }

        return view.getTop() - 40;
    }

    /**
     * Shows a single cancelable error dialog. While one is open (dlgAlert set), further messages
     * are dropped.
     */
    private void showErrorDialog(String text) {
        if (!TextUtils.isEmpty(text) && null == dlgAlert) {
            dlgAlert = new AlertDialog.Builder(this);
            dlgAlert.setMessage(text);
            dlgAlert.setPositiveButton("OK", (dialog, which) -> {
                if (CreateAdActivity.this.dlgAlert != null) {
                    CreateAdActivity.this.dlgAlert = null;
                }
            });

            dlgAlert.setCancelable(true);
            dlgAlert.setOnCancelListener(dialog -> {
                if (CreateAdActivity.this.dlgAlert != null) {
                    CreateAdActivity.this.dlgAlert = null;
                }

            });

            dlgAlert.show();
        }
    }

    /**
     * Sets up the horizontal photo list with the add button as its first item. Tapping the add
     * item opens the gallery or camera chooser. Tapping an image's delete button removes the local
     * file, the list item and the Realm row, then restores the add button and the indicator. Both
     * handlers do nothing until clickable is true.
     */
    private void initImageAdapter() {
        mRvImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new FastItemAdapter<>();
        addAddImageButtonIfNeed();
        mAdapter.withOnClickListener((v, adapter, item, position) -> {
            if (!clickable.get()) return false;

            if (item instanceof AddImageItem) {
                showImagePickers();
            }
            return false;
        });
        mAdapter.withEventHook(new ClickEventHook<AbstractItem>() {
            @Override
            public void onClick(View v, int position, FastAdapter<AbstractItem> fastAdapter,
                                AbstractItem item) {
                if (!clickable.get()) return;

                if (item instanceof ImageItem) {
                    // isValid is checked before reading the url, because a deleted Realm object
                    // cannot be read.
                    AdImage adImage = ((ImageItem) mAdapter.getItem(position)).getAdImage();
                    if (adImage.isValid()) {
                        if (adImage.isLocal()) {
                            String url = adImage.getUrl();
                            File file = new File(FileUtil.convertFilePathToPath(url));
                            // A file that cannot be deleted now is scheduled for deletion when the
                            // VM exits.
                            if (!file.delete()) {
                                file.deleteOnExit();
                            }
                        }
                    }
                    mAdapter.remove(position);

                    mRealm.executeTransaction(realm -> {
                        if (adImage.isValid()) {
                            adImage.deleteFromRealm();
                        }
                    });

                    addAddImageButtonIfNeed();
                    invalidatePhotoIndicator();
                }
            }

            // Attaches the click hook only to the delete button of image items; other items get
            // none.
            @Override
            public View onBind(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof ImageItem.ViewHolder) {
                    return ((ImageItem.ViewHolder) viewHolder).mBtnDelete;
                }
                return null;
            }
        });
        mRvImages.setAdapter(mAdapter);
    }

    /**
     * Appends an AddImageItem when the list has fewer than eight items and has none yet, for
     * example after one of eight photos is deleted.
     */
    private void addAddImageButtonIfNeed() {
        int itemCount = mAdapter.getItemCount();
        List<AbstractItem> abstractItems = mAdapter.getAdapterItems();
        if (itemCount < 8) {
            boolean needAdd = true;
            for (AbstractItem item : abstractItems) {
                if (item instanceof AddImageItem) {
                    needAdd = false;
                    break;
                }
            }

            if (needAdd) {
                mAdapter.add(new AddImageItem());
            }
        }
    }

    /**
     * More than one item means at least one photo besides the add button. With eight photos the
     * button is gone, but the count still exceeds one.
     */
    private void invalidatePhotoIndicator() {
        photoCheck.setImageResource(mAdapter.getItemCount() > 1
                ? R.drawable.ic_check_circle_24dp
                : R.drawable.ic_circle_24dp);
    }

    /**
     * Two-entry chooser: index 0 opens the gallery and index 1 the camera.
     */
    private void showImagePickers() {
        AlertDialogFactory.createListDialog(
                this,
                null,
                new String[]{getString(R.string.addImageGallery), getString(R.string.addImageCamera)},
                (dialog, which) -> {
                    switch (which) {
                        case 0:
                            loadImageFromStorage();
                            break;
                        case 1:
                            loadImageFromCamera();
                            break;
                        default:
                            break;
                    }

                });
    }

    /**
     * Stores an image row for the draft in a transaction, stamped with the current time, then adds
     * the managed copy to the list. The timestamp orders uploads in createOrUpdateAd and
     * identifies the row again in processUploadedImage.
     */
    private void addImage(int imageId, String url, boolean isLocal, boolean uploaded, Realm realm, AdItem advert) {
        realm.executeTransaction(realm1 -> {
            AdImage adImage = new AdImage(url, isLocal, advert.getId());
            adImage.setUploaded(uploaded);
            adImage.setImageId(imageId);
            adImage.setTimestamp(System.currentTimeMillis());
            addToAdapter(realm1.copyToRealm(adImage));

        });
    }

    /**
     * Inserts before the last item, which is the add button while fewer than eight photos exist.
     * With seven photos plus the button (eight items), the new photo goes in at index 7 and the
     * button moves to 8. The count is now nine, so index 8, the button, is removed.
     */
    private void addToAdapter(AdImage adImage) {
        int itemCount = mAdapter.getAdapterItemCount();
        mAdapter.add(itemCount - 1, new ImageItem(adImage));
        if (mAdapter.getAdapterItemCount() > 8) {
            mAdapter.remove(8);
        }
        invalidatePhotoIndicator();
    }

    /**
     * Asks for storage read permission and, if granted, opens a content picker for any image type.
     * The result arrives as request code 1; a refusal does nothing.
     */
    private void loadImageFromStorage() {
        disposeOnStop(
                mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent pickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                pickerIntent.setType("image/*");
                                pickerIntent.addCategory(Intent.CATEGORY_OPENABLE);

                                startActivityForResult(pickerIntent, 1);
                            }
                        }));

    }

    /**
     * With camera permission and a camera app available, creates a temp file for the draft and
     * remembers its path for onActivityResult. The file is exposed through the app's FileProvider,
     * and every app that can handle the capture intent gets read and write access to that Uri. The
     * capture starts with request code 2.
     */
    private void loadImageFromCamera() {
        disposeOnStop(
                mRxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(grantedCamera -> {
                            if (grantedCamera) {
                                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Ensure that there's a camera activity to handle the intent
                                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                                    // Create the File where the photo should go
                                    File tempFile = FileUtil.createTmpFile(CreateAdActivity.this, mDraftItem.getId(),
                                            "jpg");
                                    mCurrentPhotoPath = FileUtil.convertPathToFilePath(tempFile.getAbsolutePath());

                                    Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),
                                            getApplicationContext().getPackageName() + ".fileprovider",
                                            tempFile);

                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                                    for (ResolveInfo resolveInfo : resInfoList) {
                                        String packageName = resolveInfo.activityInfo.packageName;
                                        grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    }

                                    startActivityForResult(takePictureIntent, 2);
                                }
                            }
                        }));
    }

    /**
     * Loads the profile and lists all its phones; the picked phone becomes the ad phone. Errors go
     * to handleWarningException.
     */
    private void showPhonePicker() {
        disposeOnStop(mProfileInteractor.getProfile(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    final List<String> phones = profile.getAllPhones();
                    String[] items = phones.toArray(new String[0]);
                    AlertDialogFactory.createListDialog(
                            this,
                            getString(R.string.edit_ad_choose_phone_dialog_title),
                            items,
                            (dialog, which) -> {
                                mPhone.setPhone(phones.get(which));
                                mPnlSelectPhone.setValue(mPhone);
                                try {
                                    dialog.dismiss();
                                } catch (Exception ignore) {}
                            });
                }, ErrorHandling::handleWarningException));
    }

    /**
     * Copies every panel into mDraftItem, writes it to Realm with copyToRealmOrUpdate, reads it
     * back by id and replaces mDraftItem with a new detached copy. Callers use the returned object
     * to build requests, to preview by id, or to store the id in saved state.
     */
    private AdItem bindDraftFromUI() {
        mDraftItem.setCategory(mCategory.getRubricId());

        Category category = mCategoryInteractor.getCategory(mCategory.getRubricId()).blockingGet();

        // New ads in auto-title categories get a fixed placeholder title, since their title field
        // is hidden.
        if (category != null && mDraftItem.isNewAd() && category.isAutoTitle()) {
            mDraftItem.setTitle("Autotitle");
        } else {
            mDraftItem.setTitle(mPnlAdTittle.getValue()
                    .trim());
        }

        mDraftItem.setDescription(mPnlDescription.getValue());

        LatLng latLng = mGeoPoint.getLatLng();

        if (latLng != null) {
            Coordinates coordinates = new Coordinates();
            coordinates.setLatitude(latLng.latitude);
            coordinates.setLongitude(latLng.longitude);

            mDraftItem.setCoordinates(coordinates);
        } else {
            mDraftItem.setCoordinates(null);
        }

        HashMultimap<Integer, Integer> citiesWithDistricts = mCityEditableItem.getCitiesWithDistricts();
        Set<Map.Entry<Integer, Integer>> entries = citiesWithDistricts.entries();
        // Each pair overwrites the city fields, so with several pairs the last one iterated wins.
        // verifyCity lets only a single pair through before send or preview.
        for (Map.Entry<Integer, Integer> entry : entries) {
            int cityId = entry.getKey();
            int districtId = entry.getValue();

            mDraftItem.setCity(cityId);

            // District -1 means the whole city and clears the districts field.
            if (districtId != -1) {
                mDraftItem.setCityDistricts(String.valueOf(districtId));
            } else {
                mDraftItem.setCityDistricts(null);
            }
        }

        mDraftItem.setExchange(mPrice.isExchange());
        mDraftItem.setFreeStuffRubric(mPrice.isFreeStuffRubric());
        BigDecimal price = mPrice.getPrice();
        mDraftItem.setPrice(price != null ? price.toString() : null);
        mDraftItem.setNegotiable_price(mPrice.isNegotiable());

        boolean isSelected = cbHidePhone.isChecked();
        mDraftItem.setHidePhone(isSelected);
        mDraftItem.setPhone(mPhone.getPhone());

        String email = mPnlEmail.getValue();

        mDraftItem.setDisallow_chat(cbHideChat.isChecked());
        mDraftItem.setVideo_link(mPnlVideo.getValue());

        Author author = mDraftItem.getAuthor();

        author.setEmail(email);
        author.setName(mPnlUserName.getValue());
        author.setPhone(mPhone.getPhone());

        addAttributes(mDraftItem);

        ErrorHandling.addBreadcrumb("bindDraftFromUI: (before save)" + mDraftItem.getId(),
                Breadcrumb.Type.NAVIGATION);
        // Reopens the activity's Realm if it was closed, so the transaction below has a live
        // instance.
        isRealmLive();

        mRealm.executeTransaction(realm -> {
            AdItem draftItem = realm.copyToRealmOrUpdate(mDraftItem);
        });

        mRealm.refresh();

        AdItem realmObject = findAdItemById(mDraftItem.getId(), mRealm);

        ErrorHandling.addBreadcrumb("bindDraftFromUI (after ->found): " + (realmObject == null ? "Not found!!!" : realmObject.getId()),
                Breadcrumb.Type.NAVIGATION);

        // The field becomes a detached copy, so later form edits do not reach Realm until the next
        // bind.
        mDraftItem = mRealm.copyFromRealm(realmObject);

        return mDraftItem;
    }

    private void isRealmLive() {
        if (mRealm == null || mRealm.isClosed()) {
            mRealm = SafeRealm.get().getRealm();
        }
    }

    /**
     * Serializes the attribute views into a JSON object string: non-empty text as a string, a
     * single choice as its key, a multiple choice as an array of selected keys. Unfilled views are
     * omitted. With no attribute views at all, the draft's attributes stay as they were. Every
     * child is cast to Editable.
     */
    private void addAttributes(AdItem adItem) {
        try {
            int count = mAttributesContainer.getChildCount();
            if (count > 0) {
                JSONObject attributes = new JSONObject();

                for (int i = 0, len = count; i < len; i++) {
                    Editable childAt = (Editable) mAttributesContainer.getChildAt(i);
                    String key = childAt.getKey();

                    AdAttributeDescription description = mAvailableAttributes.get(key);

                    if (childAt instanceof EditTextComponent) {
                        EditTextComponent editTextComponent = (EditTextComponent) childAt;
                        String text = editTextComponent.getValue();

                        if (!TextUtils.isEmpty(text)) {
                            attributes.put(key, text);
                        }
                    } else if (childAt instanceof PickerComponent) {
                        PickerComponent pickerComponent = (PickerComponent) childAt;
                        PickerComponent.EditableItem editableItem = pickerComponent.getValue();
                        switch (description.getValueType()) {
                            case SINGLE_CHOICE:
                            case SINGLE_INTEGER_CHOICE:
                                if (editableItem != null && editableItem.isValid()) {
                                    StringValue value = (StringValue) editableItem;
                                    attributes.put(key, value.getKey());
                                }
                                break;
                            case MULTIPLE_CHOICE:
                            case MULTIPLE_INTEGER_CHOICE:
                                if (editableItem != null && editableItem.isValid()) {
                                    MultiChoice value = (MultiChoice) editableItem;
                                    JSONArray jsonArray = new JSONArray(new ArrayList<>(value.getValue()
                                            .keySet()));
                                    attributes.put(key, jsonArray);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                }

                adItem.setAttributes(attributes.toString());
            }

        } catch (JSONException e) {
            Timber.d("Create Ad Json exception %s", e.getMessage());
        }
    }

    /**
     * An email is required when the phone is hidden. An empty email shows a dialog, marks the
     * field and returns true.
     */
    private boolean validateEmail() {
        boolean isSelected = cbHidePhone.isChecked();
        String email = mPnlEmail.getValue();

        if (isSelected && email.isEmpty()) {
            AlertDialogFactory.createDialog(this, getString(R.string.not_found_email),
                    getString(R.string.alertOKButton), null);
            mPnlEmail.setError(getString(R.string.not_empy_field));
            mPnlEmail.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Picker version of the field check: a non-empty message sets the error and scrolls to the
     * picker; an absent or empty one clears it.
     */
    private void checkOnErrors(JSONObject object, String key, PickerComponent pickerComponent) {
        String text = getErrorString(key, object);
        if (!TextUtils.isEmpty(text)) {
            pickerComponent.setError(text);
            mSvContent.scrollTo(0, getPosition(pickerComponent));
        } else {
            pickerComponent.setError(null);
        }
    }

    /**
     * Joins the message array under key with line breaks. Returns null when the key is absent or
     * null, or when the value is not an array (the exception is logged). An empty array gives an
     * empty string.
     */
    private String getErrorString(String key, JSONObject object) {
        StringBuilder text = new StringBuilder();
        String result = null;
        if (!object.isNull(key)) {
            try {
                JSONArray error = object.getJSONArray(key);

                for (int indexError = 0; indexError < error.length(); indexError++) {
                    text.append(error.getString(indexError));
                    text.append(indexError != error.length() - 1 ? "\n" : "");
                }

                result = text.toString();
            } catch (JSONException e) {
                Timber.e(e);
            }

        }

        return result;
    }

    /**
     * Renders an HTML string resource into the view and makes its links clickable in the app's
     * link colour.
     */
    private void linkify(TextView textView, @StringRes int stringId) {
        textView.setText(Strings.fromHtml(getString(stringId)));
        Views.linkify(textView, true, ContextCompat.getColor(this, R.color.urlspan_color));
    }

    private void createDraft(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            processAdvertise();
        } else {
            restoreState(savedInstanceState);
        }
    }

    /**
     * Rebuilds the screen after recreation without network calls. It waits for the profile, finds
     * the draft by the saved id or makes a new one with that id, and restores the hide-phone
     * panel. It then re-adds each stored image row of the draft to the list, enables editing and
     * fills the form. A missing EXTRA_TEMP_ID reads as 0.
     */
    private void restoreState(Bundle savedInstanceState) {
        int tempId = savedInstanceState.getInt("EXTRA_TEMP_ID");

        Profile profile = mProfileInteractor.getProfile().blockingGet();
        mDraftItem = restoreDraft(mRealm, tempId, profile);
        ErrorHandling.addBreadcrumb("restoreState: Ad: " + (mDraftItem != null),
                Breadcrumb.Type.NAVIGATION);

        mHidePhone = savedInstanceState.getBoolean("EXTRA_HIDE_PHONE", false);
        mPnlHidePhone.setVisibility(mHidePhone ? View.VISIBLE : View.GONE);

        // Server photo ids on the draft switch the indicator on before the list is rebuilt.
        if (!mDraftItem.getImagesIds().isEmpty()) {
            photoCheck.setImageResource(R.drawable.ic_check_circle_24dp);
        }

        RealmResults<AdImage> realmResults = mRealm.where(AdImage.class)
                .equalTo("mAdvertId", mDraftItem.getId()).findAll();

        for (AdImage realmResult : realmResults) {
            addToAdapter(realmResult);
        }

        enableEditing();
        fillAdData(mDraftItem);
        fillUserData(profile, mDraftItem);
    }

    /**
     * Produces the draft on a fresh start. An EXTRA_AD_ITEM_ID of -1 means a new ad with a
     * generated local id. Any other value downloads that ad, stores it and turns it into a local
     * draft, unless the ad is refused below with FinishException. API settings come first and
     * decide whether the hide-phone panel shows. Then the draft pipeline runs, its server photos
     * are added as uploaded images, and the form is filled.
     */
    private void processAdvertise() {
        mPnlSelectCategory.setEnabled(false);
        showLoadingProgress();

        Single<Profile> profileSingle = mProfileInteractor.getProfile(true)
                .subscribeOn(Schedulers.io());
        Single<Pair<AdItem, Profile>> draftSingle;

        final int serverId = getIntent().getIntExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", -1);

        if (serverId == -1) {
            EventLogger.logEvent("PostAdView", null);
        } else {
            EventLogger.logEvent("EditAdView", null);
        }

        if (serverId != -1) {
            ErrorHandling.addBreadcrumb("processAdvertise: real Ad: " + serverId,
                    Breadcrumb.Type.NAVIGATION);

            draftSingle = Single.just(serverId)
                    .flatMap(id -> Requests.myAdvertiseRx(id).subscribeOn(Schedulers.io()))
                    .map(body -> Advertises.createOrUpdateAd(body.string()))
                    .zipWith(profileSingle, Pair::create)
                    .flatMap(pair -> {
                        AdItem adItem = pair.first;

                        // обявление на модерации и не редактируемое
                        if (adItem.getAdStatus() == 1
                                && !adItem.is_editable()) {
                            Timber.w("Объявление %s на модерации и не редактируемое - ВЫХОД из редактора",
                                    serverId);
                            return Single.error(new FinishException(""));
                        }

                        Profile profile = pair.second;
                        AdItem draftForExistsAd = createDraftForExistsAd(adItem, profile);
                        return Single.just(Pair.create(draftForExistsAd, profile));
                    });
        } else {
            ErrorHandling.addBreadcrumb("processAdvertise: new Ad: " + serverId,
                    Breadcrumb.Type.NAVIGATION);
            // A new ad gets a generated local id and an author copied from the profile.
            draftSingle = Single.just(generateLocalId())
                    .zipWith(profileSingle, Pair::create)
                    .map(pair -> Pair.create(createNewDraftAd(pair.first, pair.second),
                            pair.second));
        }

        final Single<Pair<AdItem, Profile>> stack = draftSingle.observeOn(AndroidSchedulers.mainThread())
                .map(pair -> {
                    AdItem adItem = pair.first;

                    ArrayList<Integer> images = adItem.getImagesIds();
                    if (!images.isEmpty()) {
                        photoCheck.setImageResource(R.drawable.ic_check_circle_24dp);
                    }

                    // Each server photo becomes an uploaded Realm image with its server id, so it
                    // is kept without being uploaded again. getImages is keyed by that id.
                    for (int imageId : images) {
                        addImage(imageId, adItem.getImages().get(imageId), false, true, mRealm, adItem);
                    }

                    return pair;
                });

        Single<ApiSetting> settings = Requests.apiSettingsRx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(apiSetting -> {
                    // Non-null settings update the state held by States before being passed on.
                    if (apiSetting != null) {
                        States.updateFrom(apiSetting);
                    }
                    return apiSetting;
                });

        disposeOnDestroy(
                settings
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(apiSetting -> {
                            if (apiSetting != null) {
                                this.mHidePhone = apiSetting.getHide_phone();
                                mPnlHidePhone.setVisibility(mHidePhone ? View.VISIBLE : View.GONE);
                            }
                            return stack;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> CreateAdActivity.this.hideLoadingProgress())
                        .subscribeOn(Schedulers.io())
                        .subscribe(pair -> {
                            mDraftItem = pair.first;
                            ErrorHandling.addBreadcrumb("processAdvertise: created " + mDraftItem.getId(),
                                    Breadcrumb.Type.NAVIGATION);
                            enableEditing();
                            fillAdData(pair.first);
                            fillUserData(pair.second, pair.first);
                        }, throwable -> {
                            ErrorHandling.addBreadcrumb("processAdvertise: http error " + throwable.getMessage(),
                                    Breadcrumb.Type.NAVIGATION);

                            // FinishException leads to the read-only message. Other errors are
                            // reported and shown as a connection timeout message. Either dialog
                            // closes the screen when it goes away.
                            if (throwable instanceof FinishException) {
                                // exit from editor
                                proceedAdUpdateError(R.string.error_message_edit_readonly_moderating_ad_failed);
                            } else {
                                ErrorHandling.handleHttpError(throwable);
                                proceedAdUpdateError(R.string.error_message_socket_timeout);
                            }
                        })
        );
    }

    /**
     * Enables every view in mViews and allows taps on the photo list.
     */
    private void enableEditing() {
        ButterKnife.apply(mViews, ENABLED, true);
        clickable.set(true);
    }

    /**
     * Returns a detached copy of the saved draft, or a new draft with the same id when Realm no
     * longer has it.
     */
    private AdItem restoreDraft(Realm realm, int tempId, Profile profile) {
        AdItem draftAdvertise = findAdItemById(tempId, realm);
        if (draftAdvertise == null) {
            AdItem newDraftAd = createNewDraftAd(tempId, profile);
            ErrorHandling.addBreadcrumb("restoreDraft: createNew " + newDraftAd, Breadcrumb.Type.NAVIGATION);
            return newDraftAd;
        } else {
            AdItem copiedDraft = realm.copyFromRealm(draftAdvertise);
            ErrorHandling.addBreadcrumb("restoreDraft: detached " + copiedDraft, Breadcrumb.Type.NAVIGATION);
            return copiedDraft;
        }
    }

    /**
     * Random id that is zero or negative: nextInt 12345 gives -12345. Integer.MIN_VALUE stays
     * negative, because Math.abs returns it unchanged and negating it overflows back to itself.
     */
    private int generateLocalId() {
        return Math.abs(new SecureRandom().nextInt()) * -1;
    }

    /**
     * Moves a downloaded ad to a fresh local id and keeps the server id in originalId, which
     * editAd uses as the target of the edit request. A null ad becomes a new empty draft.
     */
    private AdItem createDraftForExistsAd(AdItem itemFromStorage, Profile profile) {
        final int newLocalId = generateLocalId();

        if (itemFromStorage == null)
        //нет черновика обяъвления и не удалось его скачать с сервера
        {
            return createNewDraftAd(newLocalId, profile);
        } else {
            int originalId = itemFromStorage.getId();
            itemFromStorage.setId(newLocalId);
            itemFromStorage.setOriginalId(originalId);
        }

        return itemFromStorage;
    }

    /**
     * Returns the first AdItem with the given id in that Realm, or null.
     */
    private AdItem findAdItemById(int itemId, Realm realm) {
        return realm.where(AdItem.class)
                .equalTo("id", itemId)
                .findFirst();
    }

    /**
     * Creates a draft whose originalId equals its local id, with an author built from the
     * profile's id, name, email and phone.
     */
    private AdItem createNewDraftAd(int newLocalId, Profile profile) {
        AdItem adItem = new AdItem(newLocalId);
        adItem.setOriginalId(newLocalId);

        Author author = new Author();
        author.setId(profile.getId());
        author.setName(profile.getName());
        author.setEmail(profile.getEmail());
        author.setPhone(profile.getPhone());

        adItem.setAuthor(author);
        return adItem;
    }

    /**
     * Picks the centre for the map picker. For each selected pair, a stored district's coordinates
     * are used; if nothing is found yet, the city's coordinates are used. With no match at all,
     * the country centre is read from two float dimension resources.
     */
    private Coordinates tryToDefineDefaultLocation() {
        Coordinates result = null;

        HashMultimap<Integer, Integer> cityIds = mCityEditableItem.getCitiesWithDistricts();
        Set<Map.Entry<Integer, Integer>> entries = cityIds.entries();

        for (Map.Entry<Integer, Integer> entry : entries) {

            int cityId = entry.getKey();
            int districtId = entry.getValue();

            if (districtId != -1) {
                District district = mRealm.where(District.class)
                        .equalTo("id", districtId)
                        .findFirst();

                if (district != null) {
                    result = district.getCoordinates();
                }
            }

            if (result == null) {
                City city = mRealm.where(City.class)
                        .equalTo("id", cityId)
                        .findFirst();
                if (city != null) {
                    result = city.getCoordinates();
                }
            }
        }

        if (result == null) {
            result = new Coordinates();

            TypedValue buffer = new TypedValue();
            getResources().getValue(R.dimen.country_center_lat, buffer, true);
            result.setLatitude(buffer.getFloat());

            getResources().getValue(R.dimen.country_center_lng, buffer, true);
            result.setLongitude(buffer.getFloat());
        }

        return result;
    }

    /**
     * Message dialog with an OK button only. Its last listener calls cancel, so the screen closes
     * once the dialog goes away.
     */
    private void proceedAdUpdateError(int messageId) {
        AlertDialogFactory.createDialog(
                CreateAdActivity.this,
                getString(messageId),
                getString(R.string.alertOKButton),
                (dialog, which) -> dialog.dismiss(),
                null,
                null,
                dialog -> cancel());
    }

    /**
     * Finishes with RESULT_CANCELED.
     */
    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Fills the name, company block, logo and email from the profile, then picks the phone. An ad
     * phone that is one of the profile's phones is kept. Otherwise the author's phone is used,
     * then the login phone, then the profile's first phone. Does nothing once the activity is
     * finishing.
     */
    private void fillUserData(Profile profile, AdItem advert) {
        if (isFinishing() || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        mPnlUserName.setValue(profile.getName());

        // Business users see their company name read-only and, when a logo is set, the logo loaded
        // with Glide.
        if (profile.isBusinessUser()) {
            mPnlCompanyName.setVisibility(View.VISIBLE);
            mPnlCompanyName.setValue(profile.getCompanyName());
            mPnlCompanyName.setEnabled(false);

            if (TextUtils.isEmpty(profile.getLogo())) {
                mIvLogo.setVisibility(View.GONE);
            } else {
                mIvLogo.setVisibility(View.VISIBLE);
                mIvLogo.setBackground(null);
                RequestOptions options = RequestOptions.centerInsideTransform();
                Glide.with(this)
                        .load(profile.getLogo())
                        .apply(options)
                        .into(mIvLogo);
            }
        } else {
            mPnlCompanyName.setVisibility(View.GONE);
            mIvLogo.setVisibility(View.GONE);
        }

        mPnlEmail.setValue(profile.getEmail());

        final String subtle = advert == null ? null : advert.getPhone();

        List<String> phones = profile.getAllPhones() != null
                ? profile.getAllPhones() : Collections.<String>emptyList();
        if (phones.contains(subtle)) {
            // no need to change it
            return;
        }

        final String loginPhone = AppSettings.getLoginPhone(this);

        if (null != advert && !TextUtils.isEmpty(advert.getAuthor()
                .getPhone())) {
            mPhone.setPhone(advert.getAuthor()
                    .getPhone());
        } else if (!TextUtils.isEmpty(loginPhone)) {
            mPhone.setPhone(loginPhone);
        } else if (phones.size() > 0) {
            mPhone.setPhone(phones.get(0));
        }
        mPnlSelectPhone.setValue(mPhone);
    }

    /**
     * Returns RESULT_OK, re-enables the send button and finishes unless already finishing.
     */
    private void closeActivity() {
        setResult(RESULT_OK, new Intent());
        if (null != mSendButton) {
            mSendButton.setClickable(true);
        }
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Deletes the files in the upload folder, every AdImage row in Realm (not only this draft's)
     * and the draft's AdItem. It uses its own Realm instance, closed by try-with-resources.
     */
    private void cleanUp() {
        FileUtil.clearUploadDir(this);

        try (Realm realm = SafeRealm.get()
                .realm()) {
            RealmResults<AdImage> realmResults = realm.where(AdImage.class)
                    .findAll();

            realm.executeTransaction(realm1 -> realmResults.deleteAllFromRealm());

            if (mDraftItem != null) {
                int advertId = mDraftItem.getId();
                realm.executeTransaction(realm1 -> {
                    AdItem adItem = findAdItemById(advertId, realm1);
                    if (adItem != null) {
                        adItem.deleteFromRealm();
                    }
                });
            }
        }
    }

    /**
     * Seeds the city panel with the user's saved city selection.
     */
    private void loadStoredCities() {
        mCityEditableItem.setCitiesWithDistricts(AppSettings.getSelectedCity(this));
        mPnlSelectCity.setValue(mCityEditableItem);
    }

    /**
     * Opens the place chooser with build-time flags for the district level and all-district
     * selection, and preselects the current multimap. The result arrives with request code 464.
     */
    private void requestCityAndDistricts() {
        Intent intent = ChoosePlaceActivity.getStartIntent(this, false,
                true, BuildConfig.CREATE_AD_SECOND_GEO_LEVEL, BuildConfig.CREATE_AD_ALLOW_ALL_DISTRICTS_SELECTION,
                false, false, true,
                mCityEditableItem.getCitiesWithDistricts(), true, true);
        startActivityForResult(intent, 464);
    }

    /**
     * Logs the failure. For an HTTP error with a body, the body is parsed as JSON and its field
     * errors are shown through checkErrors. If reading or parsing fails, the HTTP status message
     * is shown instead. The named failure event is logged in every case.
     */
    private void processError(Throwable throwable, String amplitudeEvent) {
        Timber.e(throwable);

        if (throwable instanceof HttpException) {
            try {
                HttpException httpException = (HttpException) throwable;
                ResponseBody body = httpException.response()
                        .errorBody();
                String errorResponse = null;
                if (body != null) {
                    errorResponse = body.string();
                }

                if (null != errorResponse) {
                    JSONObject jsonObject = new JSONObject(errorResponse);
                    checkErrors(jsonObject);
                }
            } catch (Exception jsonEx) {
                Timber.d("Json parse error");

                if (!isFinishing()) {
                    String error = ((HttpException) throwable).message();
                    AlertDialogFactory.createDialog(this, error, "ok", null);
                }
            }
        }

        EventLogger.logEvent(amplitudeEvent, null, 4);
    }

    private void handleLoadCitiesNetworkError(String errorText) {
        Timber.d(errorText);
    }

    /**
     * Refreshes the city list in the background. Server time is set from the Date header, but only
     * for a response that came from the network. A successful body is processed into storage. An
     * error body or processing exception ends up as a logged message, and exceptions are also
     * reported.
     */
    private void loadCitiesFromNetwork() {
        mCitiesCall = Requests.cities();
        mCitiesCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                okhttp3.Response networkResponse = response.raw()
                        .networkResponse();
                if (networkResponse != null) {
                    ServerTimeProvider.setFromDateHeader(networkResponse);
                }

                String errorMessage = null;
                Exception ex = null;
                try {
                    if (response.isSuccessful()) {
                        Cities.processCityResponse(response);
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        errorMessage = (errorBody == null) ? getResources().getString(R.string.unable_connect_error)
                                : errorBody.string();
                    }
                } catch (Exception exception) {
                    ex = exception;
                    errorMessage = getResources().getString(R.string.unable_connect_error);
                }

                if (ex != null) {
                    ErrorHandling.handleResponseProcessingError(call, response);
                }

                if (errorMessage != null) {
                    handleLoadCitiesNetworkError(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String errorText = Strings.errorText(t);
                handleLoadCitiesNetworkError(errorText);
            }
        });
    }

    /**
     * Cancels a running cities request. The field is cleared only when a cancel actually happened.
     */
    private void cancelNetworkCall() {
        if (mCitiesCall != null && !mCitiesCall.isCanceled()) {
            mCitiesCall.cancel();
            mCitiesCall = null;
        }
    }

    /**
     * Sends the draft. Images not yet uploaded are read in timestamp order and uploaded one at a
     * time with concatMap, each success marked in Realm. The category, or EMPTY_CATEGORY, then
     * goes to createNew or editAd. Their empty-string failure result is filtered out, so toSingle
     * fails with NoSuchElementException. A successful reply is stored, optionally activated, the
     * profile refreshed, the draft cleaned up and the next screen opened.
     */
    private void createOrUpdateAd(final AdItem item) {
        showLoadingProgress();

        final String token = AppSettings.getToken();

        RealmResults<AdImage> notUploadedImages = mRealm.where(AdImage.class)
                .equalTo("mAdvertId", mDraftItem.getId())
                .equalTo("mUploaded", false)
                .sort("timestamp")
                .findAll();

        disposeOnStop(
                Observable.fromIterable((mRealm.copyFromRealm(notUploadedImages)))
                        .concatMap(image -> uploadImage(token, image,
                                new File(FileUtil.convertFilePathToPath(image.getUrl())))
                                .toObservable())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(this::processUploadedImage)
                        .toList()
                        .ignoreElement()
                        .andThen(mCategoryInteractor.getCategory(item.getCategory())
                                .defaultIfEmpty(CategoryKt.EMPTY_CATEGORY)
                                .toObservable()
                                .zipWith(Observable.just(item), Pair::create))
                        .flatMap(pair -> pair.second.isNewAd()
                                        ? createNew(pair.second, pair.first).toObservable()
                                        : editAd(pair.second, pair.first).toObservable(),
                                (pair, response) -> Pair.create(pair.second.isNewAd(), response))
                        .singleOrError()
                        .filter(pair -> !TextUtils.isEmpty(pair.second))
                        .toSingle()
                        .map(pair -> {
                            AdItem adItem = Advertises.createOrUpdateAd(pair.second);
                            return Pair.create(pair.first, adItem);
                        })
                        .flatMap(pair -> {

                            // A new ad takes its server id as originalId. An edited ad opened with
                            // EXTRA_ACTIVATE_AD whose returned status is 2 is activated, and the
                            // activation reply is stored instead.
                            if (pair.first) {
                                pair.second.setOriginalId(pair.second.getId());
                                return Single.just(pair.second);

                            } else if (getIntent().getBooleanExtra("tj.somon.somontj.EXTRA_ACTIVATE_AD", false)
                                    && pair.second.getStatus() == 2) {

                                return Requests.activateRx(pair.second.getId(), null, null)
                                        .map(body -> Advertises.createOrUpdateAd(body.string()));

                            } else {
                                return Single.just(pair.second);
                            }
                        })
                        .toObservable()
                        .flatMap(adItem -> mProfileInteractor.getProfile(true).toObservable(),
                                Pair::create)
                        .singleOrError()
                        .doOnSuccess(pair -> {
                            ErrorHandling.addBreadcrumb("sendAd: " + getClass().getSimpleName() + " (onSuccess)",
                                    Breadcrumb.Type.NAVIGATION);
                            cleanUp();
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            CreateAdActivity.this.mSendButton.setClickable(true);
                            CreateAdActivity.this.hideLoadingProgress();
                        })
                        .subscribe(pair -> {
                                    AdItem adItem = pair.first;

                                    if (adItem.isNewAd()) {
                                        if (AppSettings.isPaidServiceEnabled(CreateAdActivity.this)) {
                                            startPublishAdvertActivity(adItem);
                                        } else {
                                            Intent singleAdIntent = PersonalAdvertActivity.getStartIntent(CreateAdActivity.this,
                                                    pair.first.getId());
                                            startActivity(singleAdIntent);
                                        }

                                    } else if (adItem.isNotPaid()) {
                                        startPublishAdvertActivity(adItem);
                                    }

                                    CreateAdActivity.this.closeActivity();
                                }, e -> {
                                    // NoSuchElementException comes from the filtered empty reply
                                    // that processError already handled; it and
                                    // FileNotFoundException end silently. Otherwise a 500 gets the
                                    // server retry dialog, a 504 gets no dialog, and anything else
                                    // gets the connection retry dialog.
                                    if (e instanceof NoSuchElementException || e instanceof FileNotFoundException) {
                                        return;
                                    }

                                    ErrorHandling.handleWarningException(e);

                                    if (ErrorHandling.isHttpError500(e)) {
                                        CreateAdActivity.this.showError500RetryDialog();
                                    } else if (!ErrorHandling.isHttpError504(e)) {
                                        CreateAdActivity.this.showRetryDialog(CreateAdActivity.this, getString(R.string.unable_connect_error));
                                    }
                                }
                        )
        );
    }

    private void startPublishAdvertActivity(AdItem item) {
        startActivity(PublishAdvertActivity.Companion.createIntent(this, item.getId(), true));
    }

    /**
     * Records one finished upload. It finds the draft's Realm row with that timestamp that is
     * still not uploaded, stores the server id, marks it uploaded so a retried send skips it, and
     * appends the id to the draft's list. The timestamp is the lookup key because the image passed
     * in is a detached copy.
     */
    private Pair<AdImage, UploadedImage> processUploadedImage(Pair<AdImage, UploadedImage> pair) {
        final int imageId = pair.second.getId();

        AdImage srcImage = pair.first;
        final long timestamp = srcImage.getTimestamp();

        mRealm.executeTransaction(realm -> {

            AdImage adImage = mRealm.where(AdImage.class)
                    .equalTo("timestamp", timestamp)
                    .equalTo("mAdvertId", mDraftItem.getId())
                    .equalTo("mUploaded", false)
                    .findFirst();

            if (adImage != null) {
                adImage.setImageId(imageId);
                adImage.setUploaded(true);
            } else {
                Timber.wtf("processUploadedImage: Missing stored image!!! %s, timestamp %s, id %s ",
                        srcImage.getUrl(), timestamp, imageId);
            }
        });

        mDraftItem.addUploadedImageId(imageId);
        Timber.v("processUploadedImage: %s, timestamp %s, id %s ", srcImage.getUrl(), timestamp,
                imageId);

        return pair;
    }

    /**
     * Uploads the file through a client built with the token, then pairs the server response with
     * the image it came from.
     */
    private Single<Pair<AdImage, UploadedImage>> uploadImage(String token
            , final AdImage adImage
            , final File file) {
        return new RetrofitApiClient().createService(ApiService.class, token)
                .uploadImageRx(RequestBody.create(MediaType.parse("text/plain"), file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .zipWith(Single.just(adImage), (uploadedImage, savedImage) ->
                        Pair.create(savedImage, uploadedImage));
    }

    private void showLoadingProgress() {
        mLoader.setVisibility(View.VISIBLE);
    }

    private void hideLoadingProgress() {
        if (!isFinishing()) {
            mLoader.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets Next as the keyboard action on each text editor in both editor layouts.
     */
    private void updateEditorsInputType() {
        for (int index = 0, count = mLlEditors.getChildCount(); index < count; index++) {
            View childAt = mLlEditors.getChildAt(index);

            if (childAt instanceof EditTextComponent) {
                ((EditTextComponent) childAt).setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
        }

        for (int index = 0, count = mPnlEditAd.getChildCount(); index < count; index++) {
            View childAt = mPnlEditAd.getChildAt(index);

            if (childAt instanceof EditTextComponent) {
                ((EditTextComponent) childAt).setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
        }
    }
}
