package tj.somon.somontj.model.advert

import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.items.AbstractItem

import tj.somon.somontj.R
import tj.somon.somontj.model.Suggested

/**
 * A rubric suggested for a new ad: its name and the path of parent rubrics above it.
 */
class SuggestedAdItem(val suggested: Suggested) :
    AbstractItem<SuggestedAdItem, SuggestedAdItem.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_suggested_rubric

    override fun getType(): Int = R.id.model_suggested_ad_item_id

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind(suggested)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.tvTitle)
        private val breadcrumbs: TextView = itemView.findViewById(R.id.tvCategory)

        /** Shows the name, and the parent path ("Transport / Cars") when there is one. */
        fun bind(suggested: Suggested) {
            title.text = suggested.name
            val path = suggested.breadcrumbs.joinToString(" / ")
            breadcrumbs.text = path
            breadcrumbs.isVisible = path.isNotEmpty()
        }
    }
}
