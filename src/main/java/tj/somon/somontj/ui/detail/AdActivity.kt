/*
 * Advert detail screen. onCreate reads the intent extras, rebuilds a login-pending action saved
 * across recreation, binds the layout to its view models and wires every view; with a valid id it
 * then loads the advert and the recommendations. Each copy of the advert, first the device one and
 * then the server one, goes through bindAdvert, which fills the adapters and view model state and
 * starts the dependent loads: category tree, attributes, city, car check settings and author
 * presence. Contact actions pass through validateUserClick (the ban check) and, where needed,
 * loginBefore, whose action runs from onActivityResult. Every subscription is handed to
 * disposeOnDestroy.
 */
package tj.somon.somontj.ui.detail

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cloudinary.android.MediaManager
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.xwray.groupie.GroupieAdapter
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber
import tj.somon.somontj.AppActivity
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivityAdBinding
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.profile.ProfileCache
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.AdViewEvent
import tj.somon.somontj.model.Claim
import tj.somon.somontj.model.ImeiInfoFieldItem
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.Viewed
import tj.somon.somontj.model.advert.AdDetailImageItem
import tj.somon.somontj.model.advert.CloudinaryVideo
import tj.somon.somontj.model.advert.Slug
import tj.somon.somontj.model.helpers.AdItemHelper
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.model.interactor.toAdItemAndSave
import tj.somon.somontj.model.repository.ClaimRepository
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.repository.categories.CategoryRepository
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presence.UserPresence
import tj.somon.somontj.presence.UserPresenceViewModel
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.realm.Advertises
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.retrofit.response.Translate
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventLogger
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.ui.detail.adapter.AdAttributeItem
import tj.somon.somontj.ui.detail.adapter.CustomLinearSnapHelper
import tj.somon.somontj.ui.detail.adapter.ImageSliderAdapter
import tj.somon.somontj.ui.detail.viewmodel.AdsViewModel
import tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel
import tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel
import tj.somon.somontj.ui.detail.viewmodel.SellerAction
import tj.somon.somontj.ui.detail.viewmodel.TranslateViewModel
import tj.somon.somontj.ui.listing.CardLiteAdViewModel
import tj.somon.somontj.ui.listing.SimpleListingUICallback
import tj.somon.somontj.ui.listing.author.AuthorActivity
import tj.somon.somontj.ui.login.LogInActivity
import tj.somon.somontj.utils.AppSettings

/**
 * The advert page: photos, title, price, attributes, description (with translation), location,
 * the IMEI and car check blocks, the seller with the ways of reaching them, the report action and
 * similar adverts. The advert shown is the one whose id comes in EXTRA_AD_ITEM_ID; the copy stored
 * on the device (if any) shows at once and is replaced by the server's copy when it arrives.
 */
class AdActivity : BaseActivity(), AuthorActions {

    @Inject
    lateinit var factory: Lazy<ViewModelProvider.Factory>

    @Inject
    lateinit var mAdvertInteractor: AdvertInteractor

    @Inject
    lateinit var categoryRepository: CategoryRepository

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var categoryInteractor: CategoryInteractor

    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    @Inject
    lateinit var cityInteractor: CityInteractor

    @Inject
    lateinit var liteAdInteractor: LiteAdInteractor

    @Inject
    lateinit var commonRepository: CommonRepository

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var schedulers: SchedulersProvider

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var claimRepository: ClaimRepository

    /**
     * Set in onCreate before initViews; every later method assumes it is set.
     */
    lateinit var binding: ActivityAdBinding

    /** The advert shown; -1 when the intent names none. */
    var mAdId: Int = -1
        private set

    /**
     * Built on first access, with the store, factory and creation extras taken from the helper
     * producers, which all hold this activity.
     */
    val adsViewModel: AdsViewModel by ViewModelLazy(
        AdsViewModel::class,
        AdsViewModelStoreProducer(this),
        ViewModelFactoryProvider(this),
        AdsViewModelExtrasProducer(null, this)
    )

    val authorViewModel: AuthorViewModel by ViewModelLazy(
        AuthorViewModel::class,
        AuthorViewModelStoreProducer(this),
        AuthorViewModelFactoryProducer(this),
        AuthorViewModelExtrasProducer(null, this)
    )

    val carCheckViewModel: CarCheckViewModel by ViewModelLazy(
        CarCheckViewModel::class,
        CarCheckViewModelStoreProducer(this),
        CarCheckViewModelFactoryProducer(this),
        CarCheckViewModelExtrasProducer(null, this)
    )

    /** Built by the app graph's view model factory (see defaultViewModelProviderFactory). */
    val translateViewModel: TranslateViewModel by ViewModelLazy(
        TranslateViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryLazyProvider(this),
        TranslateViewModelExtrasProducer(null, this)
    )

    /**
     * Null until the first bindAdvert; most click handlers return early while it is null.
     */
    private var adItem: AdItem? = null
    /**
     * Null until loadCategory succeeds. Seller actions computed without it never include SEND_CV.
     */
    private var category: Category? = null
    /**
     * Filled when the attributes load; until then the share text has no attribute lines.
     */
    private var attributeItems: List<AdAttributeItem> = emptyList()
    private var isOwnAdvert = false
    private var isNewLaunch = false
    /**
     * -1 means none was given; any other value makes finish open the app's start screen.
     */
    private var deepLinkRequestCode = -1
    private var fromAuthorsAdverts = false
    /**
     * bindAdvert can run twice (device copy, then server copy), so this keeps the view event to
     * one per screen.
     */
    private var viewEventStored = false
    /**
     * Same guard as viewEventStored, so presence is observed only once across repeated binds.
     */
    private var presenceObserved = false
    /**
     * The last opener started. It is cancelled before a new one replaces it, and in onDestroy.
     */
    private var chatOpener: CustomerChatOpener? = null

