/*
 * Draws one entry of an advert's history log as a FastAdapter row. withLog sets the log before the
 * row is bound. bindView fills the time, moderator, action and optional text, and unbindView
 * clears them when the row is recycled.
 */
package tj.somon.somontj.ui.personal.detail

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.HistoryItemBinding
import tj.somon.somontj.domain.entity.HistoryLog
import tj.somon.somontj.utils.Views

class HistoryItem : AbstractItem<HistoryItem, HistoryItem.ViewHolder>() {

    /**
     * Set by withLog, which returns the item so creation and setup chain in one expression.
     */
    private var mHistoryLog: HistoryLog? = null

    override fun getLayoutRes(): Int = R.layout.history_item

    override fun getType(): Int = R.id.history_item_id

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        // The moderator follows the creation time after a comma and a space, and is left out with
        // no comma when empty or null.
        holder.binding.tvDateTime.text = mHistoryLog?.created + if (TextUtils.isEmpty(mHistoryLog?.moderator)) {
            ""
        } else {
            ", ${mHistoryLog?.moderator}"
        }
        holder.binding.tvAction.text = mHistoryLog?.action
        val text = mHistoryLog?.text
        // Row views are reused, so the text view is hidden explicitly when the log has no text.
        if (!TextUtils.isEmpty(text)) {
            holder.binding.tvText.let {
                it.visibility = View.VISIBLE
                it.text = text
                // Passes the blue color resolved against the row's context.
                Views.linkify(
                    it,
                    true,
                    ContextCompat.getColor(holder.itemView.context, R.color.blue)
                )
            }
        } else {
            holder.binding.tvText.visibility = View.GONE
        }
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        holder.binding.tvDateTime.text = null
        holder.binding.tvAction.text = null
        holder.binding.tvText.text = null
    }

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    fun withLog(aLog: HistoryLog): HistoryItem {
        mHistoryLog = aLog
        return this
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = HistoryItemBinding.bind(itemView)
    }
}
