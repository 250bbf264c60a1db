package tj.somon.somontj.ui.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject
import tj.somon.somontj.BuildConfig
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentLineListingBinding
import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.helper.YandexAdQueue
import tj.somon.somontj.model.ChildCategory
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.interactor.ads.AdsInteractor
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.base.AdChanges
import tj.somon.somontj.ui.filter.AdFilter
import tj.somon.somontj.ui.listing.adapter.CategoriesItem
import tj.somon.somontj.ui.listing.model.CategoryType
import tj.somon.somontj.ui.listing.viewmodel.EmptyViewModel
import tj.somon.somontj.ui.listing.viewmodel.LoadingViewItem
import tj.somon.somontj.ui.listing.viewmodel.TitleViewModel

/**
 * A scrolling advert list with the child categories on top. Each stored advert row becomes an
 * item by its kind: ordinary adverts, galleries and native ad slots are made by the subclass, the
 * empty and "other regions" rows here. Reaching the end asks the listing callback for more.
 */
abstract class CategorySupportListingFragment : BaseListingFragment() {

    @Inject
    lateinit var yandexAdManager: YandexAdQueue

    @Inject
    lateinit var adsInteractor: AdsInteractor

    @Inject
    lateinit var savedSearchInteractor: SavedSearchInteractor

    @Inject
    lateinit var eventTracker: EventTracker

    protected var binding: FragmentLineListingBinding? = null

    protected lateinit var glideLarixon: GlideLarixon

    private val adapter = GroupieAdapter()
    private var scrollListener: InfiniteScrollListener? = null

    private var categoriesItem: Group? = null
    private var adItems: List<Group> = emptyList()
    private var loadingItem: Group? = null

    /** A gallery block for a gallery row, or null when the gallery is not known. */
    abstract fun createGallery(category: Category?, ad: LiteAd): Group?

    /** The item of an ordinary advert row. */
    abstract fun createViewModel(category: Category?, liteAd: LiteAd): Group

    /** The item of a native ad slot. */
    abstract fun createNativeViewModel(liteAd: LiteAd): Group

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        glideLarixon = GlideLarixon.with(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentLineListingBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return

        adapter.spanCount = SPAN_COUNT
        // Grid adverts take one span, every other row the whole width.
        val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT).apply {
            spanSizeLookup = adapter.spanSizeLookup
        }
        val listener = InfiniteScrollListener(layoutManager, listingCallback)
        scrollListener = listener

        // The empty row's only action is "clear filters": the whole row takes the tap.
        adapter.setOnItemClickListener { item, _ ->
            if (item is EmptyViewModel) listingCallback?.onRefresh(true)
        }

        with(viewBinding.rvAds) {
            this.layoutManager = layoutManager
            adapter = this@CategorySupportListingFragment.adapter
            itemAnimator = null
            addOnScrollListener(listener)
        }
        viewBinding.refresh.setOnRefreshListener {
            listener.resetPageCount()
            listingCallback?.onRefresh(false)
        }
        render()
    }

    override fun setListingUICallback(listingUICallBack: ListingUICallback) {
        super.setListingUICallback(listingUICallBack)
        scrollListener?.listingCallback = listingUICallBack
    }

    override fun onDestroyView() {
        scrollListener?.let { binding?.rvAds?.removeOnScrollListener(it) }
        scrollListener = null
        binding?.refresh?.setOnRefreshListener(null)
        binding?.rvAds?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Rebuilds the list from the stored advert rows. The saved view state and the error text are
     * not needed by a plain list.
     */
    override fun show(adChanges: AdChanges, listingViewState: ListingViewState?, error: String?, category: Category?) {
        adItems = adChanges.mAds.mapNotNull { ad -> createItem(category, ad) }
        render()
    }

    private fun createItem(category: Category?, ad: LiteAd): Group? =
        when (ad.category) {
            CategoryType.EMPTY.id -> EmptyViewModel()
            CategoryType.GALLERY.id -> createGallery(category, ad)
            CategoryType.TITLE_FROM_OTHER_LOCATION.id -> TitleViewModel(getString(R.string.listing_other_regions_title))
            CategoryType.PREMIUM_ADS.id, CategoryType.TOP_ADS.id, CategoryType.NORMAL_ADS.id ->
                if (BuildConfig.ADS_ENABLED) createNativeViewModel(ad) else null
            else -> createViewModel(category, ad)
        }

    /**
     * The category block shows the page title and the child categories with their counts; a tap
     * on one opens its listing.
     */
    override fun showCategories(
        pageTitle: String,
        aCategories: List<ChildCategory>,
        aSubscribed: SavedSearchModel,
        aFilter: AdFilter
    ) {
        categoriesItem = if (pageTitle.isEmpty() && aCategories.isEmpty()) {
            null
        } else {
            CategoriesItem(pageTitle, aCategories) { categoryId -> listingCallback?.categoryClicked(categoryId) }
        }
        render()
    }

    /** A loading row is shown under the adverts until the page arrives. */
    override fun showLoadingProgress() {
        super.showLoadingProgress()
        if (loadingItem == null) {
            loadingItem = LoadingViewItem()
            render()
        }
    }

    override fun hideLoadingProgress(animate: Boolean, force: Boolean) {
        super.hideLoadingProgress(animate, force)
        binding?.refresh?.isRefreshing = false
        if (loadingItem != null) {
            loadingItem = null
            render()
        }
    }

    /** Goes back to the top, and paging counts from the first page again. */
    fun resetScrolling() {
        binding?.rvAds?.scrollToPosition(0)
        scrollListener?.resetPageCount()
    }

    private fun render() {
        if (binding == null) return
        adapter.update(listOfNotNull(categoriesItem) + adItems + listOfNotNull(loadingItem))
    }

    companion object {
        private const val SPAN_COUNT = 2
    }
}
