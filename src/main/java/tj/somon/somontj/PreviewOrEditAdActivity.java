/*
 * Edits an existing advert through a local Realm draft and submits it back to the server. onCreate
 * binds and disables the form, then createDraft fetches the advert (processAdvertise) or reloads a
 * saved draft (restoreState); both end in enableEditing, fillAdData and fillUserData. The picker
 * value objects (mGeoPoint, mPrice, mCategory, mCityEditableItem, mPhone), mAvailableAttributes
 * and draftItem hold the editing state. Those widgets all read and write it. On send or preview,
 * bindDraftFromUI copies the widgets into draftItem and persists it. createOrUpdateAd then uploads
 * unsent AdImage rows one at a time, posts the JSON, cleans Realm and navigates on. Server
 * validation errors are mapped back onto fields by checkErrors.
 */
package tj.somon.somontj;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.HashMultimap;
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

import tj.somon.somontj.di.TokenProvider;
import tj.somon.somontj.domain.entity.Profile;
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.helper.ErrorHandling;
import tj.somon.somontj.model.AdAttributeDescription;
import tj.somon.somontj.model.AdImage;
import tj.somon.somontj.model.AdItem;
import tj.somon.somontj.model.Author;
import tj.somon.somontj.model.City;
import tj.somon.somontj.model.Coordinates;
import tj.somon.somontj.model.District;
import tj.somon.somontj.model.PhoneType;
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
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.presentation.categoies.CategoryKt;
import tj.somon.somontj.presentation.pay.PublishAdvertActivity;
import tj.somon.somontj.presentation.pay.PublishScreenOpenSource;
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
import tj.somon.somontj.view.text.StatelyPicker;

public class PreviewOrEditAdActivity extends BaseActivity {
    /**
     * Request code for the gallery picker. The other codes handled in onActivityResult are 2
     * (camera), 3 (category), PREVIEW (4), 464 (place picker) and 898 (map point).
     */
    private static final int PICK_IMAGE = 1;
    /**
     * Bundle key for the draft's local id, written in onSaveInstanceState and read by restoreState
     * so the recreated activity can reload the same Realm draft.
     */
    private static final String EXTRA_TEMP_ID = "EXTRA_TEMP_ID";
    /**
     * Bundle key for mCurrentPhotoPath. The camera result carries no path, so the path must
     * survive recreation to start the crop afterwards.
     */
    private static final String EXTRA_PHOTO_URL = "EXTRA_PHOTO_URL";
    private static final String EXTRA_HIDE_PHONE = "EXTRA_HIDE_PHONE";

    /**
     * ButterKnife setter applied to every view in mViews. onCreate passes false to lock the form
     * until a draft exists, and enableEditing passes true.
     */
    static final Setter<View, Boolean> ENABLED = (view, value, index) -> view.setEnabled(value);
    /**
     * When the preview screen started with this code returns RESULT_OK, onActivityResult calls
     * sendAd, so confirming in preview submits the advert.
     */
    public static int PREVIEW = 4;

    /**
     * File-scheme path of the temporary file the camera app writes to. It is set in
     * loadImageFromCamera and parsed back into a Uri when request 2 returns, to start cropping.
     */
    private String mCurrentPhotoPath;
    /**
     * Cap on photos in mAdapter. It starts at 8 and loadUserSettings replaces it with the server's
     * advertImagesCount when that is non-zero.
     */
    private int maxPhotoCount = 8;
    /**
     * Carries the photo-or-floor-plan choice across the picker, camera and crop round trip. The
     * crop-result branch reads it to pick the adapter, then resets it to false.
     */
    private boolean isFloorPlanSelected = false;

    /**
     * Stays false until enableEditing runs. Both image adapters' click handlers return early while
     * it is false, so images cannot be added or removed before draftItem exists.
     */
    AtomicBoolean clickable = new AtomicBoolean(false);

    /**
     * Holds the settings and event-logging subscriptions; onStop clears them.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private RxPermissions mRxPermissions;

    /**
     * Photo list: ImageItem rows for each photo followed by at most one AddImageItem tile;
     * addToAdapter and addAddImageButtonIfNeed keep that layout.
     */
    private FastItemAdapter<AbstractItem> mAdapter;
    /**
     * Floor-plan list: either one AddImageItem tile or ImageItem rows. addImage clears it before
     * adding, so a new floor plan replaces the old one.
     */
    private FastItemAdapter<AbstractItem> floorPlanAdapter;

    @BindView(R.id.ivLogo)
    ImageView mIvLogo;
    @BindView(2131296875)
    View mLoader;

    @BindView(R.id.tvInfo)
    TextView mTvInfo;
    @BindView(R.id.groupMessenger)
    View containerMessenger;

    /**
     * Views that stay disabled between onCreate and enableEditing; the image list and send button
     * are among them.
     */
    @BindViews({ R.id.rvImage, R.id.btnSend, R.id.pnlSelectCity, R.id.pnlSelectPhone,
                 R.id.pnlSelectCategory, R.id.pnlSelectPrice, R.id.pnlSelectGeoPoint })
    List<View> mViews;
    @BindView(R.id.llEditors)
    LinearLayout mLlEditors;
    @BindView(R.id.pnlEditAd)
    LinearLayout mPnlEditAd;
    @BindView(R.id.btnSend)
    Button mSendButton;
    @BindView(R.id.nsvAdvert)
    NestedScrollView mSvContent;

    @BindView(R.id.attributesContainer)
    LinearLayout mAttributesContainer;

    @BindView(R.id.pnlUserName)
    EditTextComponent mPnlUserName;
    @BindView(R.id.pnlEmail)
    EditTextComponent mPnlEmail;
    @BindView(R.id.pnlCompanyName)
    EditTextComponent mPnlCompanyName;
    @BindView(R.id.pnlAdTittle)
    EditTextComponent mPnlAdTittle;
    @BindView(R.id.pnlArticle)
    EditTextComponent pnlArticle;
    @BindView(R.id.pnlItemLink)
    EditTextComponent pnlItemLink;
    @BindView(R.id.pnlDescription)
    EditTextComponent mPnlDescription;
    @BindView(R.id.pnlImei)
    EditTextComponent pnlImei;
    @BindView(R.id.pnlVideo)
    EditTextComponent pnlVideo;
    @BindView(R.id.ivPhotoCheckMark)
    ImageView photoCheck;
    @BindView(R.id.iconStatus)
    ImageView iconFloorPlanStatus;
    @BindView(R.id.pnlSelectCity)
    PickerComponent<CityEditableItem> mPnlSelectCity;
    @BindView(R.id.pnlSelectPhone)
    PickerComponent<Phone> mPnlSelectPhone;
    @BindView(R.id.cbWhatsapp)
    CheckBox cbWhatsapp;
    @BindView(R.id.pickerWhatsApp)
    StatelyPicker<StringValue> pickerWhatsApp;
    @BindView(R.id.adInfoText1)
    TextView adInfoText1;
    @BindView(R.id.adInfoText2)
    TextView adInfoText2;
    @BindView(R.id.pnlVirtualTour)
    EditTextComponent pnlVirtualTour;
    @BindView(R.id.rvImage)
    RecyclerView mRvImages;

    @BindView(R.id.pnlSelectCategory)
    PickerComponent<CategoryValue> mPnlSelectCategory;
    @BindView(R.id.pnlSelectGeoPoint)
    PickerComponent<GeoPoint> mPnlSelectGeoPoint;
    @BindView(R.id.pnlSelectPrice)
    PickerComponent<Price> mPnlSelectPrice;

    @BindView(R.id.buttonPhoneChat)
    RadioButton buttonPhoneChat;
    @BindView(R.id.buttonOnlyPhone)
    RadioButton buttonOnlyPhone;
    @BindView(R.id.buttonOnlyChat)
    RadioButton buttonOnlyChat;
    @BindView(R.id.buttonOnlyEmail)
    RadioButton buttonOnlyEmail;
    @BindView(R.id.buttonPhoneEmail)
    RadioButton buttonPhoneEmail;
    @BindView(R.id.rvFloorPlanImages)
    RecyclerView rvFloorPlanImages;
    @BindView(R.id.textFloorPlanDescription)
    TextView textFloorPlanDescription;
    @BindView(R.id.containerFloorPlan)
    View containerFloorPlan;

    @Inject SchedulersProvider schedulers;
    @Inject CategoryInteractor mCategoryInteractor;
    @Inject ProfileInteractor profileInteractor;
    @Inject SettingsInteractor settingsInteractor;
    @Inject AdvertInteractor advertInteractor;

    /**
     * Unmanaged working copy of the advert. Its id is a local negative id and originalId keeps the
     * server id. It is null until processAdvertise or restoreState delivers it, and most editing
     * methods dereference it without checking.
     */
    AdItem draftItem;
    /**
     * Non-null while an attribute error dialog built by showErrorDialog is showing. Both the OK
     * button and cancel reset it, so later errors can open a new dialog.
     */
    private AlertDialog.Builder dlgAlert;

    /**
     * Set from the profile load in processAdvertise or restoreState; isBusinessAccount reads it,
     * so business-only fields stay hidden until it arrives.
     */
    private Profile profile;

    /**
     * The same instances are handed to their picker components. Code mutates them and calls
     * setValue again to refresh what the picker shows.
     */
    private GeoPoint mGeoPoint = new GeoPoint();
    private Price mPrice = new Price();
    private CategoryValue mCategory = new CategoryValue();
    /**
     * Multimap from city id to district ids, where district -1 means the whole city. verifyCity
     * and bindDraftFromUI read it.
     */
    private CityEditableItem mCityEditableItem = new CityEditableItem();

    /**
     * In-flight cities request started in onCreate; cancelNetworkCall cancels it in onStop.
     */
    private Call<ResponseBody> mCitiesCall;

