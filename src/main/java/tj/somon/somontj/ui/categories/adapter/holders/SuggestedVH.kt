/*
 * Binds a search suggestion row. A tap reports both the typed query and the suggested entry, and
 * the suggestion text comes from a formatted string resource that includes the suggested name.
 */
package tj.somon.somontj.ui.categories.adapter.holders

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutSuggestItemBinding
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.categories.model.SuggestedItem

class SuggestedVH(
  private val containerView: View,
  private val onSuggestedClick: (query: String, suggested: Suggested) -> Unit
) : RecyclerView.ViewHolder(containerView) {

  private val binding: LayoutSuggestItemBinding = LayoutSuggestItemBinding.bind(containerView)

  fun bind(item: SuggestedItem) {
    // The click listener is set again on every bind, so a recycled row reports its current item
    // and not an earlier one.
    binding.root.setSingleOnClickListener { onSuggestedClick(item.query, item.suggested) }
    binding.textQuery.run {
      // An empty query hides the query line completely instead of leaving a blank one.
      isVisible = item.query.isNotEmpty()
      text = item.query
    }
    binding.textSuggest.text =
      binding.root.context.getString(R.string.search_suggest_suggested_title, item.suggested.name)
  }
}
