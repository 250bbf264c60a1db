/*
 * Binds one apartment offer row in a new-building listing. The price goes into a text view and the
 * offer's features fill a nested horizontal list. That list's GroupieAdapter belongs to this item,
 * so each bind reuses it and update diffs the new feature items against the old ones. The outer
 * adapter matches rows by offer id, then compares price and feature text to decide whether a row
 * needs rebinding.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding

import android.view.View
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemListingApartmentBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.newproject.domain.newbuilding.NewBuildingOffer
import tj.somon.somontj.ui.categories.SpaceItemDecoration

class ListingNewBuildingOfferItem(
    private val glide: GlideLarixon,
    private val offer: NewBuildingOffer,
    private val onClickAction: () -> Unit,
) : BindableItem<ItemListingApartmentBinding>() {

    /**
     * A tap on any feature row runs the same offer-level click action.
     */
    private val featureAdapter = GroupieAdapter().apply {
        setOnItemClickListener { _, _ -> onClickAction() }
    }

    override fun bind(viewBinding: ItemListingApartmentBinding, position: Int) {
        val spaceItemDecoration = SpaceItemDecoration(
            spaceRight = viewBinding.root.context.resources.getDimensionPixelSize(
                R.dimen.listing_feature_space
            )
        )
        // Bind runs again whenever a recycled view is reused, so the spacing is added only while
        // the list has no decorations; otherwise the gaps would stack.
        if (viewBinding.rvFeatures.itemDecorationCount == 0) viewBinding.rvFeatures.addItemDecoration(spaceItemDecoration)
        viewBinding.rvFeatures.adapter = featureAdapter

        viewBinding.textPrice.text = offer.price
        featureAdapter.update(offer.features.map { feature ->
            ListingNewBuildingFeatureItem(glide, feature.iconUrl, feature.value)
        })
    }

    override fun initializeViewBinding(view: View): ItemListingApartmentBinding {
        return ItemListingApartmentBinding.bind(view)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is ListingNewBuildingOfferItem && other.offer.id == offer.id
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        val otherItem = other as ListingNewBuildingOfferItem
        // Features are compared as joined strings, so order matters: icons [a, b] and [b, a] give
        // "a, b" and "b, a" and count as changed.
        return otherItem.offer.price == offer.price &&
                otherItem.offer.features.joinToString { it.iconUrl } == offer.features.joinToString { it.iconUrl } &&
                otherItem.offer.features.joinToString { it.value } == offer.features.joinToString { it.value }
    }

    override fun getLayout(): Int {
        return R.layout.item_listing_apartment
    }
}
