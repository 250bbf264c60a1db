/*
 * Lists radius options as rows with one highlighted entry and reports each selection to an
 * optional listener. The adapter keeps the selected index. selectPosition rebinds the old and new
 * rows so onBindViewHolder redraws the highlight, and select finds an option by size before doing
 * the same. An enabled flag switches every row on or off, but only takes effect when rows are next
 * bound.
 */
package tj.somon.somontj.ui.filter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemLocationRadiusBinding
import tj.somon.somontj.model.LocationRadius
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class RadiusAdapter : ListAdapter<LocationRadius, RadiusAdapter.RadiusHolder>(RadiusDiffCallback()) {

    private var listener: ((item: LocationRadius) -> Unit)? = null
    /**
     * Starts at 0, so the first row is highlighted before any selection; submitting a new list
     * does not reset it.
     */
    var selectedPosition = 0
        private set

    private var isEnabled = true

    fun setListener(listener: ((item: LocationRadius) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old state until rebound.
     */
    fun setEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadiusHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_location_radius, parent, false)
        return RadiusHolder(view)
    }

    override fun onBindViewHolder(holder: RadiusHolder, position: Int) {
        holder.binding.text.text = getItem(position).name
        holder.binding.text.isSelected = position == selectedPosition
        holder.binding.root.isEnabled = isEnabled
        holder.binding.text.isEnabled = isEnabled
        holder.binding.root.setSingleOnClickListener {
            if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                selectPosition(holder.absoluteAdapterPosition)
            }
        }
    }

    fun select(size: Int) {
        // indexOfFirst returns -1 when no option has this size, which equals NO_POSITION, so the
        // selection stays unchanged.
        val position = currentList.indexOfFirst { it.size == size }
        if (position != RecyclerView.NO_POSITION) {
            selectPosition(position)
        }
    }

    fun selectPosition(position: Int) {
        // Both the previous and the new row are rebound; otherwise the old highlight would stay
        // drawn. The listener fires even when the position does not change.
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(position)
        listener?.invoke(getItem(position))
    }

    /**
     * Null when the stored index is outside the list, e.g. index 3 with only 2 items, or any index
     * when the list is empty.
     */
    val selectedItem: LocationRadius?
        get() = if (selectedPosition in 0 until itemCount) getItem(selectedPosition) else null

    class RadiusHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemLocationRadiusBinding.bind(itemView)
    }

    class RadiusDiffCallback : DiffUtil.ItemCallback<LocationRadius>() {
        override fun areItemsTheSame(oldItem: LocationRadius, newItem: LocationRadius): Boolean {
            // Options are identified by size alone, so an option renamed under the same size is
            // updated in place.
            return newItem.size == oldItem.size
        }

        override fun areContentsTheSame(oldItem: LocationRadius, newItem: LocationRadius): Boolean {
            return newItem.name == oldItem.name
        }
    }
}
