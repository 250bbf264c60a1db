/*
 * Shows a vacancy ad as a grid cell: title, salary text, company logo or placeholder, favorite
 * checkbox, premium/top badge, and a company/city/time line formatted with the timeZone given at
 * construction. As with the general grid cell, each bind sets every view it touches. The favorite
 * listener is detached before the checked state is restored. Items are matched by ad id, and
 * rebinding depends on the whole ad plus its viewed, favorite and viewType fields.
 */
package tj.somon.somontj.ui.listing.adapter

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutGridVacancyAdvertBinding
import tj.somon.somontj.extension.convertToVacancyPriceConversation
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.ui.listing.formatGridVacancyCityTime

/**
 * timeZone is only handed to formatGridVacancyCityTime and may be null; a null callback turns taps
 * and favorite toggles into no-ops.
 */
class GridVacancyAdvertItem(
    private val liteAd: LiteAd,
    private val timeZone: String?,
    private var listingUICallback: ListingUICallback?,
) : BindableItem<LayoutGridVacancyAdvertBinding>() {

    override fun initializeViewBinding(view: View): LayoutGridVacancyAdvertBinding {
        return LayoutGridVacancyAdvertBinding.bind(view)
    }

    override fun bind(binding: LayoutGridVacancyAdvertBinding, position: Int) {
        with(binding) {
            root.setOnClickListener {
                listingUICallback?.onItemClicked(liteAd)
            }
            val ctx = root.context

            tvTitle.text = liteAd.title?.trim().orEmpty()
            textIsViewed.isVisible = liteAd.isViewed

            // The salary text comes from the price plus its description (empty when null); the
            // price line is hidden whenever the resulting text is empty.
            tvPrice.text = liteAd.price.convertToVacancyPriceConversation(
                ctx,
                liteAd.price_description.orEmpty(),
                liteAd.currencyId,
            ).also { tvPrice.isVisible = it.isNotEmpty() }

            val logo = liteAd.user?.logo
            // Only null is checked here: a non-null logo shows the logo view and hides the
            // placeholder, and null does the reverse.
            if (logo != null) {
                imageLogo.isVisible = true
                imagePlaceholder.isVisible = false
                imageLogo.setImageURI(logo)
            } else {
                imageLogo.isVisible = false
                imagePlaceholder.isVisible = true
            }

            // Cleared first so setting isChecked does not trigger a listener from an earlier bind
            // of this recycled view.
            cbFavorite.setOnCheckedChangeListener(null)
            cbFavorite.isChecked = liteAd.isFavorite
            if (listingUICallback != null) {
                cbFavorite.setOnCheckedChangeListener { _, isChecked ->
                    listingUICallback?.onItemFavoriteClicked(liteAd, isChecked)
                }
            }

            // An ad without a user shows an empty company name.
            textPlace.text = formatGridVacancyCityTime(
                context = root.context,
                company = liteAd.user?.title.orEmpty(),
                raised = liteAd.raised,
                city = liteAd.city,
                districts = liteAd.districts.orEmpty(),
                timeZone = timeZone,
            )

            // Runs on every bind so a badge hidden for one ad is restored for the next premium or
            // top ad.
            bindAdvertStatus(this, liteAd)
        }
    }

    /**
     * Premium takes precedence over top; for other ads the badge is hidden.
     */
    private fun bindAdvertStatus(viewBinding: LayoutGridVacancyAdvertBinding, ad: LiteAd) {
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

    override fun getLayout() = R.layout.layout_grid_vacancy_advert

    /**
     * Two ads whose internalKey hashes are equal get the same id.
     */
    override fun getId() = liteAd.internalKey.hashCode().toLong()

    /**
     * Kept distinct from the general grid cell's 111 so recycled views of the two layouts are not
     * mixed.
     */
    override fun getViewType() = 222

    override fun getSpanSize(spanCount: Int, position: Int) = 1

    /**
     * Matching is by ad id, not by the internalKey that getId uses.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is GridVacancyAdvertItem) {
            return false
        }
        return other.liteAd.id == liteAd.id
    }

    /**
     * The cast assumes DiffUtil only compares contents for pairs that isSameAs already matched.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        other as GridVacancyAdvertItem
        return other.liteAd == liteAd
                && other.liteAd.isViewed == liteAd.isViewed
                && other.liteAd.isFavorite == liteAd.isFavorite
                && other.liteAd.viewType == liteAd.viewType
    }

}
