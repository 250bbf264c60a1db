/*
 * A RecyclerView holder for an ad manager banner view, whose setter is private to this class.
 */
package tj.somon.somontj.ui.listing.google.holder

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.admanager.AdManagerAdView

class BannerAdViewHolder protected constructor() : RecyclerView.ViewHolder(null!!) {
    lateinit var adView: AdManagerAdView
        private set
}
