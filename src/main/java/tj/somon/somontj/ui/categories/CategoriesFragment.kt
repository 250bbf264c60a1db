/*
 * Shows the main screen: a row of categories, a search panel, a toolbar filter action and a grid
 * of mixed items such as line ads, vacancies, galleries, headers and loading or reload
 * placeholders. The Moxy presenter pushes data through the view methods, and the fragment maps
 * each screen item to a Groupie item whose clicks go back to the presenter or to one shared
 * listing callback. All navigation goes through the router of the activity-scoped view model.
 * Login, filter and ad-detail screens are started through result launchers, and their results
 * reload or refresh presenter content. Injection happens in onAttach, before onCreate first uses
 * the presenter, and a local broadcast receiver lives from onCreate to onDestroy to refresh the
 * screen when favorites change.
 */
package tj.somon.somontj.ui.categories

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.xwray.groupie.GroupieAdapter
import dagger.Lazy
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import tj.somon.somontj.AppActivity
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.databinding.FragmentCategoriesBinding
import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor
import tj.somon.somontj.domain.profile.ProfileCache
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.extension.appleHintWithIcon
import tj.somon.somontj.extension.drawable
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.interactor.toAdItemAndSave
import tj.somon.somontj.presentation.categoies.CategoriesView
import tj.somon.somontj.presentation.categoies.CategoryPresenter
import tj.somon.somontj.presentation.categoies.LiteCategory
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.categories.adapter.EmptySpaceItem
import tj.somon.somontj.ui.categories.adapter.LiteCategoryAdapter
import tj.somon.somontj.ui.categories.adapter.LoadingAdItem
import tj.somon.somontj.ui.categories.adapter.LoadingHeaderItem
import tj.somon.somontj.ui.categories.adapter.ReloadAdsItem
import tj.somon.somontj.ui.categories.adapter.ScreenHeaderItem
import tj.somon.somontj.ui.categories.adapter.ShowAllAdsItem
import tj.somon.somontj.ui.categories.model.CustomGalleryItem
import tj.somon.somontj.ui.categories.model.MainScreenAdItem
import tj.somon.somontj.ui.categories.model.MainScreenHeaderItem
import tj.somon.somontj.ui.categories.model.MainScreenVacancyAdItem
import tj.somon.somontj.ui.categories.model.RecommendationItem
import tj.somon.somontj.ui.categories.viewmodel.CategoriesViewModel
import tj.somon.somontj.ui.detail.AdActivity
import tj.somon.somontj.ui.filter.AdFilter
import tj.somon.somontj.ui.filter.FiltersActivity
import tj.somon.somontj.ui.global.BaseFragment
import tj.somon.somontj.ui.listing.SimpleListingUICallback
import tj.somon.somontj.ui.listing.adapter.GalleryGroupieItem
import tj.somon.somontj.ui.listing.adapter.LineAdvertItem
import tj.somon.somontj.ui.listing.author.AuthorActivity
import tj.somon.somontj.ui.listing.viewmodel.LineAdVacancyItem
import tj.somon.somontj.ui.listing.yandex.CustomSpacingDecoration
import tj.somon.somontj.ui.login.LogInActivity

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class CategoriesFragment : BaseFragment(), CategoriesView, OnSearchResultListener {

    override val layoutRes = R.layout.fragment_categories

    /**
     * Scoped to the host activity, so its router is the same instance the activity and any other
     * fragment asking for this view model type see.
     */
    private val viewModel: CategoriesViewModel by activityViewModels()

    /**
     * Injected instance that providePresenter hands to Moxy; the rest of the fragment talks to the
     * presenter field instead.
     */
    @Inject
    lateinit var ignoredPresenter: CategoryPresenter

    /**
     * Set by the presenters binder through Moxy; every view callback and click handler here calls
     * this field.
     */
    @InjectPresenter
    lateinit var presenter: CategoryPresenter

    @Inject
    lateinit var savedSearchInteractor: SavedSearchInteractor

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var factory: Lazy<ViewModelProvider.Factory>

    /**
     * Assigned in onCreate and passed to each LineAdvertItem built in showScreenContent.
     */
    lateinit var glideLarixon: GlideLarixon

    /**
     * Non-null only between onCreateView and onDestroyView, so every access uses ?. and does
     * nothing while the view is gone.
     */
    private var binding: FragmentCategoriesBinding? = null

    /**
     * Tapping a category opens the listing for that category's id.
     */
    private val categoriesAdapter = LiteCategoryAdapter {
        presenter.openListing(it.id)
    }

    /**
     * Dispatches grid clicks by item type: "show all" opens the listing with id -1, reload asks
     * the presenter for content again, and a header opens its gallery with a null url passed as an
     * empty string. Clicks on any other type are ignored here.
     */
    private val screenAdapter = GroupieAdapter().apply {
        setOnItemClickListener { item, view ->
            when (item) {
                is ShowAllAdsItem -> presenter.openListing(-1)
                is ReloadAdsItem -> presenter.loadContent()
                is ScreenHeaderItem -> handleGallery(item.title, item.url ?: "")
            }
        }
    }

    /**
     * Shared by line ads, vacancies, galleries and recommendations, so they all open ads, toggle
     * favorites and log gallery scrolls the same way.
     */
    private val listingCallback = object : SimpleListingUICallback() {
        // Keyed by ad id and kept for the life of this fragment instance, so the gallery event is
        // logged at most once per ad.
        private val firstImageScrolled = mutableMapOf<Int, Boolean>()

        // Logs the click and saves the ad before opening its detail screen; when that screen
        // returns, adDetailLauncher refreshes the screen.
        override fun onItemClicked(liteAd: LiteAd) {
            presenter.logIndexAdvertClick(liteAd)
            liteAd.toAdItemAndSave()
            adDetailLauncher.launch(AdActivity.getStartIntent(context, liteAd.id))
        }

        override fun onItemFavoriteClicked(liteAd: LiteAd, isFavorite: Boolean) {
            presenter.handleFavoriteClick(isFavorite, liteAd.id)
        }

        // A null author name is passed on as an empty string.
        override fun onAuthorClicked(authorId: Int, authorName: String?) {
            val context = requireContext()
            startActivity(
                AuthorActivity
                    .getStartIntent(context, authorId, authorName ?: "")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        override fun onImageScrolled(liteAd: LiteAd) {
            // For ad 42 scrolled for the first time, the map has no entry, so null != true logs
            // the event and stores true; later scrolls of ad 42 skip the log.
            if (firstImageScrolled[liteAd.id] != true) {
                eventTracker.logEvent(Event.GalleryListingEvent(liteAd.id), AnalyticsType.INNER)
                firstImageScrolled[liteAd.id] = true
            }
        }
    }

    /**
     * Moxy obtains the presenter instance through this method, so it gets the one that was built
     * with injected dependencies.
     */
    @ProvidePresenter
    fun providePresenter() = ignoredPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the @Inject fields before onCreate, which is where the presenter is first used.
        context.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy, so the receiver's lifetime follows the
        // fragment rather than its view.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            favoriteChangeReceiver, IntentFilter("favorite_changed_action")
        )
        glideLarixon = GlideLarixon.with(this)
        // Runs only on a fresh creation, so restoring the fragment from saved state does not open
        // the pushed or deep-linked listing a second time.
        if (savedInstanceState == null) {
            val categoryIdFromPush = (requireActivity() as? AppActivity)?.pushProcessor?.categoryIdFromPush ?: -1
            val categoryIdFromDeeplink =
                (requireActivity() as? AppActivity)?.deepLinkProcessor?.categoryIdFromDeeplink ?: -1
            // A push id wins over a deep-link id. For example, push 5 and deep link 7 give 5, push
            // -1 and deep link 7 give 7, and both -1 open nothing. If the activity is not an
            // AppActivity, both ids are -1.
            val categoryId = if (categoryIdFromPush != -1) {
                categoryIdFromPush
            } else if (categoryIdFromDeeplink != -1) {
                categoryIdFromDeeplink
            } else {
                -1
            }
            if (categoryId != -1) {
                presenter.openListing(categoryId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentCategoriesBinding.inflate(inflater).apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spaceBetweenSmallAds = resources.getDimensionPixelSize(R.dimen.space_between_small_ads)
        val spaceBetweenSections = resources.getDimensionPixelSize(R.dimen.space_between_screen_sections)
        binding?.rvItems?.apply {
            addItemDecoration(
                CustomSpacingDecoration(
                    spaceBetweenSmallAds,
                    spaceBetweenSections
                )
            )
            // Span count and span sizes come from the Groupie adapter, so each item decides how
            // many grid columns it fills.
            layoutManager = GridLayoutManager(context, screenAdapter.spanCount).apply {
                spanSizeLookup = screenAdapter.spanSizeLookup
            }
            // With no item animator, the list updates from showScreenContent are drawn without
            // item animations.
            itemAnimator = null
            adapter = screenAdapter
        }
        binding?.rvCategories?.adapter = categoriesAdapter
        // Passes the search field's current hint text to the search screen as its query.
        binding?.pnlSearch?.setSingleOnClickListener { goToSearch() }

        binding?.toolbar?.apply {
            inflateMenu(R.menu.menu_subscribes_toolbar)
            // Every toolbar menu item is treated as the filter action; returning true marks the
            // click as handled.
            setOnMenuItemClickListener {
                presenter.onFilterClicked()
                true
            }
        }

        // Recommendations are requested each time the view is created, including after the view is
        // recreated.
        presenter.loadRecommendations()
    }

    private fun handleGallery(title: String, url: String) {
        // The category id is -1 here, and the profile id is -1 when no profile is cached.
        eventTracker.logEvent(Event.CustomListingBlock(-1, ProfileCache.getInstance().profile?.id ?: -1))
        // The gallery's url is turned into a filter by the saved-search interactor before the
        // filtered listing opens.
        val filter = savedSearchInteractor.getFilterByRawQuery(url)
        // A non-empty title is forwarded as is, and an empty title gets the ads_in_app text.
        openFilteredListing(filter, if (title.isEmpty()) getString(R.string.ads_in_app) else title)
    }

    private fun goToSearch() {
        viewModel.router.navigateTo(Screens.Search(binding?.searchEditText?.hint.toString().trim()))
    }

    override fun openFilteredListing(filter: AdFilter, title: String?) {
        viewModel.router.navigateTo(
            screen = Screens.FilteredListing(
                filter = filter,
                screenTitle = title
            )
        )
    }

    /**
     * The ad id travels to the login screen and comes back in loginLauncher's result, so the
     * favorite can be applied after login.
     */
    override fun openLoginScreen(adId: Int) {
        loginLauncher.launch(LogInActivity.getStartIntent(requireContext(), adId))
    }

    override fun updateFilterState(filtersApplied: Boolean) {
        binding?.toolbar?.let { invalidateMenu(it, filtersApplied) }
    }

    override fun openFilterScreen(filter: AdFilter) {
        filterLauncher.launch(FiltersActivity.getStartIntent(requireContext(), filter))
    }

    private fun invalidateMenu(toolbar: Toolbar, filtersApplied: Boolean) {
        // If the menu item is not found, the call does nothing and the icon stays as it was.
        toolbar.menu.findItem(R.id.filterMenuItem)?.icon =
            toolbar.context.drawable(
                if (filtersApplied) R.drawable.ic_filter_subscribe_applied else R.drawable.ic_filter_subscribe
            )
    }

    override fun showSearchHint(searchHint: String) {
        // The hint is set first, and the icon hint is then applied to the same field; both are
        // skipped when there is no binding.
        binding?.searchEditText?.apply {
            hint = searchHint
        }?.appleHintWithIcon(R.drawable.ic_search, searchHint)
    }

    override fun showLiteCategories(categories: List<LiteCategory>) {
        categoriesAdapter.submitList(categories)
    }

    /**
     * Builds one Groupie item per screen item, in order. Each cast relies on the item's viewType
     * matching its model class, and a mismatch throws a ClassCastException.
     */
    override fun showScreenContent(items: List<ScreenItem>) {
        screenAdapter.update(
            items.map {
                when (it.viewType) {
                    ScreenItemType.AD_LINE -> {
                        it as MainScreenAdItem
                        LineAdvertItem(
                            glideLarixon,
                            it.ad,
                            listingCallback,
                            false
                        )
                    }

                    ScreenItemType.VACANCY -> {
                        it as MainScreenVacancyAdItem
                        LineAdVacancyItem(it.ad).withListingUICallBack(listingCallback)
                    }

                    ScreenItemType.CUSTOM_GALLERY -> {
                        it as CustomGalleryItem
                        // A gallery ad click logs the block event with the gallery's own category
                        // id and then takes the same path as any other ad click.
                        it.customGallery.let { customGallery ->
                            GalleryGroupieItem(
                                customGallery,
                                isShowHeader = false,
                                itemClickListener = { liteAd: LiteAd ->
                                    eventTracker.logEvent(
                                        Event.CustomListingBlock(
                                            customGallery.categoryId,
                                            ProfileCache.getInstance().profile?.id ?: -1
                                        )
                                    )
                                    listingCallback.onItemClicked(liteAd)
                                },
                                galleryListener = { title: String, url: String ->
                                    handleGallery(title, url)
                                }
                            )
                        }
                    }

                    ScreenItemType.SCREEN_HEADER -> {
                        it as MainScreenHeaderItem
                        ScreenHeaderItem(it.title, it.url, it.isShowArrow)
                    }

                    ScreenItemType.SHOW_ALL_ADS -> ShowAllAdsItem()
                    ScreenItemType.EMPTY_SPACE -> EmptySpaceItem()
                    ScreenItemType.RELOAD_ADS -> ReloadAdsItem()
                    ScreenItemType.LOADING_HEADER -> LoadingHeaderItem()
                    ScreenItemType.LOADING_AD -> LoadingAdItem()
                    ScreenItemType.RECOMMENDATION -> {
                        it as RecommendationItem
                        // The adapter class is named in full to keep it apart from the imported
                        // model class of the same name.
                        tj.somon.somontj.ui.categories.adapter.RecommendationItem(it.recommendation, listingCallback)
                    }
                    else -> TODO("not implemented")
                }
            },
            false
        )
    }

    override fun onBackPressed() {
        viewModel.router.exit()
    }

    override fun onDestroyView() {
        // The binding is cleared before super, so no view code in this fragment reaches the
        // destroyed view afterwards.
        binding = null
        super.onDestroyView()
    }

    /**
     * Created as a property initializer, so the launcher is registered while the fragment is being
     * constructed, before it is created.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val adId = result.data?.getIntExtra("EXTRA_AD_ITEM_IDS", -1) ?: -1
        if (result.resultCode == Activity.RESULT_OK) {
            // After a successful login for ad 17, this calls handleFavoriteClick(true, 17, true).
            // A successful login without an ad id, or a cancelled login, reloads recommendations
            // instead.
            if (adId != -1) presenter.handleFavoriteClick(true, adId, true) else presenter.loadRecommendations()
        } else {
            presenter.loadRecommendations()
        }
    }

    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Only an OK result that carries a filter does anything: the presenter's filter is
            // refreshed first, and then the filtered listing opens.
            it.data?.getParcelableExtra<AdFilter>("tj.somon.somontj.EXTRA_AD_FILTER")?.let { adFilter ->
                presenter.refreshFilter(adFilter)
                viewModel.router.navigateTo(Screens.FilteredListing(adFilter))
            }
        }
    }

    private val adDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any result, including a cancelled one, refreshes the screen so that changes made on the
        // detail screen show up.
        presenter.updateScreen()
    }

    private val favoriteChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.getIntExtra("favorite_click_action", -1)
            // Every broadcast refreshes the screen, whatever ad id the intent carries.
            presenter.updateScreen()
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(favoriteChangeReceiver)
        super.onDestroy()
    }

    override fun handleSearchResult(adFilter: AdFilter) {
        // A search result opens the filtered listing for the filter it returns.
        viewModel.router.navigateTo(Screens.FilteredListing(adFilter))
    }
}
