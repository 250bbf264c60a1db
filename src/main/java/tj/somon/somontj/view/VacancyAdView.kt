/*
 * A FrameLayout card that inflates its vacancy layout once and fills it from either a listing ad
 * or the user's own advert. Both bind overloads set the title style, description, price, place
 * line with company logo, and a premium or top badge. Only the listing variant also wires the item
 * click, the favorite checkbox and the new/viewed label to the optional callback. unbindView
 * resets the price, place, logo load and labels so a reused card does not show stale values. The
 * favorite listener is attached only if the callback is set before bind, while item clicks read
 * the callback when they happen.
 */
package tj.somon.somontj.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutVacancyAdViewBinding
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.extension.color
import tj.somon.somontj.extension.convertToVacancyPriceConversation
import tj.somon.somontj.extension.drawable
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.ui.listing.formatVacancyCityTime
import tj.somon.somontj.utils.Views

class VacancyAdView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private lateinit var binding: LayoutVacancyAdViewBinding
    /**
     * Receives item clicks and favorite toggles; while null, clicks do nothing and bind attaches
     * no favorite listener.
     */
    var listingUICallback: ListingUICallback? = null

    init {
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout as this FrameLayout's child, so the binding
        // views live inside the card.
        binding = LayoutVacancyAdViewBinding.inflate(inflater, this, true)
    }

    fun bind(item: LiteAd, dateStr: String?) = with(binding) {
        root.setSingleOnClickListener { listingUICallback?.onItemClicked(item) }
        // Premium and top ads share the highlighted title style; the badge below still tells them
        // apart.
        val isHighlighted = item.isPremium || item.isTop

        tvTitle.apply {
            text = item.title
            tvTitle.setTextAppearance(
                context,
                if (isHighlighted) R.style.TextAppearance_Vacancy_Title_Highlighted
                else R.style.TextAppearance_Vacancy_Title
            )
        }
        textDescription.apply {
            text = item.description
            // INVISIBLE rather than GONE keeps the description's space in the layout when the text
            // is null or empty.
            visibility = if (item.description.orEmpty().isEmpty()) View.INVISIBLE else View.VISIBLE
        }

        val priceStr = item.price.convertToVacancyPriceConversation(
            context, item.price_description.orEmpty(), item.currencyId
        )
        tvPrice.apply {
            text = priceStr
            // GONE drops the price row entirely when the converter returns an empty string.
            visibility = if (priceStr.isNotEmpty()) View.VISIBLE else View.GONE
        }

        item.user?.let { user ->
            // city, districts, raised
            textPlace.text = "${user.title}${formatVacancyCityTime(
                context,
                raised = item.raised,
                item.city,
                item.districts.orEmpty(),
                dateStr,
            )}"
            // Logos of default users are hidden instead of loaded.
            if (user.isNotDefaultUser) {
                bindImage(user.logo, iconCompanyLogo)
            } else {
                iconCompanyLogo.visibility = View.GONE
            }
        } ?: run {
            iconCompanyLogo.visibility = View.GONE
        }

        // Premium is checked first, so an ad that is both premium and top gets the 20sp premium
        // badge.
        if (item.isPremium) {
            setPremiumLabel(
                R.drawable.shape_vacancy_premium,
                R.string.vacancy_label_premium,
                20f
            )
        } else if (item.isTop) {
            setPremiumLabel(
                R.drawable.shape_vacancy_top,
                R.string.vacancy_label_top,
                15f
            )
        } else {
            textPremium.visibility = View.GONE
        }

        // Removing the listener before restoring isChecked keeps the item's stored state from
        // being reported back as a user toggle.
        cbFavorite.setOnCheckedChangeListener(null)
        cbFavorite.isChecked = item.isFavorite
        listingUICallback?.let {
            cbFavorite.setOnCheckedChangeListener { _, isChecked ->
                it.onItemFavoriteClicked(item, isChecked)
            }
        }

        // The label hides only when the ad is neither new nor viewed; a new ad that is also viewed
        // still shows the new-ad text.
        textViewed.visibility = if (item.isNewAd.not() and item.isViewed.not()) View.GONE else View.VISIBLE
        textViewed.setText (
            if (item.isNewAd) R.string.new_ad_label
            else R.string.vacancy_viewed
        )
    }


    /**
     * Variant for the user's own advert: badge flags come from the caller, there is no click,
     * favorite or viewed handling, and no date string is passed to the place formatter.
     */
    fun bind(item: MyAdvert, city: City, districts: List<District>, isPremium: Boolean = false, isNetTop: Boolean = false) = with(binding) {
        val isHighlighted = isPremium || isNetTop
        tvTitle.apply {
            text = item.title
            tvTitle.setTextAppearance(
                context,
                if (isHighlighted) R.style.TextAppearance_Vacancy_Title_Highlighted
                else R.style.TextAppearance_Vacancy_Title
            )
        }
        textDescription.apply {
            text = item.description
            visibility = if (item.description.orEmpty().isEmpty()) View.INVISIBLE else View.VISIBLE
        }

        val priceStr = item.price.convertToVacancyPriceConversation(
            context, item.priceDescription, item.currencyId
        )
        tvPrice.apply {
            text = priceStr
            visibility = if (priceStr.isNotEmpty()) View.VISIBLE else View.GONE
        }

        item.user?.let { user ->
            // city, districts, raised
            textPlace.text = "${user.title}${formatVacancyCityTime(
                context,
                raised = item.publicationDate,
                city,
                districts,
                null
            )}"
            // Unlike the listing bind, the logo is loaded for any user.
            bindImage(user.logo, iconCompanyLogo)

        } ?: run {
            iconCompanyLogo.visibility = View.GONE
        }

        when {
            isPremium -> {
                setPremiumLabel(
                    R.drawable.shape_vacancy_premium,
                    R.string.vacancy_label_premium,
                    20f
                )
            }

            isNetTop -> {
                setPremiumLabel(
                    R.drawable.shape_vacancy_top,
                    R.string.vacancy_label_top,
                    15f
                )
            }

            else -> {
                textPremium.visibility = View.GONE
            }
        }
    }

    /**
     * Title, description and favorite state are not reset here; the next bind overwrites them.
     */
    fun unbindView() {
        findViewById<TextView>(R.id.tvPrice).text = null
        findViewById<TextView>(R.id.textPlace).text = null
        Views.clearGlideTarget(findViewById<ImageView>(R.id.iconCompanyLogo))
        findViewById<TextView>(R.id.textViewed).visibility = View.GONE
        findViewById<TextView>(R.id.textPremium).visibility = View.GONE
    }

    /**
     * Shared badge styling; size is in sp and the text color is the same for both badge kinds.
     */
    private fun setPremiumLabel(
        @DrawableRes background: Int,
        @StringRes text: Int,
        size: Float
    ) {
        findViewById<TextView>(R.id.textPremium).apply {
            this.background = context.drawable(background)
            setText(text)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            setTextColor(context.color(R.color.text_primary))
            visibility = View.VISIBLE
        }
    }

    private fun bindImage(url: String?, image: ImageView) {
        // Visibility follows the URL, so a null or empty logo hides the image.
        image.isVisible = url.orEmpty().isNotEmpty()

        if (url.isNullOrEmpty()) {
            // Clearing cancels any earlier load into this view so a reused card does not show a
            // previous company's logo.
            GlideLarixon.with(context).clear(image)
        } else {
            GlideLarixon.with(context)
                .load(url)
                .into(image)
        }
    }

}
