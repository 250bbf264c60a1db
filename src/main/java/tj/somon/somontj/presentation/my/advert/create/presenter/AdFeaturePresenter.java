/*
 * Runs the step-by-step ad creation screen. It reads the draft ad stored in Realm and asks the
 * view to show every finished field as an edit row, plus one active input component for the
 * current step. Each user change is written back to the draft inside a Realm transaction. The
 * current step is kept in `mode` and, for attribute steps, in `selectedDescription`.
 * goToNextScreen advances the step, and every step change is reported to the view through
 * saveCurrentScreenMode. initialize must complete first, because it loads the category and
 * attribute descriptions that most other methods read; the order of steps depends on the slug of
 * `type`.
 */
package tj.somon.somontj.presentation.my.advert.create.presenter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.HashMultimap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import tj.somon.somontj.Application;
import tj.somon.somontj.R;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.AdAttributeDescription;
import tj.somon.somontj.model.AdImage;
import tj.somon.somontj.model.AdItem;
import tj.somon.somontj.model.Author;
import tj.somon.somontj.model.City;
import tj.somon.somontj.model.Coordinates;
import tj.somon.somontj.model.District;
import tj.somon.somontj.model.advert.AdEditPhotoItem;
import tj.somon.somontj.model.advert.FeatureMultipleChooseItem;
import tj.somon.somontj.model.advert.FeatureSingleChooseItem;
import tj.somon.somontj.model.advert.FieldKey;
import tj.somon.somontj.model.advert.MultiChoice;
import tj.somon.somontj.model.advert.Price;
import tj.somon.somontj.model.advert.ScreenMode;
import tj.somon.somontj.model.advert.Slug;
import tj.somon.somontj.model.advert.StringValue;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.model.system.ValueType;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdFeatureContract;
import tj.somon.somontj.ui.geopoint.GeoPoint;
import tj.somon.somontj.utils.Views;

public class AdFeaturePresenter extends BaseAdPresenter<AdFeatureContract.View> implements AdFeatureContract.Presenter {

    /**
     * Category of the draft, assigned by initialize. getPrice, isShowTitle, fillEditComponents and
     * the price and title components read it, so none of them may run before initialize has
     * delivered it.
     */
    private Category category;
    /**
     * Position in descriptions of the attribute to open first when none is selected yet. It is
     * stored only while mode is FEATURE (see setFeatureIndex) and must be a valid index into
     * descriptions.
     */
    private int featureIndex;
    /**
     * True while the active editor belongs to an attribute. Together with isEditMode it sends
     * server errors to validateFeatureErrors instead of the generic validation.
     */
    private boolean isEditFeature;

    /**
     * Attribute key to description for the draft's category. The keys are the names written into
     * the draft's attribute JSON, and addFeatureEditComponent finds a key by searching this map
     * for its value.
     */
    private Map<String, AdAttributeDescription> availableAttributes = new HashMap<>();

    /**
     * Values of availableAttributes as a list, in the iteration order of the map delivered by the
     * interactor. This order is the order of the attribute steps.
     */
    private List<AdAttributeDescription> descriptions;

    /**
     * Current step of the flow. It starts at FEATURE, so a draft begins with its attributes unless
     * setScreenMode sets another step before the rows are built.
     */
    private ScreenMode mode = ScreenMode.FEATURE;

    /**
     * Field whose row was last tapped for editing, or NONE. handleEditModeNextScreenLogic reads
     * it, and clearEditModeAndEditableFiled resets it.
     */
    private FieldKey currentEditableField = FieldKey.NONE;

    /**
     * Attribute shown in the active editor during attribute steps. It is null until
     * addFeaturesComponent picks the one at featureIndex, and getDescIndex locates it in
     * descriptions by name.
     */
    private AdAttributeDescription selectedDescription;

    /**
     * Profile phones last offered in the chooser dialog; onPhoneSelected indexes into this list,
     * so the index must come from that dialog.
     */
    private List<String> phones = new ArrayList<>();

    /**
     * Keys checked in the open multiple-choice attribute. It is cleared whenever an attribute
     * editor opens, seeded from the saved value in bindMultipleChooseList, and written out as a
     * JSON array on every toggle.
     */
    private MultiChoice multiChoice = new MultiChoice();

    /**
     * Set when a finished row is tapped. While it is true, goToNextScreen rebuilds all rows
     * instead of advancing from the active step.
     */
    private boolean isEditMode = false;

    public AdFeaturePresenter(AdFeatureContract.View view,
                              ProfileInteractor profileInteractor,
                              CategoryInteractor categoryInteractor,
                              SchedulersProvider schedulers) {
        super(view, profileInteractor, categoryInteractor, schedulers);
        loadLocalProfile();
    }

    @Override
    public void onAttach() {

        Disposable settingsSubscription = getSettingsSingle()
                .subscribe(settings -> realm.executeTransaction(realm1 -> {
                    if (draftItem.getCity() == -1) {
                        draftItem.setCity(settings.getCity());
                    }
                    String email = draftItem.getAuthor().getEmail();
                    if (TextUtils.isEmpty(email) || email.equalsIgnoreCase(settings.getEmail())) {
                        draftItem.getAuthor().setEmail(settings.getEmail());
                    }
                }), Timber::e);

        addToDisposable(settingsSubscription);
    }

    /**
     * Loads the draft's category, stores it on the UI thread, then fetches its attribute map on
     * the computation scheduler. Back on the UI thread it stores the map and list and builds all
     * rows without advancing the step. toSingle turns a missing category into an error, which is
     * only logged, so no rows appear in that case.
     */
    @Override
    public void initialize() {

        Disposable initDisposable = getCategoryInteractor().getCategory(draftItem.getCategory())
                .observeOn(getSchedulers().ui())
                .doOnSuccess(category -> this.category = category)
                .observeOn(getSchedulers().computation())
                .toSingle()
                .flatMap(category -> getCategoryInteractor().getMapAttributesByCategoryId(category.getId()))
                .observeOn(getSchedulers().ui())
                .subscribe(availableAttributes -> {
                            this.availableAttributes = availableAttributes;
                            descriptions = new ArrayList<>(this.availableAttributes.values());
                            fillEditComponents(false);
                        }, Timber::e
                );

        addToDisposable(initDisposable);
    }

