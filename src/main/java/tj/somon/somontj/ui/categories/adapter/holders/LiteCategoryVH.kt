/*
 * Fills a category tile with its name and icon, and reports taps on the tile to the given
 * callback.
 */
package tj.somon.somontj.ui.categories.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.databinding.LiteCategoryItemBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.presentation.categoies.LiteCategory

class LiteCategoryVH(
    private val containerView: View,
    private val onCategoryClick: (category: LiteCategory) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private var binding: LiteCategoryItemBinding = LiteCategoryItemBinding.bind(containerView)

    fun bind(category: LiteCategory) {
        binding.rubricTitle.text = category.name

        // The local drawable resource comes first. imageUrl is loaded only when imageRes is null.
        val requestBuilder = category.imageRes?.let {
            GlideLarixon.with(itemView.context).load(it)
        } ?: GlideLarixon.with(itemView.context).load(category.imageUrl)

        requestBuilder.into(binding.categoryIcon)

        // The listener is set again on every bind, so a recycled tile reports the category it
        // shows now and not an earlier one.
        binding.root.setSingleOnClickListener {
            onCategoryClick(category)
        }
    }
}