    /** Runs once a login started by loginBefore succeeds. */
    private var pendingLoginAction: (() -> Unit)? = null

    /** Which action pendingLoginAction is, so it survives the activity being recreated. */
    private var pendingLoginKind = 0

    private val imagesAdapter = FastItemAdapter<AdDetailImageItem>()
    private val infoFieldsAdapter = FastItemAdapter<ImeiInfoFieldItem>()
    private val similarAdapter = FastItemAdapter<CardLiteAdViewModel>()
    private val attributesAdapter = GroupieAdapter()
    private val snapHelper = CustomLinearSnapHelper()

    private val similarCallback = object : SimpleListingUICallback() {
        // The click is logged, then the lite advert is stored as an AdItem so that the next
        // screen's device copy exists before it starts.
        override fun onItemClicked(liteAd: LiteAd) {
            eventTracker.logEvent(Event.RecombeeDetailView(liteAd.id, liteAd.recombeeSource), AnalyticsType.FIREBASE)
            liteAd.toAdItemAndSave()
            startActivity(getStartIntent(this@AdActivity, liteAd.id))
        }

        override fun onAuthorClicked(authorId: Int, authorName: String?) {
            startActivity(AuthorActivity.getStartIntent(this@AdActivity, authorId, authorName.orEmpty()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Application.instance.componentHolder.appComponent.adComponentBuilder().build().inject(this)

        // With no extra the id stays -1, which the check below treats as not found.
        mAdId = intent.getIntExtra(EXTRA_AD_ITEM_ID, -1)
        isOwnAdvert = intent.getBooleanExtra(EXTRA_IS_OWN, false)
        isNewLaunch = intent.getBooleanExtra(EXTRA_IS_NEW_LAUNCH, false)
        deepLinkRequestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, -1)
        fromAuthorsAdverts = intent.getBooleanExtra(EXTRA_AUTHORS_AD_ITEMS, false)
        // Only the kind survives recreation; it is mapped back to a fresh action here. 0 or an
        // unknown kind leaves nothing pending.
        pendingLoginKind = savedInstanceState?.getInt(STATE_PENDING_LOGIN) ?: 0
        pendingLoginAction = when (pendingLoginKind) {
            LOGIN_FOR_CHAT -> LoginBeforeChatAction(this)
            LOGIN_FOR_CV -> LoginBeforeCvAction(this)
            LOGIN_FOR_CAR_CHECK -> { { openCarCheckBuy() } }
            else -> null
        }
        // Set before the layout is bound, so the first binding already sees the preview flag.
        adsViewModel.isPreview.value = intent.getBooleanExtra(EXTRA_IS_PREVIEW, false)

        // A report sheet restored after a configuration change gets its listener back here too.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is ClaimBottomSheetFragment) {
                // Registered before any sheet can be shown, so new sheets and restored ones both
                // get a ReportClaimHandler.
                fragment.resultListener = ReportClaimHandler(this)
            }
        }

        binding = ActivityAdBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.activityViewModel = adsViewModel
        binding.authorViewModel = authorViewModel
        binding.contentAdLayout.carCheckViewModel = carCheckViewModel
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        enableToolbarWithHomeAsUp()
        supportActionBar?.title = null

        // Views and observers are set up before the id check, so the not-found path still has a
        // complete screen behind its toast.
        initViews()
        observeViewModels()

        // An id of 0 or below shows the toast and closes the screen without loading anything.
        if (mAdId <= 0) {
            advertNotFound()
            return
        }
        loadAdvert()
        loadRecommendations()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the kind is saved, and only when an action is pending; onCreate rebuilds the action
        // from it.
        if (pendingLoginAction != null) {
            outState.putInt(STATE_PENDING_LOGIN, pendingLoginKind)
        }
    }

    override fun onDestroy() {
        chatOpener?.cancel()
        super.onDestroy()
    }

