/*
 * A single shared placeholder row shown while features load. Because it is an object, one instance
 * serves every position it is placed in.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingFeatureLoadingBinding
import tj.somon.somontj.extension.initDefaultSettings

object NewBuildingCardLoadingFeatureItem : BindableItem<ItemNewBuildingFeatureLoadingBinding>() {

    override fun bind(binding: ItemNewBuildingFeatureLoadingBinding, position: Int) {
        with(binding.root) {
            // Both calls run on every bind, so a recycled view starts its shimmer again.
            initDefaultSettings()
            startShimmer()
        }
    }

    override fun getLayout() = R.layout.item_new_building_feature_loading

    override fun initializeViewBinding(view: View): ItemNewBuildingFeatureLoadingBinding {
        return ItemNewBuildingFeatureLoadingBinding.bind(view)
    }
}
