/*
 * Shows a shimmering placeholder card in a RecyclerView while ad content is still loading.
 */
package tj.somon.somontj.ui.categories.adapter.holders.loading

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import tj.somon.somontj.databinding.LayoutLoadingAdItemCardBinding
import tj.somon.somontj.extension.initDefaultSettings

class LoadingCardAdVH(
    contentView: View
) : RecyclerView.ViewHolder(contentView) {

    private val binding = LayoutLoadingAdItemCardBinding.bind(contentView)

    fun bind() {
        binding.containerShimmer.apply {
            // Settings are reapplied before startShimmer on every bind, so a recycled holder
            // restarts with the same configuration.
            initDefaultSettings()
            startShimmer()
        }
    }

}
