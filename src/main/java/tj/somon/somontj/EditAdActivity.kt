/*
 * Edits a signed-in user's advert through a Realm draft: loadAdvert fetches the advert and the
 * profile together, createDraft stores the copy and its photos, and onDraftReady finds the
 * category before fillAdData fills the form and turns editing on. While the user works, changes
 * live in the views, in the holders price, cityItem, phone and categoryValue, and in the detached
 * draftItem. bindDraftFromUI writes all of them back to Realm before the photo editor opens, when
 * state is saved and before sending. sendAd uploads the photos that are not uploaded yet, one at a
 * time, sends the advert as JSON under its server id, and can activate it. After a good save,
 * cleanUp deletes the draft and the queued video removals run. When the activity is recreated, the
 * draft id kept in the saved state reopens the same draft, so the advert is not loaded again.
 */
package tj.somon.somontj

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.common.collect.HashMultimap
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.SecureRandom
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber
import tj.somon.somontj.databinding.ActivityCreateAdBinding
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.extension.getCurrencies
import tj.somon.somontj.model.AdAttributeDescription
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.Coordinates
import tj.somon.somontj.model.advert.CategoryValue
import tj.somon.somontj.model.advert.CityEditableItem
import tj.somon.somontj.model.advert.CloudinaryVideo
import tj.somon.somontj.model.advert.MultiChoice
import tj.somon.somontj.model.advert.Phone
import tj.somon.somontj.model.advert.Price
import tj.somon.somontj.model.advert.StringValue
import tj.somon.somontj.model.helpers.AdItemHelper
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.model.system.ValueType
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.createadvert.photo.picker.PhotoChooseSourceListener
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceChooserFragment
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceItem
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceType
import tj.somon.somontj.presentation.createadvert.photo.picker.getUriForFile
import tj.somon.somontj.presentation.createadvert.ui.AdImageAdapter
import tj.somon.somontj.presentation.createadvert.ui.ImageAdapterListening
import tj.somon.somontj.presentation.global.MediaPermissionCallback
import tj.somon.somontj.presentation.pay.PublishAdvertActivity
import tj.somon.somontj.presentation.pay.PublishScreenOpenSource
import tj.somon.somontj.realm.Advertises
import tj.somon.somontj.realm.Categories
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.statistic.EventLogger
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.ui.EditAdImagesActivity
import tj.somon.somontj.ui.categories.select.SelectCategoryActivity
import tj.somon.somontj.ui.city.ChoosePlaceActivity
import tj.somon.somontj.util.CustomFormats
import tj.somon.somontj.utils.AppSettings
import tj.somon.somontj.utils.FileUtil
import tj.somon.somontj.utils.ImageUtil
import tj.somon.somontj.utils.Networks
import tj.somon.somontj.utils.Strings
import tj.somon.somontj.utils.Views
import tj.somon.somontj.utils.sortCurrenciesById
import tj.somon.somontj.view.EditTextComponent
import tj.somon.somontj.view.Editable
import tj.somon.somontj.view.PickerComponent

/**
 * Editing an advert of the user's: the advert is loaded from the server into a local draft (a
 * negative local id, the server id kept as originalId) together with its photos, shown as one
 * form, and sent back with PUT. Photos are edited on their own screen (EditAdImagesActivity), the
 * place through the place picker and, where the category has one, the map point.
 */
class EditAdActivity : BaseActivity(), PlaceHandler, PhotoChooseSourceListener {

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var mCategoryInteractor: CategoryInteractor

    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    @Inject
    lateinit var advertInteractor: AdvertInteractor

    @Inject
    lateinit var cityInteractor: CityInteractor

    @Inject
    lateinit var schedulers: SchedulersProvider

    @Inject
    lateinit var commonRepository: CommonRepository

    @Inject
    lateinit var eventTracker: EventTracker

    private lateinit var binding: ActivityCreateAdBinding

    /**
     * Opened when the activity object is built. Every query and transaction below runs either in a
     * lifecycle or click callback or after observeOn(schedulers.ui()), so all Realm access stays
     * on one thread.
     */
    private val realm = SafeRealm.get().realm()

    /** Detached copy of the draft; every change is written back to Realm. */
    private var draftItem: AdItem? = null
    private var profile: Profile? = null
    private var category: Category? = null
    /**
     * Maps each attribute key of the current category to its description. It is emptied when
     * attribute loading starts and filled when loading succeeds. While it is empty,
     * collectAttributes and fillAttributes skip every component and hasGeoPointFeature has nothing
     * to look at.
     */
    private var availableAttributes: Map<String, AdAttributeDescription> = emptyMap()
    /**
     * Stays false until loadSettings succeeds. It is only passed on to the price dialog.
     */
    private var isMultiCurrencyEnable = false

    /**
     * These four holders are bound to their picker panels once in initViews. Later code changes a
     * holder and calls setValue again to redraw the panel.
     */
    private val price = Price()
    private val cityItem = CityEditableItem()
    private val phone = Phone()
    private val categoryValue = CategoryValue()

    private var imagesAdapter: AdImageAdapter? = null
    private var floorPlanAdapter: AdImageAdapter? = null
    /**
     * Set in startCamera before a capture starts and cleared when its result arrives. It is kept
     * in the saved state so that a capture finishing after the activity is recreated still finds
     * its file.
     */
    private var cameraUri: Uri? = null
    /**
     * Blocks a second video upload while one is running. doFinally resets it whether the upload
     * succeeds, fails or is disposed.
     */
    private var isVideoUploading = false
    /** Videos dropped from the advert; they are removed from storage once the edit is saved. */
    private val pendingVideoRemovals = mutableListOf<String>()

    /**
     * The Activity Result API requires launchers to be registered before the activity is started,
     * which is why these are field initialisers and not created in onCreate.
     */
    private val geoLauncher = geoLauncher()

    /**
     * The lambdas put off reading the activity, cityInteractor and the disposal hook until the
     * place picker needs them. At field initialisation cityInteractor is not injected yet.
     */
    private val placeLauncher = placeLauncher(
        { this },
        geoLauncher,
        { cityInteractor },
        { disposable: Disposable -> disposeOnStop(disposable) },
    )

