// Stand-in for Groupie (com.xwray.groupie.GroupieViewHolder): the view holder of a bound Item; routes
// clicks on its root to the adapter's OnItemClickListener.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    var item: Item<*>? = null
        private set

    private var clickListenerSet = false

    fun bind(item: Item<*>, onItemClickListener: OnItemClickListener?) {
        this.item = item
        if (onItemClickListener != null) {
            itemView.setOnClickListener { view -> this.item?.let { onItemClickListener.onItemClick(it, view) } }
            clickListenerSet = true
        }
    }

    fun unbind() {
        if (clickListenerSet) {
            itemView.setOnClickListener(null)
            clickListenerSet = false
        }
        item = null
    }
}
