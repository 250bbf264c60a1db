/*
 * An ad listener tied to one holder: it shows the holder's banner once an ad loads and sets it
 * GONE when loading fails.
 */
package tj.somon.somontj.ui.listing.google.holder

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdViewHolderListener(private val holder: BannerAdViewHolder) : AdListener() {
    override fun onAdLoaded() {
        // If the holder's adView has not been assigned yet, reading it throws.
        holder.adView.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        holder.adView.visibility = View.GONE
    }
}
