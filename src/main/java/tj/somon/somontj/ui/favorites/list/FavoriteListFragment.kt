/*
 * Shows favorite ads as a paged list and passes user actions to FavoriteListPresenter, which
 * drives the screen back through the FavoriteListView methods. onViewCreated builds the view: a
 * PreloadingFastAdapter with a Glide request builder and thumbnail preloader, a footer adapter
 * that holds the loading spinner, and an endless scroll listener that asks the presenter for the
 * next page. A refresh is requested on start, when the fragment becomes visible and on swipe.
 * showList replaces the items and replays the change ranges as adapter notifications. The adapters
 * and the scroll listener are lateinit and are set only in onViewCreated.
 */
package tj.somon.somontj.ui.favorites.list

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.util.FixedPreloadSizeProvider
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter_extensions.items.ProgressItem
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener
import moxy.presenter.InjectPresenter
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentFavoriteAdlistBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.interactor.toAdItemAndSave
import tj.somon.somontj.presentation.favorites.list.FavoriteListPresenter
import tj.somon.somontj.presentation.favorites.list.FavoriteListView
import tj.somon.somontj.ui.base.AdChanges
import tj.somon.somontj.ui.detail.AdActivity
import tj.somon.somontj.ui.global.BaseFragment
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.ui.listing.PreloadingFastAdapter
import tj.somon.somontj.ui.listing.SimpleListingUICallback
import tj.somon.somontj.ui.listing.author.AuthorActivity
import tj.somon.somontj.ui.listing.viewmodel.AdvertViewModel
import tj.somon.somontj.utils.Hardware

class FavoriteListFragment : BaseFragment(), FavoriteListView {

    companion object

    @InjectPresenter
    lateinit var presenter: FavoriteListPresenter

    private var binding: FragmentFavoriteAdlistBinding? = null
    private lateinit var mFooterAdapter: ItemAdapter<AbstractItem<*, *>>
    private lateinit var mAdapter: PreloadingFastAdapter<AbstractItem<*, *>>
    private lateinit var mRequestBuilder: RequestBuilder<Drawable>
    private lateinit var mScrollListener: EndlessRecyclerOnScrollListener

