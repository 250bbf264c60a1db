// Stand-in for Groupie (com.xwray.groupie.GroupAdapter / GroupieAdapter): a RecyclerView adapter over
// a list of groups, flattened to items; update() diffs old and new items with DiffUtil.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {

    private val groups = ArrayList<Group>()
    private var onItemClickListener: OnItemClickListener? = null
    private var lastItemForViewTypeLookup: Item<*>? = null

    /** Span count of the GridLayoutManager the items' span sizes refer to. */
    var spanCount: Int = 1

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
            try {
                getItem(position).getSpanSize(spanCount, position)
            } catch (e: IndexOutOfBoundsException) {
                spanCount
            }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /** Replaces the content with [newGroups], moving detected. */
    fun update(newGroups: Collection<Group>) {
        update(newGroups, true)
    }

    /** Replaces the content with [newGroups] and tells the RecyclerView only what changed. */
    fun update(newGroups: Collection<Group>, detectMoves: Boolean) {
        val oldItems = flatten(groups)
        val newItems = flatten(newGroups)
        // Unlike Groupie's own diff callback, which asks the new item for a change payload, this
        // callback gives none, so a changed item is rebound in full.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                newItems[newItemPosition].isSameAs(oldItems[oldItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                newItems[newItemPosition].hasSameContentAs(oldItems[oldItemPosition])
        }, detectMoves)
        groups.clear()
        // The groups are only stored here; Groupie registers the adapter as an observer of each
        // group it holds, but in this stub a group whose items change later tells the adapter
        // nothing until update() is called again.
        groups.addAll(newGroups)
        diff.dispatchUpdatesTo(this)
    }

    fun getItem(position: Int): Item<*> {
        var offset = position
        for (group in groups) {
            val count = group.getItemCount()
            if (offset < count) return group.getItem(offset)
            offset -= count
        }
        throw IndexOutOfBoundsException("Requested position $position in group adapter but there are only $itemCount items")
    }

    fun getGroupAtAdapterPosition(position: Int): Group {
        var offset = position
        for (group in groups) {
            val count = group.getItemCount()
            if (offset < count) return group
            offset -= count
        }
        throw IndexOutOfBoundsException("Requested position $position in group adapter but there are only $itemCount items")
    }

    override fun getItemCount(): Int = groups.sumOf { it.getItemCount() }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        lastItemForViewTypeLookup = item
        return item.getViewType()
    }

    override fun getItemId(position: Int): Long = getItem(position).getId()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = itemForViewType(viewType)
        val itemView = LayoutInflater.from(parent.context).inflate(item.getLayout(), parent, false)
        return item.createViewHolder(itemView) as VH
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position) as Item<VH>
        holder.bind(item, onItemClickListener)
        item.bind(holder, position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewRecycled(holder: VH) {
        val item = holder.item as Item<VH>?
        if (item != null) item.unbind(holder) else holder.unbind()
    }

    private fun itemForViewType(viewType: Int): Item<*> {
        lastItemForViewTypeLookup?.let { if (it.getViewType() == viewType) return it }
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item.getViewType() == viewType) return item
        }
        throw IllegalStateException("Could not find model for view type: $viewType")
    }

    private fun flatten(source: Collection<Group>): List<Item<*>> {
        val items = ArrayList<Item<*>>()
        for (group in source) {
            for (i in 0 until group.getItemCount()) items.add(group.getItem(i))
        }
        return items
    }
}

/** A GroupAdapter with plain view holders. */
open class GroupieAdapter : GroupAdapter<GroupieViewHolder>()
