// Stand-in for Groupie (com.xwray.groupie.Group): a run of adapter items (an Item is a group of one).
package com.xwray.groupie

interface Group {
    fun getItemCount(): Int

    fun getItem(position: Int): Item<*>
}
