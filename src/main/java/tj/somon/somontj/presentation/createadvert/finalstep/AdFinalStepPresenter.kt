/*
 * Runs the last stage of ad creation. Filled-in fields appear as editable rows, and one active
 * input serves the step in progress. initialize loads the settings, then the draft's category,
 * then its attributes; fillEditComponents builds the rows in an order set by the category slug,
 * and restoreStateByMode reopens the step named by mode. goToNextScreen adds the finished step as
 * a row and activates the next one; in edit mode it rebuilds the rows instead. Inputs are written
 * to draftItem inside Realm transactions, onBtnFinalActionClicked submits the draft, and
 * saveCurrentScreenMode reports mode and feature index to the view.
 */
package tj.somon.somontj.presentation.createadvert.finalstep

import android.content.res.Resources
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue

import com.google.android.gms.maps.model.LatLng
import com.google.common.collect.HashMultimap
import com.mikepenz.fastadapter.items.AbstractItem

import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith

import io.realm.RealmResults

import java.util.Locale

import javax.inject.Inject

import kotlin.Pair

import moxy.InjectViewState

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.extension.toLatLng
import tj.somon.somontj.model.AdAttributeDescription
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.City
import tj.somon.somontj.model.Coordinates
import tj.somon.somontj.model.District
import tj.somon.somontj.model.PhoneType
import tj.somon.somontj.model.PriceAttributeType
import tj.somon.somontj.model.advert.AdEditPhotoItem
import tj.somon.somontj.model.advert.CityEditableItem
import tj.somon.somontj.model.advert.FeatureMultipleChooseItem
import tj.somon.somontj.model.advert.FeatureSingleChooseItem
import tj.somon.somontj.model.advert.FieldKey
import tj.somon.somontj.model.advert.MultiChoice
import tj.somon.somontj.model.advert.Price
import tj.somon.somontj.model.advert.ScreenMode
import tj.somon.somontj.model.advert.Slug
import tj.somon.somontj.model.advert.StringValue
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.model.system.ValueType
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.createadvert.base.BaseAdPresenter
import tj.somon.somontj.retrofit.response.ApiSetting
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.geopoint.GeoPoint
import tj.somon.somontj.utils.Views

/**
 * Every view call goes through getViewState()?., so it is skipped when that yields null. Those
 * calls include adding rows, activating inputs and toggling the next button.
 */
