/*
 * Binds one saved search to a recycled row. It walks the verbose titles map and sends the "rubric"
 * entry to the words line and the "lat" entry to the location line. Every other entry goes into a
 * multi-line description. It then shows the total ad count as a plural string, a badge for new ads
 * and the push switch. Finally it wires the row, the remove button and the switch to the listener.
 * Because rows are reused, bind first resets the fields that the loop might not set.
 */
package tj.somon.somontj.ui.favorites.search.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.R
import tj.somon.somontj.databinding.SavedSearchItemBinding
import tj.somon.somontj.domain.favorites.searches.Attribute
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class SavedSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    private val binding = SavedSearchItemBinding.bind(itemView)

    fun bind(model: SavedSearchModel, listener: SavedSearchListener) {
        val context = binding.root.context
        // The old listener is detached first so that setting isChecked below does not report this
        // change through the previous model's listener.
        binding.swNotification.setOnCheckedChangeListener(null)
        binding.tvWords.text = ""
        binding.textLocation.visibility = View.GONE
        binding.textLocation.text = null
        val description = StringBuilder()
        // index counts all entries, including rubric and lat, so the newline check below compares
        // against the size of the whole map.
        for ((index, entity) in model.verboseTitles.entries.withIndex()) {
            when (entity.key) {
                "rubric" -> {
                    binding.tvWords.text = entity.value.values.joinToString()
                }
                "lat" -> {
                    binding.textLocation.visibility =
                        if (entity.value.values.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.textLocation.text = entity.value.values.firstOrNull()
                }
                else -> {
                    description.append(entity.value.title)
                    description.append(": ")
                    description.append(entity.value.values.joinToString())
                    // No newline is added after the map's last entry. With entries [price,
                    // rubric], price is at index 0 and the size minus one is 1, so a newline
                    // follows price. The trim call below removes it.
                    description.append(if (model.verboseTitles.entries.size - 1 == index) "" else "\n")
                }
            }
        }

        binding.textDescription.visibility =
            if (description.isNotEmpty()) View.VISIBLE else View.GONE
        binding.textDescription.text = description.toString().trim()

        binding.tvShowResult.text =
            context.resources.getQuantityString(R.plurals.all_ad_count, model.totalAvertCount, model.totalAvertCount)
        binding.textNewCount.visibility = if (model.newCount > 0) View.VISIBLE else View.GONE
        // The text is set even when the badge is hidden, for example "+ 0".
        binding.textNewCount.text = "+ ${model.newCount}"

        binding.swNotification.isChecked = model.isPushActive

        binding.root.setSingleOnClickListener {
            listener.onShowAdsClicked(model)
        }
        binding.ibRemove.setSingleOnClickListener {
            listener.onDeleteSavedSearchClicked(model.id)
        }
        // This listener is registered after isChecked is assigned, so that assignment does not
        // trigger it. Any later change of the switch, on or off, calls onUnSubscribeClicked.
        binding.swNotification.setOnCheckedChangeListener { _, _ ->
            listener.onUnSubscribeClicked(model)
        }
    }
}
