package tj.somon.somontj.ui.listing.adapter

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.sangcomz.fishbun.util.UiUtil
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import java.math.BigDecimal
import ru.tinkoff.scrollingpagerindicator.RecyclerViewAttacher
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutLineAdvertBinding
import tj.somon.somontj.extension.color
import tj.somon.somontj.extension.convertToPriceConversation
import tj.somon.somontj.extension.drawable
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.User
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.ui.listing.ListingViewType
import tj.somon.somontj.ui.listing.author.AuthorActivity
import tj.somon.somontj.ui.listing.formatCityTime
import tj.somon.somontj.util.CustomFormats
import tj.somon.somontj.utils.OnSnapPositionChangeListener
import tj.somon.somontj.utils.SnapOnScrollListener
import tj.somon.somontj.utils.attachSnapHelperWithListener

/**
 * Binds one LiteAd into the layout_line_advert view: an image pager, price, labels, attributes, a
 * favourite toggle and an optional business block. initializeViewBinding runs once per inflated
 * view and installs the nested GroupieAdapters that bind later casts to, so bind must never come
 * before it. A null listingUICallback leaves the favourite toggle with no listener and makes image
 * clicks do nothing. useType only changes the guideline margins.
 */
class LineAdvertItem(
    private val glideLarixon: GlideLarixon,
    val liteAd: LiteAd,
    private var listingUICallback: ListingUICallback? = null,
    private val useType: Boolean = true
) :
    BindableItem<LayoutLineAdvertBinding>() {

    /**
     * Both guidelines always get the same margin. The existing params are changed in place and
     * then assigned back, so the guideline asks for a new layout. Both guidelines must sit
     * directly in a ConstraintLayout, or the casts throw ClassCastException.
     */
    private fun setupGuidLines(viewType: String, leftGuideline: Guideline, rightGuideline: Guideline, resources: Resources) {
        val leftParams = leftGuideline.layoutParams as ConstraintLayout.LayoutParams
        val rightParams = rightGuideline.layoutParams as ConstraintLayout.LayoutParams

        // Guidelines are set again on every bind, so the margins follow the view type of the
        // advert now bound. Only GRID with useType gets
        // the smaller margin.
        if (viewType == ListingViewType.GRID.value && useType) {
            leftParams.guideBegin = resources.getDimensionPixelSize(R.dimen.listing_margin_medium_small)
            leftGuideline.layoutParams = leftParams
            rightParams.guideEnd = resources.getDimensionPixelSize(R.dimen.listing_margin_medium_small)
            rightGuideline.layoutParams = rightParams
        } else {
            leftParams.guideBegin = resources.getDimensionPixelSize(R.dimen.listing_margin_larger)
            leftGuideline.layoutParams = leftParams
            rightParams.guideEnd = resources.getDimensionPixelSize(R.dimen.listing_margin_larger)
            rightGuideline.layoutParams = rightParams
        }
    }

    /**
     * Runs once for a new view, using whatever advert this item holds at that moment. Later
     * adverts bound into the same view rely on bind to call setupGuidLines again. The three nested
     * RecyclerViews get their GroupieAdapters only here.
     */
    override fun initializeViewBinding(view: View): LayoutLineAdvertBinding {
        val binding = LayoutLineAdvertBinding.bind(view)
        // A null viewType becomes an empty string so setupGuidLines always receives a non-null
        // String.
        val itemType = liteAd.viewType ?: ""

        val leftGuideline = binding.guidelineLeft
        val rightGuideline = binding.guidelineRight
        val resources = view.resources
        setupGuidLines(itemType, leftGuideline, rightGuideline, resources)

        with(binding.rvImages) {
            adapter = GroupieAdapter().apply { setHasStableIds(true) }
            setHasFixedSize(true)
            // With no item animator, updating images on every rebind swaps pages without change
            // animations.
            itemAnimator = null

            // PagerSnapHelper stops the list on one whole image at a time, and the listener
            // reports the snapped page while the user is still scrolling.
            attachSnapHelperWithListener(
                PagerSnapHelper(),
                SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
                object : OnSnapPositionChangeListener {
                    override fun onSnapPositionChange(position: Int) {
                        // Only moves past the first image are reported, so snapping back to page 0
                        // sends no onImageScrolled.
                        if (position > 0) {
                            listingUICallback?.onImageScrolled(liteAd)
                        }
                        // The counter is 1-based: snapping to position 2 of 5 images shows "3/5".
                        binding.topActions.textPhotoCount.text = "${position + 1}/${binding.rvImages.adapter?.itemCount}"
                    }
                }
            )
        }

        // The indicator dots follow the pages of rvImages.
        binding.rvIndicator.attachToPager(binding.rvImages, RecyclerViewAttacher())

        with(binding.rvFeatureAttributes) {
            adapter = GroupieAdapter()
            itemAnimator = null
        }

        with(binding.rvLabelList) {
            adapter = GroupieAdapter()
            itemAnimator = null
        }

        return binding
    }

    /**
     * Views are recycled across adverts, so each visible field is written on every path here to
     * overwrite what the previous advert left behind.
     */
    override fun bind(binding: LayoutLineAdvertBinding, position: Int) {
        val ad = liteAd
        val resources = binding.root.resources
        val context = binding.root.context
        setupGuidLines(ad.viewType ?: "", binding.guidelineLeft, binding.guidelineRight, resources)
        binding.tvTitle.text = ad.title.orEmpty().trim()
        binding.textIsViewed.isVisible = ad.isViewed
        val bindPrice = ad.price

        // With a price, the optional "from" prefix and a space come before the converted amount.
        // Without one, price_description is shown, or the "not given" string if that is null or
        // empty.
        if (bindPrice != null) {
            val currencyId = ad.currencyId
            binding.tvPrice.text = buildString {
                if (ad.isFromPrice) {
                    append(resources.getString(R.string.listing_list_item_from_price_prefix))
                    append(" ")
                }

                append(bindPrice.convertToPriceConversation(context, currencyId))
            }
        } else {
            val priceDescription = ad.price_description
            binding.tvPrice.text = if (priceDescription.isNullOrEmpty()) resources.getString(R.string.main_listing_list_item_price_not_given) else priceDescription
        }

        val startPrice = ad.startPrice
        binding.tvOldPrice.text = startPrice?.let { CustomFormats.formatPriceWithConversion(context, it.toDouble()) }
        // OR-ing the strike-through flag leaves it unchanged when it is already set, so repeated
        // binds are harmless.
        binding.tvOldPrice.paintFlags = binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The old price shows only when it is above zero; a zero or negative start price still
        // sets the text but stays hidden.
        binding.tvOldPrice.isVisible = startPrice != null && startPrice > BigDecimal.ZERO

        binding.topActions.iconFloorPlan.isVisible = ad.isFloorPlanEnabled
        // The video icon shows when either a cloudinary video id or a YouTube link is non-empty.
        binding.topActions.iconVideo.isVisible = ad.cloudinaryVideo?.id.orEmpty().isNotEmpty() || ad.youtubeLink.orEmpty().isNotEmpty()
        bindLabels(binding, ad)
        // An advert with no images gets a one-item list holding an empty URL, so the pager still
        // shows a single page.
        val imageUrls = ad.images.let { if (it.isNullOrEmpty()) listOf("") else it }
        bindImages(binding, imageUrls, ad)
        // The photo counter and top actions need at least two images, so the one-page fallback
        // hides them.
        binding.topActions.topActionsArea.isVisible = imageUrls.size > 1
        binding.topActions.textPhotoCount.isVisible = imageUrls.size > 1

        bindAdvertStatus(binding, ad)

        // The old listener is removed before isChecked is set so this programmatic change does not
        // report a favourite click for the previous advert.
        binding.cbFavorite.setOnCheckedChangeListener(null)
        binding.cbFavorite.isChecked = ad.isFavorite
        listingUICallback?.let { listener ->
            binding.cbFavorite.setOnCheckedChangeListener { _, isChecked ->
                listener.onItemFavoriteClicked(liteAd, isChecked)
            }
        }

        binding.textPlace.text = formatCityTime(context, ad)
        // When both stock flags are set, the in-stock background wins because it is checked first.
        binding.labelBorder.background = when {
            ad.newInStockLabel -> context.drawable(R.drawable.bg_label_in_stock)
            ad.newToOrderLabel -> context.drawable(R.drawable.bg_label_to_order)
            else -> context.drawable(R.drawable.bg_label_found_listing)
        }

        bindAttributesVisible(binding, ad)
        if (ad.user.isBusinessUser) {
            binding.listingItemTopBlock.root.isVisible = true
            val user = ad.user
            bindBusinessArea(context, binding, user)
        } else {
            binding.listingItemTopBlock.root.isVisible = false
        }
    }

    /**
     * Premium takes precedence over top. When neither is set, the label image is hidden instead of
     * keeping the last resource.
     */
    private fun bindAdvertStatus(
        binding: LayoutLineAdvertBinding,
        ad: LiteAd
    ) {
        binding.imageTypeLabel.isVisible = true
        when {
            ad.isPremium -> binding.imageTypeLabel.setImageResource(R.drawable.img_spotlight)
            ad.isTop -> binding.imageTypeLabel.setImageResource(R.drawable.img_top)
            else -> binding.imageTypeLabel.isVisible = false
        }
    }

    private fun bindBusinessArea(
        context: Context,
        binding: LayoutLineAdvertBinding,
        user: User
    ) {
        with(binding.listingItemTopBlock) {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is not
            // an Activity.
            itemTopBlock.setOnClickListener {
                context.startActivity(AuthorActivity.getStartIntent(context, user.id, user.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            itemTopBlock.isVisible = true
            // The name falls back from companyName to legalName to the plain user name.
            textCompanyName.text = user.companyName ?: user.legalName ?: user.name
            textCompanyName.setTextColor(context.color(R.color.gray111))
            // The previous logo request is cleared first, so a recycled view whose user has no
            // logo does not keep the old logo or receive a late load.
            glideLarixon.clear(imageCompanyLogo)
            if (!user.logo.isNullOrEmpty()) {
                glideLarixon
                    .load(user.logo)
                    .apply(RequestOptions.overrideOf(UiUtil.getDimension(context, R.dimen.auth_header_profile_photo_width), UiUtil.getDimension(context, R.dimen.auth_header_profile_photo_height)))
                    .fitCenter()
                    .priority(Priority.LOW)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageCompanyLogo)
            }

            // The flag turns true for any non-empty colour, even one that fails to parse, so the
            // text and icon then use the white variants on the fallback shade.
            var customCardBg = false
            // Any '#' is stripped and one is added back, so "#1A2B3C" and "1A2B3C" both become
            // "#1A2B3C" before parsing.
            val colour = user.cardHeaderColour.orEmpty().replace("#", "")
            if (colour.isNotEmpty()) {
                customCardBg = true
                itemTopBlock.background = GradientDrawable().apply {
                    cornerRadius = context.resources.getDimension(R.dimen.cardview_box)
                    try {
                        setColor(Color.parseColor("#$colour"))
                    } catch (e: Exception) {
                        setColor(context.color(R.color.shade055))
                    }
                }
            } else {
                itemTopBlock.background = GradientDrawable().apply {
                    cornerRadius = context.resources.getDimension(R.dimen.cardview_box)
                    setColor(context.color(R.color.shade055))
                }
            }

            textCompanyName.setTextColor(when {
                customCardBg -> context.color(R.color.white111)
                else -> context.color(R.color.gray111)
            })
            imageVerify.setImageResource(when {
                customCardBg -> R.drawable.ic_shop_verified_white
                else -> R.drawable.ic_shop_verified
            })

            // isInvisible keeps the badge's space, so the layout does not shift between verified
            // and unverified users.
            imageVerify.isInvisible = !user.isVerified
        }
    }

    /**
     * A null attribute list hides the row. A non-null list is pushed to the adapter, and the row
     * stays hidden if that list is empty.
     */
    private fun bindAttributesVisible(
        binding: LayoutLineAdvertBinding,
        ad: LiteAd
    ) {
        ad.attrsVisible?.let { attrs ->
            val attrsAdapter = binding.rvFeatureAttributes.adapter as GroupieAdapter
            // Only the last attribute gets true: with 3 attributes, only index 2 is marked.
            attrsAdapter.update(attrs.mapIndexed { index, attr ->
                AttributeItem(glideLarixon, attr, index == attrs.size - 1)
            })

            binding.rvFeatureAttributes.isVisible = !ad.attrsVisible.isNullOrEmpty()
        } ?: run {
            binding.rvFeatureAttributes.isVisible = false
        }
    }

    private fun bindImages(
        binding: LayoutLineAdvertBinding,
        imageUrls: List<String>,
        ad: LiteAd
    ) {
        val adapter = binding.rvImages.adapter as GroupieAdapter
        // A click on any image page reports a click on the whole advert.
        adapter.setOnItemClickListener { _, _ -> listingUICallback?.onItemClicked(ad) }
        adapter.update(imageUrls.map { url -> ImageAdvertItem(url) })
        // findFirstVisibleItemPosition gives -1 before layout, which clamps to 0. A reused view
        // left on page 4 and now bound to 2 images clamps to min(4, 1) = 1, so the counter reads
        // "2/2".
        val image = minOf(maxOf((binding.rvImages.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(), 0), adapter.itemCount - 1)
        binding.topActions.textPhotoCount.text = "${image + 1}/${adapter.itemCount}"
        binding.rvIndicator.setCurrentPosition(image)
    }

    /**
     * The stable id is the hash of internalKey, so two different keys with the same hash would
     * share an id.
     */
    override fun getId(): Long = liteAd.internalKey.hashCode().toLong()

    /**
     * Items count as the same entry when their advert ids match, even if other fields differ.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is LineAdvertItem) return false
        return other.liteAd.id == liteAd.id
    }

    /**
     * The cast throws for any other item type. Content counts as unchanged only when the adverts
     * are equal and their viewed, favourite and view-type fields all match; otherwise the item is
     * rebound.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        other as LineAdvertItem
        return other.liteAd == liteAd &&
                other.liteAd.isViewed == liteAd.isViewed &&
                other.liteAd.isFavorite == liteAd.isFavorite &&
                other.liteAd.viewType == liteAd.viewType
    }

    override fun getLayout(): Int = R.layout.layout_line_advert

    companion object {
        /**
         * Labels are added in a fixed order, one for each flag that is set, and an empty list
         * clears the label row.
         */
        fun bindLabels(
            binding: LayoutLineAdvertBinding,
            liteAd: LiteAd
        ) {
            val adapter = binding.rvLabelList.adapter as GroupieAdapter
            val labels = mutableListOf<LabelItem>()
            if (liteAd.newInStockLabel) labels.add(LabelItem(R.string.advert_option_new_in_stock, R.drawable.ic_product_today))
            if (liteAd.newToOrderLabel) labels.add(LabelItem(R.string.advert_option_new_to_order, R.drawable.ic_add_to_order))
            if (liteAd.isHasOnlineViewing) labels.add(LabelItem(R.string.advert_option_online_viewing, R.drawable.ic_product_today))
            if (liteAd.isHasDelivery) labels.add(LabelItem(R.string.advert_option_delivery, R.drawable.ic_product_today))
            if (liteAd.virtualTourLink.orEmpty().isNotEmpty()) labels.add(LabelItem(R.string.twoD_label, R.drawable.ic_360))
            if (liteAd.isImeiChecked) labels.add(LabelItem(R.string.advert_option_imei_is_checked, R.drawable.ic_360))
            if (liteAd.hasCarCheckReport) labels.add(LabelItem(R.string.advert_option_car_check_report, R.drawable.ic_360))
            adapter.update(labels)

            // The credit text is written only while the advert is in credit. A null monthly
            // payment sets the text to null, which shows as empty.
            binding.inCreditArea.isVisible = liteAd.isInCreditBank
            if (liteAd.isInCreditBank) {
                binding.textCreditRate.apply {
                    text = liteAd.creditAttrs?.monthlyPayment?.let { resources.getString(R.string.listing_list_item_credit_rate, it) }
                }
            }
        }
    }
}
