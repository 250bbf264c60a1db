/*
 * FastAdapter row that carries no data and only shows the empty-order layout. Its ViewHolder's
 * bind and unbind hooks are empty. getType gives the row its own view type id, so its holders are
 * kept apart from those of other row types.
 */
package tj.somon.somontj.ui.listing.viewmodel

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import tj.somon.somontj.R

class EmptyOrderTypeViewModel : AbstractItem<EmptyOrderTypeViewModel, EmptyOrderTypeViewModel.ViewHolder>() {

    override fun getType(): Int = R.id.viewHolderEmptyOrderTypeItem

    override fun getLayoutRes(): Int = R.layout.item_empty_list_order

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    class ViewHolder(private val containerView: View) : FastAdapter.ViewHolder<EmptyOrderTypeViewModel>(containerView) {

        override fun bindView(item: EmptyOrderTypeViewModel, payloads: MutableList<Any>) {

        }

        override fun unbindView(item: EmptyOrderTypeViewModel) {

        }

    }
}