    /**
     * The favorite flag from the item is ignored and toggling is left to the presenter. The author
     * screen gets an empty name when none is given.
     */
    private var listingCallback: ListingUICallback = object : SimpleListingUICallback() {
        override fun onItemClicked(aAd: LiteAd) {
            // The ad is saved before AdActivity starts, because AdActivity receives only the ad's
            // id through the extra.
            aAd.toAdItemAndSave()
            startActivity(Intent(requireContext(), AdActivity::class.java)
                .putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", aAd.id))
        }

        override fun onItemFavoriteClicked(aAd: LiteAd, aFavorite: Boolean) {
            presenter.onFavoriteClicked(aAd)
        }

        override fun onAuthorClicked(aAuthorId: Int, aAuthorName: String?) {
            startActivity(AuthorActivity.getStartIntent(
                requireContext(), aAuthorId, aAuthorName ?: "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before the presenter is bound. Reading the lateinit field then would
        // throw, so the refresh is skipped.
        if (isVisibleToUser && ::presenter.isInitialized) {
            presenter.onRefresh()
        }
    }

    override fun onCreateView(aInflater: LayoutInflater, aContainer: ViewGroup?, aState: Bundle?): View {
        binding = FragmentFavoriteAdlistBinding.inflate(aInflater)
        return binding?.root!!
    }

    override fun onViewCreated(aView: View, aState: Bundle?) {
        super.onViewCreated(aView, aState)

        // Glide preloads every thumbnail at this fixed width and height, taken from the list
        // item's thumbnail dimensions.
        val sizeProvider = FixedPreloadSizeProvider<String>(
            resources.getDimensionPixelSize(R.dimen.ads_list_item_thumb_width),
            resources.getDimensionPixelSize(R.dimen.ads_list_item_thumb_height)
        )

        val glide = GlideLarixon.with(this)
        val options = RequestOptions.centerCropTransform()
        mAdapter = PreloadingFastAdapter()
        // Each image waits up to 30000 ms (30 s). no_photo is shown while loading, on failure and
        // for a null model.
        mRequestBuilder = glide.asDrawable()
            .timeout(30000)
            .placeholder(R.drawable.no_photo)
            .error(R.drawable.no_photo)
            .fallback(R.drawable.no_photo)
            .apply(options)
        mAdapter.setRequestBuilder(mRequestBuilder)

        // Hardware.getPreloadSize sets the maximum number of items Glide preloads ahead of the
        // scroll position.
        val preloader = RecyclerViewPreloader(
            glide.requestManager,
            mAdapter, sizeProvider, Hardware.getPreloadSize(requireActivity())
        )

        mFooterAdapter = ItemAdapter.items()
        // Position 1 puts the footer after the ads, so the progress item appears at the end of the
        // list, where the endless listener watches it.
        mAdapter.addAdapter(1, mFooterAdapter)

        mScrollListener = object : EndlessRecyclerOnScrollListener(mFooterAdapter) {
            override fun onLoadMore(currentPage: Int) {
                Timber.v("%s: onLoadMore", this@FavoriteListFragment.javaClass.simpleName)
                presenter.onScrolledToEnd()
            }
        }

        binding?.apply {
            rvAds.let {
                rvAds.addOnScrollListener(preloader)
                rvAds.itemAnimator = null
                rvAds.adapter = mAdapter
                rvAds.addOnScrollListener(mScrollListener)
            }

            refreshAdItems.setOnRefreshListener {
                // The page counter is reset while the listener is disabled, so paging starts again
                // from the first page after the refresh.
                mScrollListener.disable()
                mScrollListener.resetPageCount()
                mScrollListener.enable()

                presenter.onRefresh()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the screen reloads the favorites.
        presenter.onRefresh()
    }

    override fun onDestroyView() {
        // The listeners are detached and the binding is dropped, so the destroyed views are not
        // kept. Later binding?. calls then do nothing. The adapters stay until the next
        // onViewCreated.
        binding?.refreshAdItems?.setOnRefreshListener(null)
        binding?.rvAds?.removeOnScrollListener(mScrollListener)
        binding = null
        super.onDestroyView()
    }

    override fun showList(aAdChanges: AdChanges, aTimeZone: String) {
        val adItems = aAdChanges.mAds.map {
            AdvertViewModel(it)
                .withTimeZone(aTimeZone)
                .withListingUICallBack(listingCallback)
        }

        // The item list is replaced first, then the change ranges tell the RecyclerView what
        // changed. If any of the three range arrays is null, the whole list is redrawn instead.
        mAdapter.itemAdapter.set(adItems, true, null)

        val deletions = aAdChanges.deletionRanges
        val insertions = aAdChanges.insertionRanges
        val changes = aAdChanges.changeRanges
        if (deletions != null && insertions != null && changes != null) {
            // Deletions go from the last range to the first, so removing one range does not shift
            // the start index of ranges still to be removed. For example, removing 5..6 before
            // 1..2 keeps index 5 valid.
            for (i in deletions.indices.reversed()) {
                val range = deletions[i]
                mAdapter.notifyAdapterItemRangeRemoved(range.startIndex, range.length)
            }
            for (range in insertions) {
                mAdapter.notifyAdapterItemRangeInserted(range.startIndex, range.length)
            }
            for (range in changes) {
                mAdapter.notifyAdapterItemRangeChanged(range.startIndex, range.length)
            }
        } else {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun hideEmptyView() {
        binding?.llEmpty?.visibility = View.GONE
    }

    override fun showEmptyView() {
        binding?.llEmpty?.visibility = View.VISIBLE
    }

    override fun showLoadingProgress() {
        // Clearing first keeps at most one progress item in the footer.
        mFooterAdapter.clear()
        mFooterAdapter.add(ProgressItem().withEnabled(false))
    }

    override fun hideLoadingProgress() {
        // This also stops the swipe-refresh spinner, so a swipe refresh and a page load both end
        // here.
        binding?.refreshAdItems?.isRefreshing = false
        mFooterAdapter.clear()
    }
}
