/*
 * Shows places as clickable rows labelled with each place's name, and hands the clicked place to
 * an optional listener. Lists are submitted through ListAdapter. Its diff callback matches rows
 * first by type number, then by city or district id. A name change alone counts as a content
 * change.
 */
package tj.somon.somontj.ui.filter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemCityBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.utils.equalsValuesBy

class CityAdapter : ListAdapter<Place, CityAdapter.CityHolder>(CityDiffCallback()) {

    /**
     * Receives the place of the clicked row; while null, clicks do nothing.
     */
    var listener: ((item: Place) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false)
        return CityHolder(view)
    }

    override fun onBindViewHolder(holder: CityHolder, position: Int) {
        holder.binding.text.text = getItem(position).name
        holder.itemView.setSingleOnClickListener {
            // The position is read at click time rather than at bind, so a row shifted by a later
            // update reports its current item; NO_POSITION means the row is being removed.
            if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                listener?.invoke(getItem(holder.absoluteAdapterPosition))
            }
        }
    }

    class CityHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemCityBinding.bind(itemView)
    }

    class CityDiffCallback : DiffUtil.ItemCallback<Place>() {
        override fun areItemsTheSame(oldItem: Place, newItem: Place): Boolean {
            // Different type numbers never match. The casts hold because each type number belongs
            // to one subclass, e.g. type 1 only to CityModel. Area and current-location rows
            // always match their same-type counterpart.
            return if (oldItem.type == newItem.type) {
                when (oldItem) {
                    is CityModel -> oldItem.equalsValuesBy(newItem as CityModel, { it.city.id })
                    is DistModel -> oldItem.equalsValuesBy(newItem as DistModel, { it.distinct.id })
                    is AllModel, is MyLocationModel -> true
                    else -> false
                }
            } else false
        }

        override fun areContentsTheSame(oldItem: Place, newItem: Place): Boolean {
            return oldItem.equalsValuesBy(newItem, { it.name })
        }
    }

    companion object
}
