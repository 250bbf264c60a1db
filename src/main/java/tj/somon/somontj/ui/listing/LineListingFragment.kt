/*
 * The listing screen turns each LiteAd into a Groupie Group: a gallery block, an ad row chosen by
 * view type, or a native ad slot. Dependencies used by these factories, such as adsInteractor,
 * eventTracker and yandexAdManager, are injected in onCreate. Native ad groups are cached by ad id
 * in nativeMap, so repeated requests for the same ad return the same Group instance for the
 * fragment's lifetime.
 */
package tj.somon.somontj.ui.listing

import android.os.Bundle
import android.util.Log
import android.view.View
import com.xwray.groupie.Group
import tj.somon.somontj.BuildConfig
import tj.somon.somontj.Screens
import tj.somon.somontj.domain.profile.ProfileCache
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.ui.listing.adapter.GalleryGroupieItem
import tj.somon.somontj.ui.listing.adapter.GridAdvertItem
import tj.somon.somontj.ui.listing.adapter.GridVacancyAdvertItem
import tj.somon.somontj.ui.listing.adapter.LineAdvertItem
import tj.somon.somontj.ui.listing.google.BannerAdViewModel
import tj.somon.somontj.ui.listing.viewmodel.LineAdVacancyItem
import tj.somon.somontj.ui.listing.yandex.NativeAdGroupieItem
import tj.somon.somontj.ui.listing.yandex.NativeAdPremiumGroupieItem
import tj.somon.somontj.ui.listing.yandex.NativeAdTopGroupieItem
import tj.somon.somontj.utils.AppSettings

class LineListingFragment : CategorySupportListingFragment() {

    private val nativeMap = mutableMapOf<Int, Group>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen before any create* method runs, because they read the injected
        // interactors and managers.
        requireActivity().appComponent.inject(this)
    }

    override fun createGallery(category: Category?, ad: LiteAd): Group? {
        // Returns null when no gallery exists for the ad id.
        return adsInteractor.getGalley(ad.id)?.let {
            GalleryGroupieItem(it, true, {
                // Category and profile ids fall back to -1 when absent.
                val event = Event.CustomListingBlock(category?.id ?: -1, ProfileCache.getInstance().profile?.id ?: -1)
                eventTracker.logEvent(event)
                listingCallback?.onItemClicked(it)
            }) { name, url ->
                eventTracker.logEvent(Event.CustomListingBlock(category?.id
                        ?: -1, ProfileCache.getInstance().profile?.id ?: -1))
                // The second lambda gets a block name and URL; the URL becomes a saved-search
                // filter, and the filtered listing opens titled with that name.
                val query = savedSearchInteractor.getFilterByRawQuery(url)
                openScreenCallback?.invoke(Screens.FilteredListing(query, screenTitle = name))
            }
        }
    }

    override fun createViewModel(category: Category?, liteAd: LiteAd): Group {
        return when {
            // JOB_GRID and JOB_LIST read the stored timezone, which their items use for date
            // labels; any other view type falls through to LineAdvertItem.
            ListingViewType.from(liteAd.viewType) == ListingViewType.GRID -> {
                GridAdvertItem(liteAd, listingCallback)
            }
            ListingViewType.from(liteAd.viewType) == ListingViewType.JOB_GRID -> {
                val timezone = AppSettings.getTimezone(requireContext())
                GridVacancyAdvertItem(liteAd, timezone, listingCallback)
            }
            ListingViewType.from(liteAd.viewType) == ListingViewType.JOB_LIST -> {
                val timezone = AppSettings.getTimezone(requireContext())
                LineAdVacancyItem(liteAd)
                        .withListingUICallBack(listingCallback)
                        .withTimeZone(timezone)
            }
            else -> {
                LineAdvertItem(glideLarixon, liteAd, listingCallback)
            }
        }
    }

    override fun createNativeViewModel(liteAd: LiteAd): Group {

        // A cached group is returned as-is, so an ad slot is not rebuilt when the list rebinds.
        if (nativeMap[liteAd.id] != null)
            return nativeMap[liteAd.id]!!

        // The GOOGLE_ADS build flag picks a banner; otherwise a Yandex item is chosen. The job
        // rubric is checked first, so a job ad marked premium or top still gets the plain native
        // item, and a GRID view type passes true for grid layout.
        val nativeGroupieItem = if (BuildConfig.GOOGLE_ADS)
            BannerAdViewModel(liteAd)
        else {
            Log.e("YandexAdQueue", "aOrder ${liteAd.order} ${liteAd.isPremium} ${liteAd.isTop}")

            when {
                liteAd.isJobRubric -> NativeAdGroupieItem(liteAd, yandexAdManager, liteAd.viewType == ListingViewType.GRID.value)
                liteAd.isPremium -> NativeAdPremiumGroupieItem(liteAd, yandexAdManager)
                liteAd.isTop -> NativeAdTopGroupieItem(liteAd, yandexAdManager)
                else -> NativeAdGroupieItem(liteAd, yandexAdManager, liteAd.viewType == ListingViewType.GRID.value)
            }
        }

        nativeMap[liteAd.id] = nativeGroupieItem

        return nativeGroupieItem

    }

    override fun showProgress(show: Boolean) {
        // binding is null after the view is destroyed, so the safe calls skip the update then.
        binding?.progress?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): BaseListingFragment {
            val fragment = LineListingFragment()
            // The fragment gets an empty arguments bundle.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