    /**
     * Appends all rows for the current state; it does not clear old ones, which is why
     * handleEditModeNextScreenLogic clears the view first. The parent path is fetched
     * asynchronously, so the rows appear only when its callback runs. The order is: category row,
     * the fixed rows that come before attributes for this slug, the attribute rows, an optional
     * step advance, then restoreStateByMode.
     */
    private void fillEditComponents(boolean isNeedChangeMode) {

        addToDisposable(getCategoryInteractor().getParents(category.getId())
                .observeOn(getSchedulers().ui())
                .subscribe(categories -> {
                    StringBuilder builder = new StringBuilder();
                    for (Category cat : categories) {
                        if (category.getId() != cat.getId()) {
                            // Every parent except the category itself is followed by the
                            // separator, trailing one included. Parents [Transport, Cars] for
                            // category Cars give the label "Transport  ‣  " with the value "Cars".
                            builder.append(String.format("%s  \u2023  ", cat.getName()));
                        }
                    }

                    getView().addEditComponent(builder.toString(), category.getName(), FieldKey.CATEGORY);

                    List<AdEditPhotoItem> images = getImages();

                    // Rows before attributes, per slug: THINGS has photo, title and price; AUTO
                    // has photo and price; REAL_ESTATE has photo, title, price and description;
                    // SERVICES has title and description; JOBS has title, description and salary
                    // under the PRICE key. A title row appears only when isShowTitle allows it.
                    switch (type.getSlug()) {
                        case THINGS:
                            getView().addPhotoEditComponent(R.string.ad_component_photo, FieldKey.PHOTO, images);
                            if (isShowTitle()) {
                                getView().addEditComponent(R.string.ad_component_title, draftItem.getTitle(), FieldKey.TITLE);
                            }
                            getView().addEditComponent(R.string.ad_component_price, getPrice(draftItem), FieldKey.PRICE);
                            addFeaturesComponent();
                            // Advancing before restoreStateByMode makes the step that was active
                            // when editing began show as finished, and the step after it open
                            // instead.
                            if (isNeedChangeMode) {
                                selectNextScreenMode();
                            }
                            restoreStateByMode();
                            break;
                        case AUTO:
                            getView().addPhotoEditComponent(R.string.ad_component_photo, FieldKey.PHOTO, images);
                            getView().addEditComponent(R.string.ad_component_price, getPrice(draftItem), FieldKey.PRICE);
                            addFeaturesComponent();
                            if (isNeedChangeMode) {
                                selectNextScreenMode();
                            }
                            restoreStateByMode();
                            break;
                        case REAL_ESTATE:
                            getView().addPhotoEditComponent(R.string.ad_component_photo, FieldKey.PHOTO, images);
                            if (isShowTitle()) {
                                getView().addEditComponent(R.string.ad_component_title, draftItem.getTitle(), FieldKey.TITLE);
                            }
                            getView().addEditComponent(R.string.ad_component_price, getPrice(draftItem), FieldKey.PRICE);
                            getView().addEditComponent(R.string.ad_component_desc, draftItem.getDescription(), FieldKey.DESC);
                            addFeaturesComponent();
                            if (isNeedChangeMode) {
                                selectNextScreenMode();
                            }
                            restoreStateByMode();
                            break;
                        case SERVICES:
                            if (isShowTitle()) {
                                getView().addEditComponent(R.string.ad_component_title, draftItem.getTitle(), FieldKey.TITLE);
                            }
                            getView().addEditComponent(R.string.ad_component_desc, draftItem.getDescription(), FieldKey.DESC);
                            addFeaturesComponent();
                            if (isNeedChangeMode) {
                                selectNextScreenMode();
                            }
                            restoreStateByMode();
                            break;
                        case JOBS:
                            if (isShowTitle()) {
                                getView().addEditComponent(R.string.ad_component_title, draftItem.getTitle(), FieldKey.TITLE);
                            }
                            getView().addEditComponent(R.string.ad_component_desc, draftItem.getDescription(), FieldKey.DESC);
                            getView().addEditComponent(R.string.salary, getPrice(draftItem), FieldKey.PRICE);
                            addFeaturesComponent();
                            if (isNeedChangeMode) {
                                selectNextScreenMode();
                            }
                            restoreStateByMode();
                            break;
                    }
                }, Timber::e));
    }

    /**
     * Moves mode to the step that follows it for the current slug. Modes without a listed
     * successor are left unchanged. For THINGS, DESC leads to YOUTUBE for business accounts and to
     * CONTACT otherwise; AUTO does the same from TITLE_DESC. In the shown calls only THINGS and
     * AUTO arrive here, since only those get isNeedChangeMode set to true.
     */
    private void selectNextScreenMode() {
        switch (type.getSlug()) {
            case THINGS:
                switch (mode) {
                    case DESC:
                        mode = isBusinessAccount() ? ScreenMode.YOUTUBE : ScreenMode.CONTACT;
                        break;
                    case YOUTUBE:
                        mode = ScreenMode.CONTACT;
                }
                break;
            case AUTO:
                switch (mode) {
                    case TITLE_DESC:
                        mode = isBusinessAccount() ? ScreenMode.YOUTUBE : ScreenMode.CONTACT;
                        break;
                    case YOUTUBE:
                        mode = ScreenMode.CONTACT;
                        break;
                }
                break;
            case REAL_ESTATE:
            case JOBS:
                if (mode == ScreenMode.YOUTUBE) {
                    mode = ScreenMode.CONTACT;
                }
                break;

            case SERVICES:
                switch (mode) {
                    case PRICE:
                        mode = ScreenMode.PHOTO;
                        break;
                    case YOUTUBE:
                        mode = ScreenMode.CONTACT;
                        break;
                }
        }
    }

