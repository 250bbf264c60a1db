/*
 * Shows a shimmering placeholder for a recommendation card while recommendations load.
 */
package tj.somon.somontj.ui.categories.adapter.holders.loading

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import tj.somon.somontj.databinding.LayoutLoadingRecommendationItemCardBinding
import tj.somon.somontj.extension.initDefaultSettings

class LoadingRecommendationVH(
    contentView: View
) : RecyclerView.ViewHolder(contentView) {

    private val binding = LayoutLoadingRecommendationItemCardBinding.bind(contentView)
    /**
     * The shimmer is configured and started only once, at construction; with no bind method,
     * nothing here restarts it when the holder is recycled.
     */
    init {
        binding.containerShimmer.apply {
            initDefaultSettings()
            startShimmer()
        }
    }
}
