// Stand-in for Groupie (com.xwray.groupie.Item): one adapter row with its layout, binding, id and
// the identity/content checks the adapter's diff uses.
package com.xwray.groupie

import android.view.View
import androidx.annotation.LayoutRes
import java.util.concurrent.atomic.AtomicLong

abstract class Item<VH : GroupieViewHolder> @JvmOverloads constructor(
    private val itemId: Long = ID_COUNTER.decrementAndGet()
) : Group {

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH

    open fun unbind(viewHolder: VH) {
        viewHolder.unbind()
    }

    /** Unique per instance unless overridden (generated ids are negative). */
    open fun getId(): Long = itemId

    /** Items of one layout share a view type unless overridden. */
    open fun getViewType(): Int = getLayout()

    /** How many grid spans the item takes; the whole row by default. */
    open fun getSpanSize(spanCount: Int, position: Int): Int = spanCount

    /** Whether [other] shows the same entity (then the adapter animates it as a change). */
    open fun isSameAs(other: Item<*>): Boolean = getViewType() == other.getViewType() && getId() == other.getId()

    /** Whether [other] looks the same (then the adapter does not rebind it). */
    open fun hasSameContentAs(other: Item<*>): Boolean = this == other

    override fun getItemCount(): Int = 1

    override fun getItem(position: Int): Item<*> {
        if (position != 0) throw IndexOutOfBoundsException("Wanted item at position $position but an Item is a Group of size 1")
        return this
    }

    private companion object {
        val ID_COUNTER = AtomicLong(0)
    }
}
