/*
 * Shows a shimmering placeholder header in a RecyclerView while the real header is loading.
 */
package tj.somon.somontj.ui.categories.adapter.holders.loading

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import tj.somon.somontj.databinding.LoadingHeaderItemBinding
import tj.somon.somontj.extension.initDefaultSettings

class LoadingHeaderVH(
    contentView: View,
) : RecyclerView.ViewHolder(contentView) {

    private val binding = LoadingHeaderItemBinding.bind(contentView)

    /**
     * Each call reapplies the default settings and then starts the shimmer, so every bind of a
     * recycled holder restarts it.
     */
    fun bind(): Unit = with(binding) {
        containerShimmer.apply {
            initDefaultSettings()
            startShimmer()
        }
    }
}
