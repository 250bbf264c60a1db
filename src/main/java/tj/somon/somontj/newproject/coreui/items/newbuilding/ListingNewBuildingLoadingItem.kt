/*
 * Placeholder card shown while new buildings load: a singleton with no fields, whose bind applies
 * shimmer settings and then starts the animation on every bind.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemListingNewBuildingLoadingBinding
import tj.somon.somontj.extension.initDefaultSettings

object ListingNewBuildingLoadingItem :
    BindableItem<ItemListingNewBuildingLoadingBinding>() {
    override fun getLayout(): Int = R.layout.item_listing_new_building_loading

    override fun initializeViewBinding(view: View): ItemListingNewBuildingLoadingBinding =
        ItemListingNewBuildingLoadingBinding.bind(view)

    override fun bind(viewBinding: ItemListingNewBuildingLoadingBinding, position: Int) {
        with(viewBinding) {
            containerShimmer.run {
                initDefaultSettings()
                startShimmer()
            }
        }
    }

    /**
     * Every instance is this one object, so identity always matches.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        other is ListingNewBuildingLoadingItem
}