    /**
     * Builds the price row text from the draft's price, exchange, negotiable and free flags, with
     * the category passed to Price as well; it needs category to be set.
     */
    private String getPrice(AdItem item) {
        Price price = new Price(item.getPrice(), item.isExchange(), item.isNegotiable_price(), item.isFreeStuffRubric());
        price.setCategory(category);
        return price.getCaption(Application.getInstance());
    }

    /**
     * With no attributes it adds nothing. In FEATURE mode it selects the attribute at featureIndex
     * if none is chosen, adds rows for the attributes before it, then opens its editor; later
     * attributes get no row. Example: [A, B, C] with featureIndex 1 gives row A plus an active B.
     * In other modes every attribute becomes a row.
     */
    private void addFeaturesComponent() {

        if (descriptions.isEmpty()) {
            return;
        }

        if (mode == ScreenMode.FEATURE) {
            if (selectedDescription == null) {
                selectedDescription = descriptions.get(featureIndex);
            }

            int index = getDescIndex();
            if (index < descriptions.size() && index >= 0) {
                for (int i = 0; i < index; i++) {
                    addFeatureEditComponent(descriptions.get(i));
                }
            }
            addActiveFeatureComponent(selectedDescription);
        } else {
            for (AdAttributeDescription description : descriptions) {
                addFeatureEditComponent(description);
            }
        }
    }

    /**
     * Returns the position of the first description whose name matches the selected one ignoring
     * case. It returns -1 when nothing is selected or there is no match, and callers treat -1 + 1
     * = 0 as the first attribute.
     */
    private int getDescIndex() {

        if (selectedDescription == null) {
            return -1;
        }
        int descIndex = -1;

        for (int i = 0; i < descriptions.size(); i++) {
            AdAttributeDescription description = descriptions.get(i);
            if (description.getName().equalsIgnoreCase(selectedDescription.getName())) {
                descIndex = i;
                break;
            }
        }

        return descIndex;
    }

    /**
     * Adds rows for steps already finished before `mode`, then the active component for `mode`.
     * The default branch covers FEATURE and any other unlisted mode. There, no attributes means
     * jumping to the step after attributes; otherwise the attribute editor already added by
     * addFeaturesComponent is marked active. PHOTO is only used by SERVICES after returning from
     * the photo screen, so price and photo count as done.
     */
    private void restoreStateByMode() {
        switch (mode) {
            default:
                if (descriptions.isEmpty()) {
                    addNextViewAfterFeature();
                } else {
                    isEditFeature = true;
                }
                break;
            case YOUTUBE:
                switch (type.getSlug()) {
                    case THINGS:
                        getView().addEditComponent(R.string.ad_component_desc, draftItem.getDescription(), FieldKey.DESC);
                        break;
                    case SERVICES:
                        getView().addEditComponent(R.string.ad_component_price, getPrice(draftItem), FieldKey.PRICE);
                        getView().addPhotoEditComponent(R.string.ad_component_photo, FieldKey.PHOTO, getImages());
                        break;
                    case AUTO:
                        if (isShowTitle()) {
                            getView().addEditComponent(R.string.ad_component_title, draftItem.getTitle(), FieldKey.TITLE);
                        }
                        getView().addEditComponent(R.string.ad_component_desc, draftItem.getDescription(), FieldKey.DESC);
                        break;
                }
                // Passing true re-assigns YOUTUBE and saves the position again.
                addActiveYoutubeComponent(true);
                break;
            case TITLE_DESC:
                addActiveTitleDescriptionComponent(true);
                break;
            case PRICE:
                addActivePriceComponent(true);
                break;
            case DESC:
                addActiveDescriptionComponent(true);
                break;
            case CONTACT:
                switch (type.getSlug()) {
                    case AUTO:
                        if (isShowTitle()) {
                            getView().addEditComponent(R.string.ad_component_title, draftItem.getTitle(), FieldKey.TITLE);
                        }
                        getView().addEditComponent(R.string.ad_component_desc, draftItem.getDescription(), FieldKey.DESC);
                        // YouTube and article rows exist only for business accounts, because only
                        // they pass through the YOUTUBE step (see addActiveMapOrYoutubeComponent).
                        if (isBusinessAccount()) {
                            getView().addEditComponent(R.string.ad_component_youtube, draftItem.getVideo_link(), FieldKey.YOUTUBE);
                            getView().addEditComponent(R.string.ad_component_article, draftItem.getArticle(), FieldKey.YOUTUBE);
                        }
                        break;
                    case THINGS:
                        getView().addEditComponent(R.string.ad_component_desc, draftItem.getDescription(), FieldKey.DESC);
                        if (isBusinessAccount()) {
                            getView().addEditComponent(R.string.ad_component_youtube, draftItem.getVideo_link(), FieldKey.YOUTUBE);
                            getView().addEditComponent(R.string.ad_component_article, draftItem.getArticle(), FieldKey.YOUTUBE);
                        }
                        break;
                    case SERVICES:
                        getView().addEditComponent(R.string.ad_component_price, getPrice(draftItem), FieldKey.PRICE);
                        getView().addPhotoEditComponent(R.string.ad_component_photo, FieldKey.PHOTO, getImages());
                        if (isBusinessAccount()) {
                            getView().addEditComponent(R.string.ad_component_youtube, draftItem.getVideo_link(), FieldKey.YOUTUBE);
                            getView().addEditComponent(R.string.ad_component_article, draftItem.getArticle(), FieldKey.YOUTUBE);
                        }
                        break;
                    case REAL_ESTATE:
                    case JOBS:
                        if (isBusinessAccount()) {
                            getView().addEditComponent(R.string.ad_component_youtube, draftItem.getVideo_link(), FieldKey.YOUTUBE);
                            getView().addEditComponent(R.string.ad_component_article, draftItem.getArticle(), FieldKey.YOUTUBE);
                        }
                        break;
                }
                addActiveMapContactComponent();
                break;
            case PHOTO:
                if (type.getSlug() == Slug.SERVICES) {
                    getView().addEditComponent(R.string.ad_component_price, getPrice(draftItem), FieldKey.PRICE);
                    getView().addPhotoEditComponent(R.string.ad_component_photo, FieldKey.PHOTO, getImages());
                }
                addActiveMapOrYoutubeComponent();
                break;
        }
    }

