/*
 * FastAdapter row for a premium ad, drawn by a PremiumAdView root. The item holds the ad, time
 * zone and callback through chained with-methods. bindView passes the ad and time zone to the
 * holder, and unbindView tells the view to release its binding.
 */
package tj.somon.somontj.ui.listing

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import kotlinx.android.extensions.LayoutContainer
import tj.somon.somontj.R
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.view.PremiumAdView

/**
 * With the no-arg constructor, liteAd stays unset; withLiteAd must run before binding,
 * getIdentifier or getLiteAd, or an UninitializedPropertyAccessException is thrown.
 */
class PremiumLineLiteAdViewModel() : AbstractItem<PremiumLineLiteAdViewModel, PremiumLineLiteAdViewModel.ViewHolder>(), AdViewModel {

    /**
     * The callback is captured when the holder is created, so it must be set before getViewHolder
     * runs.
     */
    private var listingUICallback: ListingUICallback? = null
    private var timeZone: String? = null
    private lateinit var liteAd: LiteAd

    constructor(liteAd: LiteAd) : this() {
        this.liteAd = liteAd;
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v, listingUICallback)
    }

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)

        holder.bind(liteAd, timeZone)
    }

    /**
     * This cast requires the layout root to be a PremiumAdView, or it throws ClassCastException.
     */
    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)

        (holder.itemView as PremiumAdView).unBindView()
    }

    /**
     * The id comes from internalKey's hash, so ads with equal keys, or colliding hashes, share an
     * identifier.
     */
    override fun getIdentifier(): Long {
        return liteAd.internalKey.hashCode().toLong()
    }

    override fun getLayoutRes() = R.layout.layout_premium_ad_item;

    override fun getType() = R.id.list_premium_ad_item_id

    fun withTimeZone(timeZone: String?): PremiumLineLiteAdViewModel {
        this.timeZone = timeZone
        return this
    }

    fun withLiteAd(aLiteAd: LiteAd): PremiumLineLiteAdViewModel {
        this.liteAd = aLiteAd
        return this
    }

    override fun getLiteAd(): LiteAd {
        return this.liteAd
    }

    /**
     * Returns AdViewModel, so further withTimeZone or withLiteAd calls need a cast.
     */
    fun withListingUICallBack(aListingUICallback: ListingUICallback): AdViewModel {
        this.listingUICallback = aListingUICallback
        return this
    }

    /**
     * The callback is handed to the view on each bind, so a recycled view always gets this
     * holder's callback.
     */
    open class ViewHolder(override val containerView: View, private val listingUICallback: ListingUICallback?)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {
        val favoriteCheckBox: CheckBox
            get() = (itemView as PremiumAdView).getFavoriteCheckBox()

        fun bind(liteAd: LiteAd, timeZone: String?) {
            (itemView as PremiumAdView).bind(liteAd, timeZone)
            (itemView as PremiumAdView).listingUICallback = listingUICallback
        }
    }

}
