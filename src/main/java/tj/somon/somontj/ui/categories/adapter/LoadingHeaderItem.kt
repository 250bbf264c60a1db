/*
 * Groupie placeholder row for a header that is still loading. It inflates loading_header_item and
 * starts its shimmer container whenever it is bound.
 */
package tj.somon.somontj.ui.categories.adapter

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LoadingHeaderItemBinding
import tj.somon.somontj.extension.initDefaultSettings

class LoadingHeaderItem : BindableItem<LoadingHeaderItemBinding>() {

    /**
     * All instances share this fixed id derived from a constant string.
     */
    override fun getId() = "LoadingHeaderItem".hashCode().toLong()
    override fun getLayout() = R.layout.loading_header_item

    override fun bind(binding: LoadingHeaderItemBinding, position: Int) {
        binding.containerShimmer.apply {
            initDefaultSettings()
            startShimmer()
        }
    }

    override fun initializeViewBinding(view: View): LoadingHeaderItemBinding =
        LoadingHeaderItemBinding.bind(view)
}
