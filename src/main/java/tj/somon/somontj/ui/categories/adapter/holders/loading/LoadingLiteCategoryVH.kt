/*
 * Shows a category row in a loading state, with the real name and icon from a LiteCategory under a
 * running shimmer.
 */
package tj.somon.somontj.ui.categories.adapter.holders.loading

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import tj.somon.somontj.databinding.LoadingLiteCategoryItemBinding
import tj.somon.somontj.extension.initDefaultSettings
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.presentation.categoies.LiteCategory

class LoadingLiteCategoryVH(
    private val containerView: View,
) : RecyclerView.ViewHolder(containerView) {

    private var binding = LoadingLiteCategoryItemBinding.bind(containerView)

    fun bind(category: LiteCategory): Unit = with(binding) {
        rubricTitle.text = category.name

        with(GlideLarixon.with(itemView.context)) {
            // A null imageRes clears the ImageView, so a recycled holder does not keep the
            // previous category's icon.
            category.imageRes?.let {
                load(it)
                    .into(categoryIcon)
            } ?: run {
                clear(categoryIcon)
            }
        }

        // The shimmer is started after the text and icon are set, on every bind.
        containerShimmer.apply {
            initDefaultSettings()
            startShimmer()
        }
    }
}
