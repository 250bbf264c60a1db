// Stand-in for Groupie (com.xwray.groupie.viewbinding.GroupieViewHolder): a view holder that keeps
// the row's ViewBinding.
package com.xwray.groupie.viewbinding

import androidx.viewbinding.ViewBinding

open class GroupieViewHolder<T : ViewBinding>(val binding: T) : com.xwray.groupie.GroupieViewHolder(binding.root)
