/*
 * A list item for the Groupie adapter that shows one medium-rectangle ad manager banner. Each bind
 * clears the container, builds a fresh ad view with the listing ad unit id, starts a load and
 * attaches a listener that shows the view on success and hides it on failure.
 */
package tj.somon.somontj.ui.listing.google

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutGoogleAdBinding
import tj.somon.somontj.model.LiteAd

class BannerAdViewModel(private val ad: LiteAd) : BindableItem<LayoutGoogleAdBinding>() {

    /**
     * The id comes from the ad's key, so two items for the same key share an id, and the adapter
     * treats them as the same row.
     */
    override fun getId(): Long {
        return ad.internalKey.hashCode().toLong()
    }

    override fun getLayout(): Int = R.layout.layout_google_ad

    override fun bind(viewBinding: LayoutGoogleAdBinding, position: Int) {
        // A recycled container may still hold the banner from an earlier bind; destroying it
        // before removing it releases that ad before a new one is created.
        for (i in 0 until viewBinding.root.childCount) {
            (viewBinding.root.getChildAt(i) as? AdManagerAdView)?.destroy()
        }
        viewBinding.root.removeAllViews()
        val adView = AdManagerAdView(viewBinding.root.context)
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        adView.adUnitId = viewBinding.root.resources.getString(R.string.listing_banner_ad_unit_id)
        viewBinding.root.addView(adView)
        val adLoader: AdRequest = AdRequest.Builder()
            .build()
        adView.loadAd(adLoader)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                Log.e("!!!", "onAdLoaded")
                // The view is visible by default, so this mainly undoes a GONE set by an earlier
                // failed load.
                adView.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                Log.e("!!!", "onAdFailedToLoad ${p0.message}")
                adView.visibility = View.GONE
            }
        }
    }

    /**
     * Returning true means the adapter never rebinds this item because of a content change; a new
     * ad is loaded only when bind runs for another reason.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return true
    }

    override fun initializeViewBinding(view: View): LayoutGoogleAdBinding {
        return LayoutGoogleAdBinding.bind(view)
    }
}
