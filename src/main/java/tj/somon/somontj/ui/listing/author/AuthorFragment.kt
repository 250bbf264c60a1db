/*
 * Shows one author's ads: a Moxy presenter drives the screen, built from the router of the
 * activity-scoped view model, the author data and a listing identifier. The fragment hosts a
 * LineListingFragment child in listingContainer that renders the list. The presenter calls back
 * into view methods such as initialize, showList, the progress methods and showAdDetails. The
 * child reports user actions through ListingUICallback, and most of those are forwarded to the
 * presenter. The binding exists only between onCreateView and onDestroyView, so later view access
 * goes through safe calls.
 */
package tj.somon.somontj.ui.listing.author

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.gms.maps.model.LatLngBounds
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentListingAuthorBinding
import tj.somon.somontj.extension.BundleExtractorDelegate
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.interactor.toAdItemAndSave
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.listing.author.AuthorPresenter
import tj.somon.somontj.presentation.listing.author.AuthorView
import tj.somon.somontj.ui.base.AdChanges
import tj.somon.somontj.ui.detail.AdActivity
import tj.somon.somontj.ui.global.BaseFragment
import tj.somon.somontj.ui.listing.AuthorData
import tj.somon.somontj.ui.listing.BaseListingFragment
import tj.somon.somontj.ui.listing.CategorySupportListingFragment
import tj.somon.somontj.ui.listing.LineListingFragment
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.ui.listing.ListingViewState
import tj.somon.somontj.ui.listing.author.viewmodel.AuthorViewModel
import java.util.UUID

class AuthorFragment : BaseFragment(), AuthorView, ListingUICallback {
    @InjectPresenter
    lateinit var presenter: AuthorPresenter

    @ProvidePresenter
    fun providePresenter() = AuthorPresenter(viewModel.router, authorData, listingIdentifier)

    private val viewModel: AuthorViewModel by activityViewModels()
    private var binding: FragmentListingAuthorBinding? = null

