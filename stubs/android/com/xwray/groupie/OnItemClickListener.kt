// Stand-in for Groupie (com.xwray.groupie.OnItemClickListener): told when an item's row is clicked.
package com.xwray.groupie

import android.view.View

fun interface OnItemClickListener {
    fun onItemClick(item: Item<*>, view: View)
}