@InjectViewState
class AdFinalStepPresenter @Inject constructor(
    private val resources: ResourceManager,
    profileInteractor: ProfileInteractor,
    categoryInteractor: CategoryInteractor,
    commonRepository: CommonRepository,
    private val settingsInteractor: SettingsInteractor,
    private val cityInteractor: CityInteractor,
    schedulers: SchedulersProvider,
    eventTracker: EventTracker
) : BaseAdPresenter<AdFinalStepContract.View>(
    profileInteractor,
    categoryInteractor,
    schedulers,
    commonRepository,
    eventTracker
), AdFinalStepContract.Presenter {
    /**
     * Assigned in initialize before fillEditComponents first runs. It is lateinit, so reading it
     * earlier throws UninitializedPropertyAccessException; every row builder and price caption
     * depends on that lookup having finished.
     */
    private lateinit var category: Category
    /**
     * Ordered feature attributes taken from availableAttributes, minus any geo attribute.
     * Positions in this list are the indexes used by descIndex, featureIndex and
     * getAttrDescription.
     */
    private var descriptions: List<AdAttributeDescription> = emptyList()
    /**
     * The category's full attribute map, including geo attributes. addEditLocationComponent reads
     * the "attrs__geo" entry from it, and hasGeoPointFeature and validateFeatureErrors use the
     * whole set.
     */
    private var availableAttributes: Map<String, AdAttributeDescription> = HashMap()
    /**
     * Feature opened when nothing is selected yet. It only changes through setFeatureIndex while
     * mode is FEATURE, and it must be a valid index into descriptions when addFeaturesComponent
     * reads it.
     */
    private var featureIndex: Int = 0
    /**
     * The active feature. Its position is not stored but recomputed by name through descIndex, so
     * it survives descriptions being rebuilt as long as the name is still present.
     */
    private var selectedDescription: AdAttributeDescription? = null
    /**
     * Step in progress. These change it and save it through saveCurrentScreenMode: the
     * addActive... methods called with isNewItem true, openPhotoScreen, openYoutubeScreen and
     * addActiveMapContactComponent.
     */
    private var mode: ScreenMode = ScreenMode.FEATURE
    /**
     * True while a feature row is being edited. Together with isEditMode it sends validation
     * errors to the feature validator in validateErrors.
     */
    private var isEditFeature = false
    /**
     * Row last tapped in edit mode. handleEditModeNextScreenLogic checks whether it is FEATURE,
     * and clearEditModeAndEditableField resets it to NONE.
     */
    private var currentEditableField = FieldKey.NONE
    /**
     * Filled by initialize; until then advertTitleMaxLength falls back to 80.
     */
    private var apiSetting: ApiSetting? = null
    /**
     * Cache for getAllPhonesSingle. While it is empty, each call fetches the profile again.
     */
    private var phones: List<String> = arrayListOf()
    /**
     * Keys of the items ticked in the active multiple-choice list. It is cleared whenever a
     * feature becomes active, so keys from another attribute are never saved with this one.
     */
    private val multiChoice = MultiChoice()

    /**
     * Zips user settings with the profile and applies both inside one Realm transaction. An error
     * from either source is only logged, and the draft is left untouched.
     */
    override fun onAttach() {
        val userInfoSingle = settingsInteractor.userSettings().zipWith(
            profileInteractor.getProfile(false)
        ) { userSettings, profile -> Pair(userSettings, profile) }

        addToDisposable(userInfoSingle.subscribe({ result ->
            realm.executeTransaction {
                setProfile(result.second)
                // A city of -1 means the draft has none yet, so the settings' city and district
                // (when not -1) fill it. A draft that already has a city keeps its own city and
                // districts.
                if (draftItem.city == -1) {
                    draftItem.city = result.first.city

                    if (result.first.districtId != -1) {
                        draftItem.setCityDistricts(result.first.districtId.toString())
                    }
                }

                // The settings email overwrites the draft email only when the draft email is empty
                // or equals it ignoring case. A draft email that differs only in letter case takes
                // the settings spelling, while a different address typed into the draft is kept.
                val hasDraftEmail = TextUtils.isEmpty(draftItem.author.email)

                if (hasDraftEmail || draftItem.author.email.equals(result.first.email, true)) {
                    draftItem.author.email = result.first.email
                }
            }
        }, { Timber.e(it) }))
    }

    /**
     * Chain: settings, then the category as a Maybe turned into a Single, then that category's
     * attribute map. A missing category makes toSingle fail with NoSuchElementException, so the
     * error branch only logs and no rows are built. category is assigned on the UI thread before
     * the attribute lookup moves to the computation scheduler. Progress shows on subscribe and
     * hides in doFinally on success or error.
     */
    fun initialize() {
        addToDisposable(settingsInteractor.settings()
            .doOnSuccess { settings -> apiSetting = settings }
            .flatMapMaybe { categoryInteractor.getCategory(draftItem.category) }
            .observeOn(schedulers.ui())
            .doOnSuccess { category = it }
            .observeOn(schedulers.computation())
            .toSingle()
            .flatMap { categoryInteractor.getMapAttributesByCategoryId(it.id) }
            .observeOn(schedulers.ui())
            .doOnSubscribe { getViewState()?.showLoadingProgress(true) }
            .doFinally { getViewState()?.showLoadingProgress(false) }
            .subscribeBy(onError = { Timber.e(it) }) {
                availableAttributes = it
                // Geo attributes stay in availableAttributes but are left out of descriptions, so
                // the step-by-step features never include them. The list keeps the iteration order
                // of the map's values.
                descriptions = availableAttributes.values.filterNot { descr -> descr.isGeoAttrDescription }.toList()
                // false marks a first build, so the feature and contact steps send their analytics
                // step events.
                fillEditComponents(false)
            })
    }

    /**
     * Rebuilds every row from the draft. Category parents and the cities with districts of the
     * draft are loaded together; on the UI thread, rows are then added in a slug-specific order,
     * followed by the location row, the feature rows and the rows and active input for the current
     * mode. isHandledFromEditMode true suppresses step events when the rebuild follows an edit. A
     * slug outside the five handled ones throws IllegalArgumentException inside the subscriber.
     */
    private fun fillEditComponents(isHandledFromEditMode: Boolean) {
        addToDisposable(categoryInteractor.getParents(category.id)
            .zipWith(cityInteractor.getCitiesWithDistricts(getCitiesMap()))
            .observeOn(schedulers.ui())
            .subscribeBy(onError = { Timber.e(it) }) { listPairPair ->
                // The rows of an earlier fill go first: a place and its map point each rebuild them.
                getViewState()?.clearComponents()
                // Breadcrumb of parent names, each followed by a triangular bullet with double
                // spaces; the category itself is skipped. For parents Transport and Cars with
                // category Cars, the label becomes "Transport  ‣  " above the name Cars.
                val categoriesSb = StringBuilder()
                listPairPair.first.forEach {
                    val id = it.id
                    val name = it.name
                    if (category.id != id) {
                        categoriesSb.append(String.format("%s  \u2023  ", name))
                    }
                }

                getViewState()?.addEditComponent(categoriesSb.toString(), category.name, FieldKey.CATEGORY)

                // Read once, so every branch that shows photos uses the same detached snapshot of
                // the stored images.
                val images = images

                // Each slug lists its rows in display order. THINGS, REAL_ESTATE and AUTO start
                // with photos, SERVICES shows photos only through restoreStateByMode, and JOBS
                // shows none.
                when (type.slug) {
                    Slug.THINGS -> {
                        addEditPhotoComponent(images)
                        addEditImeiComponent()

                        if (isShowTitle) {
                            getViewState()?.addEditComponent(R.string.label_advert_title, draftItem.title, FieldKey.TITLE)
                        }

                        getViewState()?.addEditComponent(R.string.price, this.price, FieldKey.PRICE)
                        addEditLocationComponent(listPairPair)
                        addFeaturesComponent(isHandledFromEditMode)
                        restoreStateByMode(isHandledFromEditMode)
                    }
                    Slug.REAL_ESTATE -> {
                        addEditPhotoComponent(images)

                        val floorPlan = getFloorPlan()

                        // The floor plan row appears only for categories that enable it, and
                        // carries null when no floor-plan image is stored.
                        if (category.isFloorPlanEnable) {
                            getViewState()?.addFloorPlanComponent(FieldKey.FLOOR_PLAN, floorPlan)
                        }

                        if (isShowTitle) {
                            getViewState()?.addEditComponent(R.string.label_advert_title, draftItem.title, FieldKey.TITLE)
                        }

                        getViewState()?.addEditComponent(R.string.price, this.price, FieldKey.PRICE)
                        getViewState()?.addEditComponent(R.string.description, draftItem.description, FieldKey.DESC)
                        addEditLocationComponent(listPairPair)
                        addFeaturesComponent(isHandledFromEditMode)
                        restoreStateByMode(isHandledFromEditMode)
                    }
                    Slug.AUTO -> {
                        addEditPhotoComponent(images)
                        getViewState()?.addEditComponent(R.string.price, this.price, FieldKey.PRICE)
                        addEditLocationComponent(listPairPair)
                        addFeaturesComponent(isHandledFromEditMode)
                        restoreStateByMode(isHandledFromEditMode)
                    }
                    Slug.SERVICES -> {
                        if (isShowTitle) {
                            getViewState()?.addEditComponent(R.string.label_advert_title, draftItem.title, FieldKey.TITLE)
                        }

                        getViewState()?.addEditComponent(R.string.description, draftItem.description, FieldKey.DESC)
                        addEditLocationComponent(listPairPair)
                        addFeaturesComponent(isHandledFromEditMode)
                        restoreStateByMode(isHandledFromEditMode)
                    }
                    Slug.JOBS -> {
                        if (isShowTitle) {
                            getViewState()?.addEditComponent(R.string.label_advert_title, draftItem.title, FieldKey.TITLE)
                        }

                        getViewState()?.addEditComponent(R.string.description, draftItem.description, FieldKey.DESC)
                        // Jobs use the price field for the salary, under the salary label, so the
                        // same price caption is shown.
                        getViewState()?.addEditComponent(R.string.hint_salary, this.price, FieldKey.PRICE)
                        addEditLocationComponent(listPairPair)
                        addFeaturesComponent(isHandledFromEditMode)
                        restoreStateByMode(isHandledFromEditMode)
                    }
                    else -> throw IllegalArgumentException("Unknown type $type")
                }
            })
    }

    /**
     * Adds the place-of-ad row. Its label is the geo attribute's verbose name, or the generic
     * location string when the category has no "attrs__geo" entry. A stored coordinates title
     * wins; otherwise each city is formatted by addEditLocationEntry and the results are joined
     * with ", ". With no view, nothing is computed.
     */
    private fun addEditLocationComponent(listPairPair: Pair<List<Category>, Map<City, List<District>>>) {
        getViewState()?.let {
            val description = availableAttributes["attrs__geo"]
            val verboseName = description?.getVerboseName() ?: resources.getString(R.string.label_location)

            val coordinatesTitleTemp = draftItem.coordinatesTitle
            val coordinatesTitle = if (TextUtils.isEmpty(coordinatesTitleTemp)) {
                listPairPair.second.entries.joinToString(transform = this::addEditLocationEntry)
            } else {
                draftItem.coordinatesTitle
            }

            it.addEditComponent(verboseName, coordinatesTitle, FieldKey.GEO)
        }
    }

    /**
     * Formats one city. With no districts it gives just the name; with one district, "City
     * (District)"; with two or more, the city name with the plural count string in parentheses.
     * For example, three districts give the name followed by the plural text for 3.
     */
    private fun addEditLocationEntry(entry: Map.Entry<City, List<District>>): String {
        val districts = entry.value

        if (districts.isEmpty()) {
            return entry.key.name.orEmpty()
        } else {

            val districtNames = if (districts.size >= 2) {
                resources.getPlural(R.plurals.label_districts_count_format, districts.size)
            } else {
                districts.joinToString(separator = ", ", transform = { it.name.orEmpty() })
            }

            return String.format("%s (%s)", entry.key.name, districtNames)
        }
    }

    /**
     * Caption of the draft's price, built from a fresh Price carrying the amount, every price
     * flag, the currency and the category. A null caption becomes "".
     */
    private val price: String
        get() {
            val price = Price()
            price.setPrice(draftItem.price)
            price.negotiable = draftItem.isNegotiablePrice
            price.exchange = draftItem.isExchange
            price.freeStuffRubric = draftItem.isFreeStuff
            price.fromPrice = draftItem.isPriceFrom
            price.currencyId = draftItem.currencyId
            price.category = category
            return price.getCaption(Application.getInstance()).orEmpty()
        }

    /**
     * While mode is FEATURE, features before the selected one become edit rows and the selected
     * one becomes the active input. In any other mode every feature is an edit row. With no
     * descriptions nothing is added. For example, with index 2 selected, rows for 0 and 1 appear,
     * then the active input for 2.
     */
    private fun addFeaturesComponent(isHandledFromEditMode: Boolean) {
        if (descriptions.isEmpty()) {
            return
        }

        if (mode == ScreenMode.FEATURE) {

            // The first selection uses featureIndex, which must be below descriptions.size or this
            // line throws.
            if (selectedDescription == null) {
                selectedDescription = descriptions[featureIndex]
            }

            val descIndex = descIndex

            // An index of -1 (the selection's name is no longer in the list) adds no rows, but the
            // selection is still shown as active below.
            if (descIndex < descriptions.size && descIndex >= 0) {
                for (attrDescr in descriptions.subList(0, descIndex)) {
                    addFeatureEditComponent(attrDescr)
                }
            }

            // The step event is sent only on a fresh build, not when rebuilding after an edit.
            if (!isHandledFromEditMode) {
                sendPostAdStepEvent(type, selectedDescription?.verboseName.orEmpty())
            }

            selectedDescription?.let { addActiveFeatureComponent(it) }
        } else {
            for (attrDescription in descriptions) {
                addFeatureEditComponent(attrDescription)
            }
        }
    }

    /**
     * Position of selectedDescription, matching names ignoring case. Gives -1 when nothing is
     * selected or the name is absent. For example, names rooms, floor and area with selection
     * "Floor" give 1.
     */
    private val descIndex: Int
        get() {
            if (selectedDescription == null) {
                return -1
            }

            for (i in descriptions.indices) {
                if (descriptions[i].getName().equals(selectedDescription?.getName().orEmpty(), ignoreCase = true)) {
                    return i
                }
            }

            return -1
        }

    /**
     * Re-adds rows for steps completed after the features, then reopens the active input for the
     * current mode. For CONTACT, PHOTO, REF_LINK, YOUTUBE and DELIVERY the slug decides which rows
     * come first, and unknown slugs throw IllegalStateException. TITLE_DESC, PRICE, VIRTUAL_TOUR
     * and DESC simply reopen their own component as a new step.
     */
    private fun restoreStateByMode(isHandledFromEditMode: Boolean) {

        when (mode) {
            ScreenMode.TITLE_DESC -> addActiveTitleDescriptionComponent(true)
            ScreenMode.PRICE -> addActivePriceComponent(true)
            ScreenMode.CONTACT -> {
                when (type.slug) {
                    Slug.SERVICES -> {
                        getViewState()?.addEditComponent(R.string.price, this@AdFinalStepPresenter.price, FieldKey.PRICE)
                        addEditYoutubeComponent()
                        addEditReferenceComponents()
                        addEditPhotoComponent(images)
                    }
                    Slug.THINGS -> {
                        getViewState()?.addEditComponent(R.string.description, draftItem.description, FieldKey.DESC)
                        addEditYoutubeComponent()
                        addEditReferenceComponents()
                    }
                    Slug.AUTO -> {
                        if (isShowTitle) {
                            getViewState()?.addEditComponent(R.string.label_advert_title, draftItem.title, FieldKey.TITLE)
                        }

                        getViewState()?.addEditComponent(R.string.description, draftItem.description, FieldKey.DESC)
                        addEditYoutubeComponent()
                        addEditReferenceComponents()
                    }
                    Slug.REAL_ESTATE, Slug.JOBS -> {
                        addEditVirtualTourIfNeed()
                        addEditYoutubeComponent()
                        addEditReferenceComponents()
                    }
                    else -> throw IllegalStateException("restoreStateByMode ScreenMode.CONTACT branch unknown type $type")
                }
                // The map/contact input follows the rows; it also sets mode to CONTACT again and
                // saves it.
                addActiveMapContactComponent(isHandledFromEditMode)
            }
            // Only SERVICES collects price, video, references and photos after the features, so
            // only it gets those extra rows here.
            ScreenMode.PHOTO -> {
                if (type.slug == Slug.SERVICES) {
                    getViewState()?.addEditComponent(R.string.price, this@AdFinalStepPresenter.price, FieldKey.PRICE)
                    addEditYoutubeComponent()
                    addEditReferenceComponents()
                    addEditPhotoComponent(images)
                }

                addActiveMapContactComponent(isHandledFromEditMode)
            }
            ScreenMode.REF_LINK -> {
                when (type.slug) {
                    Slug.THINGS -> {
                        addEditImeiComponent()
                        addEditYoutubeComponent()
                    }
                    Slug.AUTO -> {
                        if (isShowTitle) {
                            getViewState()?.addEditComponent(R.string.label_advert_title, draftItem.title, FieldKey.TITLE)
                        }

                        getViewState()?.addEditComponent(R.string.description, draftItem.description, FieldKey.DESC)
                        addEditYoutubeComponent()
                    }
                    Slug.SERVICES -> {
                        getViewState()?.addEditComponent(R.string.price, this@AdFinalStepPresenter.price, FieldKey.PRICE)
                        addEditYoutubeComponent()
                    }
                    Slug.REAL_ESTATE -> {
                        addEditVirtualTourIfNeed()
                        addEditYoutubeComponent()
                    }
                    Slug.JOBS -> addEditYoutubeComponent()
                    else -> throw IllegalStateException("restoreStateByMode ScreenMode.REF_LINK branch unknown type $type")
                }
                // true sets mode to REF_LINK again, saves it and sends the step event.
                addActiveReferenceLinkComponent(true)
            }
            // This reopens the step after the video, not the video itself. Business or new-cars
            // accounts get the reference/link step; other accounts go to photos for SERVICES or to
            // the map/contact step for the rest.
            ScreenMode.YOUTUBE -> {
                when (type.slug) {
                    Slug.SERVICES -> {
                        getViewState()?.addEditComponent(R.string.price, this@AdFinalStepPresenter.price, FieldKey.PRICE)
                        addEditYoutubeComponent()
                        if (isBusinessAccount() || isNewCarsAccount()) {
                            addActiveReferenceLinkComponent(true)
                        } else {
                            openPhotoScreen()
                        }
                    }
                    Slug.THINGS -> {
                        getViewState()?.addEditComponent(R.string.description, draftItem.description, FieldKey.DESC)
                        addEditYoutubeComponent()
                        if (isBusinessAccount() || isNewCarsAccount()) {
                            addActiveReferenceLinkComponent(true)
                        } else {
                            addActiveMapContactComponent(isHandledFromEditMode)
                        }
                    }
                    Slug.AUTO -> {
                        if (isShowTitle) {
                            getViewState()?.addEditComponent(R.string.label_advert_title, draftItem.title, FieldKey.TITLE)
                        }

                        getViewState()?.addEditComponent(R.string.description, draftItem.description, FieldKey.DESC)
                        addEditYoutubeComponent()
                        if (isBusinessAccount() || isNewCarsAccount()) {
                            addActiveReferenceLinkComponent(true)
                        } else {
                            addActiveMapContactComponent(isHandledFromEditMode)
                        }
                    }
                    Slug.REAL_ESTATE -> {
                        addEditVirtualTourIfNeed()
                        addEditYoutubeComponent()
                        if (isBusinessAccount() || isNewCarsAccount()) {
                            addActiveReferenceLinkComponent(true)
                        } else {
                            addActiveMapContactComponent(isHandledFromEditMode)
                        }
                    }
                    Slug.JOBS -> {
                        addEditYoutubeComponent()
                        if (isBusinessAccount() || isNewCarsAccount()) {
                            addActiveReferenceLinkComponent(true)
                        } else {
                            addActiveMapContactComponent(isHandledFromEditMode)
                        }
                    }
                    else -> throw IllegalStateException("restoreStateByMode ScreenMode.YOUTUBE branch unknown type $type")
                }
            }
            ScreenMode.DELIVERY -> {
                when (type.slug) {
                    Slug.THINGS -> {
                        getViewState()?.addEditComponent(R.string.description, draftItem.description, FieldKey.DESC)
                        addEditYoutubeComponent()
                    }
                    Slug.SERVICES -> {
                        getViewState()?.addEditComponent(R.string.price, this@AdFinalStepPresenter.price, FieldKey.PRICE)
                        addEditYoutubeComponent()
                        addEditPhotoComponent(images)
                    }
                    Slug.AUTO -> {
                        if (isShowTitle) {
                            getViewState()?.addEditComponent(R.string.label_advert_title, draftItem.title, FieldKey.TITLE)
                        }

                        getViewState()?.addEditComponent(R.string.description, draftItem.description, FieldKey.DESC)
                        addEditYoutubeComponent()
                    }
                    // Real estate adds no rows before the delivery input.
                    Slug.REAL_ESTATE -> {
                    }
                    else -> throw IllegalStateException("restoreStateByMode ScreenMode.DELIVERY branch unknown type $type")
                }
                addActiveDeliveryComponent(true)
            }
            ScreenMode.VIRTUAL_TOUR -> addActiveVirtualTourComponent(true)
            ScreenMode.LOCATION -> addFeaturesComponent(true)
            ScreenMode.DESC -> addActiveDescriptionComponent(true)
            else -> if (descriptions.isEmpty()) {
                addNextViewAfterFeature()
            } else {
                isEditFeature = true
            }
        }
    }

    /**
     * Categories with an automatic title never ask for one, so title rows and title inputs are
     * skipped for them.
     */
    private val isShowTitle: Boolean
        get() = !category.isAutoTitle

    /**
     * Chooses the first step after the features by slug. SERVICES goes to price, or to video when
     * mode is already PHOTO. Real estate opens the virtual tour only for rubrics that have one,
     * otherwise the video.
     */
    private fun addNextViewAfterFeature() {
        when (type.slug) {
            Slug.THINGS -> addActiveDescriptionComponent(true)
            Slug.SERVICES -> if (mode == ScreenMode.PHOTO) {
                openYoutubeScreen()
            } else {
                addActivePriceComponent(true)
            }
            Slug.AUTO -> addActiveTitleDescriptionComponent(true)
            Slug.REAL_ESTATE -> {
                if (category.isVirtualTourRubric) {
                    addActiveVirtualTourComponent(true)
                } else {
                    openYoutubeScreen()
                }
            }
            Slug.JOBS -> openYoutubeScreen()
            else -> throw IllegalStateException("addNextViewAfterFeature unknown type $type")
        }
    }

    /**
     * Parses the draft's attributes string into a map and reads this attribute through
     * Views.retrieveAttributeValue; a null result becomes "".
     */
    private fun getAttributeValue(attrDesc: AdAttributeDescription): String {
        return Views.retrieveAttributeValue(
            AdItem.getAttributesMap(
                draftItem.attributes
            ), attrDesc.getName(), attrDesc
        ).orEmpty()
    }

    /**
     * Builds the multiple-choice list and pre-ticks stored values. The stored value is split on
     * commas, trailing empty pieces are dropped, and an item is ticked when any piece contains its
     * value as a substring. Each ticked key also goes into multiChoice, so a later toggle saves
     * the earlier ticks too. For example, "a,b," gives pieces a and b.
     */
    private fun bindMultipleChooseList(description: AdAttributeDescription) {
        val availableValues = Views.getAvailableValues(description, description.getFilterChoices())

        val selectedValue = getAttributeValue(description)

        val splitSelectedValue = selectedValue.split(",".toRegex())
        val selectedValues = splitSelectedValue.dropLastWhile { it.isEmpty() }.toTypedArray()
        val multipleChooseItems: MutableList<FeatureMultipleChooseItem> = mutableListOf()

        availableValues.forEach { item ->
            val chooseItem = FeatureMultipleChooseItem(description.getName(), item)

            selectedValues.forEach {
                if (it.contains(item.value.orEmpty())) {
                    multiChoice.value[item.key] = item.key
                    chooseItem.withSetSelected(true)
                }
            }

            multipleChooseItems.add(chooseItem)
        }

        getViewState()?.fillMultipleChooseList(description, multipleChooseItems)
    }

    /**
     * Single-choice items are built without a preselection; the stored value is not read here.
     */
    private fun bindSingleChooseList(description: AdAttributeDescription) {
        val availableValues = Views.getAvailableValues(description, description.getFilterChoices())

        getViewState()?.let {
            val chooseItems = mutableListOf<FeatureSingleChooseItem>()

            availableValues.forEach { item ->
                chooseItems.add(FeatureSingleChooseItem(description.getName(), item))
            }

            it.addActiveSingleChooseList(description, chooseItems)
        }
    }

    /**
     * Gives null past the end of descriptions; handleFeatureStep and handleEditModeNextScreenLogic
     * use that to detect the last feature.
     */
    private fun getAttrDescription(descrIndex: Int): AdAttributeDescription? {
        return if (descrIndex >= descriptions.size) null else descriptions[descrIndex]
    }

    /**
     * Choice lists hide the next button, because picking an item proceeds through
     * onSingleChooseItemSelected.
     */
    private fun isShowNextActionBtn(attr: AdAttributeDescription): Boolean {
        return attr.valueType != ValueType.SINGLE_CHOICE &&
                attr.valueType != ValueType.SINGLE_INTEGER_CHOICE
    }

    /**
     * Handles taps on non-feature rows. It marks edit mode, remembers the field and clears
     * isEditFeature, then opens the matching input. Some fields get an inline component without
     * changing mode (isNewItem false), others a separate screen through openScreenInEditMode. Keys
     * not listed, such as FEATURE and NONE, throw IllegalStateException.
     */
    fun onEditFieldClicked(key: FieldKey) {
        currentEditableField = key
        isEditFeature = false
        isEditMode = true

        when (key) {
            FieldKey.CATEGORY -> getViewState()?.openCategoryScreen(type.id, draftItem.id, type, true)
            FieldKey.PHOTO,
            FieldKey.YOUTUBE,
            FieldKey.FLOOR_PLAN,
            FieldKey.IMEI -> openScreenInEditMode(key)
            FieldKey.GEO -> getViewState()?.openGeo()
            FieldKey.ITEM_LINK, FieldKey.REFERENCE_NUMBER -> addActiveReferenceLinkComponent(false)
            // Services edit the price inline and other slugs on a separate screen. For AUTO, title
            // and description share one inline component.
            FieldKey.PRICE -> if (type.slug == Slug.SERVICES) {
                addActivePriceComponent(false)
            } else {
                openScreenInEditMode(key)
            }
            FieldKey.TITLE -> if (type.slug == Slug.AUTO) {
                addActiveTitleDescriptionComponent(false)
            } else {
                openScreenInEditMode(key)
            }
            FieldKey.DESC -> when (type.slug) {
                Slug.REAL_ESTATE -> openScreenInEditMode(key)
                Slug.AUTO -> addActiveTitleDescriptionComponent(false)
                else -> addActiveDescriptionComponent(false)
            }
            FieldKey.DELIVERY -> addActiveDeliveryComponent(false)
            FieldKey.VIRTUAL_TOUR -> addActiveVirtualTourComponent(false)
            else -> throw IllegalStateException("onEditFieldClicked unknown key $key")
        }
    }

    /**
     * Feature rows come here instead of onEditFieldClicked. The description is matched by exact
     * name, so an unknown attributeKey only sets the edit flags.
     */
    fun onEditFeatureFieldClicked(key: FieldKey, attributeKey: String, isEditFeature: Boolean) {
        currentEditableField = key
        this.isEditFeature = isEditFeature
        isEditMode = true

        val descr = descriptions.find { it.getName() == attributeKey }
        descr?.let { addActiveFeatureComponent(it) }
    }

    /**
     * The mode is saved before leaving, so the view keeps this step while the other screen is
     * open.
     */
    private fun openScreenInEditMode(fieldKey: FieldKey) {
        saveCurrentScreenMode()
        getViewState()?.openScreenInEditMode(draftItem.id, type, fieldKey)
    }

    /**
     * This and the following setters each write one draft field in its own transaction and do not
     * rebuild the rows.
     */
    fun onItemLinkChanged(itemLink: String?) {
        realm.beginTransaction()
        draftItem.setItemLink(itemLink)
        realm.commitTransaction()
    }

    fun onReferenceNumberChanged(reference: String?) {
        realm.beginTransaction()
        draftItem.setArticle(reference)
        realm.commitTransaction()
    }

    /**
     * The geocoder's start point comes from tryToDefineDefaultLocation; the given Resources supply
     * the fallback coordinates.
     */
    fun onGeoCoderClicked(resources: Resources, geoPoint: GeoPoint, citiesMap: Map<City, List<District>>) {
        getViewState()?.openGeoCoderScreen(geoPoint, tryToDefineDefaultLocation(resources, citiesMap))
    }

    fun geoPointClearClicked() {
        realm.beginTransaction()
        draftItem.setCoordinates(null)
        realm.commitTransaction()
    }

    fun onVirtualTourLinkChanged(virtualTourLink: String?) {
        realm.beginTransaction()
        draftItem.setVirtualTourLink(virtualTourLink)
        realm.commitTransaction()
    }

    fun onDeliverySwitcherChanged(isDelivery: Boolean) {
        realm.beginTransaction()
        draftItem.setDelivery(isDelivery)
        realm.commitTransaction()
    }

    /**
     * Every pair is written in turn, so the last city in the multimap ends up as draftItem.city.
     * Each district other than -1 is passed to setCityDistricts; -1 clears the districts.
     */
    fun onDistrictsRetrieved(districts: HashMultimap<Int, Int>) {
        realm.beginTransaction()
        for (map in districts.entries()) {
            val cityId = map.key
            val districtId = map.value
            draftItem.city = cityId

            if (districtId != -1) {
                draftItem.setCityDistricts(districtId.toString())
            } else {
                draftItem.setCityDistricts(null)
            }
        }
        realm.commitTransaction()

        bindDistricts(districts)
    }

    /**
     * The districts argument is not read; the rows are rebuilt from the draft that
     * onDistrictsRetrieved just wrote.
     */
    private fun bindDistricts(cityDistricts: HashMultimap<Int, Int>) {
        fillEditComponents(false)
    }

    /**
     * A null point leaves the draft unchanged but still rebuilds the rows. Otherwise the view gets
     * the point first, and the new Coordinates is copied into Realm so the draft refers to a
     * managed object.
     */
    fun onGeoDataRetrieved(geoCoderTitle: String?, geoPoint: LatLng?) {
        if (geoPoint != null) {
            getViewState()?.bindGeoData(GeoPoint(geoCoderTitle, geoPoint))

            realm.beginTransaction()
            val coordinates = Coordinates()
            coordinates.setLatitude(geoPoint.latitude)
            coordinates.setLongitude(geoPoint.longitude)
            draftItem.setCoordinatesTitle(geoCoderTitle)
            draftItem.setCoordinates(realm.copyToRealm(coordinates))
            realm.commitTransaction()
        }

        fillEditComponents(false)
    }

    /**
     * Checks the full attribute map, since descriptions leaves geo attributes out.
     */
    fun hasGeoPointFeature(): Boolean {
        return availableAttributes.values.any { it.isGeoAttrDescription }
    }

    /**
     * The author is assigned back after the change, so the draft holds the updated author object.
     */
    fun onUserNameChanged(name: String?) {
        realm.beginTransaction()
        val author = draftItem.author
        author.setName(name)
        draftItem.setAuthor(author)
        realm.commitTransaction()
    }

    fun onEmailChanged(email: String?) {
        realm.beginTransaction()
        val author = draftItem.author
        author.email = email
        draftItem.setAuthor(author)
        realm.commitTransaction()
    }

    fun onTitleChanged(title: String?) {
        realm.beginTransaction()
        draftItem.setTitle(title)
        realm.commitTransaction()
    }

    /**
     * Unlike the other setters, this one also calls copyToRealmOrUpdate on the draft inside the
     * transaction.
     */
    fun onPriceChanged(price: String?) {
        realm.beginTransaction()
        draftItem.setPrice(price)
        realm.copyToRealmOrUpdate(draftItem)
        realm.commitTransaction()
    }

    fun onDescriptionChanged(description: String?) {
        realm.beginTransaction()
        draftItem.setDescription(description)
        realm.commitTransaction()
    }

    /**
     * Phones come from getAllPhonesSingle, which caches them after the first load; errors are only
     * logged.
     */
    fun onPhoneClicked() {
        addToDisposable(getAllPhonesSingle()
            .subscribe({ allPhones -> getViewState()?.showChoosePhonesDialog(allPhones.toTypedArray(), PhoneType.PHONE) }, { Timber.e(it) }))
    }

    /**
     * Business accounts choose from a list whose first entry is the empty_phone label, which
     * onPhoneSelected turns into an empty WhatsApp number. Other accounts store the author's
     * phone, or "" when isPhone is false.
     */
    fun onWhatsAppSelected(isPhone: Boolean) {
        if (isBusinessAccount()) {
            addToDisposable(getAllPhonesSingle()
                .subscribe({ phones ->
                    val allPhones = mutableListOf<String>()
                    allPhones.add(resources.getString(R.string.empty_phone))
                    allPhones.addAll(phones)
                    getViewState()?.showChoosePhonesDialog(allPhones.toTypedArray(), PhoneType.WHATSAPP)
                }, { Timber.e(it) }))
        } else {
            realm.executeTransaction {
                draftItem.setWhatsapp(if (isPhone) draftItem.author.phone else "")
            }
        }
    }

    /**
     * Validates, then submits. A job ad with a hidden phone needs an email that matches
     * Patterns.EMAIL_ADDRESS; null or empty counts as invalid, and the method stops with an error.
     * Otherwise uploaded image ids are attached, the draft is saved, and createAdItem's result
     * logs a PostAdEvent with the new id and opens the success screen; errors go to processError.
     */
    fun onBtnFinalActionClicked() {
        val jobs = type.slug == Slug.JOBS
        val emailIsInvalid = draftItem.author.email.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(draftItem.author.email).matches()

        if (jobs && draftItem.isHidePhone && emailIsInvalid) {
            getViewState()?.showEmptyEmailError(resources.getString(R.string.email_validation_errror))
            return
        }

        // Realm writes need an open transaction, so the image id changes and copyToRealmOrUpdate
        // below happen inside this one.
        realm.beginTransaction()
        val images = realm.where(AdImage::class.java)
            .equalTo("mAdvertId", draftItem.id)
            .sort("localOrder")
            .findAll()
        addUploadedImagesToDraft(images)

        val managedAdvert = realm.copyToRealmOrUpdate(draftItem)
        addToDisposable(createAdItem(managedAdvert)
            .doOnSubscribe { getViewState()?.showLoadingProgress(true) }
            .doFinally { getViewState()?.showLoadingProgress(false) }
            .subscribe({
                val price = it.price
                // Normalizes the price to plain decimal notation: "1E+3" becomes "1000" and "1500"
                // stays "1500". A null or non-numeric price becomes "".
                val value = price?.toBigDecimalOrNull()?.toPlainString() ?: ""

                eventTracker.logEvent(
                    Event.PostAdEvent(
                        it.id,
                        value,
                        it.currencyId.toString(),
                        it.category,
                        getProfile().id
                    ),
                    AnalyticsType.ANALYTICS
                )

                getViewState()?.openSuccessScreen(it.id)
            }, { processError(it) })
        )
        realm.commitTransaction()
    }

    /**
     * With no images, the uploaded-id list is left as it is. Otherwise it is reset to "" and
     * refilled with the ids of uploaded images only, in localOrder. For example, three images
     * where the second is not uploaded keep the ids of the first and third.
     */
    private fun addUploadedImagesToDraft(images: RealmResults<AdImage>) {
        if (images.isEmpty()) return
        draftItem.setUpdloadedImages("")
        for (i in images.indices) {
            if (images[i]?.isUploaded == true) {
                draftItem.addUploadedImageId(images[i]?.imageId)
            }
        }
    }

    /**
     * The view is updated before the write. PHONE sets both the author's phone and the draft's
     * phone; WHATSAPP stores "" when the empty_phone label was picked.
     */
    fun onPhoneSelected(phone: String, phoneType: PhoneType) {
        getViewState()?.bindPhone(phone, phoneType)
        realm.executeTransaction {
            when (phoneType) {
                PhoneType.PHONE -> {
                    draftItem.author.setPhone(phone)
                    draftItem.setPhone(phone)
                }
                PhoneType.WHATSAPP -> {
                    draftItem.setWhatsapp(if (phone == resources.getString(R.string.empty_phone)) "" else phone)
                }
            }
        }
    }

    /**
     * The contact options map onto two flags, hidePhone and disallowChat. This method and
     * phoneAndEmailSelected change only hidePhone and leave chat as it was.
     */
    fun onlyEmailSelected() {
        realm.executeTransaction {
            draftItem.setHidePhone(true)
        }
    }

    fun phoneAndEmailSelected() {
        realm.executeTransaction {
            draftItem.setHidePhone(false)
        }
    }

    fun phoneAndChatSelected() {
        realm.executeTransaction {
            draftItem.setHidePhone(false)
            draftItem.setDisallowChat(false)
        }
    }

    fun onlyPhoneSelected() {
        realm.executeTransaction {
            draftItem.setHidePhone(false)
            draftItem.setDisallowChat(true)
        }
    }

    fun onlyChatSelected() {
        realm.executeTransaction {
            draftItem.setHidePhone(true)
            draftItem.setDisallowChat(false)
        }
    }

    /**
     * Picks the geocoder's start point from the cities map. A city without districts gives its own
     * coordinates (possibly null); otherwise the first district with coordinates wins. Later
     * entries overwrite earlier ones, so {A: no districts, B: [d1 without coordinates, d2 with]}
     * gives d2's. When the result is still null, the default_latitude and default_longitude
     * dimension resources are read as floats.
     */
    private fun tryToDefineDefaultLocation(resources: Resources, citiesMap: Map<City, List<District>>): Coordinates? {

        var coordinates: Coordinates? = null

        for (cityMap in citiesMap) {
            if (cityMap.value.isEmpty()) {
                coordinates = cityMap.key.coordinates
                continue
            }

            for (district in cityMap.value) {
                if (district.coordinates != null) {
                    coordinates = district.coordinates
                    break
                }
            }
        }

        if (coordinates == null) {
            coordinates = Coordinates()
            // One TypedValue serves both reads; each getValue overwrites it before its float is
            // taken.
            val typedValue = TypedValue()
            resources.getValue(R.dimen.default_latitude, typedValue, true)
            coordinates.setLatitude(typedValue.float.toDouble())
            resources.getValue(R.dimen.default_longitude, typedValue, true)
            coordinates.setLongitude(typedValue.float.toDouble())
        }

        return coordinates
    }

    /**
     * Errors go to validateFeatureErrors, with the whole attribute map, when mode is FEATURE or
     * when a feature is being edited in edit mode (&& binds tighter than ||). Any other error is
     * validated against the current mode.
     */
    fun validateErrors(errorJson: JSONObject) {
        if (mode == ScreenMode.FEATURE || isEditMode && isEditFeature) {
            getViewState()?.validateFeatureErrors(errorJson, availableAttributes)
        } else {
            getViewState()?.validateErrors(errorJson, mode)
        }
    }

    /**
     * Advances from the finished step: each branch adds that step's edit row, then opens the next
     * step. In edit mode the chain is skipped and handleEditModeNextScreenLogic rebuilds the rows
     * instead. Modes not listed, such as CONTACT, throw IllegalStateException. The attribute
     * argument is not read.
     */
    override fun goToNextScreen(attribute: String?) {
        if (isEditMode) {
            handleEditModeNextScreenLogic()
            return
        }

        when (mode) {
            ScreenMode.FEATURE -> {
                handleFeatureStep()
            }
            ScreenMode.DESC -> {
                getViewState()?.addEditComponent(R.string.description, draftItem.description, FieldKey.DESC)

                if (type.slug == Slug.AUTO) {
                    if (isBusinessAccount()) {
                        // always open youtube screen for businesses
                        openYoutubeScreen()
                    } else {
                        addActiveDeliveryOrMapContactComponent()
                    }
                } else {
                    openYoutubeScreen()
                }
            }
            ScreenMode.PRICE -> {
                getViewState()?.addEditComponent(R.string.price, this@AdFinalStepPresenter.price, FieldKey.PRICE)
                openYoutubeScreen()
            }
            ScreenMode.TITLE_DESC -> {
                if (isShowTitle) {
                    getViewState()?.addEditComponent(R.string.label_advert_title, draftItem.title, FieldKey.TITLE)
                }

                getViewState()?.addEditComponent(R.string.description, draftItem.description, FieldKey.DESC)
                openYoutubeScreen()
            }
            ScreenMode.VIRTUAL_TOUR -> {
                getViewState()?.addEditComponent(R.string.label_virtual_tour_link, draftItem.virtualTourLink, FieldKey.VIRTUAL_TOUR)
                openYoutubeScreen()
            }
            // The delivery row appears only for delivery rubrics. Real estate then continues to
            // the video, and other slugs to the map/contact step.
            ScreenMode.DELIVERY -> {
                addEditDeliveryIfNeed()
                if (type.slug == Slug.REAL_ESTATE) {
                    openYoutubeScreen()
                } else {
                    addActiveMapContactComponent(false)
                }
            }
            ScreenMode.YOUTUBE -> {
                addEditYoutubeComponent()
                when (type.slug) {
                    Slug.AUTO,
                    Slug.THINGS -> addActiveDeliveryOrMapContactComponent()
                    Slug.SERVICES -> openPhotoScreen()
                    Slug.REAL_ESTATE, Slug.JOBS -> addActiveMapContactComponent(false)
                    else -> throw IllegalStateException("goToNextScreen ScreenMode.YOUTUBE branch unknown type $type")
                }
            }
            ScreenMode.PHOTO -> {
                addEditPhotoComponent(images)
                addActiveDeliveryOrMapContactComponent()
            }
            ScreenMode.REF_LINK -> {
                addEditReferenceComponents()
                when (type.slug) {
                    Slug.AUTO,
                    Slug.REAL_ESTATE,
                    Slug.JOBS,
                    Slug.THINGS -> addActiveMapContactComponent(false)
                    Slug.SERVICES -> openPhotoScreen()
                    else -> throw IllegalStateException("goToNextScreen ScreenMode.REF_LINK branch unknown type $type")
                }
            }
            else -> throw IllegalStateException("goToNextScreen unknown screen mode $mode")
        }
    }

    /**
     * The passed attribute is replaced by the current step's title from getScreenTitleByMode.
     */
    override fun sendPostAdValidationErrorEvent(attribute: String?) {
        super.sendPostAdValidationErrorEvent(getScreenTitleByMode(mode))
    }

    /**
     * Localized step name for analytics. FEATURE uses the selected feature's verbose name, or ""
     * when nothing is selected. REF_LINK adds the link label only for item-link rubrics.
     */
    private fun getScreenTitleByMode(screenMode: ScreenMode): String {
        val title = when (screenMode) {
            ScreenMode.DESC -> resources.getString(R.string.description)
            ScreenMode.TITLE_DESC -> resources.getString(if (isShowTitle) R.string.step_title_description else R.string.step_description)
            ScreenMode.VIRTUAL_TOUR -> resources.getString(R.string.label_virtual_tour_link)
            ScreenMode.DELIVERY -> resources.getString(R.string.delivery)
            ScreenMode.YOUTUBE -> resources.getString(R.string.video)
            ScreenMode.PRICE -> resources.getString(R.string.price)
            ScreenMode.PHOTO -> resources.getString(R.string.photo)
            ScreenMode.FEATURE -> selectedDescription?.getVerboseName().orEmpty()
            ScreenMode.REF_LINK -> if (category.hasItemLinkRubric()) {
                String.format(
                    Locale.getDefault(), "%s, %s",
                    resources.getString(R.string.reference_number),
                    resources.getString(R.string.link)
                )
            } else {
                resources.getString(R.string.reference_number)
            }
            else -> "Not handled screen mode title $screenMode"
        }

        return title as String
    }

    /**
     * Photo and video steps live on a separate screen. The mode is set and saved before opening,
     * so restoreStateByMode knows which step follows when the screen returns.
     */
    private fun openPhotoScreen() {
        mode = ScreenMode.PHOTO
        saveCurrentScreenMode()
        getViewState()?.openScreenInEditMode(draftItem.id, type, FieldKey.PHOTO)
    }

    private fun openYoutubeScreen() {
        mode = ScreenMode.YOUTUBE
        saveCurrentScreenMode()
        getViewState()?.openScreenInEditMode(draftItem.id, type, FieldKey.YOUTUBE)
    }

    /**
     * In FEATURE mode the selection moves one forward when the first feature was being edited or
     * the edited field was not a feature row. For example, with three features and index 0
     * selected, index 1 becomes selected and the rows are rebuilt. With index 2 selected there is
     * no next feature, so the last one becomes a row and the flow moves on. Edit state is reset
     * either way.
     */
    private fun handleEditModeNextScreenLogic() {
        if (mode == ScreenMode.FEATURE) {
            val attrIndex = descIndex
            if (attrIndex == 0 || currentEditableField != FieldKey.FEATURE) {
                selectedDescription = getAttrDescription(attrIndex + 1)

                if (selectedDescription == null) {
                    // end of the feature list: show the last feature as edited and open the next view
                    val lastFeatureDescription = getAttrDescription(attrIndex)
                    if (lastFeatureDescription != null) {
                        addFeatureEditComponent(lastFeatureDescription)
                    }
                    addNextViewAfterFeature()
                    clearEditModeAndEditableField()
                    return
                }
            }
        }

        // The view's rows are cleared before fillEditComponents adds them again in handled mode,
        // which suppresses step events.
        getViewState()?.clearComponents()
        fillEditComponents(true)
        clearEditModeAndEditableField()
    }

    private fun clearEditModeAndEditableField() {
        isEditMode = false
        currentEditableField = FieldKey.NONE
    }

    /**
     * Turns the active feature into a row and activates the next one by position. After the last
     * feature it moves to the step after the features; with four features and index 3 active,
     * getAttrDescription(4) is null. An index of -1 selects the first feature.
     */
    private fun handleFeatureStep() {
        selectedDescription?.let { addFeatureEditComponent(it) }

        val attrIndex = descIndex
        val nextAttr = getAttrDescription(attrIndex + 1)

        if (nextAttr != null) {
            selectedDescription = nextAttr
            addFeatureComponent(nextAttr)
            // Saved after the selection changes, so the view stores the new feature index.
            saveCurrentScreenMode()
        } else {
            addNextViewAfterFeature()
        }
    }

    /**
     * The step event is sent before the input appears; addActiveFeatureComponent sets the next
     * button again afterwards.
     */
    private fun addFeatureComponent(attr: AdAttributeDescription) {
        sendPostAdStepEvent(type, attr.getVerboseName())
        getViewState()?.showNextActionButton(isShowNextActionBtn(attr))
        addActiveFeatureComponent(attr)
    }

    /**
     * Builds the active input by value type: a single or multiple choice list, a text field
     * (flagged when the type is STRING), or the geo picker. Any other type throws
     * IllegalStateException.
     */
    private fun addActiveFeatureComponent(attr: AdAttributeDescription) {
        multiChoice.clear()

        when (attr.valueType) {
            ValueType.SINGLE_CHOICE,
            ValueType.SINGLE_INTEGER_CHOICE -> bindSingleChooseList(attr)
            ValueType.MULTIPLE_CHOICE,
            ValueType.MULTIPLE_INTEGER_CHOICE -> bindMultipleChooseList(attr)
            ValueType.FLOAT,
            ValueType.INTEGER,
            ValueType.STRING -> {
                val attrValue = getAttributeValue(attr)
                val isStringValue = attr.valueType == ValueType.STRING
                getViewState()?.addFeatureActiveComponent(attr, attrValue, isStringValue)
            }
            ValueType.GEO -> addActiveGeoFeature(attr)
            else -> throw IllegalStateException("addActiveFeatureComponent unknown description valueType ${attr.valueType}")
        }

        getViewState()?.showNextActionButton(isShowNextActionBtn(attr))
    }

    /**
     * isNewItem true means the step is entered in the normal flow, so mode is set, saved and a
     * step event sent. false only shows the component, as when editing from a row.
     */
    private fun addActiveVirtualTourComponent(isNewItem: Boolean) {
        if (isNewItem) {
            mode = ScreenMode.VIRTUAL_TOUR
            saveCurrentScreenMode()
            sendPostAdStepEvent(type, resources.getString(R.string.label_virtual_tour_link))
        }

        getViewState()?.addVirtualTourComponent(draftItem.virtualTourLink)
        getViewState()?.showNextActionButton(true)
    }

    private fun addActiveDeliveryComponent(isNewItem: Boolean) {
        if (isNewItem) {
            mode = ScreenMode.DELIVERY
            saveCurrentScreenMode()
            sendPostAdStepEvent(type, resources.getString(R.string.delivery))
        }

        getViewState()?.addDeliveryComponent(draftItem.hasDelivery())
        getViewState()?.showNextActionButton(true)
    }

    private fun addActiveDeliveryOrMapContactComponent() {
        // the delivery component is not shown, go straight to the map/contact step
        addActiveMapContactComponent(false)
    }

    private fun addActiveDescriptionComponent(isNewItem: Boolean) {
        if (isNewItem) {
            mode = ScreenMode.DESC
            saveCurrentScreenMode()
            sendPostAdStepEvent(type, resources.getString(R.string.description_small))
        }

        getViewState()?.addDescriptionComponent(draftItem.description)
        getViewState()?.showNextActionButton(true)
    }

    /**
     * The price input gets the amount and flags; its list of price options comes from
     * getPriceAttributes(category, false).
     */
    private fun addActivePriceComponent(isNewItem: Boolean) {
        if (isNewItem) {
            mode = ScreenMode.PRICE
            saveCurrentScreenMode()
            sendPostAdStepEvent(type, resources.getString(R.string.label_price))
        }

        val price = Price()
        price.setPrice(draftItem.price)
        price.negotiable = draftItem.isNegotiablePrice
        price.exchange = draftItem.isExchange
        price.freeStuffRubric = draftItem.isFreeStuff
        price.fromPrice = draftItem.isPriceFrom


        getViewState()?.let {
            it.addPriceComponent(price, getPriceAttributes(category, false))
        }
        getViewState()?.showNextActionButton(true)
    }

    private fun addActiveTitleDescriptionComponent(isNewItem: Boolean) {
        if (isNewItem) {
            mode = ScreenMode.TITLE_DESC
            saveCurrentScreenMode()
            sendPostAdStepEvent(type, resources.getString(R.string.step_title_description))
        }

        getViewState()?.addTitleDescriptionComponent(
            draftItem.title,
            advertTitleMaxLength,
            draftItem.description,
            category.isAutoTitle
        )
        getViewState()?.showNextActionButton(true)
    }

    /**
     * 80 is used while settings are not loaded yet or lack a value.
     */
    private val advertTitleMaxLength: Int
        get() = apiSetting?.advertTitleMaxLength ?: 80

    /**
     * Final contact step. It sets mode to CONTACT and saves it, sends the map event unless
     * rebuilding after an edit, and hides the next button. The page info combines account type,
     * author and contact flags. The draft's cities and districts are then loaded and bound
     * asynchronously, and errors are only logged.
     */
    private fun addActiveMapContactComponent(isHandledEditMode: Boolean) {
        mode = ScreenMode.CONTACT
        saveCurrentScreenMode()

        if (!isHandledEditMode) {
            sendPostAdStepEvent(type, resources.getString(R.string.map))
        }

        getViewState()?.showNextActionButton(false)
        val info = MapContactPageInfo(
            isBusinessAccount = isBusinessAccount(),
            isJobStep = type.slug == Slug.JOBS,
            author = draftItem.author,
            enablePhoneSwitcher = draftItem.isHidePhone,
            enableChatSwitcher = draftItem.isDisallowChat,
            isCanPhoneHide = category.isCanPhoneHide,
            whatsAppPhone = getWhatsapp()
        )

        getViewState()?.addMapContactComponent(info)

        val citiesMap = getCitiesMap()

        addToDisposable(cityInteractor.getCitiesWithDistricts(citiesMap)
            .subscribeBy(onError = { Timber.e(it) }) {
                getViewState()?.bindDistricts(it)
            })
    }

    /**
     * Builds one entry keyed by the draft's city, holding its districts. For example, city 5 with
     * districts 12 and 14 gives {5: [12, 14]}.
     */
    private fun getCitiesMap(): Map<Int, Collection<Int>> {
        val citiesMap = HashMap<Int, Collection<Int>>()
        val cityId = draftItem.city
        citiesMap[cityId] = draftItem.districts.toList()
        return citiesMap
    }

    /**
     * With stored coordinates, the point's name is looked up. Success joins the returned city
     * names, or uses pin_on_map when none come back; an error also falls back to pin_on_map.
     * Without coordinates, an empty picker with the generic geo label is shown. The next button is
     * set at once, before the lookup finishes.
     */
    private fun addActiveGeoFeature(attrDescription: AdAttributeDescription) {
        val coordinates = draftItem.coordinates

        if (coordinates != null) {
            addToDisposable(cityInteractor.geoPointName(coordinates.toLatLng())
                .subscribeBy(onError = {
                    Timber.e(it)
                    getViewState()?.addGeoActiveComponent(
                        attrDescription.getVerboseName().orEmpty(),
                        GeoPoint(geoPointTitle = resources.getString(R.string.pin_on_map), latLng = coordinates.toLatLng())
                    )
                }, onSuccess = {
                    getViewState()?.addGeoActiveComponent(
                        attrDescription.getVerboseName().orEmpty(),
                        GeoPoint(
                            geoPointTitle = if (it.isNotEmpty()) {
                                it.joinToString(transform = { city -> city.name })
                            } else {
                                resources.getString(R.string.pin_on_map)
                            },
                            latLng = coordinates.toLatLng()
                        )
                    )
                }))
        } else {
            getViewState()?.addGeoActiveComponent(resources.getString(R.string.geo_location), null)
        }

        getViewState()?.showNextActionButton(isShowNextActionBtn(attrDescription))
    }

    /**
     * Business accounts see the empty_phone label when no WhatsApp number is stored; other
     * accounts see "".
     */
    private fun getWhatsapp(): String {
        var whatsapp = draftItem.whatsapp

        if (whatsapp.isEmpty()) {
            whatsapp = if (isBusinessAccount()) resources.getString(R.string.empty_phone) else ""
        }

        return whatsapp
    }

    /**
     * Reference number input, with the link field shown for item-link rubrics and new-cars
     * accounts. isNewItem true sets mode to REF_LINK, saves it and reports the same title that
     * getScreenTitleByMode gives for this mode.
     */
    private fun addActiveReferenceLinkComponent(isNewItem: Boolean) {
        if (isNewItem) {
            mode = ScreenMode.REF_LINK
            saveCurrentScreenMode()

            val itemLinkStringBuilder: String = if (category.hasItemLinkRubric()) {
                String.format(
                    Locale.getDefault(), "%s, %s",
                    resources.getString(R.string.reference_number),
                    resources.getString(R.string.link)
                )
            } else {
                resources.getString(R.string.reference_number)
            }

            sendPostAdStepEvent(type, itemLinkStringBuilder)
        }

        getViewState()?.addReferenceLinkComponent(
            draftItem.article,
            draftItem.itemLink,
            category.hasItemLinkRubric() || isNewCarsAccount()
        )

        getViewState()?.showNextActionButton(true)
    }

    /**
     * The virtual tour row appears only for rubrics that have virtual tours.
     */
    private fun addEditVirtualTourIfNeed() {
        if (category.isVirtualTourRubric) {
            getViewState()?.addEditComponent(R.string.label_virtual_tour_link, draftItem.virtualTourLink, FieldKey.VIRTUAL_TOUR)
        }
    }

    private fun addEditDeliveryIfNeed() {
        if (category.isDeliveryRubric) {
            getViewState()?.addEditDeliveryComponent(draftItem.hasDelivery())
        }
    }

    /**
     * Adds the video link row, plus an uploaded-video component when the category enables
     * Cloudinary video.
     */
    private fun addEditYoutubeComponent() {
        getViewState()?.addEditComponent(R.string.video, draftItem.videoLink, FieldKey.YOUTUBE)

        if (category.isCloudinaryVideoEnabled) {
            getViewState()?.addVideoComponent(FieldKey.YOUTUBE, draftItem.cloudinaryVideo)
        }
    }

    /**
     * Business accounts get a reference number row, plus a link row for item-link rubrics.
     * New-cars accounts get both rows, and other accounts get none. Both rows use
     * REFERENCE_NUMBER, so tapping either opens the same reference/link component.
     */
    private fun addEditReferenceComponents() {
        when {
            isBusinessAccount() -> {
                getViewState()?.addEditComponent(R.string.reference_number, draftItem.article, FieldKey.REFERENCE_NUMBER)
                if (category.hasItemLinkRubric()) {
                    getViewState()?.addEditComponent(R.string.link, draftItem.itemLink, FieldKey.REFERENCE_NUMBER)
                }
            }
            isNewCarsAccount() -> {
                getViewState()?.addEditComponent(R.string.reference_number, draftItem.article, FieldKey.REFERENCE_NUMBER)
                getViewState()?.addEditComponent(R.string.link, draftItem.itemLink, FieldKey.REFERENCE_NUMBER)
            }
        }
    }

    private fun addEditPhotoComponent(images: List<AdEditPhotoItem>) {
        getViewState()?.addEditPhotoComponent(FieldKey.PHOTO, images)
    }

    private fun addEditImeiComponent() {

        if (category.isImeiCheckEnabled) {
            getViewState()?.addEditComponent(R.string.label_imei, draftItem.imei, FieldKey.IMEI)
        }
    }

    /**
     * Row for a finished feature. A geo feature shows the coordinates title, or pin_on_map when
     * coordinates exist but no title does. Without coordinates it shows the cities/districts
     * caption, loaded synchronously with blockingGet. Other types append the measure unit to a
     * non-empty value: "120" with unit "m²" gives "120 m²", and an empty value stays empty.
     */
    private fun addFeatureEditComponent(attrDescription: AdAttributeDescription) {

        var attrValue = getAttributeValue(attrDescription)
        val coordinates = draftItem.coordinates

        if (isGeoFeature(attrDescription)) {

            if (coordinates != null) {
                attrValue = draftItem.coordinatesTitle ?: resources.getString(R.string.pin_on_map)
            } else {

                val citiesMap = getCitiesMap()
                val cityEditableItem = CityEditableItem()
                cityEditableItem.cities = cityInteractor.getCitiesWithDistricts(citiesMap).blockingGet()
                attrValue = cityEditableItem.getCaption(Application.getInstance()) ?: ""
            }
        } else if (!TextUtils.isEmpty(attrValue)) {
            attrValue = String.format("%s %s", attrValue, attrDescription.getMeasureUnit())
        }

        getViewState()?.addFeatureEditComponent(
            attrDescription.getVerboseName().orEmpty(),
            attrValue,
            FieldKey.FEATURE,
            attrDescription.getName()
        )
    }

    /**
     * Stores the chosen key, saves the mode, then calls onNextActionClicked, since single-choice
     * lists have no next button.
     */
    fun onSingleChooseItemSelected(key: String, selectedValues: StringValue) {
        saveAttributes(key, selectedValues.key)
        saveCurrentScreenMode()
        onNextActionClicked()
    }

    /**
     * Each toggle saves the whole ticked set as a JSON array of keys. For example, with key 3
     * ticked, ticking 7 saves both keys, and then unticking 3 saves only 7.
     */
    fun onMultiChooseItemSelected(key: String, value: StringValue, checked: Boolean) {
        if (checked) {
            multiChoice.value[value.key] = value.key
        } else {
            multiChoice.value.remove(value.key)
        }

        saveAttributes(key, JSONArray(multiChoice.value.keys))
        saveCurrentScreenMode()
    }

    fun onEditTextComponentTextChanged(key: String, value: String) {
        saveAttributes(key, value)
    }

    /**
     * Reports mode and descIndex, which is -1 when no feature is selected.
     */
    private fun saveCurrentScreenMode() {
        getViewState()?.saveCurrentMode(mode, descIndex)
    }

    /**
     * Read-modify-write of the attributes JSON: parse, put, then store in a transaction. A
     * malformed stored string or a failing put throws JSONException, which is logged and leaves
     * the draft unchanged.
     */
    private fun saveAttributes(attributeName: String?, attrValue: String?) {
        try {
            val advertJson = jsonObject
            advertJson.put(attributeName, attrValue)
            saveAttributesToRealm(advertJson)
        } catch (e: JSONException) {
            Timber.d("Create Ad Json exception %s", e.message)
        }
    }

    /**
     * Same as the string overload, but stores a JSON array for multiple-choice values.
     */
    private fun saveAttributes(attributeName: String, attrValue: JSONArray) {
        try {
            val advertJson = jsonObject
            advertJson.put(attributeName, attrValue)
            saveAttributesToRealm(advertJson)
        } catch (e: JSONException) {
            Timber.d("Create Ad Json exception %s", e.message)
        }
    }

    /**
     * A null or empty attributes string starts a new object, since TextUtils.isEmpty treats null
     * as empty. Otherwise the stored string is parsed, and parsing can throw JSONException.
     */
    private val jsonObject: JSONObject
        get() {

            return if (TextUtils.isEmpty(draftItem.attributes)) {
                JSONObject()
            } else {
                JSONObject(draftItem.attributes)
            }
        }

    /**
     * The managed copy returned by copyToRealmOrUpdate replaces draftItem, so later reads go
     * through Realm.
     */
    private fun saveAttributesToRealm(advertJson: JSONObject) {
        realm.executeTransaction {
            draftItem.setAttributes(advertJson.toString())
            draftItem = it.copyToRealmOrUpdate(draftItem)
        }
    }

    fun setScreenMode(mode: ScreenMode) {
        this.mode = mode
    }

    /**
     * Ignored unless mode is already FEATURE, so setScreenMode must be called first when restoring
     * state.
     */
    fun setFeatureIndex(featureIndex: Int) {
        if (mode == ScreenMode.FEATURE) {
            this.featureIndex = featureIndex
        }
    }

    /**
     * Detached copy of the first image marked as a floor plan for this draft, or null.
     */
    private fun getFloorPlan(): AdImage? {
        val floorPlan = realm.where(AdImage::class.java)
            .equalTo("mAdvertId", draftItem.id)
            .equalTo("isFloorPlan", true)
            .findFirst()
        return if (floorPlan != null) realm.copyFromRealm(floorPlan) else null
    }

    /**
     * The draft's non-floor-plan images in localOrder, detached with copyFromRealm and wrapped for
     * the photo row.
     */
    private val images: List<AdEditPhotoItem>
        get() {
            val images = realm.where(AdImage::class.java)
                .equalTo("mAdvertId", draftItem.id)
                .equalTo("isFloorPlan", false)
                .sort("localOrder")
                .findAll()

            return realm.copyFromRealm(images)
                .map {
                    AdEditPhotoItem(it)
                }
        }

    /**
     * The first successful load stores the profile's phones in phones; later calls reuse them. An
     * empty list means the next call loads again. Both branches deliver on the UI scheduler.
     */
    private fun getAllPhonesSingle(): Single<List<String>> {
        return if (phones.isEmpty()) {
            getProfileSingle().map { it.allPhones.orEmpty() }
                .doOnSuccess { phones = it }
                .observeOn(schedulers.ui())
        } else {
            Single.fromCallable { (phones) }
                .observeOn(schedulers.ui())
        }
    }

    private fun isGeoFeature(attrDescription: AdAttributeDescription?): Boolean {
        return attrDescription != null && attrDescription.isGeoAttrDescription
    }

    /**
     * Writes one price flag. Free also replaces the price with the given value and disables the
     * active price input. The draft is then saved with copyToRealmOrUpdate in the same
     * transaction.
     */
    fun priceAttributesChanged(type: PriceAttributeType, status: Boolean, price: String?) {
        realm.beginTransaction()
        when (type) {
            is PriceAttributeType.Negotiable -> draftItem.isNegotiablePrice = status
            is PriceAttributeType.Exchange -> draftItem.isExchange = status
            is PriceAttributeType.From -> draftItem.isPriceFrom = status
            is PriceAttributeType.Free -> {
                getViewState()?.disableActivePrice(status)
                draftItem.setPrice(price)
                draftItem.isFreeStuff = status
            }
        }
        realm.copyToRealmOrUpdate(draftItem)
        realm.commitTransaction()
    }

}