    /**
     * View models bound in the app graph (the description translation) come from the injected
     * factory; the others are built the usual way, with the application and saved state.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // Classes listed in GRAPH_VIEW_MODELS go to the injected factory, whose first get
            // builds it; every other class goes to the activity's standard factory.
            val standard = super.defaultViewModelProviderFactory
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    if (modelClass in GRAPH_VIEW_MODELS) {
                        factory.get().create(modelClass, extras)
                    } else {
                        standard.create(modelClass, extras)
                    }
            }
        }

    private fun initViews() {
        val content = binding.contentAdLayout

        // Images scroll horizontally and snap to one image at a time; the counter updates each
        // time scrolling stops.
        content.rvImages.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        content.rvImages.adapter = imagesAdapter
        snapHelper.attachToRecyclerView(content.rvImages)
        content.rvImages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateImageCounter()
                }
            }
        })
        // The tapped position becomes the viewer's starting image.
        imagesAdapter.withOnClickListener { _, _, _, position ->
            openImageViewer(position)
            true
        }

        content.rvAttributes.layoutManager = LinearLayoutManager(this)
        content.rvAttributes.adapter = attributesAdapter

        content.imeiBlock.rvInfoFields.layoutManager = LinearLayoutManager(this)
        content.imeiBlock.rvInfoFields.adapter = infoFieldsAdapter
        content.imeiBlock.fullReport.setOnClickListener {
            // The report screen gets the same advert id, under the same extra key.
            startActivity(Intent(this, FullTechReportActivity::class.java).putExtra(EXTRA_AD_ITEM_ID, mAdId))
        }

        content.rvSimilar.layoutManager = GridLayoutManager(this, 2)
        content.rvSimilar.adapter = similarAdapter

        content.carCheckView.buyCarcheck.imageSlider.adapter = ImageSliderAdapter()
        content.carCheckView.btnRequestCarCheck.setOnClickListener {
            CarCheckRequestSheetFragment().show(supportFragmentManager, CarCheckRequestSheetFragment::class.java.name)
        }
        content.carCheckView.buyCarcheck.btnBuyReport.setOnClickListener { openCarCheckBuy() }
        content.carCheckView.downloadReport.downloadTehReport.setOnClickListener {
            // openLink does nothing while there is no report url.
            openLink(adItem?.carCheckReport?.url)
        }

        content.authorLayout.root.setOnClickListener {
            AuthorSheetFragment().show(supportFragmentManager, AuthorSheetFragment::class.java.name)
        }
        content.authorLayout.tvAllAuthorsAds.setOnClickListener { openAuthorAdverts() }
        content.btnReport.setOnClickListener { openClaims() }
        content.btnVirtualTour.setOnClickListener { openLink(adItem?.virtualTourLink) }
        content.btnPanorama.setOnClickListener { openLink(adItem?.panoramaLinks?.firstOrNull()) }
        content.btnVideo.setOnClickListener { openVideo() }
        content.textLocation.setOnClickListener { openMap() }

        val buttons = content.adButtonsFloat
        buttons.btnContactSeller.setOnClickListener {
            AuthorSheetFragment().show(supportFragmentManager, AuthorSheetFragment::class.java.name)
        }
        buttons.btnCall.setOnClickListener { onCallClick() }
        buttons.btnMessage.setOnClickListener { onMessageClick() }
        buttons.btnWhatsapp.setOnClickListener { onWhatsappClick() }
        buttons.btnCV.setOnClickListener { onSendCV() }
        buttons.btnCredit.setOnClickListener { onCreditClick() }
        buttons.btnBuyNow.setOnClickListener { onBuyNowClick() }

        // The quick actions move to the bottom of the screen while their block is scrolled away.
        binding.nsvAdvert.anchor = binding.floatAnchor
        binding.nsvAdvert.pnlActions = content.pnlActions
        binding.nsvAdvert.pnlButton = buttons.root
    }

    private fun observeViewModels() {
        adsViewModel.categories.observe(this, AdActivityFunctionObserver { parents ->
            @Suppress("UNCHECKED_CAST")
            bindCategories(parents as List<Category>? ?: emptyList())
        })
        authorViewModel.quickActionSet.observe(this, AdActivityFunctionObserver { actions ->
            binding.contentAdLayout.adButtonsFloat.root.isVisible = !(actions as Set<*>?).isNullOrEmpty()
        })
        translateViewModel.languages.observe(this, AdActivityFunctionObserver { languages ->
            @Suppress("UNCHECKED_CAST")
            bindLanguages(languages as List<Translate>? ?: emptyList())
        })
        translateViewModel.translateDescription.observe(this, AdActivityFunctionObserver { text ->
            adsViewModel.description.value = text as String?
        })
        translateViewModel.loading.observe(this, AdActivityFunctionObserver { loading ->
            binding.contentAdLayout.translateProgress.isVisible = loading == true
        })
    }

    // ------------------------------------------------------------------------------ loading

    private fun loadAdvert() {
        // Stays true until a copy of the advert is bound, or until a server error arrives with no
        // copy on screen.
        adsViewModel.contentLoading.value = true
        // The copy stored by the listing shows at once; a missing one just waits for the server.
        disposeOnDestroy(
            mAdvertInteractor.getAdItem(mAdId).subscribe(::bindAdvert, IgnoreErrorHandler)
        )
        // Parsing and storing through createOrUpdateAd runs on the io scheduler, because map comes
        // before observeOn.
        disposeOnDestroy(
            commonRepository.getAdvertRx(mAdId)
                .subscribeOn(schedulers.io())
                .map { body -> Advertises.createOrUpdateAd(body.string()) }
                .observeOn(schedulers.ui())
                .subscribe(::bindAdvert, ::onAdvertLoadError)
        )
    }

    private fun onAdvertLoadError(throwable: Throwable) {
        Timber.e(throwable, "Advert %d could not be loaded", mAdId)
        // A 404 means the advert no longer exists: a toast is shown and the screen closes.
        if (throwable is HttpException && throwable.code() == 404) {
            advertNotFound()
            return
        }
        WarningErrorHandler(throwable)
        if (adItem != null) {
            // The stored copy stays on screen.
            return
        }
        adsViewModel.contentLoading.value = false
        // The dialog cannot be dismissed: retry runs both loads again, and cancel closes the
        // screen.
        AlertDialog.Builder(this)
            .setTitle(R.string.dialog_title_loading_error)
            .setMessage(R.string.loading_error_default_message)
            .setCancelable(false)
            .setPositiveButton(R.string.retry) { _, _ -> loadAdvert() }
            .setNegativeButton(R.string.cancel) { _, _ -> finish() }
            .show()
    }

    private fun advertNotFound() {
        Toast.makeText(this, R.string.advert_not_found, Toast.LENGTH_LONG).show()
        finish()
    }

    private fun loadRecommendations() {
        disposeOnDestroy(
            mAdvertInteractor.liteAdRecommendations(mAdId).subscribe({ ads ->
                val others = ads.filter { it.id != mAdId }
                similarAdapter.setNewList(others.map { CardLiteAdViewModel(it, similarCallback) })
                binding.contentAdLayout.textSimilarTitle.isVisible = others.isNotEmpty()
            }, RecommendationErrorHandler)
        )
    }

    private fun bindAdvert(ad: AdItem) {
        adItem = ad
        adsViewModel.contentLoading.value = false
        val content = binding.contentAdLayout

        // Images with a null or empty url are dropped before both the adapter and the viewer's url
        // list are filled.
        val urls = ad.images.orEmpty().mapNotNull { it?.url }.filter { it.isNotEmpty() }
        adsViewModel.imagesUrls.value = urls
        val slug = Slug.getSlugByValue(ad.rootCategoryType)
        imagesAdapter.setNewList(urls.map { AdDetailImageItem(it, slug) })
        updateImageCounter()

        content.price = AdItemHelper.formatPrice(this, ad.price, ad.priceDescription, ad.currencyId)
        // The first call uses whatever category and parents are known at this point; loadCategory
        // calls setAd again once they are loaded.
        adsViewModel.setAd(ad, category, adsViewModel.categories.value.orEmpty())
        authorViewModel.setAd(ad)
        // Recomputed on every bind, because each copy of the advert can differ in its contact
        // flags.
        authorViewModel.actionSet.value = sellerActions(ad, category)
        observeAuthorPresence(ad.authorId)

        bindOptions(ad)
        bindMedia(ad)
        bindLocation(ad)
        bindImei(ad)
        bindCarCheck(ad)
        loadCategory(ad)
        storeViewEvent(ad.id)
        invalidateOptionsMenu()
        // Posted, so the buttons are pinned after the new content has been laid out.
        binding.nsvAdvert.post { binding.nsvAdvert.pinButtons() }
    }

    private fun loadCategory(ad: AdItem) {
        // An advert opened from a link before the app's first screen stored the category tree
        // loads the tree first: its rubric (a vacancy's CV button) and attributes come from it.
        val treeLoaded = categoryInteractor.getCategory(ad.category).isEmpty
            .flatMapCompletable { missing -> if (missing) categoryInteractor.getCategories() else Completable.complete() }
            .cache()
        disposeOnDestroy(
            treeLoaded.andThen(categoryInteractor.getCategory(ad.category))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ loaded ->
                    category = loaded
                    authorViewModel.actionSet.value = sellerActions(ad, loaded)
                    // Parents are fetched for the loaded category, and the advert is set again
                    // with both.
                    retrieveParents(loaded.id) { parents -> adsViewModel.setAd(ad, loaded, parents) }
                }, WarningErrorHandler)
        )
        disposeOnDestroy(
            treeLoaded.andThen(categoryInteractor.getAttributes(ad.category))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ descriptions ->
                    attributeItems = adsViewModel.getAttributeItemList(AdItem.getAttributesMap(ad.attributes), descriptions)
                    attributesAdapter.update(attributeItems)
                }, WarningErrorHandler)
        )
    }

    private fun retrieveParents(categoryId: Int, onParentsRetrieveAction: (List<Category>) -> Unit) {
        // Both the success and the error handler are given the callback.
        disposeOnDestroy(
            categoryRepository.getParents(categoryId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    ParentCategoriesSuccessHandler(onParentsRetrieveAction),
                    ParentCategoriesErrorHandler(onParentsRetrieveAction)
                )
        )
    }

    // ------------------------------------------------------------------------------ binding

    private fun isOwn(ad: AdItem): Boolean =
        isOwnAdvert || (prefManager.isSingIn() && AppSettings.hasProfileId() && AppSettings.getProfileId() == ad.authorId)

    /**
     * The ways the seller can be reached or paid, as the advert and its rubric allow. The author
     * gets none on their own advert.
     */
    private fun sellerActions(ad: AdItem, category: Category?): Set<SellerAction> {
        if (isOwn(ad)) {
            return emptySet()
        }
        // Order follows insertion: call, message, WhatsApp, CV, credit, buy now. Example: phone
        // hidden, chat allowed and a WhatsApp number set gives MESSAGE, WHATSAPP.
        return linkedSetOf<SellerAction>().apply {
            if (!ad.isHidePhone) add(SellerAction.CALL)
            if (!ad.isDisallowChat) add(SellerAction.MESSAGE)
            if (!ad.whatsapp.isNullOrEmpty()) add(SellerAction.WHATSAPP)
            if (category?.isJobRubric == true) add(SellerAction.SEND_CV)
            if (!ad.creditLink.isNullOrEmpty()) add(SellerAction.CREDIT)
            if (!ad.itemLink.isNullOrEmpty()) add(SellerAction.BUYNOW)
        }
    }

