/*
 * Renders one new-building offer as a card with an image preview, title, price, an optional price
 * per square meter, an optional description and a row of feature chips. Every view state is set
 * again on each bind, so a recycled view keeps nothing from the offer it showed before. isSameAs
 * matches items by offer id. hasSameContentAs compares only the displayed fields, so a diff
 * rebinds a card only when something visible has changed.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingCardOfferBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.newproject.coreui.view.FeatureView
import tj.somon.somontj.newproject.domain.newbuilding.NewBuildingOffer

class NewBuildingCardOfferItem(
    private val glide: GlideLarixon,
    private val offer: NewBuildingOffer,
    private val onImageClickAction: (String) -> Unit
) : BindableItem<ItemNewBuildingCardOfferBinding>() {

    override fun getLayout(): Int {
        return R.layout.item_new_building_card_offer
    }

    override fun initializeViewBinding(view: View): ItemNewBuildingCardOfferBinding {
        return ItemNewBuildingCardOfferBinding.bind(view)
    }

    override fun bind(binding: ItemNewBuildingCardOfferBinding, position: Int) = with(binding) {
        // The preview is hidden when the offer has no image, but the load below still runs and
        // targets the hidden view.
        binding.iconPreview.isVisible = offer.image.isNotEmpty()

        // A click opens the image only when one exists. Otherwise the listener is cleared and the
        // card made non-clickable, because a recycled view could still hold a listener from an
        // earlier offer.
        if (offer.image.isNotEmpty()) {
            binding.container.setSingleOnClickListener {
                onImageClickAction(offer.image)
            }
        } else {
            binding.container.setOnClickListener(null)
            binding.container.isClickable = false
        }
        glide.load(offer.image)
            .optionalCenterInside()
            .placeholder(R.drawable.ic_new_building_offer_placeholder)
            .into(binding.iconPreview)

        binding.textTitle.text = offer.title
        binding.textPrice.text = offer.price

        binding.textPriceMetr.text = offer.squareMeterPrice
        binding.textPriceMetr.isVisible = offer.squareMeterPrice.isNotEmpty()

        binding.textDescription.text = offer.description
        binding.textDescription.isVisible = offer.description.isNotEmpty()

        (binding.featuresBlock.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The features row reaches the container's end when the description is shown, and
            // stops at the title's end when it is hidden.
            endToEnd = if (binding.textDescription.isVisible) {
                binding.container.id
            } else {
                binding.textTitle.id
            }
        }

        // Old chips are removed first because the view may be recycled. Binding an offer with 3
        // features and then one with 2 would otherwise show 5 chips.
        binding.featuresBlock.removeAllViews()
        offer.features.forEach { feature ->
            val featureView = FeatureView(binding.root.context)
            featureView.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The right margin spaces each chip from the next one.
                rightMargin = binding.root.context.resources.getDimensionPixelSize(R.dimen.component_spacing_x2)
            }
            featureView.bind(glide, feature.iconUrl, feature.value)
            binding.featuresBlock.addView(featureView)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is NewBuildingCardOfferItem) return false

        return other.offer.id == offer.id
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // This cast assumes other is a NewBuildingCardOfferItem. That holds when it is called
        // after isSameAs has returned true.
        other as NewBuildingCardOfferItem
        // id is left out because isSameAs already matched it. features uses List equality, which
        // compares the elements in order.
        return other.offer.title == offer.title
            && other.offer.description == offer.description
            && other.offer.image == offer.image
            && other.offer.price == offer.price
            && other.offer.squareMeterPrice == offer.squareMeterPrice
            && other.offer.features == offer.features
    }
}