    /**
     * False when the category reports isAutoTitle, which hides the title row and passes that flag
     * to the title/description editor.
     */
    private boolean isShowTitle() {
        return !category.isAutoTitle();
    }

    /**
     * Opens the first step after the attributes: title plus description for AUTO, map or YouTube
     * for REAL_ESTATE and JOBS, description for THINGS. SERVICES gets price, or map or YouTube
     * when mode is already PHOTO. Each of these updates and saves mode.
     */
    private void addNextViewAfterFeature() {
        switch (type.getSlug()) {
            case AUTO:
                addActiveTitleDescriptionComponent(true);
                break;
            case REAL_ESTATE:
            case JOBS:
                addActiveMapOrYoutubeComponent();
                break;
            case SERVICES:
                if (mode == ScreenMode.PHOTO) {
                    addActiveMapOrYoutubeComponent();
                } else {
                    addActivePriceComponent(true);
                }
                break;
            case THINGS:
                addActiveDescriptionComponent(true);
                break;
        }
    }

    /**
     * Chooses an editor by value type. Text and number types are prefilled from the draft's saved
     * value and told whether the type is STRING; the choice types get lists. multiChoice is
     * cleared first so checks from the previous attribute do not carry over. Single choice hides
     * the next button because picking a value advances by itself (see onSingleChooseItemSelected).
     */
    private void addActiveFeatureComponent(AdAttributeDescription description) {

        multiChoice.clear();

        switch (description.getValueType()) {
            case FLOAT:
            case STRING:
            case INTEGER:
                boolean isString = description.getValueType() == ValueType.STRING;
                String value = Views.retrieveAttributeValue(AdItem.getAttributesMap(draftItem.getAttributes()),
                        description.getName(), description);
                getView().addFeatureActiveComponent(description, value, isString);
                break;
            case SINGLE_CHOICE:
            case SINGLE_INTEGER_CHOICE:
                bindSingleChooseList(description);
                break;
            case MULTIPLE_CHOICE:
            case MULTIPLE_INTEGER_CHOICE:
                bindMultipleChooseList(description);
                break;
        }

        getView().showNextActionButton(isShowNextActionBtn(description));
    }

    /**
     * Wraps each available value with the attribute name; no item is marked as selected here.
     */
    private void bindSingleChooseList(AdAttributeDescription description) {

        List<StringValue> values = Views.getAvailableValues(description, description.getFilterChoices());

        List<FeatureSingleChooseItem> singleChoose = new ArrayList<>();
        for (StringValue value : values) {
            singleChoose.add(new FeatureSingleChooseItem(description.getName(), value));
        }

        getView().fillSingleChooseList(description, singleChoose);
    }

    /**
     * Marks the items whose key is in the saved value and seeds multiChoice with them, so later
     * toggles start from the saved set instead of an empty one.
     */
    private void bindMultipleChooseList(AdAttributeDescription description) {

        List<StringValue> values = Views.getAvailableValues(description, description.getFilterChoices());

        Map<String, String> valueMap = AdItem.getAttributesMap(draftItem.getAttributes());

        List<FeatureMultipleChooseItem> multipleChoose = new ArrayList<>();

        String attrValue = valueMap.get(description.getName());

        for (StringValue value : values) {
            FeatureMultipleChooseItem item = new FeatureMultipleChooseItem(description.getName(), value);
            if (isChoiceSaved(attrValue, value.getKey())) {
                item.withSetSelected(true);
                multiChoice.getValue().put(value.getKey(), value.getKey());
            }
            multipleChoose.add(item);
        }

        getView().fillMultipleChooseList(description, multipleChoose);
    }

    /**
     * A multi-choice value is normally saved as a JSON array string, for example ["2","5"], so key
     * "5" gives true. A value that does not parse as an array, for example "5", is compared as a
     * whole. Null gives false.
     */
    private boolean isChoiceSaved(String attrValue, String choiceKey) {
        if (attrValue == null) {
            return false;
        }
        try {
            JSONArray array = new JSONArray(attrValue);
            for (int i = 0; i < array.length(); i++) {
                if (choiceKey.equals(array.optString(i))) {
                    return true;
                }
            }
            return false;
        } catch (JSONException e) {
            return choiceKey.equals(attrValue);
        }
    }

    /**
     * Returns null past the end of descriptions; callers use that as "no further attribute".
     */
    private AdAttributeDescription getAttrDescription(int currentDescIndex) {
        if (currentDescIndex >= descriptions.size()) {
            return null;
        }
        return descriptions.get(currentDescIndex);
    }

    /**
     * The next button is hidden only for the two single-choice types, because selecting an item
     * there moves on by itself.
     */
    private boolean isShowNextActionBtn(AdAttributeDescription description) {
        return !(description.getValueType() == ValueType.SINGLE_CHOICE
                || description.getValueType() == ValueType.SINGLE_INTEGER_CHOICE);
    }

    /**
     * Records the tapped field, enters edit mode and clears isEditFeature. PRICE is edited inline
     * only for SERVICES, TITLE inline only for AUTO, and DESC inline except for REAL_ESTATE; the
     * others open a separate screen. Inline editors get mode == YOUTUBE as their flag, so mode
     * moves back to the edited step only when YouTube was the current step.
     */
    @Override
    public void onEditFieldClicked(FieldKey fieldKey) {
        currentEditableField = fieldKey;
        isEditFeature = false;
        isEditMode = true;
        switch (fieldKey) {
            case CATEGORY:
                getView().openCategoryScreen(type.getId(), draftItem.getId(), type, true);
                break;
            case PRICE:
                if (type.getSlug() == Slug.SERVICES) {
                    addActivePriceComponent(false);
                } else {
                    openScreenInEditMode(fieldKey);
                }
                break;
            case PHOTO:
                openScreenInEditMode(fieldKey);
                break;
            case TITLE:
                if (type.getSlug() == Slug.AUTO) {
                    addActiveTitleDescriptionComponent(mode == ScreenMode.YOUTUBE);
                } else {
                    openScreenInEditMode(fieldKey);
                }
                break;
            case DESC:
                switch (type.getSlug()) {
                    case AUTO:
                        addActiveTitleDescriptionComponent(mode == ScreenMode.YOUTUBE);
                        break;
                    case REAL_ESTATE:
                        openScreenInEditMode(fieldKey);
                        break;
                    default:
                        addActiveDescriptionComponent(mode == ScreenMode.YOUTUBE);
                        break;
                }
                break;
            case YOUTUBE:
            case REFERENCE_NUMBER:
                addActiveYoutubeComponent(false);
                break;
        }
    }