    private Phone mPhone = new Phone();
    /**
     * Descriptions of the selected category's attributes keyed by attribute name. They are used to
     * build the attribute views, fill them, serialise them and match server errors to them.
     */
    private Map<String, AdAttributeDescription> mAvailableAttributes = new HashMap<>();
    /**
     * Last category looked up. fillAdData, selectCategory, onPriceClick, showPriceDialog and
     * bindDraftFromUI each reassign it with a blocking lookup, so it reflects the most recent
     * call.
     */
    private Category category;
    /**
     * -1 means no category is chosen; loadAttributesViews and onPriceClick branch on that.
     */
    private int mCategoryId = -1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before any injected interactor is used below, including by
        // createDraft and loadUserSettings.
        Application.getInstance().getComponentHolder().getAppComponent().inject(this);
        mRxPermissions = new RxPermissions(this);
        if (AppSettings.isLogged()) {
            setContentView(R.layout.activity_create_ad);
            ButterKnife.bind(this);
            // The form is locked until the draft is loaded; enableEditing unlocks it.
            ViewCollections.set(mViews, ENABLED, false);
            mRvImages.setClickable(false);

            // Provisional title limit. loadUserSettings overwrites it with the server's
            // advertTitleMaxLength once settings arrive.
            mPnlAdTittle.setMaxLength(70);
            mPnlAdTittle.setRawInputType(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);
            mPnlAdTittle.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            mPnlDescription.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            linkify(mTvInfo, R.string.bottomText1);
            linkify(adInfoText1, R.string.adInfoText1);
            linkify(adInfoText2, R.string.adInfoText2);

            mPnlSelectGeoPoint.setValue(mGeoPoint);
            mPnlSelectGeoPoint.setActionListener(this::onGeoPointClick);

            mPnlSelectCategory.setValue(mCategory);
            mPnlSelectCategory.setActionListener(this::onCategoryClick);
            // Clearing the category drops its attribute views and data. processAutoTitle with a
            // null category makes the title field visible and editable again.
            mPnlSelectCategory.setOnClearActionListener(() -> {
                clearAttributes();
                processAutoTitle(null, draftItem);
            });

            mPnlSelectPrice.setValue(mPrice);
            mPnlSelectPrice.setActionListener(this::onPriceClick);

            mPnlSelectCity.setValue(mCityEditableItem);
            mPnlSelectCity.setActionListener(this::requestCityAndDistricts);

            mPnlSelectPhone.setValue(mPhone);
            mPnlSelectPhone.setRequired(true);
            // Both pickers share showPhonePicker. The PhoneType decides whether the pick updates
            // mPhone or the WhatsApp picker.
            mPnlSelectPhone.setActionListener(() -> showPhonePicker(PhoneType.PHONE));
            pickerWhatsApp.setActionListener(() -> showPhonePicker(PhoneType.WHATSAPP));

            // The locally stored city selection is shown at once. The network load only refreshes
            // the stored city data and does not touch the picker.
            loadStoredCities();
            loadCitiesFromNetwork();

            // Adapters must exist before createDraft, because processAdvertise and restoreState
            // add image rows to them.
            initImageAdapter();
            initFloorPlanImageAdapter();

            enableToolbarWithHomeAsUp();
            // A fresh start fetches the advert from the server. Recreation reloads the draft saved
            // under EXTRA_TEMP_ID.
            createDraft(savedInstanceState);

            updateEditorsInputType();

            loadUserSettings();

            // The single-click helper takes a Kotlin function returning Unit, hence the explicit
            // return null; it blocks repeated taps from starting two previews or sends.
            ExtensionsKt.setSingleOnClickListener(findViewById(R.id.btnPreview), v -> {
                onAdPreviewClick();
                return null;
            });
            ExtensionsKt.setSingleOnClickListener(mSendButton, v -> {
                sendAd();
                return null;
            });

        }
        else {
            finishOrLogout();
        }
    }

    /**
     * API and user settings load in parallel on io threads and are zipped, so both must succeed.
     * On any error the defaults stay: a title limit of 70 and 8 photos. Example: advertImagesCount
     * 0 keeps maxPhotoCount at 8, and 10 raises it to 10.
     */
    private void loadUserSettings() {
        mCompositeDisposable.add(getApiSettings()
                .subscribeOn(Schedulers.io())
                .zipWith(settingsInteractor.userSettings().subscribeOn(Schedulers.io()), Pair::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(settingPair -> {
                    mPnlAdTittle.setMaxLength(settingPair.first.getAdvertTitleMaxLength());
                    maxPhotoCount = settingPair.second.getAdvertImagesCount() != 0 ? settingPair.second.getAdvertImagesCount() : 8;
                }, throwable -> {
                }));
    }

    @NonNull
    private Single<ApiSetting> getApiSettings() {
        // As a side effect, successful settings are also pushed into States before being zipped.
        return settingsInteractor.settings()
                .doOnSuccess(States::updateFrom);
    }

    @Override
    protected void onStop() {
        // Cancels the cities call and clears the composite subscriptions. The loader is hidden so
        // it is not left showing if a request ends while stopped.
        cancelNetworkCall();
        hideLoadingProgress();
        mCompositeDisposable.clear();
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Toolbar Up discards the draft like Back: cleanUp deletes the upload directory, every
        // AdImage row and this draft's AdItem before finishing with RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            ErrorHandling.addBreadcrumb("onOptionsItemSelected: " + getClass().getSimpleName() + " (home)",
                    Breadcrumb.Type.NAVIGATION);
            cleanUp();
            cancel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_PHOTO_URL, mCurrentPhotoPath);
        if (draftItem != null) {
            // bindDraftFromUI also writes the current widget values into Realm, so the draft
            // restored after recreation includes unsent edits.
            outState.putInt(EXTRA_TEMP_ID, bindDraftFromUI().getId());
        }
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        // Only the photo path is restored here. The draft itself is reloaded in onCreate through
        // createDraft, before this callback runs.
        mCurrentPhotoPath = savedInstanceState.getString(EXTRA_PHOTO_URL, null);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent aData) {
        super.onActivityResult(requestCode, resultCode, aData);

        // Camera result: the image is already in the file at mCurrentPhotoPath, so cropping starts
        // from that path and the returned intent is not read.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            startCrop(Uri.parse(mCurrentPhotoPath));
        }

        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && aData != null) {
            try {
                Uri selectedImage = aData.getData();
                if (selectedImage != null) {
                    startCrop(selectedImage);
                } else {
                    Toast.makeText(this, getString(R.string.create_ad_pick_image_error), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        // The cropped output is copied into a temp file named after the draft id and registered as
        // a local, not-yet-uploaded AdImage with image id -1. isFloorPlanSelected routes it to the
        // floor-plan list or the photo list.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            CropImage.ActivityResult result = CropImage.getActivityResult(aData);
            Uri imageUri = result.getUri();
            if (imageUri != null) {
                try {
                    File tmpFile = FileUtil.createTmpFile(PreviewOrEditAdActivity.this, draftItem.getId(), ".jpeg");
                    String copy = FileUtil.copy(PreviewOrEditAdActivity.this, imageUri, tmpFile);
                    addImage(-1, draftItem.getId(), copy, true, false, isFloorPlanSelected);
                    EventLogger.logEvent(draftItem.isNewAd() ? "PostAdViewPhotoAdded" : "EditAdViewPhotoAdded", null);
                    isFloorPlanSelected = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.create_ad_pick_image_error), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.create_ad_pick_image_error), Toast.LENGTH_LONG).show();
            }
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE
                && resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            Exception error = CropImage.getActivityResult(aData).getError();
            if (error != null) {
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, R.string.create_ad_pick_image_error, Toast.LENGTH_SHORT).show();
            }
        }

        // Category picker result. resetFreeStaff is true, so the free-stuff flag of the price is
        // cleared for the newly chosen category.
        if (3 == requestCode && resultCode == RESULT_OK) {
            if (aData == null) {
                Timber.d("Category data is null");
                return;
            }
            int categoryId = aData.getIntExtra("id", -1);
            mCategoryId = categoryId;

            if (draftItem == null) {
                ErrorHandling.handleHttpError(new Throwable("Some thing went wrong, draft ad is missed."));
            }
            else {
                selectCategory(categoryId, draftItem, true);
            }
        }

        if (PREVIEW == requestCode && resultCode == RESULT_OK) {
            sendAd();
        }

        // The place picker returns the full city-to-district multimap, which replaces the current
        // selection.
        if (requestCode == 464 && resultCode == RESULT_OK && aData != null) {
            final HashMultimap<Integer, Integer> cities = (HashMultimap<Integer, Integer>)aData.getSerializableExtra("result.selected.places");
            mCityEditableItem.setCitiesWithDistricts(cities);
            mPnlSelectCity.setValue(mCityEditableItem);
        }

        // The map picker returns the chosen point and its address; the address becomes the geo
        // point's title.
        if (requestCode == 898 && resultCode == RESULT_OK && aData != null) {
            LatLng latLng = aData.getParcelableExtra("EXTRA_LAT_LNG");
            String address = aData.getStringExtra("EXTRA_PLACE");

            mGeoPoint.setTitle(address);
            mGeoPoint.setLatLng(latLng);
            mPnlSelectGeoPoint.setValue(mGeoPoint);
        }
    }

    /**
     * Back discards the local draft and images via cleanUp before finishing with RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        ErrorHandling.addBreadcrumb("onBackPressed: " + getClass().getSimpleName(), Breadcrumb.Type.NAVIGATION);
        cleanUp();
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Zero padding makes the initial crop window cover the whole image. RESIZE_INSIDE scales the
     * result to fit within 1200×1200 while keeping its aspect ratio, e.g. a 4000×3000 photo
     * becomes 1200×900. The result returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void startCrop(final Uri aData) {
        CropImage.activity(aData)
                .setAllowFlipping(false)
                .setActivityTitle(getString(R.string.activity_edit_photo))
                .setCropMenuCropButtonTitle(getString(R.string.activity_edit_crop_action))
                .setInitialCropWindowPaddingRatio(0)
                .setRequestedSize(1200, 1200, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
                .setOutputCompressQuality(100)
                .start(this);
    }

    /**
     * Rebuilds the attribute widgets for mCategoryId after clearing old ones, loading descriptions
     * with a blocking call on the calling thread. Integer, float and string attributes get text
     * editors and single choices get pickers. Anything else goes to spawnMultipleChoice, which
     * adds its own view to the container. Views appear in HashMap iteration order.
     */
    public void loadAttributesViews() {
        clearAttributes();
        if (mCategoryId == -1) {
            Timber.v("No category");
            return;
        }

        mAvailableAttributes = mCategoryInteractor.getMapAttributesByCategoryId(mCategoryId).blockingGet();

        for (final AdAttributeDescription description : mAvailableAttributes.values()) {
            switch (description.getValueType()) {
                case INTEGER:
                case FLOAT:
                case STRING:
                    EditTextComponent editTextComponent = Views.spawnEditTextView(this, description);
                    mAttributesContainer.addView(editTextComponent);
                    break;
                case SINGLE_CHOICE:
                case SINGLE_INTEGER_CHOICE:
                    PickerComponent<StringValue> choiceComponent = Views.spawnSingleChoice(this, description);
                    mAttributesContainer.addView(choiceComponent);
                    break;
                default:
                    Views.spawnMultipleChoice(this, mAttributesContainer, description);
                    break;
            }
        }


        // Forces the parent and each new child to lay out and redraw after views were added in
        // bulk.
        mPnlEditAd.requestLayout();
        mAttributesContainer.requestLayout();
        mAttributesContainer.postInvalidate();
        mAttributesContainer.invalidate();

        if (mAttributesContainer.getChildCount() > 0) {
            for (int i = 0; i < mAttributesContainer.getChildCount(); i++) {
                mAttributesContainer.getChildAt(i).postInvalidate();
            }
        }
    }

    public void removeAttributesViews() {
        if (mAttributesContainer.getChildCount() > 0) {
            mAttributesContainer.removeAllViews();
        }
    }

    /**
     * validateData returns true when a check failed. In that case the loader is hidden again and
     * nothing is sent. Otherwise the send button is locked until createOrUpdateAd's doFinally
     * unlocks it.
     */
    public void sendAd() {
        showLoadingProgress();
        if (validateData()) {
            hideLoadingProgress();
        }
        else {
            mSendButton.setClickable(false);
            AdItem myAdItem = bindDraftFromUI();
            sendCreatedAd(myAdItem);
        }
    }

    /**
     * addAlreadyUploadedImages must run first: it resets the draft's uploaded-id list to the
     * server-side images, and processUploadedImage later appends ids for newly uploaded ones.
     */
    public void sendCreatedAd(final AdItem myAdItem) {
        addAlreadyUploadedImages();
        logEvent(myAdItem);
        createOrUpdateAd(myAdItem);
    }

    /**
     * Maps a server error object of the form field → array of messages onto the form. Each fixed
     * field gets its message or has its error cleared, and the view scrolls to each field with an
     * error, so the last one wins. Nested user errors map to email and name, attribute keys to
     * their components, and non_field_errors are joined with newlines into one dialog.
     */
    public void checkErrors(final JSONObject errorJsonObject) {
        checkOnErrors(errorJsonObject, "title", mPnlAdTittle);
        checkOnErrors(errorJsonObject, "description", mPnlDescription);
        checkOnErrors(errorJsonObject, "geometry", mPnlSelectGeoPoint);
        checkOnErrors(errorJsonObject, "rubric", mPnlSelectCategory);
        checkOnErrors(errorJsonObject, "imei", pnlImei);
        checkOnErrors(errorJsonObject, "price", mPnlSelectPrice);
        checkOnErrors(errorJsonObject, "virtual_tour_link", pnlVirtualTour);
        checkOnErrors(errorJsonObject, "video_link", pnlVideo);
        checkOnErrors(errorJsonObject, "item_link", pnlItemLink);

        try {
            if (!errorJsonObject.isNull("user")) {
                JSONObject userJsonObject = errorJsonObject.getJSONObject("user");
                checkOnErrors(userJsonObject, "email", mPnlEmail);
                checkOnErrors(userJsonObject, "name", mPnlUserName);
            }

            // Attribute components not present in the container are skipped. An attribute whose
            // key is absent from the error object has its old error cleared.
            for (final AdAttributeDescription description : mAvailableAttributes.values()) {
                String attrKey = description.getName();
                Editable component = findComponent(attrKey);
                if (component == null)
                    continue;
                if (!errorJsonObject.isNull(attrKey)) {
                    String errorString = getErrorString(attrKey, errorJsonObject);
                    if (!TextUtils.isEmpty(errorString)) {
                        component.setError(errorString);
                        showErrorDialog(errorString);
                        mSvContent.scrollTo(0, getPosition((View)component));
                    }
                    else {
                        component.setError(null);
                    }
                }
                else {
                    component.setError(null);
                }
            }
            if (!errorJsonObject.isNull("non_field_errors")) {
                try {
                    StringBuilder builder = new StringBuilder();
                    JSONArray errors = errorJsonObject.getJSONArray("non_field_errors");
                    for (int i = 0; i < errors.length(); i++) {
                        builder.append(errors.getString(i));
                        builder.append(i != errors.length() - 1 ? "\n" : "");
                    }
                    AlertDialogFactory.createDialog(this, builder.toString(), "ok", null);
                }
                catch (final JSONException e) {
                    Timber.e(e);
                }
            }
        }
        catch (final JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Validation and a draft save come first, because the preview screen loads the advert from
     * Realm by its local id. A RESULT_OK back from it triggers sendAd.
     */
    private void onAdPreviewClick() {
        if (validateData()) {
            return;
        }
        final AdItem item = bindDraftFromUI();
        Intent i = new Intent(this, AdActivity.class);
        i.putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", item.getId());
        i.putExtra("isPreview", true);
        startActivityForResult(i, PREVIEW);
    }

    /**
     * The map opens centred on the selected district or city, or on the country centre. The
     * current point, if any, is passed so it can be marked.
     */
    public void onGeoPointClick() {
        Coordinates coordinates = tryToDefineDefaultLocation();
        startActivityForResult(GeoPointMapActivity.Companion.getStartIntent(
                this,
                coordinates,
                getString(R.string.activity_geo_point_title),
                "",
                mGeoPoint.getLatLng()
        ), 898);
    }

    /**
     * With a category chosen, the price dialog is told whether it is a job rubric; without one it
     * opens in the non-job form.
     */
    public void onPriceClick() {
        if (mCategoryId != -1) {
            category = mCategoryInteractor.getCategory(mCategoryId).blockingGet();
            showPriceDialog(category.isJobRubric());
        }
        else {
            showPriceDialog(false);
        }
    }

    @Nullable
    BigDecimal parsePrice(@Nullable final String priceText) {
        BigDecimal adPrice = null;
        try {
            if (!TextUtils.isEmpty(priceText)) {
                String p = priceText.endsWith(Character.toString(CustomFormats.getDecimalSeparator()))
                        ? priceText.substring(0, priceText.length() - 1)
                        : priceText;

                String scaledPrice = new BigDecimal(CustomFormats.parse(p))
                        .setScale(2, RoundingMode.HALF_EVEN)
                        .stripTrailingZeros()
                        .toPlainString();
                adPrice = new BigDecimal(scaledPrice);
            }
        }
        catch (Exception ignore) {
        }
        return adPrice;
    }

    /**
     * Job rubrics offer only the two email-based options. Other rubrics offer phone+chat and
     * phone-only, plus chat-only when the category lets the phone be hidden.
     */
    private void setRadioButtonsVisibility(final boolean isJobStep, final boolean isCanPhoneHide) {
        final boolean showPhoneChat = !isJobStep;
        final boolean showOnlyPhone = !isJobStep;
        final boolean showOnlyChat = !isJobStep && isCanPhoneHide;
        final boolean showOnlyEmail = isJobStep;
        final boolean showPhoneEmail = isJobStep;

        buttonPhoneChat.setVisibility(showPhoneChat ? View.VISIBLE : View.GONE);
        buttonOnlyPhone.setVisibility(showOnlyPhone ? View.VISIBLE : View.GONE);
        buttonOnlyChat.setVisibility(showOnlyChat ? View.VISIBLE : View.GONE);
        buttonOnlyEmail.setVisibility(showOnlyEmail ? View.VISIBLE : View.GONE);
        buttonPhoneEmail.setVisibility(showPhoneEmail ? View.VISIBLE : View.GONE);
    }

    /**
     * Listeners are removed before bindSwitcherBlock calls setChecked, so programmatic checks do
     * not write into draftItem.
     */
    private void clearRadioButtonsListener() {
        buttonPhoneChat.setOnCheckedChangeListener(null);
        buttonOnlyPhone.setOnCheckedChangeListener(null);
        buttonOnlyChat.setOnCheckedChangeListener(null);
        buttonOnlyEmail.setOnCheckedChangeListener(null);
        buttonPhoneEmail.setOnCheckedChangeListener(null);
    }

    public void hideAllSwitcherBlock() {
        buttonPhoneChat.setVisibility(View.GONE);
        buttonOnlyPhone.setVisibility(View.GONE);
        buttonOnlyChat.setVisibility(View.GONE);
        buttonOnlyEmail.setVisibility(View.GONE);
        buttonPhoneEmail.setVisibility(View.GONE);
    }

    public void bindFloorPlanBlock(@NonNull final Category category) {
        containerFloorPlan.setVisibility(category.isFloorPlanEnable() ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps the two draft flags onto one radio button, then attaches listeners that write the
     * matching pair back to draftItem. Callers pass the disallow-chat flag as allowChat: for
     * non-job ads, hidePhone=false with the flag true checks Only phone, and both false checks
     * Phone+chat. hidePhone=true with the flag true matches no button.
     */
    public void bindSwitcherBlock(final boolean isJobStep,
                                  final boolean isHidePhone,
                                  final boolean allowChat,
                                  final boolean isCanPhoneHide) {

        clearRadioButtonsListener();
        setRadioButtonsVisibility(isJobStep, isCanPhoneHide);

        if (isJobStep) {
            buttonPhoneEmail.setChecked(isHidePhone == false);
            buttonPhoneEmail.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    mRealm.executeTransaction(realm -> {
                        draftItem.setHidePhone(false);
                    });
                }
            });
            buttonOnlyEmail.setChecked(isHidePhone == true);
            buttonOnlyEmail.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    mRealm.executeTransaction(realm -> {
                        draftItem.setHidePhone(true);
                    });
                }
            });
        }
        else {
            buttonPhoneChat.setChecked(isHidePhone == false && allowChat == false);
            buttonPhoneChat.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    mRealm.executeTransaction(realm -> {
                        draftItem.setHidePhone(false);
                        draftItem.setDisallowChat(false);
                    });
                }
            });
            buttonOnlyPhone.setChecked(isHidePhone == false && allowChat == true);
            buttonOnlyPhone.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    mRealm.executeTransaction(realm -> {
                        draftItem.setHidePhone(false);
                        draftItem.setDisallowChat(true);
                    });
                }
            });
            buttonOnlyChat.setChecked(isHidePhone == true && allowChat == false);
            buttonOnlyChat.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    mRealm.executeTransaction(realm -> {
                        draftItem.setHidePhone(true);
                        draftItem.setDisallowChat(false);
                    });
                }
            });
        }
    }

    /**
     * Pushes a loaded advert into every widget. IMEI is shown read-only and only for categories
     * with IMEI checks. Business accounts also get article and item-link fields. Order matters at
     * the end: selectCategory rebuilds the attribute views before fillAttributes fills them.
     */
    void fillAdData(final AdItem adItem) {
        mPnlAdTittle.setValue(adItem.getTitle());
        mPnlDescription.setValue(adItem.getDescription());
        category = mCategoryInteractor.getCategory(adItem.getCategory()).blockingGet();

        pnlImei.setValue(adItem.getImei());
        pnlImei.setEnabled(false);
        pnlImei.setClearButtonVisible(false);
        pnlImei.setVisibility(category.isImeiCheckEnabled() ? View.VISIBLE : View.GONE);
        mPrice.setPrice(adItem.getPrice());
        mPrice.setExchange(adItem.isExchange());
        mPrice.setFreeStuffRubric(adItem.isFreeStuffRubric());
        mPrice.setNegotiable(adItem.isNegotiablePrice());
        mPrice.setCategory(category);
        mPnlSelectPrice.setValue(mPrice);

        bindSwitcherBlock(category.isJobRubric(),
                adItem.isHidePhone(),
                adItem.isDisallowChat(),
                category.isCanPhoneHide());

        bindFloorPlanBlock(category);

        if (category.isVirtualTourRubric()) {
            pnlVirtualTour.setValue(adItem.getVirtualTourLink());
            pnlVirtualTour.setVisibility(View.VISIBLE);
        }
        else {
            pnlVirtualTour.setVisibility(View.GONE);
        }

        pnlVideo.setValue(adItem.getVideoLink());

        if(isBusinessAccount()){
            pnlArticle.setValue(adItem.getArticle());
            pnlArticle.setVisibility(View.VISIBLE);
            if(category.hasItemLinkRubric()) {
                pnlItemLink.setValue(adItem.getItemLink());
                pnlItemLink.setVisibility(View.VISIBLE);
            }
        }
        else {
            pnlArticle.setVisibility(View.GONE);
            pnlItemLink.setVisibility(View.GONE);
        }

        // The advert's city and districts become multimap entries. For example, city 5 with
        // districts [11, 12] gives 5→11 and 5→12, and no districts gives 5→-1. verifyCity accepts
        // only the single-entry case.
        mCityEditableItem.clear();
        final int cityId = adItem.getCity();
        final int[] districtIds = adItem.getDistricts();
        final HashMultimap<Integer, Integer> pairs = mCityEditableItem.getCitiesWithDistricts();
        if (districtIds != null && districtIds.length > 0) {
            for (final int id : districtIds) {
                pairs.put(cityId, id);
            }
        }
        else {
            pairs.put(cityId, -1);
        }
        mPnlSelectCity.setValue(mCityEditableItem);

        Coordinates coordinates = adItem.getCoordinates();
        if (coordinates != null) {
            mGeoPoint.setLatLng(new LatLng(
                    coordinates.getLatitude(),
                    coordinates.getLongitude()
            ));
        }
        else {
            mGeoPoint.setLatLng(null);
        }
        mPnlSelectGeoPoint.setValue(mGeoPoint);

        if (category != null) {
            selectCategory(adItem.getCategory(), adItem);
        }
        else {
            clearAttributes();
            mCategory.clear();
            mPnlSelectCategory.setValue(mCategory);
        }
        mPnlUserName.setValue(adItem.getAuthor().getTitle());
        mPnlEmail.setValue(adItem.getAuthor().getEmail());
        mPhone.setPhone(adItem.getPhone());
        mPnlSelectPhone.setValue(mPhone);

        // Attribute views exist only after selectCategory has run above, so fillAttributes must
        // come after it.
        setCategoryPanelState(adItem);
        fillAttributes(adItem);
        bindWhatsappBlock(adItem);
    }

    /**
     * Job rubrics return before any change, leaving the messenger views as they were. Business
     * accounts get a WhatsApp picker, with the placeholder label when the advert has no number.
     * Other accounts get a checkbox, checked when the advert already has a number.
     */
    private void bindWhatsappBlock(AdItem adItem) {
        if (category.isJobRubric()) {
            return;
        }
        containerMessenger.setVisibility(isBusinessAccount() ? View.GONE : View.VISIBLE);
        pickerWhatsApp.setVisibility(isBusinessAccount() ? View.VISIBLE : View.GONE);
        String whatsapp = null;
        if (adItem.getWhatsapp().isEmpty()) {
            if (isBusinessAccount()) {
                whatsapp = getString(R.string.create_new_advert_whatsapp_empty);
            }
        }
        else {
            whatsapp = adItem.getWhatsapp();
        }
        if (isBusinessAccount()) {
            pickerWhatsApp.setValue(new StringValue(whatsapp));
        }
        else {
            cbWhatsapp.setChecked(whatsapp != null);
        }
    }

    void selectCategory(final int aId, final AdItem aDraftItem) {
        selectCategory(aId, aDraftItem, false);
    }

    /**
     * Logs a post or edit event depending on draftItem. It then resolves the category blocking and
     * updates the title mode, contact radios and floor-plan block, and rebuilds attributes. An
     * unknown or -1 id clears the category and hides the radios. The price picker always receives
     * the new category.
     */
    void selectCategory(int aId, final AdItem aDraftItem, boolean resetFreeStaff) {
        if (draftItem != null && draftItem.isNewAd()) {
            EventLogger.logEvent("PostAdViewCategoryChoosen", null);
        }
        else {
            EventLogger.logEvent("EditAdViewCategoryChoosen", null);
        }
        mCategoryId = aId;
        if (aId != -1) {
            category = mCategoryInteractor.getCategory(aId).blockingGet();
            if (category != null) {
                mCategory.setRubricId(mCategoryId);
                mCategory.setTitle(category.getName());
                processAutoTitle(category, aDraftItem);
                // Reads the contact flags from draftItem, not from aDraftItem, so the radios
                // reflect the working draft.
                bindSwitcherBlock(category.isJobRubric(),
                        draftItem.isHidePhone(),
                        draftItem.isDisallowChat(),
                        category.isCanPhoneHide());
                bindFloorPlanBlock(category);
            }
            else {
                mCategory.clear();
                hideAllSwitcherBlock();
            }
            loadAttributesViews();
        }
        else {
            clearAttributes();
            mCategory.clear();
            hideAllSwitcherBlock();
        }
        mPnlSelectCategory.setValue(mCategory);
        mPrice.setCategory(category);
        if (resetFreeStaff) {
            mPrice.setFreeStuffRubric(false);
        }
        mPnlSelectPrice.setValue(mPrice);
    }

    /**
     * Pairs the new-or-edit flag with the advert's category for analytics. If the category is
     * missing, toSingle fails and the error is only logged.
     */
    private void logEvent(final AdItem aAdItem) {
        Disposable event = Single.just(aAdItem.isNewAd())
                .zipWith(mCategoryInteractor.getCategory(aAdItem.getCategory()).toSingle(), Pair::create)
                .observeOn(Schedulers.io())
                .subscribe(aPair -> {
                    if (aPair.first) {
                        EventLogger.logYandexEvent(
                                "PostAdRequest",
                                Categories.findTopLevelCategory(aPair.second)
                        );
                        EventLogger.logEvent("PostAdRequest", null, 4);
                    }
                    else {
                        EventLogger.logEvent("EditAdRequest", null, 4);
                        EventLogger.logYandexEvent(
                                "EditAdRequest",
                                Categories.findTopLevelCategory(aPair.second)
                        );
                    }
                }, Timber::e);
        mCompositeDisposable.add(event);
    }

    /**
     * The dialog starts from the current mPrice flags and amount. On confirm, the amount is kept
     * only when the item is not free and not a negotiable job. For example, a job rubric with
     * negotiable checked and "500" typed stores a null price. The callback is ignored if the
     * activity is finishing.
     */
    private void showPriceDialog(final boolean aIsJob) {
        category = mCategoryInteractor.getCategory(mCategoryId).blockingGet();

        AlertDialogFactory.createPriceDialog(this,
                mAttributesContainer,
                aIsJob,
                mPrice.isExchange(),
                mPrice.isNegotiable(),
                mPrice.isFreeStuffRubric(),
                category!=null && category.getAllowFreeStuff(),
                mPrice.getPrice(),
                (isExchange, isNegotiable, isFreeStuff, adPrice) -> {

                    if (isFinishing()) {
                        return;
                    }
                    mPrice.setExchange(isExchange);
                    mPrice.setNegotiable(isNegotiable);
                    mPrice.setFreeStuffRubric(isFreeStuff);

                    BigDecimal price = null;
                    if (!isFreeStuff && !(aIsJob && isNegotiable)) {
                        price = parsePrice(adPrice);
                    }

                    mPrice.setPrice(price);
                    mPrice.setCategory(category);
                    mPnlSelectPrice.setValue(mPrice);
                });
    }

    /**
     * New adverts may always change category. Existing ones are locked once any paid, top or
     * premium state is present, whether as a flag, a remaining-time text or a remaining-time date.
     */
    private void setCategoryPanelState(final AdItem aAdItem) {
        if (aAdItem.isNewAd()) {
            mPnlSelectCategory.setEnabled(true);
        } else {
            boolean isActive = aAdItem.isInPaidPosing()
                    || !TextUtils.isEmpty(aAdItem.getTopRemains())
                    || !TextUtils.isEmpty(aAdItem.getPaidRemains())
                    || aAdItem.getTopRemainsDateTime() != null
                    || aAdItem.getPaidRemainsDateTime() != null
                    || aAdItem.isPremium();

            if (isActive) {
                mPnlSelectCategory.setEnabled(false);
            } else {
                mPnlSelectCategory.setEnabled(true);
            }
        }
    }

    /**
     * Auto-title categories hide the title for new adverts, where bindDraftFromUI sends a
     * placeholder title. For existing adverts the generated title is shown but locked. Other or
     * null categories get a normal editable title.
     */
    private void processAutoTitle(final Category aAdCategory, final AdItem aDraftItem) {
        if (aAdCategory != null && aAdCategory.isAutoTitle()) {
            if (aDraftItem.isNewAd()) {
                mPnlAdTittle.setVisibility(View.GONE);
            } else {
                mPnlAdTittle.setVisibility(View.VISIBLE);
                mPnlAdTittle.setEnabled(false);
            }
        }
        else {
            mPnlAdTittle.setVisibility(View.VISIBLE);
            mPnlAdTittle.setEnabled(true);
        }
    }

    /**
     * Retry re-runs sendAd, including validation and a fresh UI snapshot. Images already marked
     * uploaded are not sent again, because createOrUpdateAd only selects rows with mUploaded
     * false.
     */
    private void showError500RetryDialog() {
        AlertDialogFactory.createDialog(
                this,
                getString(R.string.dialog_server_error_title, getString(R.string.app_name)),
                getString(R.string.dialog_server_error_description),
                getString(R.string.retry),
                (dialog, which) -> {
                    sendAd();
                    try {
                        dialog.dismiss();
                    }
                    catch (Exception ignore) {
                    }
                },
                getString(R.string.cancel),
                (dialogInterface, which) -> {
                    try {
                        dialogInterface.dismiss();
                    }
                    catch (Exception ignore) {
                    }
                },
                aDialog -> {
                }
        );
    }

    /**
     * Same retry flow as the server-error dialog, but with the image-upload error title and a
     * caller-supplied message and activity.
     */
    private void showRetryDialog(final Activity activity, final String message) {
        AlertDialogFactory.createDialog(
                activity,
                activity.getString(R.string.imageUploadError),
                message,
                activity.getString(R.string.retry),
                (dialog, which) -> {
                    sendAd();
                    try {
                        dialog.dismiss();
                    }
                    catch (Exception ignore) {
                    }
                },
                activity.getString(R.string.cancel),
                (dialogInterface, which) -> {
                    try {
                        dialogInterface.dismiss();
                    }
                    catch (Exception ignore) {
                    }
                },
                aDialog -> {
                }
        );
    }

    /**
     * Removes the attribute views and forgets their descriptions together, so findComponent and
     * addAttributes never see stale entries.
     */
    private void clearAttributes() {
        removeAttributesViews();
        mAvailableAttributes.clear();
    }

    /**
     * Parses the stored attributes JSON into key → raw value and fills matching components; keys
     * without a component or description are skipped. For multi-choice, the raw value is a JSON
     * array of choice keys mapped to labels through filterChoices. Example: "[1,3]" with choices
     * {1:"A",2:"B"} yields {1:"A"}, because 3 has no label.
     */
    private void fillAttributes(final AdItem aAdItem) {
        Map<String, String> attributesMap = AdItem.getAttributesMap(aAdItem.getAttributes());
        for (Map.Entry<String, String> attribute : attributesMap.entrySet()) {
            Editable component = findComponent(attribute.getKey());
            if (component == null) {
                continue;
            }
            if (component instanceof EditTextComponent) {
                ((EditTextComponent)component).setValue(attribute.getValue());
            }
            else if (component instanceof PickerComponent) {
                AdAttributeDescription description = mAvailableAttributes.get(attribute.getKey());
                if (description == null)
                    continue;
                switch (description.getValueType()) {
                    case SINGLE_CHOICE:
                    case SINGLE_INTEGER_CHOICE:
                        ((PickerComponent)component).setValue(Views.getAvailableValuesByKey(description, attribute.getValue()));
                        break;

                    case MULTIPLE_CHOICE:
                    case MULTIPLE_INTEGER_CHOICE:
                        PickerComponent pickerComponent = (PickerComponent)component;
                        MultiChoice multiChoice = new MultiChoice();
                        Map<String, String> filterChoices = description.getFilterChoices();
                        try {
                            JSONArray jsonArray = new JSONArray(attribute.getValue());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String key = String.valueOf(jsonArray.get(i));
                                String value = filterChoices.get(key);
                                if (!TextUtils.isEmpty(value)) {
                                    multiChoice.getValue().put(key, value);
                                }
                            }
                            pickerComponent.setValue(multiChoice);
                        }
                        catch (final JSONException e) {
                            Timber.d(e, "Attributes json array error");
                        }
                        break;
                }
            }
        }
    }

    /**
     * A null message clears the field's error; only a real message scrolls the form to the field.
     */
    private void checkOnErrors(final JSONObject errorJsonObject,
                               final String aErrorKey,
                               final EditTextComponent aTextComponent) {
        String errorString = getErrorString(aErrorKey, errorJsonObject);
        aTextComponent.setError(errorString);
        if (errorString != null) {
            mSvContent.scrollTo(0, getPosition(aTextComponent));
        }
    }

    /**
     * Returns true when a check fails. Short-circuiting means the city is checked only when the
     * email check passes.
     */
    private boolean validateData() {
        return validateEmail()
                || verifyCity();
    }

    /**
     * Passes only with exactly one multimap entry whose city key is not -1. Examples: {7→-1} or
     * {7→3} pass; {7→3, 7→4} or an empty map fail, mark the picker and scroll to it.
     */
    private boolean verifyCity() {
        HashMultimap<Integer, Integer> citiesWithDistricts = mCityEditableItem.getCitiesWithDistricts();
        if (citiesWithDistricts.size() == 1 && !citiesWithDistricts.containsKey(-1)) {
            return false;
        }
        else {
            mPnlSelectCity.setError(this.getString(R.string.not_empy_field));
            mSvContent.scrollTo(0, getPosition(mPnlSelectCity));
            mPnlSelectCity.requestFocus();
            return true;
        }
    }

    /**
     * Rebuilds the draft's uploaded-image id list from scratch, out of this draft's AdImage rows
     * already flagged uploaded. This is the server images from bindPhotoBlock plus any uploaded
     * during an earlier attempt.
     */
    private void addAlreadyUploadedImages() {
        RealmResults<AdImage> uploadedImages = mRealm.where(AdImage.class)
                .equalTo("mAdvertId", draftItem.getId())
                .equalTo("mUploaded", true)
                .findAll();

        mRealm.beginTransaction();
        draftItem.setUpdloadedImages("");
        for (final AdImage image : uploadedImages) {
            draftItem.addUploadedImageId(image.getImageId());
        }
        mRealm.commitTransaction();
    }

    /**
     * Marks the draft with status 1, serialises it and sends it to the server id kept in
     * originalId. Success is logged and the body is read as a string. Any failure goes through
     * processError, which shows field errors, and is turned into "". createOrUpdateAd's filter
     * then ends the chain with NoSuchElementException, which its error handler ignores.
     */
    private Single<String> editAd(final AdItem aDraftAdItem,
                                  final Category aCategory) {
        aDraftAdItem.setStatus(1);
        return Single.just(aDraftAdItem)
                .map(aAdItem -> Pair.create(AdItemHelper.toJsonObject(aAdItem).toString(),
                        aAdItem.getOriginalId()))
                .observeOn(Schedulers.io())
                .flatMap(aAd -> Requests.editAdvert(aAd.second, aAd.first))
                .doAfterSuccess(aResponseBody -> {
                    EventLogger.logEvent("EditAd", null, 4);
                    EventLogger.logYandexEvent(
                            "EditAd",
                            Categories.findTopLevelCategory(aCategory)
                    );
                })
                .map(ResponseBody::string)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(aThrowable -> {
                    processError(aThrowable, "EditAdFail");
                    EventLogger.logYandexEvent(
                            "EditAdFail",
                            Categories.findTopLevelCategory(aCategory)
                    );
                    return "";
                });
    }

    /**
     * Same pipeline as editAd for new adverts, posting through createAdRx; failures also collapse
     * to "".
     */
    @Deprecated
    private Single<String> createNew(final AdItem aMyAdItem,
                                     final Category aCategory) {
        return Single.just(aMyAdItem)
                .map(AdItemHelper::toJsonObject)
                .map(JSONObject::toString)
                .observeOn(Schedulers.io())
                .flatMap(Requests::createAdRx)
                .doAfterSuccess(aResponseBody -> {
                    EventLogger.logEvent("PostAd", null, 4);
                    EventLogger.logYandexEvent(
                            "PostAd",
                            Categories.findTopLevelCategory(aCategory)
                    );
                })
                .map(ResponseBody::string)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(aThrowable -> {
                    processError(aThrowable, "PostAdFail");
                    EventLogger.logYandexEvent(
                            "PostAdFail",
                            Categories.findTopLevelCategory(aCategory)
                    );
                    return "";
                });
    }

    /**
     * Linear search of the attribute container for the Editable child with the given key; returns
     * null when none matches.
     */
    private Editable findComponent(final String aKey) {
        int childCount = mAttributesContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mAttributesContainer.getChildAt(i);
            if (view instanceof Editable) {
                Editable key = (Editable)view;
                if (key.getKey().equals(aKey)) {
                    return key;
                }
            }
        }

        return null;
    }

    /**
     * Shows at most one error dialog at a time; a message arriving while one is open is dropped.
     */
    private void showErrorDialog(final String aErrorMessage) {
        if (!TextUtils.isEmpty(aErrorMessage) && dlgAlert == null) {
            dlgAlert = new AlertDialog.Builder(PreviewOrEditAdActivity.this);
            dlgAlert.setMessage(aErrorMessage);
            dlgAlert.setPositiveButton("OK", (dialog, which) -> {
                if (dlgAlert != null) {
                    dlgAlert = null;
                }
            });
            dlgAlert.setCancelable(true);
            dlgAlert.setOnCancelListener(dialog -> {
                if (dlgAlert != null) {
                    dlgAlert = null;
                }
            });
            dlgAlert.show();
        }
    }

    /**
     * Tapping any row opens the picker in floor-plan mode. The delete button, which onBind wires
     * as the hook target, removes the file if local, the list row and the Realm row. It then
     * resets the description and puts the add tile back. Taps are ignored until editing is
     * enabled.
     */
    private void initFloorPlanImageAdapter() {
        floorPlanAdapter = new FastItemAdapter<AbstractItem>();
        floorPlanAdapter.add(new AddImageItem());
        floorPlanAdapter.withOnClickListener((view, fastAdapter, item, integer) -> {
            if (!clickable.get()) {
                return false;
            }
            showImagePickers(true);
            return false;
        });
        //register our extension
        floorPlanAdapter.withEventHook(new ClickEventHook<AbstractItem>() {
            @Override
            public void onClick(final View aView, final int i, final FastAdapter<AbstractItem> fastAdapter, final AbstractItem item) {
                if (!clickable.get()) {
                    return;
                }
                if (item instanceof ImageItem) {
                    final ImageItem imageItem = ((ImageItem) floorPlanAdapter.getItem(i));
                    final AdImage adImage = imageItem.getAdImage();
                    if (adImage.isValid() && adImage.isLocal()) {
                        String filePath = adImage.getUrl();
                        String convertFilePathToPath = FileUtil.convertFilePathToPath(filePath);
                        File file = new File(convertFilePathToPath);
                        // If the file cannot be deleted now, deletion is retried when the JVM
                        // exits.
                        boolean deleted = file.delete();
                        if (!deleted) {
                            file.deleteOnExit();
                        }
                    }


                    floorPlanAdapter.remove(i);
                    mRealm.executeTransaction(realmInTransaction -> {
                        if (adImage.isValid()) {
                            adImage.deleteFromRealm();
                        }
                    });

                    bindFloorPlanDescription(false);
                    floorPlanAdapter.add(new AddImageItem());
                    invalidateFloorPlanStatus();
                }
            }

            @Override
            public View onBind(final RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof ImageItem.ViewHolder) {
                    return ((ImageItem.ViewHolder)viewHolder).mBtnDelete;
                }
                return null;
            }
        });

        rvFloorPlanImages.setAdapter(floorPlanAdapter);
    }

    /**
     * Horizontal photo strip. Only the add tile opens the pickers; the delete hook works as in the
     * floor-plan list, but afterwards restores the add tile only if the photo limit allows.
     */
    private void initImageAdapter() {

        mRvImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mAdapter = new FastItemAdapter<AbstractItem>();
        addAddImageButtonIfNeed();
        mAdapter.withOnClickListener((view, fastAdapter, item, integer) -> {
            if (!clickable.get()) {
                return false; }
            if (item instanceof AddImageItem) {
                showImagePickers(false);
            }
            return false;
        });
        //register our extension
        mAdapter.withEventHook(new ClickEventHook<AbstractItem>() {
            @Override
            public void onClick(final View aView, final int i, final FastAdapter<AbstractItem> fastAdapter, final AbstractItem item) {
                if (!clickable.get()) {
                    return;
                }
                if (item instanceof ImageItem) {
                    final ImageItem imageItem = ((ImageItem) mAdapter.getItem(i));
                    final AdImage adImage = imageItem.getAdImage();
                    if (adImage.isValid() && adImage.isLocal()) {
                        String filePath = adImage.getUrl();
                        String convertFilePathToPath = FileUtil.convertFilePathToPath(filePath);
                        File file = new File(convertFilePathToPath);
                        boolean deleted = file.delete();
                        if (!deleted) {
                            file.deleteOnExit();
                        }
                    }


                    mAdapter.remove(i);
                    mRealm.executeTransaction(realmInTransaction -> {
                        if (adImage.isValid()) {
                            adImage.deleteFromRealm();
                        }
                    });
                    // A deleted photo frees a slot, so the tile may need to come back; the check
                    // mark then reflects whether any photo remains.
                    addAddImageButtonIfNeed();

                    invalidatePhotoIndicator(isHaveImages());
                }
            }

            @Override
            public View onBind(final RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof ImageItem.ViewHolder) {
                    return ((ImageItem.ViewHolder)viewHolder).mBtnDelete;
                }
                return null;
            }
        });

        mRvImages.setAdapter(mAdapter);
    }

    /**
     * Adds the tile unless one exists or the list already holds more than maxPhotoCount rows.
     * Example with a limit of 8: after deleting from 8 photos, 7 rows remain and the tile is added
     * back.
     */
    private void addAddImageButtonIfNeed() {
        if (mAdapter.getItemCount() > maxPhotoCount) {
            return;
        }
        for (final AbstractItem item : mAdapter.getAdapterItems()) {
            if (item instanceof AddImageItem) {
                return;
            }
        }
        mAdapter.add(new AddImageItem());
    }

    /**
     * More than one row means at least one photo besides the tile. A full list of photos without a
     * tile also passes.
     */
    private boolean isHaveImages() {
        return mAdapter.getItemCount() > 1;
    }

    private void invalidatePhotoIndicator(final boolean isFill) {
        photoCheck.setImageResource(isFill ? R.drawable.ic_check_circle_24dp : R.drawable.ic_circle_24dp);
    }

    /**
     * Filled only when the first row is an image rather than the add tile.
     */
    private void invalidateFloorPlanStatus() {
        boolean isFill = floorPlanAdapter.getItemCount() > 0 && floorPlanAdapter.getItem(0) instanceof ImageItem;
        iconFloorPlanStatus.setImageResource(isFill ? R.drawable.ic_check_circle_24dp : R.drawable.ic_circle_24dp);
    }

    /**
     * Index 0 is the gallery and index 1 the camera; the mode flag is stored by either loader for
     * the result callback.
     */
    private void showImagePickers(final boolean isFloorPlanSelected) {
        AlertDialogFactory.createListDialog(
                this,
                null,
                new String[] { getString(R.string.addImageGallery), getString(R.string.addImageCamera) },
                (dialog, which) -> {
                    switch (which) {
                        case 0:
                            loadImageFromStorage(isFloorPlanSelected);
                            break;
                        case 1:
                            loadImageFromCamera(isFloorPlanSelected);
                            break;
                    }
                }
        );
    }

    /**
     * Runs in one Realm transaction. A floor plan first wipes the existing floor-plan rows and
     * list. The stored timestamp is the key processUploadedImage later uses to find the row, and
     * the managed copy is what the adapters display.
     */
    private void addImage(final int aId,
                          final int draftId,
                          final String path,
                          final boolean isLocal,
                          final boolean isUploaded,
                          final boolean isFloorPlan) {

        mRealm.executeTransaction(realm -> {
            if (isFloorPlan) {
                clearFloorPlanImages();
            }

            AdImage adImage = new AdImage(path, isLocal, draftId);
            adImage.setUploaded(isUploaded);
            adImage.setImageId(aId);
            adImage.setFloorPlan(isFloorPlan);
            adImage.setTimestamp(System.currentTimeMillis());
            AdImage managedImage = realm.copyToRealm(adImage);
            if (isFloorPlan) {
                addToFloorPlanAdapter(managedImage);
            }
            else {
                addToAdapter(managedImage);
            }
        });
    }

    private void clearFloorPlanImages() {
        floorPlanAdapter.clear();
        getImages(true).deleteAllFromRealm();
    }

    /**
     * clearFloorPlanImages emptied the list inside the same addImage transaction, so this image
     * becomes its only row.
     */
    private void addToFloorPlanAdapter(final AdImage image) {
        floorPlanAdapter.add(new ImageItem(image));
        bindFloorPlanDescription(floorPlanAdapter.getItemCount() > 0);
        invalidateFloorPlanStatus();
    }

    /**
     * Inserts before the last row, where the add tile sits. Once the list exceeds the limit, the
     * row at index maxPhotoCount is dropped. Example, limit 8: 7 photos plus the tile is 8 rows;
     * adding makes 9, and the row at index 8 is the tile, which is removed.
     */
    private void addToAdapter(final AdImage aImage) {
        int itemLastPos = mAdapter.getAdapterItemCount();
        mAdapter.add(itemLastPos - 1, new ImageItem(aImage));
        int size = mAdapter.getAdapterItemCount();
        if (size > maxPhotoCount) {
            mAdapter.remove(maxPhotoCount);
        }

        invalidatePhotoIndicator(isHaveImages());
    }

    /**
     * Opens the system content picker for any image type after storage permission is granted; a
     * denial does nothing.
     */
    private void loadImageFromStorage(boolean isFloorPlanSelected) {
        this.isFloorPlanSelected = isFloorPlanSelected;
        disposeOnStop(mRxPermissions.request("android.permission.READ_EXTERNAL_STORAGE").subscribe(granted -> {
            if (granted) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, PICK_IMAGE);
            }
        }));
    }

    /**
     * Creates a temp file named after the draft id and exposes it through the app's FileProvider.
     * Write and read access is granted to every activity that can handle the capture intent, then
     * the camera starts with request code 2. Denied permission or no camera app does nothing.
     */
    private void loadImageFromCamera(boolean isFloorPlanSelected) {
        this.isFloorPlanSelected = isFloorPlanSelected;
        disposeOnStop(mRxPermissions.request("android.permission.CAMERA").subscribe(granted -> {
            if (!granted) {
                return;
            }
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = FileUtil.createTmpFile(this, draftItem.getId(), "jpg");
                mCurrentPhotoPath = FileUtil.convertPathToFilePath(photoFile.getAbsolutePath());
                Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),
                        getApplicationContext().getPackageName() + ".fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, photoURI,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivityForResult(takePictureIntent, 2);
            }
        }));
    }

    /**
     * Lists the profile's phones. For WhatsApp the placeholder label is inserted at index 0, and
     * bindDraftFromUI turns it back into an empty number. The array is built from phoneList, so
     * the dialog index selects the same entry.
     */
    private void showPhonePicker(final PhoneType aPhoneType) {
        disposeOnStop(profileInteractor.getProfile(false)
                .observeOn(schedulers.ui())
                .subscribe(aProfile -> {
                    final List<String> phoneList = new ArrayList<>(aProfile.getAllPhones());

                    if (aPhoneType == PhoneType.WHATSAPP) {
                        phoneList.add(0, getString(R.string.create_new_advert_whatsapp_empty));
                    }
                    final String[] phoneArray = phoneList.toArray(new String[0]);
                    AlertDialogFactory.createListDialog(this,
                            getString(R.string.edit_ad_choose_phone_dialog_title),
                            phoneArray,
                            (dialog, which) -> {
                                String selectedPhone = phoneList.get(which);
                                switch (aPhoneType) {
                                    case PHONE:
                                        mPhone.setPhone(selectedPhone);
                                        mPnlSelectPhone.setValue(mPhone);
                                        break;
                                    case WHATSAPP:
                                        pickerWhatsApp.setValue(new StringValue(selectedPhone));
                                        break;
                                }
                                try {
                                    dialog.dismiss();
                                }
                                catch (Exception ignore) {
                                }
                            });
                }, ErrorHandling::handleWarningException));
    }

    private boolean isBusinessAccount() {
        return profile != null && profile.isBusinessUser();
    }

    /**
     * Copies every widget into draftItem, saves it with copyToRealmOrUpdate, re-reads it and keeps
     * a detached copy. Preview, restore and upload all rely on this Realm copy. Category, title,
     * coordinates, city, price, contact options, WhatsApp, author and attributes are taken from
     * the UI here.
     */
    private AdItem bindDraftFromUI() {
        draftItem.setCategory(mCategory.getRubricId());
        category = mCategoryInteractor.getCategory(mCategory.getRubricId()).blockingGet();
        // New adverts in auto-title categories send the fixed title "AutoTitle" instead of the
        // hidden field's text.
        if (category != null && draftItem.isNewAd() && category.isAutoTitle()) {
            draftItem.setTitle("AutoTitle");
        }
        else {
            draftItem.setTitle(mPnlAdTittle.getValue().trim());
        }
        draftItem.setDescription(mPnlDescription.getValue());

        LatLng latLng = mGeoPoint.getLatLng();
        if (latLng != null) {
            Coordinates coordinates = new Coordinates();
            coordinates.setLatitude(latLng.latitude);
            coordinates.setLongitude(latLng.longitude);
            draftItem.setCoordinates(coordinates);
        }
        else {
            draftItem.setCoordinates(null);
        }

        // Every entry overwrites the city and the districts; a district of -1 clears them. The
        // last entry wins, which is why verifyCity requires exactly one entry before sending.
        Set<Map.Entry<Integer, Integer>> entries = mCityEditableItem.getCitiesWithDistricts()
                .entries();
        for (final Map.Entry<Integer, Integer> entry : entries) {
            Integer cityId = entry.getKey();
            Integer districtId = entry.getValue();

            draftItem.setCity(cityId);

            if (districtId != -1) {
                draftItem.setCityDistricts(String.valueOf(districtId));
            }
            else {
                draftItem.setCityDistricts(null);
            }
        }

        draftItem.setExchange(mPrice.isExchange());
        draftItem.setFreeStuffRubric(mPrice.isFreeStuffRubric());
        BigDecimal price = mPrice.getPrice();
        draftItem.setPrice(price == null ? null : price.toString());
        draftItem.setNegotiablePrice(mPrice.isNegotiable());

        if (category != null && category.isImeiCheckEnabled()) {
            draftItem.setImei(pnlImei.getValue());
        }

        if (isBusinessAccount()) {
            draftItem.setArticle(pnlArticle.getValue());
            if (category != null && category.hasItemLinkRubric()) {
                draftItem.setItemLink(pnlItemLink.getValue());
            }
        }

        draftItem.setVirtualTourLink(pnlVirtualTour.getValue());

        // Job rubrics take hidePhone from the Only email radio. Other rubrics take both flags from
        // whichever radio is checked, and leave them untouched when none is.
        if (category != null) {
            if (category.isJobRubric()) {
                draftItem.setHidePhone(buttonOnlyEmail.isChecked());
            }
            else {
                if (buttonPhoneChat.isChecked()) {
                    draftItem.setHidePhone(false);
                    draftItem.setDisallowChat(false);
                }
                else if (buttonOnlyPhone.isChecked()) {
                    draftItem.setHidePhone(false);
                    draftItem.setDisallowChat(true);
                }
                else if (buttonOnlyChat.isChecked()) {
                    draftItem.setHidePhone(true);
                    draftItem.setDisallowChat(false);
                }
            }
        }
        else {
            hideAllSwitcherBlock();
        }
        // Business accounts send the picked WhatsApp number, or "" for the placeholder. Others
        // send the advert phone when the checkbox is ticked, else "". Job rubrics leave the stored
        // value alone.
        if (category != null && !category.isJobRubric()) {
            if (isBusinessAccount()) {
                String whatsapp = pickerWhatsApp.getValue() != null
                        ? pickerWhatsApp.getValue().getValue()
                        : null;

                if (!getString(R.string.create_new_advert_whatsapp_empty).equals(whatsapp)) {
                    draftItem.setWhatsapp(whatsapp);
                }
                else {
                    draftItem.setWhatsapp("");
                }
            }
            else {
                draftItem.setWhatsapp(cbWhatsapp.isChecked() ? mPhone.getPhone() : "");
            }
        }
        draftItem.setPhone(mPhone.getPhone());
        String email = mPnlEmail.getValue();

        draftItem.setVideoLink(pnlVideo.getValue());

        if (category != null && category.isVirtualTourRubric()) {
            draftItem.setVirtualTourLink(pnlVirtualTour.getValue());
        }

        // The author record gets the form's email and name and the advert phone, so all three are
        // sent together with the advert.
        Author author = draftItem.getAuthor();
        author.setEmail(email);
        author.setName(mPnlUserName.getValue());
        author.setPhone(mPhone.getPhone());
        addAttributes(draftItem);

        ErrorHandling.addBreadcrumb("bindDraftFromUI: (before save)" + draftItem.getId(),
                Breadcrumb.Type.NAVIGATION);
        isRealmLive();
        // After the save the Realm is refreshed and the row is read back by id, then detached
        // again. draftItem is therefore always an unmanaged copy that can be changed outside
        // transactions.
        mRealm.executeTransaction(realm -> {
            AdItem managedAd = mRealm.copyToRealmOrUpdate(draftItem);
        });
        mRealm.refresh();
        AdItem managedAd = findAdItemById(draftItem.getId(), mRealm);
        ErrorHandling.addBreadcrumb("bindDraftFromUI (after ->found): " +
                (managedAd == null ? "Not found!!!" : managedAd.getId()),
                Breadcrumb.Type.NAVIGATION);
        draftItem = mRealm.copyFromRealm(managedAd);
        return draftItem;
    }

    /**
     * Reopens mRealm through SafeRealm when it is missing or closed, so the save that follows has
     * a usable instance.
     */
    private void isRealmLive() {
        if (mRealm == null || mRealm.isClosed()) {
            mRealm = SafeRealm.get().getRealm();
        }
    }

    /**
     * Serialises every attribute view into one JSON object. Text values are skipped when empty, a
     * single choice stores its key and a multi choice stores an array of its keys. Example: a
     * multi choice {"2":"B","5":"E"} becomes ["2","5"]. Every child is cast to Editable, and an
     * empty container leaves the draft's attributes unchanged.
     */
    private void addAttributes(final AdItem aMyAdItem) {
        try {
            int attributesCount = mAttributesContainer.getChildCount();
            if (attributesCount > 0) {
                JSONObject attributesObject = new JSONObject();
                for (int i = 0; i < attributesCount; i++) {
                    Editable component = (Editable)mAttributesContainer.getChildAt(i);
                    String key = component.getKey();
                    AdAttributeDescription attrDescription = mAvailableAttributes.get(key);

                    if (component instanceof EditTextComponent) {
                        String adAttribute = ((EditTextComponent)component).getValue();
                        if (!TextUtils.isEmpty(adAttribute)) {
                            attributesObject.put(key, adAttribute);
                        }
                    }
                    else if (component instanceof PickerComponent) {
                        PickerComponent.EditableItem editable = ((PickerComponent)component).getValue();
                        switch (attrDescription.getValueType()) {
                            case SINGLE_CHOICE:
                            case SINGLE_INTEGER_CHOICE:
                                if (editable != null && editable.isValid()) {
                                    attributesObject.put(key, ((StringValue)editable).getKey());
                                }
                                break;

                            case MULTIPLE_CHOICE:
                            case MULTIPLE_INTEGER_CHOICE:
                                if (editable != null && editable.isValid()) {
                                    attributesObject.put(key, new JSONArray(((MultiChoice)editable).getValue().keySet()));
                                }
                                break;
                        }
                    }
                }

                aMyAdItem.setAttributes(attributesObject.toString());
            }
        }
        catch (final JSONException e) {
            Timber.d("Create Ad Json exception %s", e.getMessage());
        }
    }

    /**
     * A valid email is required only for job rubrics where the phone is hidden, since email is
     * then the only contact. Returns true, with a dialog and field error, when it is missing or
     * malformed.
     */
    private boolean validateEmail() {
        final String email = mPnlEmail.getValue();
        boolean emailInvalid = email == null
                || email.isEmpty()
                || !Patterns.EMAIL_ADDRESS.matcher(email).matches();

        if (category != null
                && category.isJobRubric()
                && draftItem.isHidePhone()
                && emailInvalid) {
            AlertDialogFactory.createDialog(this, getString(R.string.not_found_email), getString(R.string.alertOKButton), null);
            mPnlEmail.setError(getString(R.string.ad_contact_empty_email));
            mPnlEmail.requestFocus();
            return true;
        }

        return false;
    }

    private void onCategoryClick() {
        startActivityForResult(SelectCategoryActivity.Companion.getStartIntent(this, true, false, false), 3);
    }

    /**
     * Empty or null messages clear the picker's error; only a non-empty one scrolls to it.
     */
    private void checkOnErrors(final JSONObject errorJsonObject,
                               final String aErrorKey,
                               final PickerComponent aPnlSelect) {
        final String errorString = getErrorString(aErrorKey, errorJsonObject);
        aPnlSelect.setError(!TextUtils.isEmpty(errorString) ? errorString : null);
        if (!TextUtils.isEmpty(errorString)) {
            mSvContent.scrollTo(0, getPosition(aPnlSelect));
        }
    }

    /**
     * Joins the messages of the error array with newlines; for example ["Too short","Required"]
     * gives "Too short\nRequired". A missing or null key gives null. A value that is not an array
     * is logged and also gives null.
     */
    private String getErrorString(final String key,
                                  final JSONObject errorJsonObject) {
        StringBuilder builder = new StringBuilder();
        if (!errorJsonObject.isNull(key)) {
            try {
                JSONArray jsonArray = errorJsonObject.getJSONArray(key);
                for (int i = 0; i < jsonArray.length(); i++) {
                    builder.append(jsonArray.getString(i));
                    builder.append(i != jsonArray.length() - 1 ? "\n" : "");
                }
                return builder.toString();
            }
            catch (final JSONException e) {
                Timber.e(e);
            }
        }
        return null;
    }

    /**
     * Renders the HTML string resource into the TextView and makes its links clickable in the URL
     * span colour.
     */
    private void linkify(final TextView aTv, final int aResId) {
        aTv.setText(Strings.fromHtml(getString(aResId)));
        Views.linkify(aTv,
                true,
                ContextCompat.getColor(this, R.color.urlspan_color)
        );
    }

    private void createDraft(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            processAdvertise();
        }
        else {
            restoreState(savedInstanceState);
        }
    }

    /**
     * The saved local id is looked up in Realm; if the row is gone, a fresh draft with that id is
     * built from the profile. The image lists are rebuilt from AdImage rows, not from the server.
     * The form is then enabled and filled. getInt yields 0 when the key was never saved.
     */
    private void restoreState(final Bundle savedInstanceState) {
        final int tempAdId = savedInstanceState.getInt(EXTRA_TEMP_ID);
        disposeOnDestroy(profileInteractor.getProfile()
                .observeOn(schedulers.ui())
                .doOnSubscribe(d -> showLoadingProgress())
                .doFinally(this::hideLoadingProgress)
                .subscribe(aProfile -> {
                    profile = aProfile;
                    draftItem = restoreDraft(mRealm, tempAdId, aProfile);

                    ErrorHandling.addBreadcrumb("restoreState: Ad: " + (draftItem != null),
                            Breadcrumb.Type.NAVIGATION);
                    invalidatePhotoIndicator(!draftItem.getImagesIds().isEmpty());
                    RealmResults<AdImage> images = getImages(false);
                    for (final AdImage image : images) {
                        addToAdapter(image);
                    }

                    RealmResults<AdImage> floorPlans = getImages(true);
                    floorPlanAdapter.clear();
                    if (floorPlans.isEmpty()) {
                        floorPlanAdapter.add(new AddImageItem());
                    }
                    else {
                        for (final AdImage image : floorPlans) {
                            floorPlanAdapter.add(new ImageItem(image));
                        }
                    }
                    enableEditing();
                    fillAdData(draftItem);
                    fillUserData(aProfile, draftItem);
                }, throwable -> {
                    ErrorHandling.handleHttpError(throwable);
                    proceedAdUpdateError(R.string.error_message_socket_timeout);
                }));
    }

    /**
     * Without a draft the query uses advert id -1.
     */
    private RealmResults<AdImage> getImages(boolean isFloorPlan) {
        return mRealm.where(AdImage.class)
                .equalTo("mAdvertId", draftItem == null ? -1 : draftItem.getId())
                .equalTo("isFloorPlan", isFloorPlan)
                .findAll();
    }

    /**
     * Fetches the advert by the id in the intent (-1 when absent) and stores it through
     * Advertises, zipped with a fresh profile. A moderated advert (status 1) that is not editable
     * fails with FinishException, which shows the read-only message and finishes on dismiss.
     * Otherwise the advert becomes a draft under a new local id, its server images are inserted,
     * and the form is filled.
     */
    private void processAdvertise() {
        mPnlSelectCategory.setEnabled(false);
        showLoadingProgress();

        Single<Profile> profileSingle = profileInteractor.getProfile(true)
                .doOnSuccess(profile -> this.profile = profile)
                .subscribeOn(Schedulers.io());
        final int adId = getIntent().getIntExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", -1);

        EventLogger.logEvent("EditAdView", null);
        ErrorHandling.addBreadcrumb("processAdvertise: real Ad: " + adId, Breadcrumb.Type.NAVIGATION);
        disposeOnDestroy(Single.just(adId)
                .flatMap(aAdId -> Requests.myAdvertiseRx(aAdId).subscribeOn(Schedulers.io()))
                .map(aResponseBody -> Advertises.createOrUpdateAd(aResponseBody.string()))
                .zipWith(profileSingle, Pair::create)
                .flatMap(aAdItemUserPair -> {
                    AdItem adItem = aAdItemUserPair.first;
                    if (adItem.getAdStatus() == 1 && !adItem.is_editable()) {
                        Timber.w("Объявление %s на модерации и не редактируемое - ВЫХОД из редактора", adId);
                        return Single.error(new FinishException(""));
                    }
                    Profile profile = aAdItemUserPair.second;
                    AdItem draft = createDraftForExistsAd(adItem, profile);
                    return Single.just(Pair.create(draft, profile));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(pair -> {
                    // bindPhotoBlock runs on the main thread because it writes to mRealm and
                    // updates the image adapters.
                    bindPhotoBlock(pair.first);
                    return pair;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingProgress)
                .subscribeOn(Schedulers.io())
                .subscribe(aPair -> {
                    draftItem = aPair.first;
                    ErrorHandling.addBreadcrumb("processAdvertise: created " + draftItem.getId(),
                            Breadcrumb.Type.NAVIGATION);
                    enableEditing();
                    fillAdData(aPair.first);
                    fillUserData(aPair.second, aPair.first);
                }, aThrowable -> {
                    ErrorHandling.addBreadcrumb("processAdvertise: http error " + aThrowable.getMessage(),
                            Breadcrumb.Type.NAVIGATION);
                    if (aThrowable instanceof FinishException) {
                        proceedAdUpdateError(R.string.error_message_edit_readonly_moderating_ad_failed);
                    }
                    else {
                        ErrorHandling.handleHttpError(aThrowable);
                        proceedAdUpdateError(R.string.error_message_socket_timeout);
                    }
                }));
    }

    /**
     * Each server image becomes an AdImage row flagged uploaded, with its server id and a
     * non-local URL, so it is never re-uploaded or deleted from disk. Each floor plan replaces the
     * previous one, so the last one in the list is kept.
     */
    private void bindPhotoBlock(AdItem adItem) {
        boolean haveFloorPlan = false;
        for (final AdImage image : adItem.getImages()) {
            if (image.isFloorPlan()) {
                haveFloorPlan = true;
            }
            addImage(image.getImageId(), adItem.getId(), image.getUrl(), false, true, image.isFloorPlan());
        }

        bindFloorPlanDescription(haveFloorPlan);

        invalidatePhotoIndicator(isHaveImages());
        invalidateFloorPlanStatus();
    }

    private void bindFloorPlanDescription(boolean haveFloorPlan) {
        textFloorPlanDescription.setText(haveFloorPlan ? R.string.floor_plan_description : R.string.floor_plan_empty_description);
    }

    /**
     * Unlocks the views disabled in onCreate and lets the image adapters react to taps.
     */
    private void enableEditing() {
        ViewCollections.set(mViews, ENABLED, true);
        clickable.set(true);
    }

    /**
     * Returns a detached copy of the stored draft, or a new profile-based draft with the same id
     * when none is stored.
     */
    @Nullable
    private AdItem restoreDraft(final Realm aRealm,
                                final int aLocalId,
                                final Profile aProfile) {
        AdItem result;
        AdItem obj = findAdItemById(aLocalId, aRealm);
        if (obj == null) {
            result = createNewDraftAd(aLocalId, aProfile);
            ErrorHandling.addBreadcrumb("restoreDraft: createNew " + result,
                    Breadcrumb.Type.NAVIGATION);
        }
        else {
            result = aRealm.copyFromRealm(obj);
            ErrorHandling.addBreadcrumb("restoreDraft: detached " + result,
                    Breadcrumb.Type.NAVIGATION);
        }

        return result;
    }

    // Local draft ids are negative
    private int generateLocalId() {
        // The result is always ≤ 0: nextInt 12345 gives -12345 and 0 gives 0. Integer.MIN_VALUE
        // stays MIN_VALUE because Math.abs overflows on it, and negating it overflows back.
        return Math.abs(new SecureRandom().nextInt()) * -1;
    }

    /**
     * The fetched advert is reused with its id swapped for a fresh local id. originalId keeps the
     * server id, which editAd uses as the target. A null advert yields a blank draft.
     */
    private AdItem createDraftForExistsAd(@Nullable AdItem aEditedAdItem, final Profile aUser) {
        final int adId = generateLocalId();
        AdItem result;
        if (aEditedAdItem == null) {
            result = createNewDraftAd(adId, aUser);
        }
        else {
            int editedAdId = aEditedAdItem.getId();
            aEditedAdItem.setId(adId);
            aEditedAdItem.setOriginalId(editedAdId);
            result = aEditedAdItem;
        }
        return result;
    }

    private AdItem findAdItemById(final int aId, final Realm aRealm) {
        return aRealm.where(AdItem.class)
                .equalTo("id", aId)
                .findFirst();
    }

    /**
     * A blank draft has originalId equal to its local id, and an author copied from the profile's
     * id, name, email and phone.
     */
    private AdItem createNewDraftAd(final int aLocalId, final Profile aUser) {
        final AdItem result = new AdItem(aLocalId);
        result.setOriginalId(aLocalId);
        final Author author = new Author();
        author.setId(aUser.getId());
        author.setName(aUser.getName());
        author.setEmail(aUser.getEmail());
        author.setPhone(aUser.getPhone());
        result.setAuthor(author);
        return result;
    }

    /**
     * District coordinates are preferred, with city coordinates used only while nothing is found
     * yet. With several entries, a later district match overrides an earlier result. If nothing
     * resolves, the country-centre latitude and longitude dimens are used.
     */
    private Coordinates tryToDefineDefaultLocation() {
        Coordinates result = null;

        Set<Map.Entry<Integer, Integer>> entries = mCityEditableItem.getCitiesWithDistricts()
                .entries();
        for (final Map.Entry<Integer, Integer> entry : entries) {
            Integer cityId = entry.getKey();
            Integer districtId = entry.getValue();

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
            TypedValue tv = new TypedValue();

            getResources().getValue(R.dimen.country_center_lat, tv, true);
            result.setLatitude(tv.getFloat());

            getResources().getValue(R.dimen.country_center_lng, tv, true);
            result.setLongitude(tv.getFloat());
        }

        return result;
    }

    /**
     * Dismissing the dialog, by OK or otherwise, runs cancel, so the activity closes with
     * RESULT_CANCELED.
     */
    private void proceedAdUpdateError(final int aErrorMessageResId) {
        AlertDialogFactory.createDialog(this,
                getString(aErrorMessageResId),
                getString(R.string.alertOKButton),
                (dialog, which) -> dialog.dismiss(),
                null,
                null,
                dialog -> cancel());
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Skipped when the activity is finishing or not yet created. Fills name and email, and for
     * business users also a locked company name and the logo. If the advert's phone is among the
     * profile's phones it is kept. Otherwise the phone falls back to the author's phone, then the
     * login phone, then the first profile phone.
     */
    private void fillUserData(final Profile pofile, final AdItem aAdItem) {
        if (isFinishing() || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }

        mPnlUserName.setValue(pofile.getName());
        if (pofile.isBusinessUser()) {
            mPnlCompanyName.setVisibility(View.VISIBLE);
            mPnlCompanyName.setValue(pofile.getCompanyName());
            mPnlCompanyName.setEnabled(false);

            if (TextUtils.isEmpty(pofile.getLogo())) {
                mIvLogo.setVisibility(View.GONE);
            } else {
                mIvLogo.setVisibility(View.VISIBLE);
                mIvLogo.setBackground(null);
                final RequestOptions options = RequestOptions.centerInsideTransform();
                Glide.with(this)
                        .load(pofile.getLogo())
                        .apply(options)
                        .into(mIvLogo);
            }
        }
        else {
            mPnlCompanyName.setVisibility(View.GONE);
            mIvLogo.setVisibility(View.GONE);
        }
        mPnlEmail.setValue(pofile.getEmail());

        String adPhone = aAdItem != null ? aAdItem.getPhone() : null;
        List<String> phones = pofile.getAllPhones() != null
                ? pofile.getAllPhones()
                : Collections.emptyList();

        if (phones.contains(adPhone)) {
            return;
        }

        String loginPhone = AppSettings.getLoginPhone(this);
        if (aAdItem != null && !TextUtils.isEmpty(aAdItem.getAuthor().getPhone())) {
            mPhone.setPhone(aAdItem.getAuthor().getPhone());
        }
        else if (!TextUtils.isEmpty(loginPhone)) {
            mPhone.setPhone(loginPhone);
        }
        else if (phones.size() > 0) {
            mPhone.setPhone(phones.get(0));
        }
        mPnlSelectPhone.setValue(mPhone);
    }

    /**
     * Reports success with an empty intent and unlocks the send button before finishing.
     */
    private void closeActivity() {
        setResult(RESULT_OK, new Intent());
        if (mSendButton != null) {
            mSendButton.setClickable(true);
        }
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Deletes the upload directory, every AdImage row regardless of advert, and this draft's
     * AdItem row. It uses its own Realm instance, closed by try-with-resources.
     */
    private void cleanUp() {
        FileUtil.clearUploadDir(this);

        try (Realm realm = SafeRealm.get().realm()) {
            RealmResults<AdImage> adImages = realm.where(AdImage.class).findAll();
            realm.executeTransaction(transactionRealm -> adImages.deleteAllFromRealm());
            if (draftItem != null) {
                int adId = draftItem.getId();
                realm.executeTransaction(transactionRealm -> {
                    AdItem adItem = findAdItemById(adId, transactionRealm);
                    if (adItem != null) {
                        adItem.deleteFromRealm();
                    }
                });
            }
        }
    }

    /**
     * Scroll target 40 pixels above the view's top; getTop is relative to the view's parent. A
     * null view gives 0.
     */
    private int getPosition(final View view) {
        if (view == null) { return 0; }
        return view.getTop() - 40;
    }

    /**
     * Shows the city selection persisted in AppSettings before any network data arrives.
     */
    private void loadStoredCities() {
        mCityEditableItem.setCitiesWithDistricts(AppSettings.getSelectedCity(this));
        mPnlSelectCity.setValue(mCityEditableItem);
    }

    /**
     * Opens the place picker with the current selection. Build flags decide whether second-level
     * places and all-district selection are allowed. The result returns under request code 464.
     */
    private void requestCityAndDistricts() {
        boolean isSecondLvLEnabled =
                BuildConfig.CREATE_AD_SECOND_GEO_LEVEL.booleanValue();
        boolean isDistrictsEnabled =
                BuildConfig.CREATE_AD_ALLOW_ALL_DISTRICTS_SELECTION.booleanValue();

        startActivityForResult(ChoosePlaceActivity.getStartIntent(
                this,
                false,
                true,
                isSecondLvLEnabled,
                isDistrictsEnabled,
                false,
                false,
                true,
                mCityEditableItem.getCitiesWithDistricts(),
                true,
                true
        ), 464);
    }

    /**
     * HTTP errors with a JSON body are mapped onto fields by checkErrors. A body that cannot be
     * read or parsed falls back to a dialog with the HTTP message. Non-HTTP errors are only
     * logged, and the failure event is logged in every case.
     */
    private void processError(final Throwable aThrowable, final String aFail) {
        Timber.e(aThrowable);
        if (aThrowable instanceof HttpException) {
            try {
                ResponseBody jsonBody = ((HttpException) aThrowable).response().errorBody();
                String bodyStr = jsonBody != null ? jsonBody.string() : null;
                if (bodyStr != null) {
                    checkErrors(new JSONObject(bodyStr));
                }
            }
            catch (final Exception e) {
                Timber.d("Json parse error");
                if (!isFinishing()) {
                    AlertDialogFactory.createDialog(this, ((HttpException) aThrowable).message(), "ok", null);
                }
            }
        }
        EventLogger.logEvent(aFail, null, 4);
    }

    /**
     * Cities load errors are only logged; the form keeps the stored cities.
     */
    private void handleLoadCitiesNetworkError(final String aError) {
        Timber.d(aError);

    }

    /**
     * The Date header of a network response updates the server clock. A successful body is handed
     * to Cities.processCityResponse. An error body, or an exception while processing, is turned
     * into error text, and an exception is also reported.
     */
    private void loadCitiesFromNetwork() {
        mCitiesCall = Requests.cities();
        mCitiesCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                String errorText = null;
                final okhttp3.Response networkResponse = response.raw().networkResponse();
                if (networkResponse != null) {
                    ServerTimeProvider.setFromDateHeader(networkResponse);
                }
                Exception exception = null;
                try {
                    if (response.isSuccessful()) {
                        Cities.processCityResponse(response);
                    }
                    else {
                        final ResponseBody errorBody = response.errorBody();
                        errorText = errorBody != null
                                ? errorBody.string()
                                : getResources().getString(R.string.unable_connect_error);
                    }
                }
                catch (final Exception e) {
                    exception = e;
                    errorText = getResources().getString(R.string.unable_connect_error);
                }

                if (exception != null) {
                    ErrorHandling.handleResponseProcessingError(call, response);
                }
                if (errorText != null) {
                    handleLoadCitiesNetworkError(errorText);
                }
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                handleLoadCitiesNetworkError(Strings.errorText(t));
            }
        });
    }

    /**
     * Cancels the cities request if still pending and drops the reference.
     */
    private void cancelNetworkCall() {
        if (mCitiesCall != null && !mCitiesCall.isCanceled()) {
            mCitiesCall.cancel();
            mCitiesCall = null;
        }
    }

    /**
     * Uploads this draft's unsent images one at a time in timestamp order, recording each through
     * processUploadedImage. Then it creates or edits the advert, stores the response, optionally
     * activates it, reloads the profile and cleans up. An empty response means errors were already
     * shown, so the chain ends quietly. concatMap keeps uploads sequential and ordered.
     */
    private void createOrUpdateAd(final AdItem aMyAdItem) {
        showLoadingProgress();
        String token = AppSettings.getToken();
        RealmResults<AdImage> imagesResults = mRealm.where(AdImage.class)
                .equalTo("mAdvertId", draftItem.getId())
                .equalTo("mUploaded", false)
                .sort("timestamp")
                .findAll();

        // The Realm rows are copied out so the upload stream works on detached objects;
        // processUploadedImage finds the managed row again by timestamp.
        disposeOnStop(
                Observable.fromIterable(mRealm.copyFromRealm(imagesResults))
                        .concatMap(aAdImage -> uploadImage(
                                token,
                                aAdImage,
                                new File(FileUtil.convertFilePathToPath(aAdImage.getUrl()))
                        ).toObservable())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(this::processUploadedImage)
                        .toList()
                        .ignoreElement()
                        .andThen(mCategoryInteractor.getCategory(aMyAdItem.getCategory())
                                .defaultIfEmpty(CategoryKt.EMPTY_CATEGORY)
                                .toObservable()
                                .zipWith(Observable.just(aMyAdItem), Pair::create)
                        )
                        .flatMap(aAdWithCategory -> aAdWithCategory.second.isNewAd()
                                ? createNew(aAdWithCategory.second, aAdWithCategory.first).toObservable()
                                : editAd(aAdWithCategory.second, aAdWithCategory.first).toObservable()
                                , (aAdWithCategory, aResponse) ->
                                        Pair.create(aAdWithCategory.second.isNewAd(), aResponse))
                        .singleOrError()
                        .filter(aBooleanStringPair -> !TextUtils.isEmpty(aBooleanStringPair.second))
                        .toSingle()
                        .map(aBooleanStringPair -> {
                            AdItem adItem = Advertises.createOrUpdateAd(aBooleanStringPair.second);
                            return Pair.create(aBooleanStringPair.first, adItem);
                        })
                        .flatMap(aBooleanAdItemPair -> {
                            if (aBooleanAdItemPair.first) {
                                aBooleanAdItemPair.second.setOriginalId(aBooleanAdItemPair.second.getId());
                                return Single.just(aBooleanAdItemPair.second);
                            }
                            // For edited adverts opened with the activate flag whose saved status
                            // is 2, an activation request follows and its response replaces the
                            // stored advert.
                            if (getIntent().getBooleanExtra("tj.somon.somontj.EXTRA_ACTIVATE_AD", false) &&
                                    aBooleanAdItemPair.second.getStatus() == 2) {

                                return Requests.activateRx(aBooleanAdItemPair.second.getId(), null, null)
                                        .map(aResponseBody ->
                                                Advertises.createOrUpdateAd(aResponseBody.string()));
                            }
                            return Single.just(aBooleanAdItemPair.second);
                        })
                        .toObservable()
                        .flatMap(aAdItem -> profileInteractor.getProfile(true).toObservable(),
                                Pair::create)
                        .singleOrError()
                        .doOnSuccess(aAdItemUserPair -> {
                            ErrorHandling.addBreadcrumb("sendAd: " + getClass().getSimpleName() + " (onSuccess)",
                                    Breadcrumb.Type.NAVIGATION);
                            cleanUp();
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            mSendButton.setClickable(true);
                            hideLoadingProgress();
                        })
                        .subscribe(aAdItemUserPair -> {
                            final AdItem item = aAdItemUserPair.first;

                            // New adverts go to the publish screen when paid services are on, else
                            // to the advert's own page. Edited adverts open publishing only when
                            // not paid. The editor closes in every success case.
                            if (item.isNewAd()) {
                                if (AppSettings.isPaidServiceEnabled(this)) {
                                    startPublishAdvertActivity(item);
                                }
                                else {
                                    startActivity(PersonalAdvertActivity.getStartIntent(
                                            this, aAdItemUserPair.first.getId()
                                    ));
                                }
                            }
                            else if (item.isNotPaid()) {
                                startPublishAdvertActivity(item);
                            }
                            closeActivity();
                        }, aThrowable -> {
                            // NoSuchElementException is the empty-response case whose errors were
                            // already shown. FileNotFoundException comes from a missing local
                            // image file. Both end without a dialog. A 500 offers the server retry
                            // dialog, a 504 shows nothing more, and other errors offer a generic
                            // retry.
                            if (aThrowable instanceof NoSuchElementException
                                    || aThrowable instanceof FileNotFoundException) {
                                return;
                            }
                            ErrorHandling.handleWarningException(aThrowable);
                            if (ErrorHandling.isHttpError500(aThrowable)) {
                                showError500RetryDialog();
                            }
                            else if (!ErrorHandling.isHttpError504(aThrowable)) {
                                showRetryDialog(this, getString(R.string.unable_connect_error));
                            }
                        })
        );
    }

    private void startPublishAdvertActivity(AdItem adItem) {
        Intent intent = PublishAdvertActivity.Companion.createIntent(
                this, adItem.getId(), PublishScreenOpenSource.EDIT_AD);
        startActivity(intent);
    }

    /**
     * Marks the matching Realm row (same timestamp and draft, not yet uploaded) as uploaded under
     * the server id. The id is appended to draftItem's list, which is sent with the advert. A
     * missing row is only logged, but the id is still appended.
     */
    private Pair<AdImage, UploadedImage> processUploadedImage(final Pair<AdImage, UploadedImage> aPair) {
        final int id = aPair.second.getId();
        final AdImage first = aPair.first;
        final long timestamp = first.getTimestamp();
        mRealm.executeTransaction(realm -> {
            AdImage adImage = mRealm.where(AdImage.class)
                    .equalTo("timestamp", timestamp)
                    .equalTo("mAdvertId", draftItem.getId())
                    .equalTo("mUploaded", false)
                    .findFirst();

            if (adImage != null) {
                adImage.setImageId(id);
                adImage.setUploaded(true);
            }
            else {
                Timber.wtf("processUploadedImage: Missing stored image!!! %s, timestamp %s, id %s ",
                        first.getUrl(),
                        timestamp,
                        id
                );
            }
        });
        draftItem.addUploadedImageId(id);
        Timber.v("processUploadedImage: %s, timestamp %s, id %s ",
                first.getUrl(),
                timestamp,
                id
        );

        return aPair;
    }

    /**
     * Builds a service that sends the token captured when sending began. Floor plans go to their
     * own endpoint with the flag true, other images to the regular upload. The server result is
     * paired with its AdImage for processUploadedImage.
     */
    private Single<Pair<AdImage, UploadedImage>> uploadImage(final String aToken,
                                                             final AdImage aAdImage,
                                                             final File aBitmapData) {
        ApiService apiService = new RetrofitApiClient().createService(ApiService.class, new TokenProvider() {
            @Override
            public String getToken() {
                return aToken;
            }
        });
        @SuppressWarnings("ConstantConditions")
        RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), aBitmapData);

        Single<UploadedImage> imageSingle = aAdImage.isFloorPlan()
                ? apiService.uploadFloorPlanImage(requestFile, true)
                : apiService.uploadImageRx(requestFile);

        return imageSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .zipWith(Single.just(aAdImage), (aUploadedImage, image) ->
                        Pair.create(image, aUploadedImage));
    }

    private void showLoadingProgress() {
        mLoader.setVisibility(View.VISIBLE);
    }

    /**
     * While the activity is finishing, the loader is left as it is.
     */
    private void hideLoadingProgress() {
        if (!isFinishing()) {
            mLoader.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the IME action to Next on every direct EditTextComponent child of both editor
     * containers, so the keyboard advances through the fields.
     */
    private void updateEditorsInputType() {
        for (int i = 0; i < mLlEditors.getChildCount(); i++) {
            View child = mLlEditors.getChildAt(i);
            if (child instanceof EditTextComponent) {
                ((EditTextComponent)child).setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
        }
        for (int i = 0; i < mPnlEditAd.getChildCount(); i++) {
            View child = mPnlEditAd.getChildAt(i);
            if (child instanceof EditTextComponent) {
                ((EditTextComponent)child).setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
        }
    }

}
