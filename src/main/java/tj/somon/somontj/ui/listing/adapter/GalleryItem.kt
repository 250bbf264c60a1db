/*
 * Binds one ad as a small gallery card: thumbnail, current price, struck-through old price and
 * title. The title's line limit depends on whether an old price exists.
 */
package tj.somon.somontj.ui.listing.adapter

import android.graphics.Paint
import android.view.View

import com.xwray.groupie.viewbinding.BindableItem

import java.math.BigDecimal

import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemGalleryBinding
import tj.somon.somontj.extension.convertToPriceConversation
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.util.CustomFormats

class GalleryItem(val liteAd: LiteAd) : BindableItem<ItemGalleryBinding>() {

    override fun getId(): Long = liteAd.id.toLong()

    override fun getLayout(): Int = R.layout.item_gallery

    override fun bind(viewBinding: ItemGalleryBinding, position: Int) {
        viewBinding.ivThumbnail.setImageURI(liteAd.thumbUrl)
        val context = viewBinding.root.context

        val price = liteAd.price
        // A null, zero or negative price leaves the price empty. Otherwise a from-price ad reads
        // as the prices_from string, a space, then the converted price, and other ads show just
        // the converted price.
        viewBinding.tvPrice.text = when {
            (price ?: BigDecimal.ZERO) <= BigDecimal.ZERO -> null
            else -> (if (liteAd.isFromPrice) {
                context.resources.getString(R.string.prices_from) + " "
            } else ""
                    ) + price.convertToPriceConversation(context, liteAd.currencyId)
        }
        viewBinding.tvOldPrice.text = liteAd.startPrice?.let { price ->
            CustomFormats.formatPriceWithConversion(context, price.toDouble())
        }
        // Or-ing the flag keeps the other paint flags and changes nothing when the view is
        // rebound.
        viewBinding.tvOldPrice.paintFlags = viewBinding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        viewBinding.tvOldPrice.visibility = if ((liteAd.startPrice ?: BigDecimal.ZERO) > BigDecimal.ZERO) View.VISIBLE else View.GONE

        // Any non-null startPrice, even zero, limits the title to two lines.
        viewBinding.tvTitle.maxLines = if (liteAd.startPrice != null) 2 else 3

        viewBinding.tvTitle.text = liteAd.title
    }

    override fun initializeViewBinding(view: View): ItemGalleryBinding {
        return ItemGalleryBinding.bind(view)
    }
}
