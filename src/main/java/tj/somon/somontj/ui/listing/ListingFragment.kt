/*
 * Runs the ad listing screen. It wires a search box, location and sort controls, fast-filter chips
 * and a toolbar, and puts either a line list or a map child fragment into R.id.container. It is
 * the Moxy view of ListingPresenter, which it builds from its arguments and the parent's router.
 * User actions from its own views and from the child fragments (through ListingUICallback) go to
 * the presenter. The presenter calls the show methods here, which forward to whichever child is
 * current. Filters returned by launched activities and bottom sheets are merged into the
 * presenter's filter, and the resulting filter is published upward as a fragment result.
 */
package tj.somon.somontj.ui.listing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.google.android.gms.maps.model.LatLngBounds
import com.google.common.collect.HashMultimap
import com.xwray.groupie.GroupieAdapter
import io.reactivex.rxkotlin.subscribeBy
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.UUID
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import timber.log.Timber
import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.Application
import tj.somon.somontj.BuildConfig
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.databinding.FragmentListingBinding
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.extension.argument
import tj.somon.somontj.extension.toLatLng
import tj.somon.somontj.model.ChildCategory
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.ViewType
import tj.somon.somontj.model.advert.StringValue
import tj.somon.somontj.model.fastfilter.FastFilterItem
import tj.somon.somontj.model.fastfilter.result.FastFilterChoiceResult
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.interactor.toAdItemAndSave
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.realm.States
import tj.somon.somontj.retrofit.response.ApiSetting
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.base.AdChanges
import tj.somon.somontj.ui.base.ViewModelContainer
import tj.somon.somontj.ui.categories.SpaceItemDecoration
import tj.somon.somontj.ui.city.ChoosePlaceActivity
import tj.somon.somontj.ui.detail.AdActivity
import tj.somon.somontj.ui.detail.CustomerChatOpener
import tj.somon.somontj.ui.filter.AdFilter
import tj.somon.somontj.ui.filter.FilterArea
import tj.somon.somontj.ui.filter.FilterCity
import tj.somon.somontj.ui.filter.FilterDistinct
import tj.somon.somontj.ui.filter.FilterLocationActivity
import tj.somon.somontj.ui.filter.FiltersActivity
import tj.somon.somontj.ui.global.BaseFragment
import tj.somon.somontj.ui.listing.author.AuthorActivity
import tj.somon.somontj.ui.listing.modalviews.MultiChoiceBottomSheetFragment
import tj.somon.somontj.ui.listing.modalviews.OptionRangeBottomSheetFragment
import tj.somon.somontj.ui.listing.modalviews.RangeBottomSheetFragment
import tj.somon.somontj.ui.listing.modalviews.SingleChoiceBottomSheetFragment
import tj.somon.somontj.ui.login.LogInActivity
import tj.somon.somontj.utils.AppSettings
import tj.somon.somontj.utils.Networks

class ListingFragment : BaseFragment(), ListingView, ListingUICallback {

    @Inject
    lateinit var eventTracker: EventTracker
    /**
     * Shared Groupie adapter for the fast-filter chip row; showFastFilters replaces its contents
     * with adapter.update.
     */
    private val adapter = GroupieAdapter()
    /**
     * Keyed by ad id. An entry set to true means the gallery event for that ad has already been
     * logged by this fragment instance, so onImageScrolled logs at most once per ad.
     */
    private val firstImageScrolled: MutableMap<Int, Boolean> = mutableMapOf()

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    @InjectPresenter
    lateinit var listingPresenter: ListingPresenter

    private lateinit var binding: FragmentListingBinding

    @Inject
    lateinit var categoryInteractor: CategoryInteractor

    @Inject
    lateinit var cityInteractor: CityInteractor

    @Inject
    lateinit var schedulers: SchedulersProvider

    @Inject
    lateinit var profiInteractor: ProfileInteractor

    /**
     * Last ad whose message button was pressed; loginLauncher reads it after a successful login to
     * start the chat that was interrupted.
     */
    private var liteAd: LiteAd? = null

    /**
     * Title handed to the child in showCategories. updateUIByFilter sets it, and it can stay empty
     * until an asynchronous category lookup fills it in.
     */
    private var pageTitle = ""

