/*
 * Wraps one LiteAd as a FastAdapter list item shown in a card. Callers can set a Glide request
 * builder and a preload size provider on the item. bindView copies these values and the listing
 * callback into the card view, then binds the ad to it. unbindView lets the card release what it
 * bound.
 */
package tj.somon.somontj.ui.listing

import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.mikepenz.fastadapter.items.AbstractItem

import tj.somon.somontj.R
import tj.somon.somontj.databinding.CardAdItemBinding
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.view.LiteAdCardView

class CardLiteAdViewModel(
        private val liteAd: LiteAd,
        private val listingCallback: ListingUICallback? = null
) : AbstractItem<CardLiteAdViewModel, CardLiteAdViewModel.LiteAdCardViewHolder>(), AdViewModel {

    private var requestBuilder: RequestBuilder<Drawable>? = null
    private var preloadSizeProvider: ViewPreloadSizeProvider<String>? = null

    private var timeZone: String? = null

    override fun getViewHolder(v: View): LiteAdCardViewHolder =
        LiteAdCardViewHolder(
            v,
            listingCallback
        )

    /**
     * Returns this item so the call can be chained, unlike the two setters below, which return
     * Unit.
     */
    fun withTimeZone(timeZone : String?) = also {
        this.timeZone = timeZone
    }

    fun withRequestBuilder(requestBuilder: RequestBuilder<Drawable>?) {
        this.requestBuilder = requestBuilder
    }

    fun withSizeProvider(preloadSizeProvider: ViewPreloadSizeProvider<String>?) {
        this.preloadSizeProvider = preloadSizeProvider
    }

    override fun bindView(holder: LiteAdCardViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        holder.bind(liteAd)
    }

    override fun unbindView(holder: LiteAdCardViewHolder) {
        super.unbindView(holder)
        holder.unbind()
    }

    /**
     * Derived from the hash of internalKey, so items with equal keys get the same identifier when
     * FastAdapter matches rows.
     */
    override fun getIdentifier() = liteAd.internalKey.hashCode().toLong()

    override fun getLayoutRes() = R.layout.card_ad_item
    override fun getType() = R.id.card_ad_item_id

    override fun getLiteAd(): LiteAd = liteAd

    /**
     * Inner class, so bind can read the outer item's requestBuilder and preloadSizeProvider.
     */
    inner class LiteAdCardViewHolder(
        itemView: View,
        private val listingCallback: ListingUICallback? = null) : RecyclerView.ViewHolder(itemView) {

        var binding = CardAdItemBinding.bind(itemView)

        fun bind(liteAd: LiteAd) {
            binding.cardView.apply {
                // These are read at bind time, so withRequestBuilder and withSizeProvider only
                // affect the card if they are called before the item is bound.
                requestBuilder = this@CardLiteAdViewModel.requestBuilder
                preloadSizeProvider = this@CardLiteAdViewModel.preloadSizeProvider
                listingUICallback = listingCallback
                bind(liteAd)
            }
        }

        fun unbind() {
            binding.cardView.unbind()
        }
    }


}
