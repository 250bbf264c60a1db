/*
 * Shows one listing ad as a grid cell in a Groupie list. It fills the title, price, struck-through
 * start price, photo, seller logo, premium/top badge, label chips, credit group, favorite
 * checkbox, city/time text and border colour from a LiteAd. Recycled views are rebound through
 * bind, so each view is set on every call, whether it ends up shown or hidden. Label chips go into
 * a nested GroupieAdapter that bind creates and bindLabels fills. isSameAs matches items by ad id,
 * and hasSameContentAs decides whether a matched item must be rebound.
 */
package tj.somon.somontj.ui.listing.adapter

import android.graphics.Paint
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import java.math.BigDecimal
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutGridAdvertBinding
import tj.somon.somontj.extension.convertToPriceConversation
import tj.somon.somontj.extension.drawable
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.ui.listing.formatCityTime
import tj.somon.somontj.util.CustomFormats

/**
 * A null listingUICallback makes taps do nothing and leaves the favorite checkbox without a
 * listener.
 */
class GridAdvertItem(
    private val liteAd: LiteAd,
    private var listingUICallback: ListingUICallback?,
) : BindableItem<LayoutGridAdvertBinding>() {

    override fun initializeViewBinding(view: View): LayoutGridAdvertBinding {
        return LayoutGridAdvertBinding.bind(view)
    }

    override fun bind(binding: LayoutGridAdvertBinding, position: Int) {
        with(binding) {
            root.setOnClickListener {
                listingUICallback?.onItemClicked(liteAd)
            }
            val res = root.resources
            val ctx = root.context

            // A null title shows as empty text, and surrounding whitespace is trimmed.
            tvTitle.text = liteAd.title?.trim().orEmpty()
            // isViewed is compared to true, so a null value hides the viewed marker.
            textIsViewed.isVisible = liteAd.isViewed == true

            val price = liteAd.price
            // With isFromPrice true, the text is the "from" string, a space, then the converted
            // price; a null price shows the "not specified" string instead.
            if (price != null) {
                tvPrice.text = buildString {
                    if (liteAd.isFromPrice == true) {
                        append("${res.getString(R.string.price_from)} ")
                    }
                    append(price.convertToPriceConversation(ctx, liteAd.currencyId))
                }
            } else {
                tvPrice.text = res.getString(R.string.price_is_not_specified)
            }
            // A null startPrice gives null text; whether the view shows is decided separately
            // below.
            tvOldPrice.text =
                liteAd.startPrice?.let { CustomFormats.formatPriceWithConversion(ctx, it.toDouble()) }
            // OR-ing the strike-through flag is idempotent, so repeated binds keep it set rather
            // than toggling it.
            tvOldPrice.paintFlags = tvOldPrice.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
            // Shown only for a start price above zero, so both zero and null hide it.
            tvOldPrice.isVisible = liteAd.startPrice?.let { it > BigDecimal.ZERO } == true

            // An empty image list still yields an empty URI so the view is reset
            val imageUrl = liteAd.images.orEmpty().ifEmpty { listOf("") }.first()
            image.setImageURI(imageUrl)

            val logo = liteAd.user?.logo
            // A null or empty logo hides the logo view, so a recycled cell does not keep an
            // earlier seller's logo visible.
            if (logo.isNullOrEmpty()) {
                imageLogo.isVisible = false
            } else {
                imageLogo.isVisible = true
                imageLogo.setImageURI(liteAd.user?.logo)
            }

            bindAdvertStatus(this, liteAd)

            // A fresh adapter on each bind means chips from the ad previously bound to this view
            // are dropped; bindLabels depends on this line running first.
            rvLabelList.adapter = GroupieAdapter()
            rvLabelList.itemAnimator = null
            bindLabels(this, liteAd)

            inCreditGroup.isVisible = liteAd.isInCreditBank == true

            // The listener is cleared before isChecked is set, so restoring the state does not
            // fire a listener left over from an earlier bind.
            cbFavorite.setOnCheckedChangeListener(null)
            cbFavorite.isChecked = liteAd.isFavorite
            if (listingUICallback != null) {
                cbFavorite.setOnCheckedChangeListener { _, isChecked ->
                    listingUICallback?.onItemFavoriteClicked(liteAd, isChecked)
                }
            }

            textPlace.text = formatCityTime(root.context, liteAd)

            // If both labels are true, the in-stock red border wins over the to-order green; if
            // neither is set, the border is grey.
            labelBorder.background = when {
                liteAd.newInStockLabel == true -> ctx.drawable(R.drawable.bg_advert_label_view_red)
                liteAd.newToOrderLabel == true -> ctx.drawable(R.drawable.bg_advert_label_view_green)
                else -> ctx.drawable(R.drawable.bg_advert_label_view_grey)
            }
        }
    }

    /**
     * The badge is made visible first so a view hidden by an earlier bind is restored; premium
     * takes precedence over top, and neither hides the badge.
     */
    private fun bindAdvertStatus(viewBinding: LayoutGridAdvertBinding, ad: LiteAd) {
        viewBinding.apply {
            imageTypeLabel.isVisible = true
            when {
                ad.isPremium -> {
                    imageTypeLabel.setImageResource(R.drawable.ic_premium_mini)
                }
                ad.isTop -> {
                    imageTypeLabel.setImageResource(R.drawable.ic_top_mini)
                }
                else -> {
                    imageTypeLabel.isGone = true
                }
            }
        }
    }

    /**
     * Casts the adapter installed in bind, so it must run after that assignment; chips appear in
     * the order of the checks below, and update replaces the whole list.
     */
    private fun bindLabels(holder: LayoutGridAdvertBinding, ad: LiteAd) {
        val groupieAdapter = holder.rvLabelList.adapter as GroupieAdapter
        val items = mutableListOf<LabelItem>()

        if (ad.newInStockLabel == true) {
            items.add(LabelItem(
                R.string.new_in_stock_label,
                R.drawable.bg_advertisement_label_daily_red
            ))
        }
        if (ad.newToOrderLabel == true) {
            items.add(LabelItem(
                R.string.new_to_order_label,
                R.drawable.bg_adv_label_new_to_order
            ))
        }
        if (ad.isHasOnlineViewing) {
            items.add(LabelItem(
                R.string.online_viewing_label,
                R.drawable.bg_advertisement_label_daily_red
            ))
        }
        if (ad.isHasDelivery) {
            items.add(LabelItem(
                R.string.delivery_label,
                R.drawable.bg_advertisement_label_daily_red
            ))
        }
        if (!ad.virtualTourLink.isNullOrEmpty()) {
            items.add(LabelItem(R.string.virtual_tour_label, R.drawable.ic_virtual_tour))
        }
        if (ad.isImeiChecked) {
            items.add(LabelItem(R.string.imei_checked_label, R.drawable.ic_virtual_tour))
        }
        if (ad.hasCarCheckReport) {
            items.add(LabelItem(R.string.car_check_report, R.drawable.ic_virtual_tour))
        }

        groupieAdapter.update(items)
    }
    override fun getLayout() = R.layout.layout_grid_advert

    /**
     * Derived from the hash of internalKey, so two keys with equal hashes produce the same id.
     */
    override fun getId() = liteAd.internalKey.hashCode().toLong()

    /**
     * Differs from the vacancy cell's 222, so the two layouts never share recycled views.
     */
    override fun getViewType() = 111

    /**
     * Always one span, whatever spanCount the grid uses.
     */
    override fun getSpanSize(spanCount: Int, position: Int) = 1

    /**
     * Identity is the ad id, not the internalKey used by getId.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is GridAdvertItem) {
            return false
        }
        return other.liteAd.id == liteAd.id
    }

    /**
     * The unchecked cast relies on DiffUtil asking for content only for pairs that isSameAs
     * matched; the viewed, favorite and viewType fields are compared explicitly alongside the
     * whole ad.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        other as GridAdvertItem
        return other.liteAd == liteAd
                && other.liteAd.isViewed == liteAd.isViewed
                && other.liteAd.isFavorite == liteAd.isFavorite
                && other.liteAd.viewType == liteAd.viewType
    }

}