    /**
     * Dialog row order matches list order, so sortClick can map the picked index straight to a
     * key. showOrder matches filter.order against these keys. It is lazy because getString needs
     * an attached fragment.
     */
    val orders: List<StringValue> by lazy {
        listOf(
            StringValue("newest", getString(R.string.newest_first)),
            StringValue("cheapest", getString(R.string.cheapest_first)),
            StringValue("expensive", getString(R.string.expensive_first)),
            StringValue("relevant", getString(R.string.relevant_first)),
        )
    }

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires. Only RESULT_OK retries the chat; a cancelled login leaves
     * liteAd stored but does nothing.
     */
    private val loginLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                liteAd?.let { startChat(it) }
            }
        }

    private val locationAreaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing "filter" extra leaves the current filter unchanged.
            val filter = result.data?.getParcelableExtra<AdFilter>("filter")
            if (filter != null) {
                // Starts from the presenter's live filter and replaces only location, cities (null
                // becomes an empty list) and map polygon; category, order and the rest are kept.
                val adFilter = AdFilter.Builder()
                    .withFilter(listingPresenter.filter)
                    .withLocation(filter.location)
                    .withCities(filter.cities.orEmpty())
                    .withMapPolygon(filter.mapPolygon)
                    .build()
                listingPresenter.onFilterChanged(adFilter)
            }
        }
    }

    private val requestSelectCityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // The city picker returns a Guava multimap of selected geo ids; States.getCities turns
            // it into the filter's city list.
            val geoLevels = it.data!!.getSerializableExtra("result.selected.places") as HashMultimap<Int, Int>
            // Only the cities change; every other field of the presenter's filter is copied over.
            val filter = AdFilter.Builder()
                .withFilter(listingPresenter.filter)
                .withCities(States.getCities(geoLevels))
                .build()
            listingPresenter.onFilterChanged(filter)
        }
    }

    /**
     * create always stores a fresh random UUID under this key, so each created instance hands the
     * presenter its own identifier.
     */
    private val listingIdentifier: String by argument(
        "tj.somon.somontj.EXTRA_LISTING_UUID",
        UUID.randomUUID().toString(),
    )
    /**
     * Initial filter from the arguments, with no fallback, so it must be supplied by create. After
     * start-up the live filter is listingPresenter.filter; this one is still read by
     * onViewCreated, onActivityCreated and createPresenter.
     */
    private val filter: AdFilter by argument("tj.somon.somontj.EXTRA_AD_FILTER")
    private val parentViewType: ViewType by argument(
        "tj.somon.somontj.EXTRA_PARENT_CATEGORY_VIEW_TYPE",
        ViewType.UNDEFINED,
    )
    /**
     * Ids handed unchanged to the presenter.
     */
    private val newAds: ArrayList<Int> by argument("tj.somon.somontj.EXTRA_NEW_AD_IDS", arrayListOf<Int>())

    /**
     * When true, the search bar, filter bar, fast-filter chips, map action and subscribe action
     * are all hidden.
     */
    private val savedSearch: Boolean by argument("tj.somon.somontj.EXTRA_SAVED_SEARCH", false)
    private val savedSearchId: Int by argument("tj.somon.somontj.EXTRA_SEARCH_ID", -1)

    /**
     * When non-null, it takes precedence over the title updateUIByFilter would derive from the
     * filter.
     */
    private val screenTitle: String? by argument("tj.somon.somontj.EXTRA_SCREEN_TITLE")

    /**
     * Called by Moxy to build the presenter. The parent fragment must implement
     * ViewModelContainer, or the cast throws ClassCastException; it also needs an attached
     * activity for requireActivity.
     */
    @ProvidePresenter
    fun createPresenter(): ListingPresenter {
        return ListingPresenter(
            requireActivity(),
            (parentFragment as ViewModelContainer).viewModel.router,
            filter,
            savedSearch,
            savedSearchId,
            listingIdentifier,
            parentViewType,
            newAds,
            resources,
        )
    }

    override val layoutRes: Int = R.layout.fragment_listing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first, so every @Inject field is set before the listeners below or any
        // later lifecycle method use them.
        Application.instance.componentHolder.appComponent.inject(this)
        setHasOptionsMenu(true)
        // Registering in onCreate means bottom-sheet results are delivered whenever this fragment
        // is at least started.
        handleFastFilterSelectionResult()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated through view binding; the binding field is only valid from here on.
        binding = FragmentListingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCategoryView()
        // The chip row reuses the shared adapter, and the decoration adds the large horizontal
        // margin around the items.
        with(binding.rvFastFilters) {
            adapter = this@ListingFragment.adapter
            addItemDecoration(
                SpaceItemDecoration(
                    leftRightOffset = resources.getDimensionPixelSize(R.dimen.margin_large),
                ),
            )
        }
        // loadAds is false on the first pass, so the initial filter is not republished through
        // saveFilter.
        updateUIByFilter(filter, false, screenTitle)

        binding.search.setSingleOnClickListener {
            goToSearch()
        }

        binding.searchLayout.isVisible = !savedSearch

        // The location click listener is attached only once settings emit. Until then a tap on the
        // location filter does nothing, and on an error it is only logged.
        disposeOnDestroy(
            settingsInteractor.settings()
                .subscribe({ setting ->
                    binding.locationFilter.setOnClickListener {
                        handleCityClick(setting)
                    }
                }, { Timber.e(it) }),
        )
        binding.listButton.setSingleOnClickListener {
            listingPresenter.onListSelected()
        }
        binding.sorting.setSingleOnClickListener {
            sortClick()
        }
    }

    /**
     * The picked row index selects the key. For example, the second row sends "cheapest" to
     * handleSortBySelection.
     */
    private fun sortClick() {
        AlertDialogFactory.createListDialog(
            requireContext(),
            getString(R.string.sort_by),
            orders,
        ) { _, which -> listingPresenter.handleSortBySelection(orders[which].key) }
    }

    /**
     * Title precedence is the explicit pageTitle, then the search title when searchString is
     * non-empty, then the category name when category is not -1, else "all categories". For
     * example, with no pageTitle, searchString "bike" and category 5, the search title wins and no
     * category lookup runs.
     */
    private fun updateUIByFilter(filter: AdFilter, loadAds: Boolean = true, pageTitle: String? = null) {
        this.pageTitle = pageTitle ?: if (!filter.searchString.isNullOrEmpty()) {
            getString(R.string.search_title)
        } else if (filter.category != -1) {
            // The category name arrives asynchronously and replaces the empty title
            disposeOnDestroy(categoryInteractor.getCategory(filter.category).subscribe({ category -> this.pageTitle = category.name }, { Timber.e(it) }))
            ""
        } else {
            getString(R.string.all_categories)
        }
        // Shows the filter's search text in the search field.
        binding.search.setText(filter.searchString)

        // Publishes the filter upward only when ads are meant to reload; the first call from
        // onViewCreated skips this.
        if (loadAds) saveFilter(filter)
        binding.filterLayout.isVisible = !savedSearch
        // In saved-search mode the location caption is not filled at all.
        if (!savedSearch) showLocationFilter(filter)
        showOrder(filter)
    }

    override fun showFastFilters(fastFilters: List<FastFilterItem>) {
        // The chip row shows only outside saved-search mode and only when at least one chip
        // exists, but the adapter is updated either way.
        binding.rvFastFilters.isVisible = !savedSearch && fastFilters.isNotEmpty()
        adapter.update(fastFilters)
    }

    /**
     * The map action and listButton are shown in opposite modes, so only one toggle is visible at
     * a time; the map action also stays hidden in saved-search mode.
     */
    override fun updateViewTypeMenuIcon(viewType: ViewType) {
        binding.toolbar.menu.findItem(R.id.action_map).isVisible = !savedSearch && (viewType != ViewType.MAP)
        binding.listButton.isVisible = (viewType == ViewType.MAP)
    }

    /**
     * Sent to the parent fragment manager under the same key the argument uses, so a listener
     * there registered for that key receives every published filter.
     */
    override fun saveFilter(adFilter: AdFilter) {
        val bundle = Bundle().apply {
            putParcelable("tj.somon.somontj.EXTRA_AD_FILTER", adFilter)
        }
        setFragmentResult("tj.somon.somontj.EXTRA_AD_FILTER", bundle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The toolbar is set up before presenter.initialize, so view callbacks that look up menu
        // items can find them after inflateMenu.
        with(binding.toolbar) {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener { onBackPressed() }
            inflateMenu(R.menu.menu_listing_fragment)
            // Every item click is reported as consumed, including ids not listed here.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    android.R.id.home -> {
                        onBackPressed()
                    }

                    R.id.action_map -> {
                        listingPresenter.onMapSelected()
                    }

                    R.id.action_subscribe_search -> {
                        // Passes the presenter's own current subscription flag back to it, so the
                        // presenter decides whether to subscribe or unsubscribe.
                        listingPresenter.onSubscriber(listingPresenter.mSubscribed)
                    }
                }
                true
            }
            menu.findItem(R.id.action_map).isVisible = !savedSearch
            // Decided once from the initial filter's category; a category chosen later does not
            // change this item's visibility here.
            menu.findItem(R.id.action_subscribe_search).isVisible = !savedSearch && filter.category != -1
        }

        listingPresenter.initialize(parentViewType)
    }

    /**
     * The four keys match the four bottom-sheet kinds, and all are parsed the same way. A bundle
     * that parses to null is dropped. The sheets are shown on parentFragmentManager, which is
     * where these fragment-ktx listeners are registered.
     */
    private fun handleFastFilterSelectionResult() {
        setFragmentResultListener(".single_choice_result_key") { _, bundle ->
            FastFilterChoiceResult.parseFastFilterChoiceResult(bundle = bundle)
                ?.let(listingPresenter::handleFastFilterResultSelection)
        }
        setFragmentResultListener(".multi_choice_result_key") { _, bundle ->
            FastFilterChoiceResult.parseFastFilterChoiceResult(bundle = bundle)
                ?.let(listingPresenter::handleFastFilterResultSelection)
        }
        setFragmentResultListener(".range_choice_result_key") { _, bundle ->
            FastFilterChoiceResult.parseFastFilterChoiceResult(bundle = bundle)
                ?.let(listingPresenter::handleFastFilterResultSelection)
        }
        setFragmentResultListener(".option_range_choice_result_key") { _, bundle ->
            FastFilterChoiceResult.parseFastFilterChoiceResult(bundle = bundle)
                ?.let(listingPresenter::handleFastFilterResultSelection)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only transitions to visible are forwarded; becoming hidden is ignored.
        if (isVisibleToUser) {
            listingPresenter.onViewVisibleToUser()
        }
    }

    override fun showLocationFilter(adFilter: AdFilter) {
        fillCityData(adFilter)
    }

    override fun showOrder(filter: AdFilter) {
        // If filter.order is null or matches none of the keys, the sort label keeps its previous
        // text.
        orders.firstOrNull { it.key == filter.order }?.let {
            binding.sorting.text = it.value.toString()
        }
    }

    /**
     * Each bottom sheet goes on parentFragmentManager so its result reaches the listeners set in
     * handleFastFilterSelectionResult.
     */
    override fun showSingleChoiceFragment(featureChoice: FastFilterChoiceResult) {
        SingleChoiceBottomSheetFragment.newInstance(featureChoice = featureChoice)
            .show(parentFragmentManager)
    }

    override fun showMultiChoiceFragment(featureChoice: FastFilterChoiceResult) {
        MultiChoiceBottomSheetFragment.newInstance(featureChoice = featureChoice)
            .show(parentFragmentManager)
    }

    override fun showRangeChoiceFragment(featureChoice: FastFilterChoiceResult) {
        RangeBottomSheetFragment.newInstance(featureChoice = featureChoice)
            .show(parentFragmentManager)
    }

    override fun showOptionRangeChoiceFragment(featureChoice: FastFilterChoiceResult) {
        OptionRangeBottomSheetFragment.newInstance(featureChoice)
            .show(parentFragmentManager)
    }

    override fun onRefresh(clearFilter: Boolean) {
        // Clearing builds a filter with all business types and no category (-1), and wipes the
        // stored city selection and location area in AppSettings. With loadAds left at its default
        // of true, the new filter is also published upward.
        if (clearFilter) {
            val filter = AdFilter.Builder()
                .withBusinessType(AdListMVP.BusinessType.ALL)
                .withCategory(-1)
                .build()
            AppSettings.setSelectedCity(requireContext(), HashMultimap.create())
            AppSettings.setLocationArea(requireContext(), null)

            listingPresenter.onFilterChanged(filter)
            updateUIByFilter(filter, pageTitle = screenTitle)
        } else {
            // Without clearing, the presenter reloads with its current filter.
            listingPresenter.onRefresh()
        }
    }

    override fun onScrolledToEnd() {
        listingPresenter.onScrolledToEnd()
    }

    override fun onItemClicked(liteAd: LiteAd) {
        listingPresenter.onAdItemClicked(liteAd)
    }

    override fun onItemFavoriteClicked(liteAd: LiteAd, isFavorite: Boolean) {
        listingPresenter.onFavoriteClicked(liteAd, isFavorite)
    }

    override fun onCameraIdle(aBounds: LatLngBounds) {
        listingPresenter.onMapAdRequest(aBounds = aBounds)
    }

    override fun categoryClicked(categoryId: Int) {
        listingPresenter.onCategorySelected(categoryId)
    }

    /**
     * A null name becomes an empty string, and FLAG_ACTIVITY_NEW_TASK is added to the intent.
     */
    override fun onAuthorClicked(id: Int, name: String?) {
        startActivity(
            AuthorActivity.getStartIntent(requireContext(), id, name.orEmpty()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    /**
     * For example, swiping through the images of ad 42 three times logs one GalleryListingEvent;
     * the map is in memory only, so a recreated fragment starts over.
     */
    override fun onImageScrolled(liteAd: LiteAd) {
        val isTracked = firstImageScrolled[liteAd.id] ?: false
        if (!isTracked) {
            eventTracker.logEvent(Event.GalleryListingEvent(liteAd.id), AnalyticsType.INNER)
            firstImageScrolled[liteAd.id] = true
        }
    }

    override fun onMessageClicked(ad: LiteAd) {
        // The ad is kept so that a successful login can still start the chat.
        liteAd = ad
        // A logged-in user goes straight to the chat; otherwise login runs first and loginLauncher
        // resumes with the stored ad.
        if (AppSettings.isLogged()) {
            startChat(ad)
        } else {
            loginLauncher.launch(LogInActivity.getStartIntent(requireContext()))
        }
    }

    override fun onPhoneClicked(adId: Int, phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /**
     * Loads the profile on the io scheduler and handles the result on the ui scheduler, then opens
     * the customer chat for the ad. The subscription is disposed when the fragment is destroyed.
     */
    private fun startChat(ad: LiteAd) {
        disposeOnDestroy(
            profiInteractor.getProfile(false)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onError = {
                        var msgError = it.message ?: ""
                        if (Networks.isConnectionException(it)) {
                            // A connection failure always shows the network message, whatever the
                            // exception text.
                            msgError = getString(R.string.error_network)
                        } else {
                            // Any other failure shows its own message, or the unexpected-error
                            // text when the message is null or empty.
                            if (msgError.isEmpty()) {
                                msgError = getString(R.string.unexpected_error)
                            }
                        }
                        AlertDialogFactory.createDialog(
                            requireActivity(),
                            msgError,
                            getString(R.string.ok_button),
                            null,
                        )
                    },
                    onSuccess = { profile ->
                        CustomerChatOpener(requireActivity(), profile, ad).start()
                    },
                ),
        )
    }

    // Listing Content Ad Items block
    private var mAvailableViewTypes: List<ViewType> = arrayListOf(ViewType.LINE, ViewType.MAP)

    override fun initialize(mAvailableViewTypes: List<ViewType>?, aViewType: ViewType) {
        // A null list keeps the current types, which start as LINE and MAP.
        mAvailableViewTypes?.let { this.mAvailableViewTypes = it }
        initListingContent(aViewType)
    }

    /**
     * Replaces the container's child. The callbacks are set in runOnCommit because the new
     * fragment can be found by id only after the transaction commits. Any type other than LINE or
     * MAP throws IllegalArgumentException.
     */
    private fun initListingContent(type: ViewType) {
        when (type) {
            ViewType.LINE ->
                childFragmentManager.beginTransaction()
                    .replace(R.id.container, LineListingFragment.newInstance())
                    .runOnCommit {
                        (childFragmentManager.findFragmentById(R.id.container) as LineListingFragment).apply {
                            setListingUICallback(listingUICallBack = this@ListingFragment)
                            openScreenCallback = {
                                listingPresenter.flowRouter.navigateTo(it)
                            }
                        }
                    }
                    .commit()
            ViewType.MAP ->
                childFragmentManager.beginTransaction()
                    .replace(R.id.container, MapListingFragment.newInstance())
                    .runOnCommit {
                        (childFragmentManager.findFragmentById(R.id.container) as MapListingFragment).apply {
                            setListingUICallback(this@ListingFragment)
                            openScreenCallback = {
                                listingPresenter.flowRouter.navigateTo(it)
                            }
                        }
                    }
                    .commit()
            else -> throw IllegalArgumentException("ViewType can not be ViewType.UNDEFINED")
        }
    }

    override fun showList(aAdChanges: AdChanges, state: ListingViewState?, s: String?, category: Category?, aViewType: ViewType) {
        // Every type except MAP, UNDEFINED included, is shown as a line list.
        when (aViewType) {
            ViewType.LINE -> showList(aAdChanges = aAdChanges, listingViewState = state, listingError = s, category = category)
            ViewType.MAP -> showMap(changes = aAdChanges, listingViewState = state, listingError = s, category = category)
            else -> showList(aAdChanges = aAdChanges, listingViewState = state, listingError = s, category = category)
        }
    }

    /**
     * Reuses the current LineListingFragment when there is one. Otherwise it swaps one in and
     * shows the data after commit. The callbacks are set again on every call, so a child restored
     * by the fragment manager also gets them.
     */
    fun showList(aAdChanges: AdChanges, listingViewState: ListingViewState?, listingError: String?, category: Category?) {
        val currentFragment = childFragmentManager.findFragmentById(R.id.container)
        if (currentFragment is LineListingFragment) {
            currentFragment.apply {
                setListingUICallback(listingUICallBack = this@ListingFragment)
                openScreenCallback = {
                    listingPresenter.flowRouter.navigateTo(it)
                }
                show(
                    adChanges = aAdChanges,
                    listingViewState = listingViewState,
                    error = listingError,
                    category = category,
                )
            }
        } else {
            childFragmentManager.beginTransaction()
                .replace(R.id.container, LineListingFragment.newInstance())
                .runOnCommit {
                    (childFragmentManager.findFragmentById(R.id.container) as LineListingFragment).apply {
                        setListingUICallback(listingUICallBack = this@ListingFragment)
                        openScreenCallback = {
                            listingPresenter.flowRouter.navigateTo(it)
                        }
                        show(
                            adChanges = aAdChanges,
                            listingViewState = listingViewState,
                            error = listingError,
                            category = category,
                        )
                    }
                }
                .commit()
        }
    }

    /**
     * Mirrors showList for the map child: it reuses an existing MapListingFragment or commits a
     * new one and shows the data once the commit has run.
     */
    private fun showMap(changes: AdChanges, listingViewState: ListingViewState?, listingError: String?, category: Category?) {
        Timber.v("%s@%d showMap", ListingFragment::class.java.simpleName, hashCode())
        val currentFragment = childFragmentManager.findFragmentById(R.id.container)
        if (currentFragment is MapListingFragment) {
            currentFragment.apply {
                setListingUICallback(this@ListingFragment)
                openScreenCallback = {
                    listingPresenter.flowRouter.navigateTo(it)
                }
                show(
                    adChanges = changes,
                    listingViewState = listingViewState,
                    error = listingError,
                    category = category,
                )
            }
        } else {
            childFragmentManager.beginTransaction()
                .replace(R.id.container, MapListingFragment.newInstance())
                .runOnCommit {
                    (childFragmentManager.findFragmentById(R.id.container) as MapListingFragment).apply {
                        setListingUICallback(this@ListingFragment)
                        openScreenCallback = {
                            listingPresenter.flowRouter.navigateTo(it)
                        }
                        show(
                            adChanges = changes,
                            listingViewState = listingViewState,
                            error = listingError,
                            category = category,
                        )
                    }
                }
                .commit()
        }
    }

    /**
     * Dropped when the container holds no BaseListingFragment. A null model is replaced with
     * SavedSearchModel.EMPTY.
     */
    override fun showCategories(categories: List<ChildCategory>, model: SavedSearchModel?, aFilter: AdFilter) {
        (childFragmentManager.findFragmentById(R.id.container) as? BaseListingFragment)?.showCategories(
            pageTitle,
            categories,
            model ?: SavedSearchModel.EMPTY,
            aFilter,
        )
    }

    override fun showLoadingProgress() {
        Timber.v("%s@%d showLoadingProgress", ListingFragment::class.java.simpleName, hashCode())
        listingPresenter.filter.searchString
        // Safe cast, so with no listing child yet the call is a no-op.
        val listingFragment = childFragmentManager.findFragmentById(R.id.container) as? BaseListingFragment
        listingFragment?.showLoadingProgress()
    }

    override fun showProgress(show: Boolean) {
        (childFragmentManager.findFragmentById(R.id.container) as? BaseListingFragment)?.showProgress(show = show)
    }

    override fun hideLoadingProgress(hasContent: Boolean, hasSubscriber: Boolean) {
        Timber.v("%s@%d hideLoadingProgress", ListingFragment::class.java.simpleName, hashCode())
        // Like showLoadingProgress, this is skipped when no BaseListingFragment is in the
        // container.
        val listingFragment = childFragmentManager.findFragmentById(R.id.container) as? BaseListingFragment
        listingFragment?.hideLoadingProgress(hasContent, hasSubscriber)
    }

    override fun showAdDetails(aAd: LiteAd, isAuthorsAd: Boolean) {
        Timber.v("%s@%d showAdDetails %d", ListingFragment::class.java.simpleName, hashCode(), aAd.id)
        // The ad is stored before AdActivity starts, because the intent carries only its id.
        aAd.toAdItemAndSave()
        val intent = Intent(requireContext(), AdActivity::class.java)
            .putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", aAd.id)
        if (isAuthorsAd) {
            intent.putExtra("tj.somon.somontj.EXTRA_AUTHORS_AD_ITEMS", true)
        }
        // onActivityResult matches request code 1898 to read a category id from the result.
        startActivityForResult(intent, 1898)
    }

    override fun showLoginWithFavorite(id: Int) {
        // On cancel, onActivityResult handles request code 123 by passing the returned ad id to
        // onFavoriteClicked with false.
        startActivityForResult(
            LogInActivity.getStartIntent(requireContext(), id),
            123,
        )
    }

    override fun invalidateMenu() {
        // Invalidates both the activity options menu and the toolbar view.
        requireActivity().invalidateOptionsMenu()
        binding.toolbar.invalidate()
    }

    override fun showFilterActivity(aFilter: AdFilter) {
        filterLauncher.launch(FiltersActivity.getStartIntent(requireContext(), aFilter))
    }

    override fun showSearchHint(hint: String) {
        binding.search.hint = hint
    }

    /**
     * Only children of type CategorySupportListingFragment support a scroll reset; any other child
     * is left alone.
     */
    override fun resetScrolling() {
        (childFragmentManager.findFragmentById(R.id.container) as? CategorySupportListingFragment)?.resetScrolling()
    }

    /**
     * Builds the picker preselection as a multimap from city id to district ids, with -1 standing
     * for a city without districts. For example, city 7 with districts [3, 4] and city 9 with none
     * gives {7: [3, 4], 9: [-1]}.
     */
    private fun getCity(filter: AdFilter): HashMultimap<Int, Int> {
        val cityDistrictMapping = HashMultimap.create<Int, Int>()
        filter.cities.forEach { adCity ->
            val districtIds = adCity.districts
            if (districtIds == null || districtIds.isEmpty()) {
                cityDistrictMapping.put(adCity.cityId, -1)
            } else {
                districtIds.forEach { cityDistrictMapping.put(adCity.cityId, it) }
            }
        }
        return cityDistrictMapping
    }

    override fun setSubscriberForSavedSearch(subcriber: SavedSearchModel, filter: AdFilter, isSubscribed: Boolean) {
        // Uses an identity check against the EMPTY instance, so the filled star shows for any
        // other model object.
        binding.toolbar.menu.findItem(R.id.action_subscribe_search).setIcon(
            if (subcriber !== SavedSearchModel.EMPTY) R.drawable.ic_star_filled_24dp else R.drawable.ic_star_outline_24dp,
        )
    }

    override fun setSavedSearchTitle() {
    }

    override fun showLoginWithSavedModel(model: SavedSearchModel?) {
        // Progress stays on until the presenter reacts. onActivityResult maps request code 11 to
        // verifySavedSearch on OK and to onCancelSavedSearch on cancel.
        showProgress(true)
        startActivityForResult(
            LogInActivity.getStartIntent(
                context = requireContext(),
            ),
            11,
        )
    }

    override fun showSavedSearchError(s: String?) {
        Toast.makeText(requireActivity(), s, Toast.LENGTH_LONG).show()
    }

    override fun onBackPressed() {
        listingPresenter.onBackPressed()
    }

    /**
     * Only RESULT_OK and RESULT_CANCELED are handled, and unknown request codes fall through.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                11 -> listingPresenter.verifySavedSearch()
                1898 -> {
                    // Returns from the whole method when the ad screen sent no extras.
                    val bundle = data?.extras ?: return
                    // getInt gives 0 when the key is absent from the extras.
                    val categoryId = bundle.getInt("tj.somon.somontj.category_id")
                    listingPresenter.onBreadcrumbClicked(categoryId)
                }
            }
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            when (requestCode) {
                11 -> listingPresenter.onCancelSavedSearch()
                123 -> {
                    // Falls back to -1 when the data or the extra is missing.
                    val adId = data?.getIntExtra("EXTRA_AD_ITEM_IDS", -1) ?: -1
                    listingPresenter.onFavoriteClicked(adId, false)
                }
            }
        }
    }

    /**
     * Sends the current hint, the trimmed input (for example "  bike " becomes "bike") and the
     * presenter's filter to the search screen.
     */
    private fun goToSearch() {
        listingPresenter.flowRouter.navigateTo(
            Screens.Search(
                hint = binding.search.hint?.toString() ?: "",
                input = binding.search.text.toString().trim(),
                filter = listingPresenter.filter,
            ),
        )
    }

    /**
     * Declared last, but still initialized during construction like the other launchers, so it is
     * registered before the fragment starts.
     */
    private val filterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { nonNullIntentFilter ->
                val adFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    nonNullIntentFilter.getParcelableExtra("tj.somon.somontj.EXTRA_AD_FILTER", AdFilter::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    nonNullIntentFilter.getParcelableExtra<Parcelable>("tj.somon.somontj.EXTRA_AD_FILTER") as? AdFilter
                }

                adFilter?.let {
                    // The presenter gets the filter first, then the UI refresh publishes it upward
                    // and resets the title from screenTitle.
                    listingPresenter.onFilterChanged(it)
                    updateUIByFilter(it, pageTitle = screenTitle)
                }
            }
        }
    }

    private fun handleCityClick(setting: ApiSetting) {
        // A non-null radius list in the settings selects the area picker, which receives the live
        // filter under "filter". Otherwise the city picker opens with the current cities
        // preselected through getCity.
        if (setting.locationSettings?.radiuses != null) {
            locationAreaLauncher.launch(
                Intent(requireContext(), FilterLocationActivity::class.java).apply {
                    putExtra("filter", listingPresenter.filter)
                },
            )
        } else {
            requestSelectCityLauncher.launch(
                ChoosePlaceActivity.getStartIntent(
                    requireContext(),
                    true,
                    true,
                    BuildConfig.FILTER_SECOND_GEO_LEVEL,
                    BuildConfig.FILTER_SECOND_GEO_LEVEL,
                    BuildConfig.MULTI_SELECT_FILTER,
                    BuildConfig.MULTI_SELECT_FILTER,
                    false,
                    getCity(listingPresenter.filter),
                    true,
                    false,
                ),
            )
        }
    }

    override fun disableScroll() {
    }

    /**
     * Picks the caption source in order: the filter's cities with their districts, then a point
     * location, then a drawn polygon, else the "all" caption. The lookups run asynchronously and
     * are disposed when the fragment stops.
     */
    private fun fillCityData(filter: AdFilter) {
        val geoLevelsMap = mutableMapOf<Int, List<Int>>()
        // Each city adds one entry with its district list, so the map is non-empty whenever the
        // filter has cities.
        filter.cities.forEach { adCity ->
            geoLevelsMap[adCity.cityId] = adCity.districts.toList()
        }
        if (geoLevelsMap.isNotEmpty()) {
            disposeOnStop(
                cityInteractor.getCitiesWithDistricts(geoLevelsMap)
                    .subscribeBy(
                        onError = { Timber.e(it) },
                        onSuccess = { cities ->
                            val geoLevels = FilterCity().apply { this.cities = cities }
                            binding.locationFilter.text = geoLevels.getCaption(requireContext())
                        },
                    ),
            )
        } else if (filter.cities.isNotEmpty()) {
            disposeOnStop(
                cityInteractor.getCitiesByIds(ids = filter.cities.map { it.cityId })
                    .subscribeBy(
                        onSuccess = { cities ->
                            val distinct = FilterDistinct().apply { this.city = cities.toMutableList() }
                            binding.locationFilter.text = distinct.getCaption(requireContext())
                        },
                    ),
            )
        } else if (filter.location != null) {
            // The caption combines the reverse-geocoded place names with the location's radius.
            filter.location?.let {
                disposeOnStop(
                    cityInteractor.geoPointName(
                        it.toLatLng(),
                    ).subscribeBy(
                        onError = { error -> Timber.e(error) },
                        onSuccess = { cities ->
                            val filterArea = FilterArea().apply {
                                // joinToString uses its default ", " separator, so names A and B
                                // become "A, B".
                                this.locationName = cities.joinToString(transform = { city -> city.name })
                                this.radius = it.radius
                            }
                            binding.locationFilter.text = filterArea.getCaption(requireContext())
                        },
                    ),
                )
            }
        } else if (filter.mapPolygon != null) {
            // A polygon has no place name, so the caption uses the drawn-area text and marks the
            // area as a polygon.
            binding.locationFilter.text = FilterArea().apply {
                this.locationName = getString(R.string.filter_location_drawn_area)
                polygon = true
            }.getCaption(requireContext())
        } else {
            // Used when the filter has no cities, no location and no polygon.
            binding.locationFilter.text = getString(R.string.location_all, getString(R.string.all_kg))
        }
    }

    private fun initCategoryView() {
    }

    companion object {
        /**
         * Fills the arguments that the delegated properties read. Each call stores a fresh UUID,
         * and screenTitle is stored only when non-null, so that property reads null otherwise.
         */
        fun create(
            filter: AdFilter,
            aParentViewType: ViewType = ViewType.UNDEFINED,
            newAds: ArrayList<Int> = arrayListOf(),
            savedSearch: Boolean = false,
            savedSearchId: Int = -1,
            screenTitle: String? = null,
        ): ListingFragment {
            val arguments = Bundle().apply {
                putParcelable("tj.somon.somontj.EXTRA_AD_FILTER", filter)
                putSerializable("tj.somon.somontj.EXTRA_PARENT_CATEGORY_VIEW_TYPE", aParentViewType)
                putString("tj.somon.somontj.EXTRA_LISTING_UUID", UUID.randomUUID().toString())
                putIntegerArrayList("tj.somon.somontj.EXTRA_NEW_AD_IDS", newAds)
                putBoolean("tj.somon.somontj.EXTRA_SAVED_SEARCH", savedSearch)
                putInt("tj.somon.somontj.EXTRA_SEARCH_ID", savedSearchId)
                screenTitle?.let { putString("tj.somon.somontj.EXTRA_SCREEN_TITLE", it) }
            }

            return ListingFragment().also { it.arguments = arguments }
        }

        /**
         * Groups thousands with '.' and uses ',' as the decimal separator, with up to three
         * fraction digits. For example, 1234567 formats as "1.234.567" and 1234.5 as "1.234,5".
         */
        val adsCountFormat = DecimalFormat(
            "#,##0.###",
            DecimalFormatSymbols().apply {
                decimalSeparator = ','
                groupingSeparator = '.'
            },
        )
    }
}