    /**
     * A value of another type under the key throws ClassCastException. A missing value also fails,
     * at the cast below, because null cannot be cast to non-null AuthorData.
     */
    private val authorData: AuthorData by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "tj.somon.somontj.EXTRA_AUTHOR_DATA"
        val result = thisRef.arguments?.get(key)
        if (result != null && result !is AuthorData) {
            throw ClassCastException("Property $key has different class type")
        }
        result as AuthorData
    }

    // Falls back to a random identifier generated once per fragment instance
    private val listingIdentifier: String by UUID.randomUUID().toString().let<String, BundleExtractorDelegate<Fragment, String>> { defaultValue ->
        BundleExtractorDelegate<Fragment, String> { thisRef: Fragment ->
            val key = "tj.somon.somontj.EXTRA_LISTING_UUID"
            // A value stored under the key that is not a String, such as an Int, fails the check
            // below.
            val result = thisRef.arguments?.get(key) ?: defaultValue
            if (result !is String) {
                throw ClassCastException("Property $key has different class type")
            }
            result
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListingAuthorBinding.inflate(inflater)
        // The non-null assertion holds because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AuthorActivity)?.run {
            setSupportActionBar(binding?.toolbar)
            enableToolbarWithHomeAsUp()
            supportActionBar?.title = getString(R.string.follower_title)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep a destroyed view hierarchy
        // alive.
        binding = null
    }

    override fun showAdDetails(aLiteAd: LiteAd, openFromMap: Boolean) {
        Timber.v("%s@%d showAdDetails %d", AuthorFragment::class.java.simpleName, hashCode(), aLiteAd.id)
        // The ad is saved first because AdActivity receives only its id. The authors flag is added
        // only when the ad was opened from the map.
        aLiteAd.toAdItemAndSave()
        val intent = Intent(requireContext(), AdActivity::class.java)
            .putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", aLiteAd.id)
        if (openFromMap) intent.putExtra("tj.somon.somontj.EXTRA_AUTHORS_AD_ITEMS", true)
        startActivity(intent)
    }

    override fun initialize() {
        initListingContent()
        // Asks the activity to rebuild its options menu now that the screen is initialized.
        requireActivity().invalidateOptionsMenu()
    }

    private fun initListingContent() {
        childFragmentManager.beginTransaction()
            .replace(R.id.listingContainer, LineListingFragment.newInstance())
            .commit()
    }

    override fun updateTitleCounter(count: Int) {
        // The count serves as both the plural selector and the format argument, so a count of 3
        // picks the plural form for 3 and fills in "3".
        binding?.toolbar?.subtitle = resources.getQuantityString(R.plurals.ad_count, count, count)
    }

    override fun showList(
        aAdChanges: AdChanges,
        state: ListingViewState?,
        query: String?,
        category: Category?
    ) {
        val fragment = childFragmentManager.findFragmentById(R.id.listingContainer)
        // When the child already exists, the callback is set again and the data is passed to it
        // directly.
        if (fragment is LineListingFragment) {
            fragment.setListingUICallback(this)
            fragment.show(aAdChanges, state, query, category)
        } else {
            // Otherwise a fresh child is added, and showing is deferred to runOnCommit, since
            // findFragmentById returns the new fragment only after the transaction has run.
            childFragmentManager.beginTransaction()
                .replace(R.id.listingContainer, LineListingFragment.newInstance())
                .runOnCommit {
                    val listingFragment =
                        childFragmentManager.findFragmentById(R.id.listingContainer) as LineListingFragment
                    listingFragment.setListingUICallback(this)
                    listingFragment.show(aAdChanges, state, query, category)
                }
                .commit()
        }
    }

    override fun showLoadingProgress() {
        Timber.v("%s@%d showLoadingProgress", AuthorFragment::class.java.simpleName, hashCode())
        (childFragmentManager.findFragmentById(R.id.listingContainer) as? BaseListingFragment)
            ?.showLoadingProgress()
    }

    override fun hideLoadingProgress() {
        Timber.v("%s@%d hideLoadingProgress", AuthorFragment::class.java.simpleName, hashCode())
        (childFragmentManager.findFragmentById(R.id.listingContainer) as? BaseListingFragment)
            ?.hideLoadingProgress(false, false)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun resetScrolling() {
        val fragment = childFragmentManager.findFragmentById(R.id.listingContainer)
        // Only listing fragments that support categories can reset their scroll position, so other
        // children are left as they are.
        if (fragment is CategorySupportListingFragment) {
            fragment.resetScrolling()
        }
    }

    /**
     * Map camera moves have no effect on this screen.
     */
    override fun onCameraIdle(aBounds: LatLngBounds) = Unit

    override fun onRefresh(adsOnly: Boolean) {
        // The adsOnly flag is not passed on, so every refresh goes through the same presenter
        // call.
        presenter.onRefresh()
    }

    override fun onScrolledToEnd() {
        presenter.onScrolledToEnd()
    }

    /**
     * Category and author clicks are ignored, since this screen already shows a single author.
     */
    override fun categoryClicked(categoryId: Int) = Unit

    override fun onAuthorClicked(authorId: Int, authorName: String?) = Unit

    override fun onItemClicked(liteAd: LiteAd) {
        presenter.onAdItemClicked(liteAd)
    }

    override fun onImageScrolled(liteAd: LiteAd) = Unit

    override fun onItemFavoriteClicked(liteAd: LiteAd, isFavorite: Boolean) {
        presenter.onFavoriteClicked(liteAd, isFavorite)
    }

    override fun showLoginWithFavorite(position: Int) = Unit

    /** Chat is offered on the advert's own page, so the advert opens. */
    override fun onMessageClicked(ad: LiteAd) {
        presenter.onAdItemClicked(ad)
    }

    override fun onPhoneClicked(adId: Int, phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, and no call permission is
        // needed.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    override fun disableScroll() {
        // Stops the nested scroll view from intercepting touch events, so an inner scrolling child
        // keeps the gesture.
        binding?.nestedScrollView?.requestDisallowInterceptTouchEvent(true)
    }

    companion object {
        /**
         * Creates the screen with the author data stored under the key that the authorData
         * delegate reads. No listing identifier is set, so each instance generates its own.
         */
        fun create(authorData: AuthorData): AuthorFragment {
            return AuthorFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("tj.somon.somontj.EXTRA_AUTHOR_DATA", authorData)
                }
            }
        }
    }
}
