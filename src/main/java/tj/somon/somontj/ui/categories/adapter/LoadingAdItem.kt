/*
 * Groupie placeholder row for an ad card that is still loading. It inflates
 * layout_loading_ad_item_card and, on each bind, sets up and starts the shimmer container.
 */
package tj.somon.somontj.ui.categories.adapter

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutLoadingAdItemCardBinding
import tj.somon.somontj.extension.initDefaultSettings

class LoadingAdItem : BindableItem<LayoutLoadingAdItemCardBinding>() {

    override fun getId(): Long = "LoadingAdItem".hashCode().toLong()
    override fun getLayout(): Int = R.layout.layout_loading_ad_item_card

    /**
     * initDefaultSettings runs before startShimmer, and both run again on every rebind of the row.
     */
    override fun bind(binding: LayoutLoadingAdItemCardBinding, position: Int) {
        binding.containerShimmer.apply {
            initDefaultSettings()
            startShimmer()
        }
    }

    override fun initializeViewBinding(view: View): LayoutLoadingAdItemCardBinding =
        LayoutLoadingAdItemCardBinding.bind(view)
}
