/*
 * Shows an editable list of phone rows, each with a hinted text input and an optional delete icon.
 * On bind, the adapter fills the input and then attaches a fresh TextWatcher. That watcher writes
 * each edit back into the EditPhoneItem at the holder's position. The holder keeps its last
 * watcher so that a rebind can detach it first. Delete taps go to the constructor callback with
 * the item's phone and the holder's position at click time.
 */
package tj.somon.somontj.ui.settings.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemFragmentSettingsPhoneEditBinding
import tj.somon.somontj.utils.equalsValuesBy

class PhoneEditAdapter(private val deletePhoneClick: (phone: String, adapterPosition: Int) -> Unit) : ListAdapter<EditPhoneItem, PhoneEditAdapter.EditPhoneViewHolder>(
    PhoneDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditPhoneViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_fragment_settings_phone_edit, parent, false)
        return EditPhoneViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: EditPhoneViewHolder, position: Int) {
        val data = getItem(position)

        with(holder.binding) {
            imageDelete.isVisible = data.showDelete

            imageDelete.setOnClickListener {
                // Passes the holder's current position at the moment of the click.
                deletePhoneClick.invoke(data.phone, holder.absoluteAdapterPosition)
            }

            inputLayout.hint = data.hint

            // Detach the watcher from an earlier bind before setText; otherwise setText would fire
            // it, and watchers would pile up on a recycled holder.
            holder.textWatcher?.let { inputEditText.removeTextChangedListener(it) }
            inputEditText.setText(data.phone)

            val watcher = object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    // Mutates the item in place rather than submitting a new list, so no diff runs
                    // and the row is not rebound while typing.
                    getItem(holder.absoluteAdapterPosition).phone = inputEditText.text.toString()
                }
            }
            // Added only after setText, so filling the field does not trigger a write-back.
            inputEditText.addTextChangedListener(watcher)
            holder.textWatcher = watcher
        }
    }

    class EditPhoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemFragmentSettingsPhoneEditBinding = ItemFragmentSettingsPhoneEditBinding.bind(itemView)
        var textWatcher: TextWatcher? = null
    }

    class PhoneDiffCallback : DiffUtil.ItemCallback<EditPhoneItem>() {
        override fun areItemsTheSame(oldItem: EditPhoneItem, newItem: EditPhoneItem): Boolean {
            // Rows are matched by id, so a changed phone counts as a content change of the same
            // row.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: EditPhoneItem, newItem: EditPhoneItem): Boolean {
            return equalsValuesBy(oldItem, newItem, { it.hint }, { it.phone }, { it.showDelete })
        }
    }

}