    /**
     * A missing intent or missing "id" extra both give -1 and are ignored, as is any result other
     * than RESULT_OK. A chosen category always clears the free-item flag of the price.
     */
    private val categoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val id = result.data?.getIntExtra("id", -1) ?: -1
        if (result.resultCode == Activity.RESULT_OK && id != -1) selectCategory(id, true)
    }

    private val imagesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) bindImages()
    }

    /**
     * A denied permission does nothing; the user can pick the source again.
     */
    private val cameraPermissionLauncher = registerForActivityResult(MediaPermissionCallback()) { granted ->
        if (granted) startCamera()
    }

    /**
     * pickLauncher is declared further down, but this callback only runs after a grant, long after
     * all fields exist. The MIME type is read from pickType at that moment.
     */
    private val pickPermissionLauncher = registerForActivityResult(MediaPermissionCallback()) { granted ->
        if (granted) pickLauncher.launch(pickType.mimeType)
    }

    /**
     * The captured uri is read and cleared before the check, so a failed or cancelled capture
     * never leaves a stale uri behind. Comparing isCaptured with true also treats a null result as
     * failure.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { isCaptured ->
        val uri = cameraUri
        cameraUri = null
        if (isCaptured == true && uri != null) onFloorPlanPicked(uri)
    }

    private val videoCameraLauncher = registerForActivityResult(ActivityResultContracts.CaptureVideo()) { isCaptured ->
        val uri = cameraUri
        cameraUri = null
        if (isCaptured == true && uri != null) onVideoPicked(uri)
    }

    /**
     * GetContent returns null when the user backs out of the picker.
     */
    private val pickLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        if (pickType == SourceType.VIDEO) onVideoPicked(uri) else onFloorPlanPicked(uri)
    }

    /** What the source chooser was opened for: the floor plan (IMAGE) or the video (VIDEO). */
    private var pickType = SourceType.IMAGE

    // region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before any use of the lateinit interactors, including the lambdas
        // given to placeLauncher.
        super.onCreate(savedInstanceState)
        Application.instance.componentHolder.appComponent.inject(this)
        // Only a signed-in user has adverts to edit.
        if (!AppSettings.isLogged()) {
            finishOrLogout()
            return
        }
        binding = ActivityCreateAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        enableToolbarWithHomeAsUp()
        setTitle(R.string.edit_ad_title)

        // initViews leaves the main controls disabled. fillAdData enables them once a draft is
        // shown, so nothing can be sent before the form is filled.
        initViews()
        loadSettings()
        // The camera uri is restored before the draft for the same reason it was saved: a capture
        // result can arrive right after recreation.
        savedInstanceState?.getParcelable<Uri>(STATE_CAMERA_URI)?.let { cameraUri = it }
        val draftId = savedInstanceState?.getInt(STATE_DRAFT_ID, 0) ?: 0
        // The saved draft id is trusted only while its Realm row still exists. Id 0 means none was
        // saved. If the row is missing, for example because cleanUp already ran, the advert is
        // fetched again and a new draft is made.
        if (draftId != 0 && findDraft(draftId) != null) restoreDraft(draftId) else loadAdvert()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writing the form back to Realm first means the draft restored later holds the edits made
        // so far, not only the loaded advert.
        super.onSaveInstanceState(outState)
        draftItem?.let {
            bindDraftFromUI()
            outState.putInt(STATE_DRAFT_ID, it.id)
        }
        cameraUri?.let { outState.putParcelable(STATE_CAMERA_URI, it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Going back abandons the edit: the draft and its image rows are deleted and the caller
        // gets RESULT_CANCELED.
        cleanUp()
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    // endregion

    // region views

    private fun initViews() {
        binding.pnlAdTittle.setHint(getString(R.string.label_advert_title))
        // 70 is the limit until loadSettings replaces it with the server's advertTitleMaxLength.
        binding.pnlAdTittle.setMaxLength(DEFAULT_TITLE_LENGTH)
        binding.pnlAdTittle.setRawInputType(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE)
        binding.pnlAdTittle.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.pnlDescription.setHint(getString(R.string.description))
        binding.pnlDescription.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        binding.pnlImei.setHint(getString(R.string.label_imei))
        binding.pnlVideo.setHint(getString(R.string.video_link_label))
        binding.pnlVirtualTour.setHint(getString(R.string.label_virtual_tour_link))
        binding.pnlArticle.setHint(getString(R.string.reference_number))
        binding.pnlItemLink.setHint(getString(R.string.link))
        binding.pnlCompanyName.setHint(getString(R.string.edit_ad_company_name))
        binding.pnlUserName.setHint(getString(R.string.edit_ad_user_name))
        binding.pnlEmail.setHint(getString(R.string.edit_ad_email))
        binding.pnlEmail.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)

        binding.pnlSelectCategory.setHint(getString(R.string.label_category))
        binding.pnlSelectCategory.setValue(categoryValue)
        binding.pnlSelectCategory.setActionListener { categoryLauncher.launch(SelectCategoryActivity.getStartIntent(this, true, false)) }

        binding.pnlSelectPrice.setHint(getString(R.string.price))
        binding.pnlSelectPrice.setValue(price)
        binding.pnlSelectPrice.setActionListener { showPriceDialog() }

        binding.pnlSelectCity.setHint(getString(R.string.location))
        binding.pnlSelectCity.setValue(cityItem)
        binding.pnlSelectCity.setActionListener { openPlacePicker() }

        binding.pnlSelectPhone.setHint(getString(R.string.edit_ad_phone))
        binding.pnlSelectPhone.setValue(phone)
        binding.pnlSelectPhone.setRequired(true)
        // The same picker serves two fields: false fills the contact phone, true fills the
        // WhatsApp number.
        binding.pnlSelectPhone.setActionListener { showPhonePicker(false) }
        binding.pickerWhatsApp.setActionListener { showPhonePicker(true) }

        linkify(binding.bottomLayout.tvInfo, R.string.bottomText1)
        linkify(binding.bottomLayout.adInfoText1, R.string.adInfoText1)
        linkify(binding.bottomLayout.adInfoText2, R.string.adInfoText2)
        binding.bottomLayout.btnSend.setSingleOnClickListener { sendAd() }

        // Both image lists are grids of three columns.
        imagesAdapter = AdImageAdapter(photoListener()).also {
            binding.imageLayout.rvImages.layoutManager = GridLayoutManager(this, SPAN_COUNT)
            binding.imageLayout.rvImages.adapter = it
        }
        binding.imageLayout.pnlPhoto.setSingleOnClickListener { openImagesEditor() }

        floorPlanAdapter = AdImageAdapter(floorPlanListener()).also {
            binding.floorplanLayout.rvFloorPlanImages.layoutManager = GridLayoutManager(this, SPAN_COUNT)
            binding.floorplanLayout.rvFloorPlanImages.adapter = it
        }
        binding.floorplanLayout.containerFloorPlan.setSingleOnClickListener { showSourceChooser(SourceType.IMAGE) }

        binding.videoLayout.addVideoContainer.setSingleOnClickListener { showSourceChooser(SourceType.VIDEO) }
        binding.videoLayout.ivRemoveVideo.setSingleOnClickListener { removeVideo() }
        binding.videoLoader.root.isVisible = false

        // Only the five controls in setEditingEnabled are switched off here.
        setEditingEnabled(false)
    }

    /**
     * The main photo list is read-only on this screen. Tapping a photo or its remove button both
     * open EditAdImagesActivity, where the photos are actually changed; moving and dragging do
     * nothing here.
     */
    private fun photoListener() = object : ImageAdapterListening {
        override fun onItemClick(adImage: AdImage) = openImagesEditor()
        override fun onItemRemove(adImage: AdImage) = openImagesEditor()
        override fun onItemMoved(imgUrls: List<AdImage>) = Unit
        override fun onStartDrag(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder) = Unit
    }

    /**
     * Tapping the floor plan opens the source chooser again so it can be replaced. Removing it
     * deletes its rows straight away.
     */
    private fun floorPlanListener() = object : ImageAdapterListening {
        override fun onItemClick(adImage: AdImage) = showSourceChooser(SourceType.IMAGE)
        override fun onItemRemove(adImage: AdImage) = removeFloorPlan()
        override fun onItemMoved(imgUrls: List<AdImage>) = Unit
        override fun onStartDrag(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder) = Unit
    }

    private fun setEditingEnabled(enabled: Boolean) {
        listOf<View>(
            binding.bottomLayout.btnSend, binding.pnlSelectCity, binding.pnlSelectPhone,
            binding.pnlSelectPrice, binding.imageLayout.pnlPhoto
        ).forEach { it.isEnabled = enabled }
    }

    private fun showLoading(isLoading: Boolean) {
        // A load can finish after the screen has started closing, so the loader is left untouched
        // in that case.
        if (!isFinishing) binding.loader.loader.isVisible = isLoading
    }

    private fun linkify(textView: TextView, resId: Int) {
        textView.text = Strings.fromHtml(getString(resId))
        Views.linkify(textView, true, ContextCompat.getColor(this, R.color.urlspan_color))
    }

    // endregion

    // region loading

    private fun loadSettings() {
        // If the settings fail to load, the defaults stay in force: a single currency and the
        // 70-character title limit.
        disposeOnDestroy(
            settingsInteractor.settings()
                .observeOn(schedulers.ui())
                .subscribeBy(onError = { Timber.e(it) }, onSuccess = { settings ->
                    isMultiCurrencyEnable = settings.isMultiCurrencyEnable
                    settings.advertTitleMaxLength?.let { binding.pnlAdTittle.setMaxLength(it) }
                })
        )
    }

    private fun loadAdvert() {
        // Without the extra the id is -1, and the request is still made with that value.
        val advertId = intent.getIntExtra(EXTRA_AD_ITEM_ID, -1)
        EventLogger.logEvent("EditAdView", null)
        disposeOnDestroy(
            commonRepository.myAdvertiseRx(advertId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .map { body -> Advertises.createOrUpdateAd(body.string()) }
                .zipWith(profileInteractor.getProfile(true).observeOn(schedulers.ui())) { adItem, profile -> adItem to profile }
                .flatMap { (adItem, profile) ->
                    // An advert under moderation that the server marks not editable cannot be
                    // changed now.
                    if (adItem.adStatus == 1 && !adItem.is_editable()) {
                        Single.error(ReadOnlyAdvertException())
                    } else {
                        Single.just(adItem to profile)
                    }
                }
                .doOnSubscribe { showLoading(true) }
                .doFinally { showLoading(false) }
                .subscribeBy(
                    onSuccess = { (adItem, profile) ->
                        this.profile = profile
                        createDraft(adItem)
                        onDraftReady()
                    },
                    onError = { error ->
                        Timber.e(error)
                        showCloseError(
                            if (error is ReadOnlyAdvertException) R.string.error_message_edit_readonly_moderating_ad_failed
                            else R.string.error_message_socket_timeout
                        )
                    }
                )
        )
    }

    /**
     * The profile is needed because fillUserData, the phone picker and the business checks read
     * it. The draft is then read again and detached. If the profile cannot be loaded, the screen
     * closes through showCloseError.
     */
    private fun restoreDraft(draftId: Int) {
        disposeOnDestroy(
            profileInteractor.getProfile(false)
                .observeOn(schedulers.ui())
                .doOnSubscribe { showLoading(true) }
                .doFinally { showLoading(false) }
                .subscribeBy(onError = { showCloseError(R.string.error_message_socket_timeout) }, onSuccess = { profile ->
                    this.profile = profile
                    draftItem = findDraft(draftId)?.let { realm.copyFromRealm(it) }
                    onDraftReady()
                })
        )
    }

    /**
     * The advert gets a new negative local id with its server id as originalId, so the local copy
     * never overwrites the advert itself; its photos become uploaded images of the draft.
     */
    private fun createDraft(adItem: AdItem) {
        // For example, nextInt() returning 123 or -123 both give the local id -123.
        val localId = Math.abs(SecureRandom().nextInt()) * -1
        val images = adItem.images?.toList().orEmpty()
        // The photos become rows of the draft below, not children of the copied advert.
        adItem.images?.clear()
        adItem.originalId = adItem.id
        adItem.id = localId
        // The advert row and its image rows are written in one transaction. Each image row points
        // to the draft through localId. localOrder keeps the server's order, which storedImages
        // sorts by. The timestamps are made distinct per row by adding the index, and uploadImage
        // finds a row again by timestamp and advert id.
        realm.executeTransaction { realm ->
            realm.copyToRealmOrUpdate(adItem)
            images.forEachIndexed { index, image ->
                realm.copyToRealm(AdImage(image.url, false, localId).apply {
                    imageId = image.imageId
                    // Photos that are already on the server keep their imageId and are marked
                    // uploaded. sendAd only picks rows that are not uploaded, so these are never
                    // sent again.
                    isUploaded = true
                    isFloorPlan = image.isFloorPlan
                    timestamp = System.nanoTime() + index
                    localOrder = index
                })
            }
        }
        // A detached copy can be changed without a transaction. bindDraftFromUI writes it back
        // when needed.
        draftItem = findDraft(localId)?.let { realm.copyFromRealm(it) }
    }

    /**
     * The three callbacks are success, error and completion without a value. When no category is
     * found, the form is still filled, but without the parts that depend on a category. On error
     * nothing is filled and editing stays off.
     */
    private fun onDraftReady() {
        val draft = draftItem ?: return
        val categorySingle = mCategoryInteractor.getCategory(draft.category)
        disposeOnDestroy(
            categorySingle
                .observeOn(schedulers.ui())
                .subscribe({
                    category = it
                    fillAdData(draft)
                }, { Timber.e(it) }, {
                    category = null
                    fillAdData(draft)
                })
        )
    }

    // endregion

    // region filling

    private fun fillAdData(adItem: AdItem) {
        // The property is copied into a local value so the null checks below work on one fixed
        // value.
        val category = category
        binding.pnlAdTittle.setValue(adItem.title)
        binding.pnlDescription.setValue(adItem.description)

        binding.pnlImei.setValue(adItem.imei)
        // The IMEI is shown read-only and without a clear button.
        binding.pnlImei.setEnabled(false)
        binding.pnlImei.setClearButtonVisible(false)
        binding.pnlImei.isVisible = category?.isImeiCheckEnabled == true

        price.setPrice(adItem.price)
        price.isExchange = adItem.isExchange
        price.isFreeStuffRubric = adItem.isFreeStuff
        price.isNegotiable = adItem.isNegotiablePrice
        price.fromPrice = adItem.isPriceFrom
        price.currencyId = adItem.currencyId
        price.category = category
        binding.pnlSelectPrice.setValue(price)

        categoryValue.setRubricId(adItem.category)
        categoryValue.setTitle(category?.name)
        binding.pnlSelectCategory.setValue(categoryValue)
        // The category panel is disabled for adverts that isCategoryChangeable rejects.
        binding.pnlSelectCategory.setEnabled(isCategoryChangeable(adItem))
        processAutoTitle(category, adItem)

        binding.pnlVideo.setValue(adItem.videoLink)
        binding.pnlVirtualTour.setValue(adItem.virtualTourLink)
        binding.pnlVirtualTour.isVisible = category?.isVirtualTourRubric == true

        val business = isBusinessAccount()
        binding.pnlArticle.isVisible = business
        binding.pnlItemLink.isVisible = business && category?.hasItemLinkRubric() == true
        if (business) {
            binding.pnlArticle.setValue(adItem.article)
            binding.pnlItemLink.setValue(adItem.itemLink)
        }

        // The place selection is rebuilt from the draft. Each district is stored under the
        // advert's city, and -1 stands for the whole city. For example, city 5 with districts 12
        // and 14 gives {5:12, 5:14}; city 5 with no districts gives {5:-1}.
        cityItem.clear()
        val districts = adItem.districts
        if (districts != null && districts.isNotEmpty()) {
            districts.forEach { cityItem.citiesWithDistricts.put(adItem.city, it) }
        } else {
            cityItem.citiesWithDistricts.put(adItem.city, -1)
        }
        refreshCityCaption()

        // These blocks depend on category and profile, both of which are set by now. Editing is
        // turned on only as the last step.
        bindSwitcherBlock(category, adItem.isHidePhone, adItem.isDisallowChat)
        bindFloorPlanBlock()
        bindVideoBlock(adItem.cloudinaryVideo)
        fillUserData(adItem)
        bindWhatsappBlock(adItem)
        loadAttributesViews(adItem)
        bindImages()
        setEditingEnabled(true)
    }

    /**
     * Adverts that are paid or raised keep their category.
     */
    private fun isCategoryChangeable(adItem: AdItem): Boolean =
        adItem.isNewAd || !(adItem.isInPaidPosing ||
            !TextUtils.isEmpty(adItem.topRemains) ||
            !TextUtils.isEmpty(adItem.paidRemains) ||
            adItem.isPremium)

    /**
     * An auto-titled category builds the title itself: it is shown, but cannot be edited.
     */
    private fun processAutoTitle(category: Category?, adItem: AdItem) {
        // The title panel is hidden only for a new advert in an auto-titled category. For an
        // existing one it is shown but disabled. Either way bindDraftFromUI replaces the title
        // only for new adverts.
        val autoTitle = category?.isAutoTitle == true
        binding.pnlAdTittle.isVisible = !(autoTitle && adItem.isNewAd)
        binding.pnlAdTittle.setEnabled(!autoTitle)
    }

    private fun fillUserData(adItem: AdItem) {
        // Without a profile, neither the user fields nor the contact phone are filled.
        val profile = profile ?: return
        // Values stored on the advert's author come first; the profile fills in what is missing.
        binding.pnlUserName.setValue(adItem.author?.name ?: profile.name)
        binding.pnlEmail.setValue(adItem.author?.email ?: profile.email)
        val isCompany = profile.isBusinessUser
        binding.pnlCompanyName.isVisible = isCompany
        binding.pnlCompanyName.setValue(profile.companyName)
        binding.pnlCompanyName.setEnabled(false)
        // The logo is shown only for a business user who has a logo URL.
        binding.ivLogo.isVisible = isCompany && !profile.logo.isNullOrEmpty()
        if (binding.ivLogo.isVisible) Glide.with(this).load(profile.logo).into(binding.ivLogo)

        // The advert's phone is kept when it is one of the user's; otherwise the author's, the
        // sign-in phone, or the first phone of the profile.
        val phones = profile.allPhones.orEmpty()
        val adPhone = adItem.phone
        phone.phone = when {
            adPhone != null && phones.contains(adPhone) -> adPhone
            !adItem.author?.phone.isNullOrEmpty() -> adItem.author?.phone
            !AppSettings.getLoginPhone(this).isNullOrEmpty() -> AppSettings.getLoginPhone(this)
            else -> phones.firstOrNull()
        }
        binding.pnlSelectPhone.setValue(phone)
    }

    /**
     * Jobs offer email with or without the phone; other adverts offer phone and chat, phone only,
     * or, where the category allows hiding the phone, chat only.
     */
    private fun bindSwitcherBlock(category: Category?, isHidePhone: Boolean, isDisallowChat: Boolean) {
        // With no category all contact buttons and the header are hidden. Outside jobs the flags
        // map as follows: both false checks phone and chat; disallowed chat checks phone only;
        // hidden phone checks chat only. If both flags are true, none of the three is checked.
        val isJob = category?.isJobRubric == true
        val canHide = category?.isCanPhoneHide == true
        binding.buttonPhoneChat.isVisible = category != null && !isJob
        binding.buttonOnlyPhone.isVisible = category != null && !isJob
        binding.buttonOnlyChat.isVisible = category != null && !isJob && canHide
        binding.buttonOnlyEmail.isVisible = isJob
        binding.buttonPhoneEmail.isVisible = isJob
        binding.textChatHeader.isVisible = category != null
        if (isJob) {
            binding.buttonPhoneEmail.isChecked = !isHidePhone
            binding.buttonOnlyEmail.isChecked = isHidePhone
        } else {
            binding.buttonPhoneChat.isChecked = !isHidePhone && !isDisallowChat
            binding.buttonOnlyPhone.isChecked = !isHidePhone && isDisallowChat
            binding.buttonOnlyChat.isChecked = isHidePhone && !isDisallowChat
        }
    }

    /**
     * Business accounts choose the WhatsApp number; others tick a box that reuses the contact
     * phone. Jobs have no WhatsApp.
     */
    private fun bindWhatsappBlock(adItem: AdItem) {
        // The category is read from the property, not taken as a parameter, so selectCategory sets
        // it before calling this.
        val isJob = category?.isJobRubric == true
        val business = isBusinessAccount()
        binding.containerMessengers.isVisible = !isJob && !business
        binding.groupMessenger.isVisible = !isJob && !business
        binding.pickerWhatsApp.isVisible = !isJob && business
        val whatsapp = adItem.whatsapp.orEmpty()
        if (business) {
            // When no WhatsApp number is stored, the business picker shows the "no WhatsApp"
            // label. bindDraftFromUI turns that label back into an empty number.
            binding.pickerWhatsApp.value =
                StringValue(if (whatsapp.isEmpty()) getString(R.string.create_new_advert_whatsapp_empty) else whatsapp)
        } else {
            binding.cbWhatsapp.isChecked = whatsapp.isNotEmpty()
        }
    }

    /**
     * This also runs when EditAdImagesActivity returns RESULT_OK, so the grid shows whatever that
     * screen left in Realm. The floor plan block is refreshed with it.
     */
    private fun bindImages() {
        val draft = draftItem ?: return
        val images = storedImages(draft.id, false)
        imagesAdapter?.swapItems(images)
        binding.imageLayout.ivPhotoCheckMark.isVisible = images.isNotEmpty()
        bindFloorPlanBlock()
    }

    private fun bindFloorPlanBlock() {
        val draft = draftItem ?: return
        val floorPlans = storedImages(draft.id, true)
        // Whether the floor plan block is shown depends only on the category. The description text
        // and the status icon depend on whether a floor plan row exists.
        binding.floorplanLayout.containerFloorPlan.isVisible = category?.isFloorPlanEnable == true
        binding.floorplanLayout.textFloorPlanDescription.setText(
            if (floorPlans.isEmpty()) R.string.floor_plan_empty_description else R.string.floor_plan_description
        )
        binding.floorplanLayout.iconStatus.isVisible = floorPlans.isNotEmpty()
        floorPlanAdapter?.swapItems(floorPlans)
    }

    /**
     * The block is shown only when the category allows videos. A video counts as present when its
     * id is non-empty; its duration is then shown, for example 75.9 seconds as "1:15".
     */
    private fun bindVideoBlock(video: CloudinaryVideo?) {
        val enabled = category?.isCloudinaryVideoEnabled == true
        binding.videoLayout.root.isVisible = enabled
        val hasVideo = !video?.id.isNullOrEmpty()
        binding.videoLayout.ivRemoveVideo.isVisible = hasVideo
        binding.videoLayout.tvVideoDuration.isVisible = hasVideo
        binding.videoLayout.tvVideoDuration.text = video?.let { formatDuration(it.duration) }.orEmpty()
    }

    /**
     * Returns detached rows sorted by localOrder, so the adapters never hold live Realm results
     * that change under them.
     */
    private fun storedImages(draftId: Int, floorPlan: Boolean): List<AdImage> =
        realm.copyFromRealm(
            realm.where(AdImage::class.java)
                .equalTo("mAdvertId", draftId)
                .equalTo("isFloorPlan", floorPlan)
                .sort("localOrder")
                .findAll()
        )

    // endregion

    // region category and attributes

    private fun selectCategory(categoryId: Int, resetFreeStuff: Boolean) {
        // The event name depends on whether the draft is a new advert or an existing one.
        val draft = draftItem ?: return
        EventLogger.logEvent(if (draft.isNewAd) "PostAdViewCategoryChoosen" else "EditAdViewCategoryChoosen", null)
        disposeOnDestroy(
            mCategoryInteractor.getCategory(categoryId)
                .observeOn(schedulers.ui())
                .subscribe({ newCategory ->
                    category = newCategory
                    categoryValue.setRubricId(categoryId)
                    categoryValue.setTitle(newCategory.name)
                    binding.pnlSelectCategory.setValue(categoryValue)
                    binding.pnlSelectCategory.setError(null)
                    processAutoTitle(newCategory, draft)
                    bindSwitcherBlock(newCategory, draft.isHidePhone, draft.isDisallowChat)
                    bindWhatsappBlock(draft)
                    bindFloorPlanBlock()
                    bindVideoBlock(draft.cloudinaryVideo)
                    price.category = newCategory
                    // A category picked on the category screen always clears the free-item flag.
                    // The user has to choose it again in the price dialog if the new category
                    // allows it.
                    if (resetFreeStuff) price.isFreeStuffRubric = false
                    binding.pnlSelectPrice.setValue(price)
                    // The attributes belong to the previous category.
                    draft.category = categoryId
                    // Only the detached draft is cleared here. The empty value reaches Realm on
                    // the next bindDraftFromUI, because collectAttributes returns null when the
                    // new category has no editors.
                    draft.attributes = ""
                    loadAttributesViews(draft)
                }, { Timber.e(it) })
        )
    }

    /**
     * One editor per attribute of the category, filled from the draft's attribute values.
     */
    private fun loadAttributesViews(adItem: AdItem) {
        // The old editors and descriptions go first. With no category the container stays empty. A
        // slow reply for an earlier category can still add its editors afterwards.
        binding.attributesContainer.removeAllViews()
        availableAttributes = emptyMap()
        val categoryId = category?.id ?: return
        disposeOnDestroy(
            mCategoryInteractor.getMapAttributesByCategoryId(categoryId)
                .observeOn(schedulers.ui())
                .subscribeBy(onError = { Timber.e(it) }, onSuccess = { attributes ->
                    availableAttributes = attributes
                    attributes.values.forEach { description ->
                        when (description.valueType) {
                            // Text and number attributes get an edit field and single choices get
                            // a picker, both added here. The multiple-choice helper is handed the
                            // container and adds its view itself.
                            ValueType.INTEGER, ValueType.FLOAT, ValueType.STRING ->
                                binding.attributesContainer.addView(Views.spawnEditTextView(this, description))
                            ValueType.SINGLE_CHOICE, ValueType.SINGLE_INTEGER_CHOICE ->
                                binding.attributesContainer.addView(Views.spawnSingleChoice(this, description))
                            else -> Views.spawnMultipleChoice(this, binding.attributesContainer, description)
                        }
                    }
                    fillAttributes(adItem)
                })
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun fillAttributes(adItem: AdItem) {
        // Entries whose key has no editor or no description in the current category are skipped.
        AdItem.getAttributesMap(adItem.attributes).forEach { (key, value) ->
            val component = findComponent(key) ?: return@forEach
            val description = availableAttributes[key] ?: return@forEach
            when (component) {
                is EditTextComponent -> component.setValue(value)
                is PickerComponent<*> -> when (description.valueType) {
                    ValueType.SINGLE_CHOICE, ValueType.SINGLE_INTEGER_CHOICE ->
                        (component as PickerComponent<StringValue>).setValue(Views.getAvailableValuesByKey(description, value))
                    // The stored value is a JSON array of choice keys. A key is kept only if the
                    // description has a non-empty label for it. For example, "[3,7]" with choices
                    // {"3":"Red"} selects only 3. An array that cannot be parsed leaves the picker
                    // empty.
                    ValueType.MULTIPLE_CHOICE, ValueType.MULTIPLE_INTEGER_CHOICE -> {
                        val multiChoice = MultiChoice()
                        val choices = description.filterChoices.orEmpty()
                        try {
                            val keys = JSONArray(value)
                            for (i in 0 until keys.length()) {
                                val choiceKey = keys.get(i).toString()
                                choices[choiceKey]?.takeIf { it.isNotEmpty() }?.let { multiChoice.value[choiceKey] = it }
                            }
                            (component as PickerComponent<MultiChoice>).setValue(multiChoice)
                        } catch (e: Exception) {
                            Timber.d(e, "Attributes json array error")
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * The attributes as the server takes them: text values, the key of a single choice, a JSON
     * array of the keys of a multiple choice; empty values are left out.
     */
    private fun collectAttributes(): String? {
        // Null means there are no attribute editors, and bindDraftFromUI then keeps the draft's
        // attributes as they are. Otherwise the result might look like
        // {"area":"120","type":"2","color":["3","7"]}.
        val container = binding.attributesContainer
        if (container.childCount == 0) return null
        val result = JSONObject()
        for (i in 0 until container.childCount) {
            // Children that are not Editable, and components whose key has no description, are
            // skipped.
            val component = container.getChildAt(i) as? Editable ?: continue
            val key = component.getKey()
            val description = availableAttributes[key] ?: continue
            when (component) {
                is EditTextComponent -> component.getValue().takeIf { it.isNotEmpty() }?.let { result.put(key, it) }
                is PickerComponent<*> -> {
                    val value = component.getValue() ?: continue
                    // Pickers with no selection or an invalid one are left out of the JSON.
                    if (!value.isValid()) continue
                    when (description.valueType) {
                        ValueType.SINGLE_CHOICE, ValueType.SINGLE_INTEGER_CHOICE ->
                            result.put(key, (value as StringValue).key)
                        ValueType.MULTIPLE_CHOICE, ValueType.MULTIPLE_INTEGER_CHOICE ->
                            result.put(key, JSONArray((value as MultiChoice).value.keys))
                        else -> Unit
                    }
                }
            }
        }
        return result.toString()
    }

    /**
     * A linear scan of the container that returns the first editor with the key.
     */
    private fun findComponent(key: String): Editable? {
        val container = binding.attributesContainer
        for (i in 0 until container.childCount) {
            val view = container.getChildAt(i)
            if (view is Editable && view.getKey() == key) return view
        }
        return null
    }

    // endregion

    // region price, phones, place

    private fun showPriceDialog() {
        // The dialog gets the current price state and the attribute container. Its callback writes
        // the result both to the price holder and, for the currency, to the draft.
        val draft = draftItem ?: return
        val category = category
        val isJob = category?.isJobRubric == true
        AlertDialogFactory.createPriceDialog(
            this,
            isMultiCurrencyEnable,
            getCurrencies().sortCurrenciesById(draft.currencyId),
            profile?.isNewCarsUser == true,
            binding.attributesContainer,
            isJob,
            price.isExchange,
            price.isNegotiable,
            price.isFreeStuffRubric,
            category?.allowFreeStuff == true,
            price.fromPrice,
            price.price
        ) { exchange, negotiable, freeStuff, fromPrice, priceText, currencyId ->
            if (isFinishing) return@createPriceDialog
            price.isExchange = exchange
            price.isNegotiable = negotiable
            price.isFreeStuffRubric = freeStuff
            price.fromPrice = fromPrice
            // A currency id of -1 leaves the chosen currency as it was.
            if (currencyId != -1) {
                price.currencyId = currencyId
                draft.currencyId = currencyId
            }
            // A free item, or a job with a negotiable salary, has no amount.
            price.setPrice(if (freeStuff || (isJob && negotiable)) null else parsePrice(priceText))
            price.category = category
            binding.pnlSelectPrice.setValue(price)
            binding.pnlSelectPrice.setError(null)
        }
    }

    /**
     * Turns typed text into a BigDecimal with at most two decimal places, dropping a trailing
     * separator. With a comma separator, "1234," becomes 1234, and "12,5" is rounded to 12.50 and
     * stored as 12.5. toPlainString keeps 1200 from becoming 1.2E+3. Empty or unparseable text
     * gives null, which means no amount.
     */
    private fun parsePrice(text: String?): BigDecimal? = try {
        if (text.isNullOrEmpty()) null else {
            val separator = CustomFormats.getDecimalSeparator().toString()
            val plain = if (text.endsWith(separator)) text.dropLast(1) else text
            BigDecimal(BigDecimal(CustomFormats.parse(plain)).setScale(2, RoundingMode.HALF_EVEN).stripTrailingZeros().toPlainString())
        }
    } catch (e: Exception) {
        null
    }

    /**
     * The phone (or the WhatsApp number) is one of the profile's phones; WhatsApp may also be none.
     */
    private fun showPhonePicker(isWhatsApp: Boolean) {
        // Without a profile, or with no phones for the contact field, no dialog opens. For
        // WhatsApp the "no WhatsApp" label is placed first, so "which" indexes the same list the
        // dialog shows.
        val profile = profile ?: return
        val phones = profile.allPhones.orEmpty().toMutableList()
        if (isWhatsApp) phones.add(0, getString(R.string.create_new_advert_whatsapp_empty))
        if (phones.isEmpty()) return
        AlertDialogFactory.createListDialog(
            this,
            getString(R.string.edit_ad_phone),
            phones.toTypedArray()
        ) { dialog: DialogInterface, which: Int ->
            if (isWhatsApp) {
                binding.pickerWhatsApp.value = StringValue(phones[which])
            } else {
                phone.phone = phones[which]
                binding.pnlSelectPhone.setValue(phone)
                binding.pnlSelectPhone.setError(null)
            }
            dialog.dismiss()
        }
    }

    private fun openPlacePicker() {
        // The picker is opened with the current selection so it can show it. Its result comes back
        // through saveDistricts and nextStepAfterGeoData.
        placeLauncher.launch(
            ChoosePlaceActivity.getStartIntent(
                this,
                false,
                true,
                BuildConfig.CREATE_AD_SECOND_GEO_LEVEL,
                BuildConfig.CREATE_AD_ALLOW_ALL_DISTRICTS_SELECTION,
                false,
                false,
                true,
                cityItem.citiesWithDistricts,
                true,
                true,
            )
        )
    }

    /**
     * Decided from the loaded attributes, so it is false-leaning while attributes are still
     * loading.
     */
    override fun hasGeoPointFeature(): Boolean = hasGeoPointFeature(availableAttributes)

    /**
     * Replaces the whole selection. The draft's city and district are set from every entry in
     * turn, so with several entries the last one visited wins. A district of -1 is stored as an
     * empty district string, meaning the whole city.
     */
    override fun saveDistricts(divisions: HashMultimap<Int, Int>) {
        val draft = draftItem ?: return
        cityItem.clear()
        cityItem.citiesWithDistricts.putAll(divisions)
        divisions.entries().forEach { (cityId, districtId) ->
            draft.city = cityId
            draft.cityDistricts = if (districtId != -1) districtId.toString() else ""
        }
        refreshCityCaption()
        binding.pnlSelectCity.setError(null)
    }

    /**
     * A null point keeps the coordinates the draft already has.
     */
    override fun nextStepAfterGeoData(placeTitle: String?, latLng: LatLng?) {
        val draft = draftItem ?: return
        latLng ?: return
        draft.coordinates = Coordinates().apply {
            latitude = latLng.latitude
            longitude = latLng.longitude
        }
        draft.coordinatesTitle = placeTitle
    }

    /**
     * Looks up the city and district names for the selected ids so the panel shows a caption, not
     * bare ids.
     */
    private fun refreshCityCaption() {
        disposeOnDestroy(
            cityInteractor.getCitiesWithDistricts(cityItem.citiesWithDistricts.asMap())
                .observeOn(schedulers.ui())
                .subscribeBy(onError = { Timber.e(it) }, onSuccess = { cities ->
                    cityItem.cities = cities
                    binding.pnlSelectCity.setValue(cityItem)
                })
        )
    }

    // endregion

    // region photos, floor plan, video

    private fun openImagesEditor() {
        // The form is written to Realm first so the edits are not lost while the other screen
        // works on the draft's image rows by draft id.
        val draft = draftItem ?: return
        bindDraftFromUI()
        imagesLauncher.launch(EditAdImagesActivity.getIntent(this, draft.id))
    }

    private fun showSourceChooser(type: SourceType) {
        pickType = type
        SourceChooserFragment.newInstance(type).show(supportFragmentManager)
    }

    /**
     * The chooser reports the type again, so pickType is refreshed here. Sources other than
     * camera, gallery and device are ignored.
     */
    override fun photoSourceSelected(type: SourceType, source: SourceItem) {
        pickType = type
        when (source) {
            SourceItem.CAMERA -> cameraPermissionLauncher.launch(Environment.getCameraPermissions(type == SourceType.VIDEO))
            SourceItem.GALLERY, SourceItem.FROM_DEVICE -> pickPermissionLauncher.launch(Environment.getReadPermissions())
            else -> Unit
        }
    }

    /**
     * Nothing happens without a draft, because the capture file is named after the draft id and
     * the source type.
     */
    private fun startCamera() {
        val draft = draftItem ?: return
        val uri = getUriForFile(draft.id, pickType)
        cameraUri = uri
        if (pickType == SourceType.VIDEO) videoCameraLauncher.launch(uri) else cameraLauncher.launch(uri)
    }

    /**
     * The picked picture becomes the advert's floor plan, replacing the one it had; it is uploaded
     * when the advert is sent.
     */
    private fun onFloorPlanPicked(uri: Uri) {
        // The picked content is copied to a temporary file off the ui thread. In one transaction
        // the old floor plan rows are deleted and a new row is added that is not uploaded and has
        // imageId -1. sendAd uploads that row, and buildUploadedIds skips it until it has a server
        // id.
        val draft = draftItem ?: return
        disposeOnDestroy(
            ImageUtil.createTempFileSingle(this, uri, draft.id)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.ui())
                .subscribeBy(onError = { Timber.e(it) }, onSuccess = { file ->
                    realm.executeTransaction { realm ->
                        deleteFloorPlans(draft.id)
                        realm.copyToRealm(AdImage(file.absolutePath, true, draft.id).apply {
                            isFloorPlan = true
                            isUploaded = false
                            imageId = -1
                            timestamp = System.nanoTime()
                        })
                    }
                    bindFloorPlanBlock()
                })
        )
    }

    private fun removeFloorPlan() {
        val draft = draftItem ?: return
        realm.executeTransaction { deleteFloorPlans(draft.id) }
        bindFloorPlanBlock()
    }

    private fun deleteFloorPlans(draftId: Int) {
        realm.where(AdImage::class.java)
            .equalTo("mAdvertId", draftId)
            .equalTo("isFloorPlan", true)
            .findAll()
            .deleteAllFromRealm()
    }

    /**
     * The upload is named "advert_<server id>_<seconds>", for example advert_4521_1000. The stream
     * sends progress updates first and then the finished video, which has no progress. Only the
     * finished video goes on the draft, and the replaced video is queued for removal when its id
     * differs. Nothing is written to Realm here; bindDraftFromUI does that later.
     */
    private fun onVideoPicked(uri: Uri) {
        val draft = draftItem ?: return
        if (isVideoUploading) return
        val timestamp = System.currentTimeMillis() / 1000
        val previous = draft.cloudinaryVideo?.id
        isVideoUploading = true
        disposeOnDestroy(
            advertInteractor.uploadVideoToCloudinary(uri, getString(R.string.cloudinary_api_key), "advert_${draft.originalId}_$timestamp", timestamp)
                .doOnSubscribe {
                    binding.videoLoader.root.isVisible = true
                    binding.videoLoader.progressUpload.progress = 0
                }
                .doFinally {
                    isVideoUploading = false
                    binding.videoLoader.root.isVisible = false
                }
                .subscribe({ video ->
                    val progress = video.progress
                    if (progress != null) {
                        binding.videoLoader.progressUpload.progress = progress
                        binding.videoLoader.tvProgress.text = getString(R.string.video_upload_progress, progress)
                    } else {
                        draft.cloudinaryVideo = video
                        bindVideoBlock(video)
                        Glide.with(this).load(uri).into(binding.videoLayout.ivVideoPreview)
                        if (!previous.isNullOrEmpty() && previous != video.id) pendingVideoRemovals.add(previous)
                    }
                }, { error ->
                    Timber.e(error)
                    showErrorDialog(getString(R.string.video_upload_error))
                })
        )
    }

    /**
     * The removal is only queued. If the edit is never saved, the video stays in storage.
     */
    private fun removeVideo() {
        val draft = draftItem ?: return
        val publicId = draft.cloudinaryVideo?.id
        draft.cloudinaryVideo = null
        bindVideoBlock(null)
        Glide.with(this).clear(binding.videoLayout.ivVideoPreview)
        if (!publicId.isNullOrEmpty()) pendingVideoRemovals.add(publicId)
    }

    private fun removeFromCloudinary(publicId: String) {
        // Runs once the edit is saved, just before the screen finishes, so the call is not tied
        // to the screen: its destroy would cancel it.
        advertInteractor.removeCloudinaryVideo(publicId).subscribe({ }, { Timber.e(it) })
    }

    /**
     * Whole seconds as minutes:seconds, for example 125.4 gives "2:05".
     */
    private fun formatDuration(seconds: Double): String {
        val total = seconds.toLong()
        return String.format("%d:%02d", total / 60, total % 60)
    }

    // endregion

    // region sending

    /**
     * Copies every field into the draft and stores it.
     */
    private fun bindDraftFromUI() {
        val draft = draftItem ?: return
        val category = category
        draft.category = categoryValue.rubricId
        // New adverts in an auto-titled category send the AUTO_TITLE marker instead of the text in
        // the field.
        draft.title = if (category?.isAutoTitle == true && draft.isNewAd) AUTO_TITLE else binding.pnlAdTittle.getValue().trim()
        draft.description = binding.pnlDescription.getValue()
        draft.isExchange = price.isExchange
        draft.isFreeStuff = price.isFreeStuffRubric
        draft.isNegotiablePrice = price.isNegotiable
        draft.isPriceFrom = price.fromPrice
        draft.price = price.price?.toPlainString()
        // The IMEI, the business fields and the virtual tour link are copied only where the
        // category or account shows them. Values from hidden fields are left as the draft already
        // had them.
        if (category?.isImeiCheckEnabled == true) draft.imei = binding.pnlImei.getValue()
        if (isBusinessAccount()) {
            draft.article = binding.pnlArticle.getValue()
            if (category?.hasItemLinkRubric() == true) draft.itemLink = binding.pnlItemLink.getValue()
        }
        draft.videoLink = binding.pnlVideo.getValue()
        if (category?.isVirtualTourRubric == true) draft.virtualTourLink = binding.pnlVirtualTour.getValue()

        // Jobs only set isHidePhone, and isDisallowChat keeps its earlier value. With no category
        // neither flag nor WhatsApp is touched, and if no non-job button is checked both flags
        // stay as they were.
        if (category?.isJobRubric == true) {
            draft.isHidePhone = binding.buttonOnlyEmail.isChecked
        } else if (category != null) {
            when {
                binding.buttonPhoneChat.isChecked -> {
                    draft.isHidePhone = false
                    draft.isDisallowChat = false
                }
                binding.buttonOnlyPhone.isChecked -> {
                    draft.isHidePhone = false
                    draft.isDisallowChat = true
                }
                binding.buttonOnlyChat.isChecked -> {
                    draft.isHidePhone = true
                    draft.isDisallowChat = false
                }
            }
            draft.whatsapp = if (isBusinessAccount()) {
                (binding.pickerWhatsApp.value as? StringValue)?.value?.takeIf { it != getString(R.string.create_new_advert_whatsapp_empty) }.orEmpty()
            } else {
                // For non-business users a ticked box copies the contact phone as the WhatsApp
                // number.
                if (binding.cbWhatsapp.isChecked) phone.phone.orEmpty() else ""
            }
        }
        draft.phone = phone.phone
        draft.author?.apply {
            email = binding.pnlEmail.getValue()
            name = binding.pnlUserName.getValue()
            setPhone(this@EditAdActivity.phone.phone)
        }
        collectAttributes()?.let { draft.attributes = it }
        // The detached draft replaces its Realm row, so the next query sees the form as it is now.
        realm.executeTransaction { it.copyToRealmOrUpdate(draft) }
    }

    private fun sendAd() {
        val draft = draftItem ?: return
        // The checks run before anything is stored or uploaded. If they fail, the button stays
        // enabled.
        if (!validateEmail() || !validateCity()) return
        bindDraftFromUI()
        binding.bottomLayout.btnSend.isEnabled = false
        logRequest()

        // Only rows not yet uploaded are taken, in display order. Photos that came from the
        // server, or were uploaded on an earlier try, are skipped.
        val forUpload = realm.copyFromRealm(
            realm.where(AdImage::class.java)
                .equalTo("mAdvertId", draft.id)
                .equalTo("mUploaded", false)
                .sort("localOrder")
                .findAll()
        )
        // Tied to onStop, so leaving the screen cancels a send that is still running.
        disposeOnStop(
            Observable.fromIterable(forUpload)
                .concatMapSingle { image -> uploadImage(image) }
                .observeOn(schedulers.ui())
                .toList()
                .map { buildUploadedIds(draft) }
                .map { AdItemHelper.toJsonObject(draft).toString() }
                .observeOn(schedulers.io())
                .flatMap { json -> commonRepository.editAdvert(draft.originalId, json) }
                .map { it.string() }
                .observeOn(schedulers.ui())
                .map { Advertises.createOrUpdateAd(it) }
                .flatMap { saved ->
                    // An advert edited to be activated again is activated once the server has it
                    // in the waiting state.
                    if (intent.getBooleanExtra(EXTRA_ACTIVATE_AD, false) && saved.status == 2) {
                        commonRepository.activateRx(saved.id, null, null)
                            .map { it.string() }
                            .observeOn(schedulers.ui())
                            .map { Advertises.createOrUpdateAd(it) }
                    } else {
                        Single.just(saved)
                    }
                }
                .doOnSubscribe { showLoading(true) }
                .doFinally {
                    showLoading(false)
                    if (!isFinishing) binding.bottomLayout.btnSend.isEnabled = true
                }
                .subscribeBy(
                    onSuccess = { saved ->
                        EventLogger.logEvent("EditAd", null, 4)
                        category?.let { EventLogger.logYandexEvent("EditAd", Categories.findTopLevelCategory(it)) }
                        cleanUp()
                        pendingVideoRemovals.forEach { removeFromCloudinary(it) }
                        pendingVideoRemovals.clear()
                        if (saved.isNotPaid) {
                            startActivity(PublishAdvertActivity.createIntent(this, saved.id, PublishScreenOpenSource.EDIT_AD))
                        }
                        setResult(RESULT_OK, Intent())
                        finish()
                    },
                    onError = { handleSendError(it) }
                )
        )
    }

    /**
     * Floor plans and photos go to different upload endpoints. Afterwards the row is found again
     * by timestamp and advert id and marked uploaded with the server's id. The detached image
     * passed in is returned unchanged.
     */
    private fun uploadImage(image: AdImage): Single<AdImage> {
        val file = File(FileUtil.convertFilePathToPath(image.url))
        val body = file.asRequestBody("image/jpeg".toMediaType())
        val upload = if (image.isFloorPlan) commonRepository.uploadFloorPlanImage(body, true) else commonRepository.uploadImageRx(body)
        return upload
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map { uploaded ->
                realm.executeTransaction { realm ->
                    realm.where(AdImage::class.java)
                        .equalTo("timestamp", image.timestamp)
                        .equalTo("mAdvertId", image.advertId)
                        .findFirst()
                        ?.apply {
                            imageId = uploaded.id
                            isUploaded = true
                        }
                }
                image
            }
    }

    /**
     * The advert's images are the uploaded photos in their order, then the floor plan.
     */
    private fun buildUploadedIds(draft: AdItem) {
        // The id list is rebuilt from scratch: photos in their order, then the floor plan, and
        // only rows that have a positive server id. For example, photos 11 and 12 with floor plan
        // 30 give 11, 12, 30. isFloorPlanEnabled is true whenever any floor plan row exists.
        draft.setUpdloadedImages("")
        storedImages(draft.id, false).filter { it.isUploaded && it.imageId > 0 }.forEach { draft.addUploadedImageId(it.imageId) }
        storedImages(draft.id, true).filter { it.isUploaded && it.imageId > 0 }.forEach { draft.addUploadedImageId(it.imageId) }
        draft.isFloorPlanEnabled = storedImages(draft.id, true).isNotEmpty()
    }

    private fun handleSendError(error: Throwable) {
        Timber.e(error)
        category?.let { EventLogger.logYandexEvent("EditAdFail", Categories.findTopLevelCategory(it)) }
        EventLogger.logEvent("EditAdFail", null, 4)
        // Connection errors, 5xx responses and unknown errors offer a retry. A 400 response shows
        // its JSON remarks next to the fields, or the HTTP message when the body is not JSON.
        when {
            Networks.isConnectionException(error) -> showRetryDialog(getString(R.string.unable_connect_error))
            error is HttpException && error.code() == 400 -> {
                val body = try {
                    error.response()?.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                val json = body?.let { runCatching { JSONObject(it) }.getOrNull() }
                if (json != null) checkErrors(json) else showErrorDialog(error.message())
            }
            error is HttpException && error.code() >= 500 -> showRetryDialog(getString(R.string.dialog_server_error_description))
            else -> showRetryDialog(getString(R.string.unable_connect_error))
        }
    }

    /**
     * The server's remarks go next to their fields; remarks about no particular field are shown
     * together.
     */
    private fun checkErrors(errors: JSONObject) {
        // Remarks about the name and email come inside a "user" object. Attribute remarks are
        // looked up by attribute key.
        Views.checkValidateErrors(errors, "title", binding.pnlAdTittle)
        Views.checkValidateErrors(errors, "description", binding.pnlDescription)
        Views.checkValidateErrors(errors, "imei", binding.pnlImei)
        Views.checkValidateErrors(errors, "video_link", binding.pnlVideo)
        Views.checkValidateErrors(errors, "virtual_tour_link", binding.pnlVirtualTour)
        Views.checkValidateErrors(errors, "item_link", binding.pnlItemLink)
        Views.checkValidateErrors(errors, "price", binding.pnlSelectPrice)
        Views.checkValidateErrors(errors, "rubric", binding.pnlSelectCategory)
        Views.checkValidateErrors(errors, "city", binding.pnlSelectCity)
        errors.optJSONObject("user")?.let { user ->
            Views.checkValidateErrors(user, "email", binding.pnlEmail)
            Views.checkValidateErrors(user, "name", binding.pnlUserName)
        }
        availableAttributes.keys.forEach { key -> findComponent(key)?.let { Views.checkValidateErrors(errors, key, it) } }
        Views.getValidateErrorString("non_field_errors", errors)?.takeIf { it.isNotEmpty() }?.let { showErrorDialog(it) }
    }

    /**
     * Email is required only for a job whose phone is hidden: it is then the only contact.
     */
    private fun validateEmail(): Boolean {
        // In every other case the check passes, even when the email is empty or malformed.
        val email = binding.pnlEmail.getValue()
        val invalid = email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()
        val hidePhone = binding.buttonOnlyEmail.isChecked
        if (category?.isJobRubric == true && hidePhone && invalid) {
            binding.pnlEmail.setError(getString(R.string.ad_contact_empty_email))
            showErrorDialog(getString(R.string.not_found_email))
            return false
        }
        return true
    }

    /**
     * Exactly one place must be chosen.
     */
    private fun validateCity(): Boolean {
        // Passes only when the selection holds exactly one pair and no city -1. {5:-1} passes;
        // {5:12, 5:14} has two pairs and fails. On failure the form scrolls to the place panel.
        val places = cityItem.citiesWithDistricts
        if (places.size() == 1 && !places.containsKey(-1)) return true
        binding.pnlSelectCity.setError(getString(R.string.not_empy_field))
        binding.nsvAdvert.scrollTo(0, binding.pnlSelectCity.top)
        return false
    }

    private fun logRequest() {
        EventLogger.logEvent("EditAdRequest", null, 4)
        category?.let { EventLogger.logYandexEvent("EditAdRequest", Categories.findTopLevelCategory(it)) }
    }

    private fun showErrorDialog(message: String) {
        AlertDialogFactory.createDialog(this, message, getString(R.string.alertOKButton), null)
    }

    /**
     * Retry runs sendAd again from the start, including validation and bindDraftFromUI.
     */
    private fun showRetryDialog(message: String) {
        AlertDialogFactory.createDialog(
            this,
            getString(R.string.imageUploadError),
            message,
            getString(R.string.retry),
            { dialog, _ ->
                dialog.dismiss()
                sendAd()
            },
            getString(R.string.cancel),
            { dialog, _ -> dialog.dismiss() },
            null
        )
    }

    /**
     * The final callback deletes the draft and closes the screen as cancelled.
     */
    private fun showCloseError(messageRes: Int) {
        AlertDialogFactory.createDialog(
            this,
            getString(messageRes),
            getString(R.string.alertOKButton),
            { dialog, _ -> dialog.dismiss() },
            null,
            null
        ) {
            cleanUp()
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * The local draft and its images are dropped once the edit is sent or abandoned.
     */
    private fun cleanUp() {
        // Nothing is cleaned without a draft. Otherwise the upload directory is emptied, then the
        // draft's image rows and the draft itself are deleted in one transaction.
        val draft = draftItem ?: return
        FileUtil.clearUploadDir(this)
        realm.executeTransaction { realm ->
            realm.where(AdImage::class.java).equalTo("mAdvertId", draft.id).findAll().deleteAllFromRealm()
            realm.where(AdItem::class.java).equalTo("id", draft.id).findFirst()?.deleteFromRealm()
        }
    }

    /**
     * Returns the managed Realm object, or null when no draft has that id.
     */
    private fun findDraft(id: Int): AdItem? = realm.where(AdItem::class.java).equalTo("id", id).findFirst()

    private fun isBusinessAccount(): Boolean = profile?.isBusinessUser == true

    // endregion

    private class ReadOnlyAdvertException : IllegalStateException("The advert cannot be edited now")

    companion object {
        const val EXTRA_AD_ITEM_ID = "tj.somon.somontj.EXTRA_AD_ITEM_ID"
        /**
         * When true, sendAd activates the saved advert if the server reports status 2.
         */
        const val EXTRA_ACTIVATE_AD = "tj.somon.somontj.EXTRA_ACTIVATE_AD"

        /**
         * Keys for the saved state: the local draft id and the pending camera uri.
         */
        private const val STATE_DRAFT_ID = "tj.somon.somontj.edit_draft_id"
        private const val STATE_CAMERA_URI = "tj.somon.somontj.camera_uri"
        private const val DEFAULT_TITLE_LENGTH = 70
        private const val SPAN_COUNT = 3
        private const val AUTO_TITLE = "AutoTitle"
    }
}
