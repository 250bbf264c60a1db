/*
 * A Groupie list item that fills a native ad layout from an ad loaded for it. Bind builds a loader
 * from the root view's context, and the loader's native-ad callback copies the ad's body, icon,
 * call to action, price, headline and media into the views. It then registers each view with the
 * root ad view and hands the ad over. The listener only logs load events, so on failure the views
 * keep whatever they showed before.
 */
package tj.somon.somontj.ui.listing.google

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutNativeGoogleAdBinding
import tj.somon.somontj.model.LiteAd

class NativeAdViewModel(private var ad: LiteAd) : BindableItem<LayoutNativeGoogleAdBinding>() {

    /**
     * The id comes from the ad's key, so items with equal keys are treated as the same row.
     */
    override fun getId(): Long {
        return ad.internalKey.hashCode().toLong()
    }

    /** The native ad this item shows now; destroyed once a newer one takes its place. */
    private var nativeAd: NativeAd? = null

    override fun getLayout(): Int = R.layout.layout_native_google_ad

    override fun bind(viewBinding: LayoutNativeGoogleAdBinding, position: Int) {
        // Every bind builds a new loader and requests a new ad. The views are filled only when a
        // native ad arrives, and the ad shown before is destroyed then.
        val an = viewBinding.root.context.let {
            AdLoader.Builder(it, "/00000000000/app.example/listing_300x250")
                .forNativeAd { ad : NativeAd ->
                    nativeAd?.destroy()
                    nativeAd = ad
                    viewBinding.tvDesc.text = ad.body
                    // Each text or image view is also registered as the matching asset view, so
                    // the root ad view knows which child shows which part of the ad.
                    viewBinding.root.bodyView = viewBinding.tvDesc
                    // When the ad has no icon, the drawable is null and the image is cleared
                    // rather than left from an earlier ad.
                    viewBinding.icon.setImageDrawable(ad.icon?.drawable)
                    viewBinding.root.iconView = viewBinding.icon
                    viewBinding.callToAction.text  = ad.callToAction
                    viewBinding.root.callToActionView = viewBinding.callToAction
                    viewBinding.tvPrice.text = ad.price
                    viewBinding.root.priceView = viewBinding.tvPrice
                    viewBinding.tvTitle.text = ad.headline
                    viewBinding.root.headlineView = viewBinding.tvTitle
                    viewBinding.root.mediaView = viewBinding.media
                    viewBinding.media.mediaContent = ad.mediaContent
                    // This runs last, after every asset view has been assigned, so the root ad
                    // view gets the ad together with its full set of views.
                    viewBinding.root.setNativeAd(ad)
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(p0: LoadAdError) {
                        Log.e("!!!", "onAdFailedToLoad ${p0.message}")
                    }

                    override fun onAdLoaded() {
                        Log.e("!!!", "onAdLoaded")
                    }

                    override fun onAdOpened() {
                        Log.e("!!!", "onAdOpened")
                    }
                })
                .build()
        }
        // The request carries no extra targeting; the result arrives later through the forNativeAd
        // callback above.
        an.loadAd(AdRequest.Builder().build())
    }

    override fun initializeViewBinding(view: View): LayoutNativeGoogleAdBinding {
        return LayoutNativeGoogleAdBinding.bind(view)
    }
}