    /**
     * Opens the editor of the attribute whose name equals the key, matching case here, unlike
     * getDescIndex. selectedDescription is not changed, and a key that matches no attribute shows
     * nothing.
     */
    @Override
    public void onEditFeatureFieldClicked(FieldKey fieldKey, String key, boolean isFeature) {
        currentEditableField = fieldKey;
        isEditFeature = isFeature;
        isEditMode = true;
        for (AdAttributeDescription description : descriptions) {
            if (description.getName().equals(key)) {
                addActiveFeatureComponent(description);
                break;
            }
        }
    }

    /**
     * Saves the current position before leaving, so the step can be restored when the separate
     * screen returns.
     */
    private void openScreenInEditMode(FieldKey fieldKey) {
        saveCurrentScreenMode();
        getView().openScreenInEditMode(draftItem.getId(), type, fieldKey);
    }

    /**
     * Each setter below runs between beginTransaction and commitTransaction, because Realm writes
     * are only allowed inside a transaction.
     */
    @Override
    public void onYouTubeReferenceChanged(String youTubeReference) {
        realm.beginTransaction();
        draftItem.setVideo_link(youTubeReference);
        realm.commitTransaction();
    }

    @Override
    public void onReferenceNumberChanged(String reference) {
        realm.beginTransaction();
        draftItem.setArticle(reference);
        realm.commitTransaction();
    }

    /**
     * Opens the map picker at the given point, falling back to a location derived from the chosen
     * city and district.
     */
    @Override
    public void onGeoCoderClicked(Resources resources, GeoPoint point, HashMultimap<Integer, Integer> cities) {
        getView().openGeoCoderScreen(point, tryToDefineDefaultLocation(resources, cities));
    }

    @Override
    public void geoPointCleared() {
        realm.beginTransaction();
        draftItem.setCoordinates(null);
        realm.commitTransaction();
    }

    /**
     * Also called from addActiveMapContactComponent to apply the draft's default district. Each
     * district is stored on the draft as the string form of one id.
     */
    @Override
    public void onDistrictsRetrieved(HashMultimap<Integer, Integer> cities) {
        getView().bindDistricts(cities);

        realm.beginTransaction();
        // With several entries, the last city written wins. A district of -1 means none and clears
        // the stored districts.
        for (Map.Entry<Integer, Integer> cityDistrict : cities.entries()) {
            int city = cityDistrict.getKey();
            int cityDistricts = cityDistrict.getValue();

            draftItem.setCity(city);
            if (cityDistricts != -1) {
                draftItem.setCityDistricts(String.valueOf(cityDistricts));
            } else {
                draftItem.setCityDistricts(null);
            }
        }
        realm.commitTransaction();
    }

    /**
     * Binds the address on the view, then stores the point as a Coordinates object copied into
     * Realm within the same transaction.
     */
    @Override
    public void onGeoDataRetrieved(String address, LatLng point) {
        getView().bindGeoData(address, point);

        realm.beginTransaction();
        Coordinates mapPoint = new Coordinates();
        mapPoint.setLatitude(point.latitude);
        mapPoint.setLongitude(point.longitude);
        draftItem.setCoordinates(realm.copyToRealm(mapPoint));
        realm.commitTransaction();
    }

    /**
     * The author object is changed in place and then set back on the draft.
     */
    @Override
    public void onUserNameChanged(String userName) {
        realm.beginTransaction();
        Author author = draftItem.getAuthor();
        author.setName(userName);
        draftItem.setAuthor(author);
        realm.commitTransaction();
    }

    @Override
    public void onEmailChanged(String email) {
        realm.beginTransaction();
        Author author = draftItem.getAuthor();
        author.setEmail(email);
        draftItem.setAuthor(author);
        realm.commitTransaction();
    }

    @Override
    public void onTitleChanged(String title) {
        realm.beginTransaction();
        draftItem.setTitle(title);
        realm.commitTransaction();
    }

    /**
     * copyToRealmOrUpdate writes the whole draft into Realm, inserting it or updating it by
     * primary key.
     */
    @Override
    public void onPriceChanged(String price) {
        realm.beginTransaction();
        draftItem.setPrice(price);
        realm.copyToRealmOrUpdate(draftItem);
        realm.commitTransaction();
    }

    @Override
    public void onNegotiablePriceCheckedChanged(boolean isCredit) {
        realm.beginTransaction();
        draftItem.setNegotiable_price(isCredit);
        realm.copyToRealmOrUpdate(draftItem);
        realm.commitTransaction();
    }

    @Override
    public void onSwapPriceCheckedChanged(boolean isSwap) {
        realm.beginTransaction();
        draftItem.setExchange(isSwap);
        realm.copyToRealmOrUpdate(draftItem);
        realm.commitTransaction();
    }

    /**
     * Disables the price input while the item is free and enables it again otherwise. The price
     * text from the view is stored together with the free flag.
     */
    @Override
    public void onFreePriceCheckedChanged(boolean isFree, String price) {
        realm.beginTransaction();
        if(isFree){
            getView().disableActivePrice(true);
        }
        else {
            getView().disableActivePrice(false);
        }
        draftItem.setPrice(price);
        draftItem.setFreeStuffRubric(isFree);
        realm.copyToRealmOrUpdate(draftItem);
        realm.commitTransaction();
    }

