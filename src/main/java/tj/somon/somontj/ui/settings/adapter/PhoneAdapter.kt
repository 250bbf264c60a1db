/*
 * Shows a read-only list of phone strings in a RecyclerView. Each row is bound through data
 * binding to the phone text and a numbered label. The list is supplied through ListAdapter, and
 * PhoneDiffCallback compares strings by value to work out row changes.
 */
package tj.somon.somontj.ui.settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemFragmentSettingsBinding

class PhoneAdapter : ListAdapter<String, PhoneAdapter.PhoneViewHolder>(PhoneDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_fragment_settings, parent, false)
        return PhoneViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        holder.binding.data = getItem(position)
        // The label counts from one, so position 0 gets the phone_number string followed by " 1".
        holder.binding.label = holder.itemView.resources.getString(R.string.phone_number) + " " + (position + 1)
    }

    class PhoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemFragmentSettingsBinding = ItemFragmentSettingsBinding.bind(itemView)
    }

    class PhoneDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            // A phone string is its own identity, so two equal numbers count as the same item, and
            // an edited number shows as a removal plus an insertion.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

}
