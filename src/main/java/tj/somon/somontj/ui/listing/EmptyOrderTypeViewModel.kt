/*
 * Static FastAdapter row shown when a listing has no order type; its layout carries everything, so
 * binding does nothing.
 */
package tj.somon.somontj.ui.listing

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import kotlinx.android.extensions.LayoutContainer
import tj.somon.somontj.R

class EmptyOrderTypeViewModel : AbstractItem<EmptyOrderTypeViewModel, EmptyOrderTypeViewModel.ViewHolder>() {
    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun getLayoutRes(): Int = R.layout.empty_order_type_item

    /**
     * This id keeps the row's view type apart from other listing items so recycled holders are not
     * mixed.
     */
    override fun getType(): Int = R.id.empty_order_type_item_id

    class ViewHolder(override val containerView: View) : FastAdapter.ViewHolder<EmptyOrderTypeViewModel>(containerView), LayoutContainer {

        override fun bindView(item: EmptyOrderTypeViewModel, payloads: MutableList<Any>) {

        }

        override fun unbindView(item: EmptyOrderTypeViewModel) {

        }
    }
}