    private fun observeAuthorPresence(authorId: Int) {
        // An author id of 0 or below has no presence to observe.
        if (presenceObserved || authorId <= 0) {
            return
        }
        presenceObserved = true
        // The factory carries the author id into the presence view model.
        val presenceViewModel = ViewModelProvider(this, UserPresenceViewModel.Factory(authorId))
            .get(UserPresenceViewModel::class.java)
        val handler = AuthorPresenceHandler(authorId, this)
        presenceViewModel.presence.observe(this, AdActivityFunctionObserver { presence ->
            handler(presence as UserPresence?)
        })
    }

    private fun updateImageCounter() {
        val count = imagesAdapter.adapterItemCount
        val counter = binding.contentAdLayout.textImageCounter
        // With zero or one image the counter is hidden.
        counter.isVisible = count > 1
        val layoutManager = binding.contentAdLayout.rvImages.layoutManager ?: return
        // The snapped view's position is used, or 0 when none is snapped; position + 1 and the
        // count go to the format string, so the third of five images passes 3 and 5.
        val position = snapHelper.findSnapView(layoutManager)?.let { layoutManager.getPosition(it) } ?: 0
        counter.text = getString(R.string.detail_image_counter, position + 1, count)
    }

    private fun bindCategories(parents: List<Category>) {
        val container = binding.contentAdLayout.categoriesContainer
        container.removeAllViews()
        // Only a screen opened for a result (a listing) can jump back to one of the rubrics.
        val canOpen = callingActivity != null
        parents.forEachIndexed { index, parent ->
            if (index > 0) {
                // A separator goes before every name except the first.
                container.addView(breadcrumbView(" / ", false))
            }
            container.addView(breadcrumbView(parent.name, canOpen).apply {
                if (canOpen) {
                    setOnClickListener {
                        // The chosen rubric id goes back to the caller as the result, and the
                        // screen closes.
                        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CATEGORY_ID, parent.id))
                        finish()
                    }
                }
            })
        }
    }

    private fun breadcrumbView(text: String, clickable: Boolean) = TextView(this).apply {
        this.text = text
        textSize = 12f
        setTextColor(getColor(if (clickable) R.color.text_primary_link else R.color.text_secondary))
    }

    private fun bindLanguages(languages: List<Translate>) {
        val container = binding.contentAdLayout.translateContainer
        container.removeAllViews()
        // With no languages the whole row is left empty, including the original entry.
        if (languages.isEmpty()) {
            return
        }
        // The original entry always comes first, followed by one entry per language.
        container.addView(createTranslateView(this, isOriginal = true))
        val listener = AdLanguageClickListener(this)
        languages.forEach { container.addView(createTranslateView(this, it, onLanguageClick = listener)) }
    }

    private fun bindOptions(ad: AdItem) {
        // takeIf gives null for a flag that is off, and listOfNotNull drops it. Example: delivery
        // and IMEI checked gives two options joined by " · ".
        val options = listOfNotNull(
            getString(R.string.advert_option_delivery).takeIf { ad.isHasDelivery },
            getString(R.string.advert_option_online_viewing).takeIf { ad.isHasOnlineViewing },
            getString(R.string.advert_option_imei_is_checked).takeIf { ad.isImeiChecked },
            getString(R.string.advert_option_car_check_report).takeIf { ad.isHasCarCheckReport }
        )
        binding.contentAdLayout.textOptions.text = options.joinToString(" · ")
        binding.contentAdLayout.textOptions.isVisible = options.isNotEmpty()
    }

    private fun bindMedia(ad: AdItem) {
        val content = binding.contentAdLayout
        // The video button shows for a video id or a video link; openVideo prefers the id.
        content.btnVideo.isVisible = !ad.cloudinaryVideo?.id.isNullOrEmpty() || !ad.videoLink.isNullOrEmpty()
        content.btnVirtualTour.isVisible = !ad.virtualTourLink.isNullOrEmpty()
        content.btnPanorama.isVisible = !ad.panoramaLinks.isNullOrEmpty()
    }

    private fun bindLocation(ad: AdItem) {
        val textLocation = binding.contentAdLayout.textLocation
        val place = ad.coordinatesTitle.orEmpty()
        textLocation.text = place
        // Visible with either a place title or coordinates. Once the city loads, its name is put
        // first and joined with ", ", and the text is always shown; a city with no place title
        // shows the city name alone.
        textLocation.isVisible = place.isNotEmpty() || ad.coordinates != null
        disposeOnDestroy(
            cityInteractor.getCity(ad.city)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ city ->
                    textLocation.text = listOf(city.name, place).filter { it.isNotEmpty() }.joinToString(", ")
                    textLocation.isVisible = true
                }, WarningErrorHandler)
        )
    }

    private fun bindImei(ad: AdItem) {
        val fields = ad.benchmarkInfoFields.orEmpty()
        val block = binding.contentAdLayout.imeiBlock
        // The block needs both the IMEI check flag and at least one field.
        block.root.isVisible = ad.isImeiChecked && fields.isNotEmpty()
        infoFieldsAdapter.setNewList(fields.map { ImeiInfoFieldItem(it) })
    }

    private fun bindCarCheck(ad: AdItem) {
        // With neither a car check nor a report, the car check view keeps its layout state and no
        // settings are loaded.
        if (!ad.isHasCarCheck && ad.carCheckReport == null) {
            return
        }
        // A report without the car check flag still loads the settings but keeps the view hidden.
        binding.contentAdLayout.carCheckView.isVisible = ad.isHasCarCheck
        disposeOnDestroy(
            settingsInteractor.settings()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(CarCheckSettingsHandler(this), SettingsErrorLogger)
        )
    }

    /**
     * Fills the car check forms: the price from the settings and the buyer's contacts from the
     * signed-in profile.
     */
    fun setupCarCheckData() {
        carCheckViewModel.setCarCheckPrice(AppSettings.getCarcheckPrice(this))
        // The profile comes from the cache and may be null, so the contacts may be null too.
        val profile = ProfileCache.getInstance().profile
        carCheckViewModel.setCarCheckData(profile?.phone, profile?.name, profile?.email, mAdId)
    }

    private fun openCarCheckBuy() {
        // Without a report id there is nothing to buy, and no login is asked for.
        val reportId = adItem?.carCheckReport?.reportId ?: return
        // The kind is set before loginBefore, so a recreation during login can rebuild this
        // action.
        pendingLoginKind = LOGIN_FOR_CAR_CHECK
        loginBefore {
            CarCheckBuySheetFragment.newInstance(reportId)
                .show(supportFragmentManager, CarCheckBuySheetFragment::class.java.name)
        }
    }

    /** Counts the view for the statistics upload and marks the advert as seen on this device. */
    private fun storeViewEvent(id: Int) {
        if (viewEventStored) {
            return
        }
        viewEventStored = true
        storeEvent(id, EventLogger.Type.AD_VIEW, markViewed = true)
    }

    private fun storeEvent(id: Int, type: EventLogger.Type, markViewed: Boolean = false) {
        disposeOnDestroy(
            Completable.fromAction {
                // use closes the Realm instance; the event and the viewed mark are written in one
                // transaction, and a failure is ignored.
                SafeRealm.get().realm().use { realm ->
                    realm.executeTransaction { r ->
                        r.copyToRealm(AdViewEvent().apply {
                            this.id = id
                            this.type = type
                        })
                        if (markViewed) {
                            // OrUpdate replaces an earlier mark for the same advert, refreshing
                            // its time.
                            r.copyToRealmOrUpdate(Viewed(id, System.currentTimeMillis()))
                        }
                    }
                }
            }
                .subscribeOn(schedulers.io())
                .subscribe({ }, IgnoreErrorHandler)
        )
    }

    // ------------------------------------------------------------------------------ toolbar

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_ad, menu)
        val favorite = menu.findItem(R.id.like)
        val share = menu.findItem(R.id.actionShare)
        // The favourite state is looked up only for a loaded advert that is not the user's own;
        // otherwise the item keeps its menu definition. bindAdvert's invalidateOptionsMenu runs
        // this again for each copy.
        if (adItem != null && !isOwn(adItem!!)) {
            disposeOnDestroy(
                liteAdInteractor.isAdInFavorites(mAdId)
                    .subscribe(FavoriteStateMenuUpdater(favorite), FavoriteVisibleOnError(favorite))
            )
        }
        // Share visibility follows the preview flag.
        ShareVisibilityUpdater(share).invoke(adsViewModel.isPreview.value == true)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.like -> {
                toggleFavorite(item)
                true
            }
            R.id.actionShare -> {
                shareAdvert()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun toggleFavorite(item: MenuItem) {
        disposeOnDestroy(
            liteAdInteractor.isAdInFavorites(mAdId)
                .flatMapCompletable(FavoriteStateUpdater(this))
                .andThen(liteAdInteractor.isAdInFavorites(mAdId))
                .subscribe(OptionsIconUpdater(item), FavoriteLoginErrorHandler(this))
        )
    }

    /** Only a signed-in user keeps favourites beyond the allowed few: ask to log in first. */
    fun shouldLoginWithFavorite(requestCode: Int, adId: Int) {
        // The result comes back in onActivityResult; only REQUEST_LOGIN_FAVORITE is handled there
        // for favourites.
        startActivityForResult(LogInActivity.getStartIntent(this, adId), requestCode)
    }

    private fun shareAdvert() {
        val ad = adItem ?: return
        disposeOnDestroy(
            Single.fromCallable { buildShareText(ad) }
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.ui())
                .subscribe({ text ->
                    val send = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, ad.title)
                        .putExtra(Intent.EXTRA_TEXT, text)
                    startActivity(Intent.createChooser(send, getString(R.string.detail_share_chooser)))
                }, ShareErrorHandler)
        )
    }

    private fun buildShareText(ad: AdItem): String {
        val price = AdItemHelper.formatPrice(this, ad.price, ad.priceDescription, ad.currencyId)
        val link = getString(R.string.advert_share_link, ad.id, ad.slug.orEmpty())
        // Title, price, attribute lines and the link; empty parts are dropped and the rest are
        // joined by newlines.
        return listOf(
            ad.title.orEmpty(),
            price.orEmpty(),
            attributeItems.joinToString("\n", transform = AttributeLabelFormatter),
            link
        ).filter { it.isNotEmpty() }.joinToString("\n")
    }

    // ------------------------------------------------------------------------------ seller actions

    /**
     * A blocked user cannot contact sellers: they see why instead of the action.
     */
    private fun validateUserClick(action: () -> Unit) {
        // The ban state is checked again on every click rather than remembered.
        disposeOnDestroy(
            profileInteractor.isUserBanned
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ banned ->
                    if (banned) {
                        AlertDialog.Builder(this)
                            .setTitle(R.string.title_you_are_banned)
                            .setMessage(R.string.error_banned_profile)
                            .setPositiveButton(R.string.ok, null)
                            .show()
                    } else {
                        action()
                    }
                }, ValidateUserClickErrorHandler)
        )
    }

    /** Runs action at once for a signed-in user, otherwise after a successful login. */
    private fun loginBefore(action: () -> Unit) {
        if (prefManager.isSingIn()) {
            action()
        } else {
            // Only one action can wait; a newer request replaces the older one.
            pendingLoginAction = action
            startActivityForResult(LogInActivity.getStartIntent(this), REQUEST_LOGIN_ACTION)
        }
    }

    override fun onCallClick() {
        validateUserClick(LoadPhoneAction(this, mAdId))
    }

    override fun onWhatsappClick() {
        validateUserClick(LoadWhatsAppPhoneAction(this, mAdId))
    }

    override fun onMessageClick() {
        validateUserClick {
            // The kind is set before loginBefore, so the chat action can be rebuilt after
            // recreation.
            pendingLoginKind = LOGIN_FOR_CHAT
            loginBefore(LoginBeforeChatAction(this))
        }
    }

    override fun onSendCV() {
        validateUserClick {
            // Same as the chat case, with the CV action.
            pendingLoginKind = LOGIN_FOR_CV
            loginBefore(LoginBeforeCvAction(this))
        }
    }

    override fun onCreditClick() {
        openLink(adItem?.creditLink)
    }

    override fun onBuyNowClick() {
        openLink(adItem?.itemLink)
    }

    /** Asks the server for the seller's phone (it counts the request) and dials it. */
    fun loadPhone(id: Int) {
        disposeOnDestroy(
            mAdvertInteractor.getPhone(id).subscribe({ phone ->
                storeEvent(id, EventLogger.Type.PHONE_VIEW)
                // The number stays visible on the call button even when no dialer can open it.
                binding.contentAdLayout.adButtonsFloat.btnCall.setDescription(phone.phone)
                try {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.phone)))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, R.string.error_call_failed, Toast.LENGTH_LONG).show()
                }
            }, WarningErrorHandler)
        )
    }

    /** Asks the server for the seller's WhatsApp number and opens a chat with it in WhatsApp. */
    fun loadWhatsAppPhone(advertId: Int) {
        disposeOnDestroy(
            mAdvertInteractor.getWhatsAppPhone(advertId).subscribe({ phone ->
                openLink("https://wa.me/" + phone.phone.filter { it.isDigit() })
            }, WarningErrorHandler)
        )
    }

    /** Opens the conversation with the seller about this advert (the user is signed in). */
    fun startChatAfterLogin() {
        // Nothing happens until a copy of the advert is bound.
        val ad = adItem ?: return
        disposeOnDestroy(
            profileInteractor.profile
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ profile ->
                    chatOpener?.cancel()
                    chatOpener = CustomerChatOpener(profile, ad, this).also { it.start() }
                }, StartChatErrorHandler)
        )
    }

    private fun openAuthorAdverts() {
        val ad = adItem ?: return
        if (fromAuthorsAdverts) {
            // Opened from the seller's adverts: going back shows them again.
            finish()
        } else {
            startActivity(AuthorActivity.getStartIntent(this, ad.authorId, ad.author?.name.orEmpty()))
        }
    }

    // ------------------------------------------------------------------------------ report

    private fun openClaims() {
        // The report reasons are fetched first; the sheet opens only once they arrive.
        disposeOnDestroy(
            claimRepository.getClaims()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ claims ->
                    ClaimBottomSheetFragment.newInstance(claims).show(supportFragmentManager)
                }, WarningErrorHandler)
        )
    }

    /** Sends the report chosen in the report sheet. */
    fun senClaim(adId: Int, reason: String, claim: Claim) {
        disposeOnDestroy(
            claimRepository.sendClaim(adId, reason, claim)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    eventTracker.logEvent(Event.SendReport)
                    Toast.makeText(this, R.string.detail_report_sent, Toast.LENGTH_LONG).show()
                }, { error ->
                    WarningErrorHandler(error)
                    Toast.makeText(this, R.string.error_unable_to_send_you_complaint, Toast.LENGTH_LONG).show()
                })
        )
    }

    // ------------------------------------------------------------------------------ translation

    /** Translates the description, or shows the original text again for the original entry. */
    fun onLanguageClick(translate: Translate) {
        // The original text is taken from the bound advert, with no request.
        if (translate.isOrigin) {
            adsViewModel.description.value = adItem?.description
            return
        }
        // The current category and its parents are sent along with the request; a failure shows
        // the common error toast.
        translateViewModel.translateAdDescription(
            mAdId,
            translate,
            adsViewModel.category.value,
            adsViewModel.categories.value.orEmpty()
        ) {
            Toast.makeText(this, R.string.error_common_message, Toast.LENGTH_LONG).show()
        }
    }

    // ------------------------------------------------------------------------------ media and links

    private fun openImageViewer(position: Int) {
        // The viewer gets the start index, the image count, the advert id and the preview flag;
        // the URL extra is added only when the index is valid.
        val urls = adsViewModel.imagesUrls.value.orEmpty()
        val intent = Intent(this, ImageViewerActivity::class.java)
            .putExtra("imageIndex", position)
            .putExtra("page_size", urls.size)
            .putExtra("adId", mAdId)
            .putExtra("isPreview", adsViewModel.isPreview.value == true)
        urls.getOrNull(position)?.let { intent.putExtra("URL", it) }
        startActivity(intent)
    }

    private fun openVideo() {
        val ad = adItem ?: return
        // An empty video id counts as no video, and the video link is opened instead.
        val video: CloudinaryVideo? = ad.cloudinaryVideo?.takeIf { it.id.isNotEmpty() }
        if (video == null) {
            openLink(ad.videoLink)
            return
        }
        try {
            // Without a format the file is taken as mp4: id abc with no format gives abc.mp4. An
            // IllegalStateException here shows a toast instead of the player.
            val url = MediaManager.get().url()
                .resourcType("video")
                .generate(video.id + "." + (video.format ?: "mp4"))
            startActivity(VideoViewActivity.getStartIntent(this, url, ad.id))
        } catch (e: IllegalStateException) {
            Timber.e(e, "No video address for advert %d", ad.id)
            Toast.makeText(this, R.string.detail_video_error, Toast.LENGTH_LONG).show()
        }
    }

    private fun openMap() {
        val ad = adItem ?: return
        val coordinates = ad.coordinates
        // With coordinates the map centres and pins on them; without, it searches for the location
        // text shown on screen.
        val uri = if (coordinates != null) {
            Uri.parse("geo:${coordinates.latitude},${coordinates.longitude}?q=${coordinates.latitude},${coordinates.longitude}")
        } else {
            Uri.parse("geo:0,0?q=" + Uri.encode(binding.contentAdLayout.textLocation.text.toString()))
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.cant_open, Toast.LENGTH_LONG).show()
        }
    }

    private fun openLink(url: String?) {
        // Null or empty links are ignored silently.
        if (url.isNullOrEmpty()) {
            return
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.cant_open, Toast.LENGTH_LONG).show()
        }
    }

    // ------------------------------------------------------------------------------ results

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_LOGIN_FAVORITE -> if (resultCode == Activity.RESULT_OK) {
                // The advert id comes from the result when present, else this advert; after the
                // update the toolbar icon is refreshed from the stored state.
                val adId = data?.getIntExtra(EXTRA_AD_ITEM_IDS, mAdId) ?: mAdId
                disposeOnDestroy(
                    liteAdInteractor.updateFavoriteState(true, adId)
                        .andThen(liteAdInteractor.isAdInFavorites(mAdId))
                        .subscribe(FavoriteIconUpdater(binding.toolbar), WarningErrorHandler)
                )
            }
            REQUEST_LOGIN_ACTION -> {
                // The action is cleared before the result is checked, so a cancelled login drops
                // it.
                val action = pendingLoginAction
                pendingLoginAction = null
                if (resultCode == Activity.RESULT_OK) {
                    // The seller actions depend on who is signed in (own advert or not).
                    adItem?.let { authorViewModel.actionSet.value = sellerActions(it, category) }
                    action?.invoke()
                }
            }
        }
    }

    /**
     * An advert opened from a link as the first screen of the app goes back to the app's start
     * screen: the app's activity below it routed the link and shows no main flow.
     */
    override fun finish() {
        // Either flag sends the user to the app's start screen before this one closes.
        if (isNewLaunch || deepLinkRequestCode != -1) {
            startActivity(AppActivity.startIntent(this))
        }
        super.finish()
    }

    companion object {
        private const val EXTRA_AD_ITEM_ID = "tj.somon.somontj.EXTRA_AD_ITEM_ID"
        private const val EXTRA_IS_OWN = "tj.somon.somontj.EXTRA_IS_OWN_AD"
        private const val EXTRA_IS_PREVIEW = "tj.somon.somontj.EXTRA_IS_PREVIEW"
        private const val EXTRA_IS_NEW_LAUNCH = "tj.somon.somontj.EXTRA_IS_NEW_LAUNCH"
        private const val EXTRA_AUTHORS_AD_ITEMS = "tj.somon.somontj.EXTRA_AUTHORS_AD_ITEMS"
        private const val EXTRA_REQUEST_CODE = "tj.somon.somontj.EXTRA_REQUEST_CODE"
        private const val EXTRA_CATEGORY_ID = "tj.somon.somontj.category_id"
        private const val EXTRA_AD_ITEM_IDS = "EXTRA_AD_ITEM_IDS"
        /**
         * These two request codes tell the favourite login apart from the login for a pending
         * action.
         */
        private const val REQUEST_LOGIN_FAVORITE = 123
        private const val REQUEST_LOGIN_ACTION = 124
        private const val STATE_PENDING_LOGIN = "state_pending_login"
        /**
         * Saved under STATE_PENDING_LOGIN, and mapped back to an action in onCreate.
         */
        private const val LOGIN_FOR_CHAT = 1
        private const val LOGIN_FOR_CV = 2
        private const val LOGIN_FOR_CAR_CHECK = 3

        /** View models the app graph builds (the others need only the application). */
        private val GRAPH_VIEW_MODELS: Set<Class<*>> = setOf(TranslateViewModel::class.java)

        /**
         * Opens the advert adId; own is true when its author opens it from their adverts, which
         * offers no contact, favourite or report actions.
         */
        @JvmStatic
        @JvmOverloads
        fun getStartIntent(context: Context?, adId: Int, own: Boolean = false): Intent =
            Intent(context, AdActivity::class.java)
                .putExtra(EXTRA_AD_ITEM_ID, adId)
                .putExtra(EXTRA_IS_OWN, own)
    }
}
