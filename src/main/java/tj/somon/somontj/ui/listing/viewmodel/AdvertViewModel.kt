/*
 * Turns one LiteAd into a FastAdapter row that shows the ad in an ad line view. Callers set it up
 * with withListingUICallBack and withTimeZone, and both return the same instance so the calls can
 * be chained. The callback is handed to the ViewHolder when the holder is created. bindView then
 * passes the ad to that holder, which shows the line view and binds it, and unbindView releases
 * the view through unBindView.
 */
package tj.somon.somontj.ui.listing.viewmodel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutAdRedesignItemBinding
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.AdViewModel
import tj.somon.somontj.ui.listing.ListingUICallback

class AdvertViewModel(private val liteAd: LiteAd) : AbstractItem<AdvertViewModel, AdvertViewModel.ViewHolder>(), AdViewModel {

    class ViewHolder(private val view: View, private val uiCallback: ListingUICallback?) : RecyclerView.ViewHolder(view) {

        private var binding: LayoutAdRedesignItemBinding = LayoutAdRedesignItemBinding.bind(view)

        fun bind(liteAd: LiteAd, timeZone: String?) {
            with(binding.adLineView) {
                visibility = View.VISIBLE
                listingUICallback = uiCallback
                bind(liteAd)
            }
        }

        fun unbind() {
            binding.adLineView.unBindView()
        }

    }

    private var timeZone: String? = null
    private var listingUICallback: ListingUICallback? = null

    override fun getLiteAd(): LiteAd = liteAd

    fun withListingUICallBack(listingUICallback: ListingUICallback?): AdvertViewModel {
        this.listingUICallback = listingUICallback
        return this@AdvertViewModel
    }

    /**
     * The id is the hash of internalKey, so two ads whose keys hash to the same value share an
     * identifier.
     */
    override fun getIdentifier(): Long = liteAd.internalKey.hashCode().toLong()

    override fun getLayoutRes(): Int = R.layout.layout_ad_redesign_item

    override fun getType(): Int = R.id.viewHolderAdvertViewModel

    /**
     * The callback is copied into the holder when the holder is built, so withListingUICallBack
     * must be called before the adapter creates holders; later changes do not reach existing ones.
     */
    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v, listingUICallback)

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any?>) {
        super.bindView(holder, payloads)
        holder.bind(liteAd, timeZone)
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        holder.unbind()
    }

    fun withTimeZone(timeZone: String?): AdvertViewModel {
        this.timeZone = timeZone
        return this@AdvertViewModel
    }

}