    @Override
    public void onDescriptionChanged(String description) {
        realm.beginTransaction();
        draftItem.setDescription(description);
        realm.commitTransaction();
    }

    /**
     * Loads the profile, keeps its phones for onPhoneSelected and shows them on the main thread,
     * since the view is touched.
     */
    @Override
    public void onPhoneClicked() {
        Disposable profileSubscription = getProfileSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    phones = profile.getAllPhones();
                    getView().showChoosePhonesDialog(phones.toArray(new String[0]));
                }, Timber::e);
        addToDisposable(profileSubscription);
    }

    /**
     * In one transaction it collects the draft's images in localOrder and records which are
     * uploaded, then passes the draft returned by copyToRealmOrUpdate to createAdItem. Progress is
     * shown while the request runs. Success opens the success screen with the returned ad id, and
     * errors go to processError.
     */
    @Override
    public void onBtnFinalActionClicked() {
        realm.beginTransaction();

        RealmResults<AdImage> images = realm.where(AdImage.class)
                .equalTo("mAdvertId", draftItem.getId())
                .sort("localOrder")
                .findAll();

        addUploadedImagesToDraft(images);

        Disposable createSubscription = createAdItem(realm.copyToRealmOrUpdate(draftItem))
                .doOnSubscribe(disposable -> getView().showLoadingProgress(true))
                .doFinally(() -> getView().showLoadingProgress(false))
                .subscribe(adItem -> getView().openSuccessScreen(adItem.getId()),
                        this::processError);
        addToDisposable(createSubscription);

        realm.commitTransaction();
    }

    /**
     * With no images the draft's uploaded list is left as it was. Otherwise it is reset to "" and
     * each uploaded image id is added in localOrder. For example, images 7 (uploaded), 9 (not
     * uploaded) and 4 (uploaded) add 7, then 4.
     */
    private void addUploadedImagesToDraft(List<AdImage> images) {
        if (images == null || images.isEmpty()) {
            return;
        }

        draftItem.setUpdloadedImages("");
        for (AdImage image : images) {
            if (image.isUploaded()) {
                draftItem.addUploadedImageId(image.getImageId());
            }
        }
    }

    /**
     * One checkbox, two meanings: hide the phone for JOBS, disallow chat for every other slug.
     * addActiveMapContactComponent reads the same flag back.
     */
    @Override
    public void onHidePhoneChecked(boolean isChecked) {
        realm.executeTransaction(realm -> {
            if (type.getSlug() == Slug.JOBS) {
                draftItem.setHidePhone(isChecked);
            } else {
                draftItem.setDisallow_chat(isChecked);
            }
        });
    }

    /**
     * The index refers to the phones list filled by the last onPhoneClicked. The view shows the
     * phone before it is written to the draft's author.
     */
    @Override
    public void onPhoneSelected(int selectedItem) {
        String phone = phones.get(selectedItem);
        getView().bindUserPhone(phone);

        realm.executeTransaction(realm -> draftItem.getAuthor().setPhone(phone));
    }

    /**
     * For each city and district pair, a district other than -1 that is found in Realm sets the
     * location, replacing an earlier one. A city's coordinates are used only while no location has
     * been set yet. With no match, or an empty map, the location falls back to the country center
     * read from two float resources.
     */
    private Coordinates tryToDefineDefaultLocation(Resources resources, HashMultimap<Integer, Integer> cities) {

        Coordinates defaultLocation = null;

        for (Map.Entry<Integer, Integer> cityDistrict : cities.entries()) {
            Integer cityId = cityDistrict.getKey();
            Integer districtId = cityDistrict.getValue();

            if (districtId != -1) {

                District currentDistrict = realm.where(District.class).equalTo("id", districtId)
                        .findFirst();

                if (currentDistrict != null) {
                    defaultLocation = currentDistrict.getCoordinates();
                }
            }

            if (defaultLocation == null) {

                City currentCity = realm.where(City.class)
                        .equalTo("id", cityId)
                        .findFirst();

                if (currentCity != null) {
                    defaultLocation = currentCity.getCoordinates();
                }
            }
        }


        if (defaultLocation == null) {
            defaultLocation = new Coordinates();

            TypedValue latValue = new TypedValue();
            resources.getValue(R.dimen.country_center_lat, latValue, true);
            defaultLocation.setLatitude(latValue.getFloat());

            TypedValue lngValue = new TypedValue();
            resources.getValue(R.dimen.country_center_lng, lngValue, true);
            defaultLocation.setLongitude(lngValue.getFloat());

        }

        return defaultLocation;
    }

    /**
     * Server errors go to attribute validation in attribute steps or while an attribute row is
     * being edited; otherwise the generic validation gets the current mode.
     */
    @Override
    public void validateErrors(JSONObject serverError) {
        if (mode == ScreenMode.FEATURE || (isEditMode && isEditFeature)) {
            getView().validateFeatureErrors(serverError, availableAttributes);
        } else {
            getView().validateErrors(serverError, mode);
        }
    }

    /**
     * Outside edit mode, it turns the active step into finished rows and opens the next step.
     * PRICE opens the photo screen after setting mode to PHOTO, so restoreStateByMode continues
     * from there on return. CONTACT has no case, since its next button is hidden.
     */
    @Override
    public void goToNextScreen() {

        if (isEditMode) {
            handleEditModeNextScreenLogic();
            return;
        }

        switch (mode) {
            case YOUTUBE:
                getView().addEditComponent(R.string.ad_component_youtube, draftItem.getVideo_link(), FieldKey.YOUTUBE);
                getView().addEditComponent(R.string.ad_component_article, draftItem.getArticle(), FieldKey.YOUTUBE);
                addActiveMapContactComponent();
                break;
            case TITLE_DESC:

                if (isShowTitle()) {
                    getView().addEditComponent(R.string.ad_component_title, draftItem.getTitle(), FieldKey.TITLE);
                }
                getView().addEditComponent(R.string.ad_component_desc, draftItem.getDescription(), FieldKey.DESC);
                addActiveMapOrYoutubeComponent();
                break;
            case DESC:
                getView().addEditComponent(R.string.ad_component_desc, draftItem.getDescription(), FieldKey.DESC);
                addActiveMapOrYoutubeComponent();
                break;
            case PRICE:
                getView().addEditComponent(R.string.ad_component_price, getPrice(draftItem), FieldKey.PRICE);
                mode = ScreenMode.PHOTO;
                saveCurrentScreenMode();
                getView().openScreenInEditMode(draftItem.getId(), type, FieldKey.PHOTO);
                break;
            case PHOTO:
                getView().addPhotoEditComponent(R.string.ad_component_photo, FieldKey.PHOTO, getImages());
                addActiveMapOrYoutubeComponent();
                break;
            case FEATURE:
                handleFeatureStep();
                break;
        }
    }

    /**
     * In attribute steps, when the first attribute is selected or the edited row was not an
     * attribute, selection moves to the next attribute. If none is left, the last attribute
     * becomes a row, the step after attributes opens, and no rebuild happens. Otherwise the view
     * is cleared and rebuilt. Example: [A, B, C] with C selected after editing B's row leaves C
     * selected, showing rows A and B with C active.
     */
    private void handleEditModeNextScreenLogic() {
        boolean isNeedChangeMode = false;

        if (mode == ScreenMode.FEATURE) {
            int index = getDescIndex();

            if (index == 0 || currentEditableField != FieldKey.FEATURE) {
                selectedDescription = getAttrDescription(index + 1);

                if (selectedDescription == null) {
                    AdAttributeDescription description = getAttrDescription(index);
                    if (description != null) {
                        addFeatureEditComponent(description);
                    }
                    addNextViewAfterFeature();
                    clearEditModeAndEditableFiled();
                    return;
                }
            }
        }

        // isNeedChangeMode becomes true only for AUTO in TITLE_DESC after a title or description
        // edit, and for AUTO or THINGS in YOUTUBE.
        switch (type.getSlug()) {
            case REAL_ESTATE:
            case SERVICES:
            case JOBS:
                isNeedChangeMode = false;
                break;
            case AUTO:
                if (mode == ScreenMode.TITLE_DESC &&
                        (currentEditableField == FieldKey.DESC || currentEditableField == FieldKey.TITLE)) {
                    isNeedChangeMode = true;
                }
                // falls through: the YouTube step check applies to AUTO as well
            case THINGS:
                if (mode == ScreenMode.YOUTUBE) {
                    isNeedChangeMode = true;
                }
                break;
        }


        // Clearing is needed because fillEditComponents only appends rows. Its rows arrive
        // asynchronously, so the edit flags below are already reset when they are built.
        getView().clearComponents();
        fillEditComponents(isNeedChangeMode);
        clearEditModeAndEditableFiled();
    }

    private void clearEditModeAndEditableFiled() {
        isEditMode = false;
        currentEditableField = FieldKey.NONE;
    }

    private void addFeatureComponent(AdAttributeDescription description) {
        getView().showNextActionButton(isShowNextActionBtn(description));
        addActiveFeatureComponent(description);
    }

    /**
     * Turns the selected attribute into a row, then opens the next attribute by index and saves
     * the position. Past the last one, it opens the step after attributes. Example: [A, B, C] with
     * C selected gives index 2, getAttrDescription(3) returns null, and addNextViewAfterFeature
     * runs.
     */
    private void handleFeatureStep() {

        addFeatureEditComponent(selectedDescription);

        int index = getDescIndex();
        AdAttributeDescription description = getAttrDescription(index + 1);

        if (description != null) {
            selectedDescription = description;
            addFeatureComponent(description);
            saveCurrentScreenMode();
        } else {
            addNextViewAfterFeature();
        }
    }

    /**
     * The row label is the verbose name. The key comes from a reverse lookup in
     * availableAttributes using equals, and the value is read from the draft's attributes under
     * that key. A non-empty value gets its unit appended, so "120" with unit "m²" becomes "120
     * m²"; an empty value is shown without a unit.
     */
    private void addFeatureEditComponent(AdAttributeDescription description) {

        String name = description.getVerbose_name();
        String key = null;
        for (Map.Entry<String, AdAttributeDescription> attrItem : availableAttributes.entrySet()) {
            if (attrItem.getValue().equals(description)) {
                key = attrItem.getKey();
                break;
            }
        }

        String value = Views.retrieveAttributeValue(AdItem.getAttributesMap(draftItem.getAttributes()),
                key, description);


        if (!TextUtils.isEmpty(value)) {
            value = String.format("%s %s", value, description.getMeasureUnit());
        }

        getView().addFeatureEditComponent(name, value, FieldKey.FEATURE, key);
    }

    /**
     * Business accounts get the YouTube and article step before contacts; other accounts go
     * straight to map and contacts.
     */
    private void addActiveMapOrYoutubeComponent() {
        if (isBusinessAccount()) {
            addActiveYoutubeComponent(true);
        } else {
            addActiveMapContactComponent();
        }
    }

    /**
     * With false, mode stays as it is, which is how a finished description is edited inline
     * without moving the step.
     */
    private void addActiveDescriptionComponent(boolean isChangeMode) {

        if (isChangeMode) {
            mode = ScreenMode.DESC;
            saveCurrentScreenMode();
        }

        getView().addDescriptionComponent(draftItem.getDescription());
        getView().showNextActionButton(true);
    }

    /**
     * The editor is prefilled from the draft's price fields, and the category decides whether the
     * free option is offered.
     */
    private void addActivePriceComponent(boolean isChangeMode) {

        if (isChangeMode) {
            mode = ScreenMode.PRICE;
            saveCurrentScreenMode();
        }

        Price price = new Price();
        price.setPrice(draftItem.getPrice());
        price.setNegotiable(draftItem.isNegotiable_price());
        price.setExchange(draftItem.isExchange());
        price.setFreeStuffRubric(draftItem.isFreeStuffRubric());
        getView().addPriceComponent(price, category.getAllowFreeStuff());
        getView().showNextActionButton(true);
    }

    private void addActiveTitleDescriptionComponent(boolean isChangeMode) {

        if (isChangeMode) {
            mode = ScreenMode.TITLE_DESC;
            saveCurrentScreenMode();
        }

        getView().addTitleDescriptionComponent(draftItem.getTitle(), draftItem.getDescription(), category.isAutoTitle());
        getView().showNextActionButton(true);
    }

    /**
     * Always makes CONTACT the current step and hides the next button. It binds the author and the
     * hide flag chosen by slug, as in onHidePhoneChecked, and then applies a default district and
     * any stored point.
     */
    private void addActiveMapContactComponent() {
        mode = ScreenMode.CONTACT;
        saveCurrentScreenMode();
        getView().showNextActionButton(false);
        boolean isJobs = type.getSlug() == Slug.JOBS;
        boolean isHide = isJobs ? draftItem.isHidePhone() : draftItem.isDisallow_chat();
        getView().addMapContactComponent(isJobs, draftItem.getAuthor(), isHide);

        // A draft city missing from Realm skips district binding entirely.
        City city = realm.where(City.class).equalTo("id", draftItem.getCity()).findFirst();
        if (city != null) {
            RealmList<District> districts = city.getCityDistricts();
            HashMultimap<Integer, Integer> cities = HashMultimap.create();
            // Keeps the draft's district; without one, uses the city's first district, or -1 when
            // the city has none. onDistrictsRetrieved then binds it and stores it on the draft.
            int[] chosen = draftItem.getDistricts();
            cities.put(city.getId(), chosen.length > 0 ? chosen[0] : districts.isEmpty() ? -1 : districts.get(0).getId());

            onDistrictsRetrieved(cities);
        }

        Coordinates coordinates = draftItem.getCoordinates();
        if (coordinates != null) {
            LatLng latLng = new LatLng(coordinates.getLatitude(), coordinates.getLongitude());
            // No address text is kept on the draft, so the stored point is bound with an empty
            // address.
            getView().bindGeoData("", latLng);
        }
    }

    private void addActiveYoutubeComponent(boolean isChangeMode) {

        if (isChangeMode) {
            mode = ScreenMode.YOUTUBE;
            saveCurrentScreenMode();
        }

        String youTube = draftItem.getVideo_link();
        String reference = draftItem.getArticle();
        getView().addYoutubeComponent(youTube, reference);
        getView().showNextActionButton(true);
    }

    /**
     * Saves the chosen key, saves the position and advances at once through onNextActionClicked.
     */
    @Override
    public void onSingleChooseItemSelected(String key, StringValue chooseItem) {
        saveAttributes(key, chooseItem.getKey());
        saveCurrentScreenMode();
        onNextActionClicked();
    }

    /**
     * The map works as a set of checked keys. After each toggle the whole set is saved as a JSON
     * array, for example checking "2" then "5" saves ["2","5"] in the map's iteration order, and
     * unchecking "2" saves ["5"].
     */
    @Override
    public void onMultiChooseItemSelected(String key, StringValue chooseItem, boolean isChecked) {

        if (isChecked) {
            multiChoice.getValue().put(chooseItem.getKey(), chooseItem.getKey());
        } else {
            multiChoice.getValue().remove(chooseItem.getKey());
        }

        saveAttributes(key, new JSONArray(multiChoice.getValue().keySet()));
        saveCurrentScreenMode();
    }

    /**
     * Text and number attributes are saved as plain strings on every change.
     */
    @Override
    public void onEditTextComponentTextChanged(String key, String value) {
        saveAttributes(key, value);
    }

    /**
     * The index is -1 outside attribute steps or when no attribute is selected.
     */
    private void saveCurrentScreenMode() {
        getView().saveCurrentMode(mode, getDescIndex());
    }

    /**
     * Reads the whole attribute JSON, sets one key and writes it all back. If the stored
     * attributes cannot be parsed, the change is only logged and dropped.
     */
    private void saveAttributes(String key, String value) {
        try {
            JSONObject object = getJsonObject();
            object.put(key, value);
            saveAttributesToRealm(object);
        } catch (JSONException e) {
            Timber.d("Create Ad Json exception %s", e.getMessage());
        }
    }

    private void saveAttributes(String key, JSONArray value) {
        try {
            JSONObject object = getJsonObject();
            object.put(key, value);
            saveAttributesToRealm(object);
        } catch (JSONException e) {
            Timber.d("Create Ad Json exception %s", e.getMessage());
        }
    }

    /**
     * Empty or null attributes start a new object; otherwise the stored string is parsed.
     */
    private JSONObject getJsonObject() throws JSONException {
        if (TextUtils.isEmpty(draftItem.getAttributes())) {
            return new JSONObject();
        } else {
            return new JSONObject(draftItem.getAttributes());
        }
    }

    private void saveAttributesToRealm(JSONObject object) {
        realm.executeTransaction(realm1 -> {
            draftItem.setAttributes(object.toString());
            realm1.copyToRealmOrUpdate(draftItem);
        });
    }

    /**
     * Only stores the step; it takes effect the next time rows are built or the step is read.
     */
    @Override
    public void setScreenMode(ScreenMode mode) {
        this.mode = mode;
    }

    /**
     * Ignored unless mode is FEATURE at the time of the call, so setScreenMode must come first for
     * the index to be kept.
     */
    @Override
    public void setFeatureIndex(int index) {
        if (mode == ScreenMode.FEATURE) {
            this.featureIndex = index;
        }
    }

    /**
     * copyFromRealm detaches the images, so the photo items do not follow later Realm writes. They
     * are sorted by localOrder, the same order used when uploading.
     */
    private List<AdEditPhotoItem> getImages() {
        List<AdImage> images = realm.copyFromRealm(
                realm.where(AdImage.class)
                        .equalTo("mAdvertId", draftItem.getId())
                        .sort("localOrder")
                        .findAll());

        List<AdEditPhotoItem> photos = new ArrayList<>(images.size());

        for (AdImage image : images) {
            photos.add(new AdEditPhotoItem(image));
        }

        return photos;
    }
}
