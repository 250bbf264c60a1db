/*
 * Static FastAdapter row for a listing error state; binding and unbinding do nothing, since the
 * layout holds all the content.
 */
package tj.somon.somontj.ui.listing

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import kotlinx.android.extensions.LayoutContainer
import tj.somon.somontj.R

class ErrorViewModel : AbstractItem<ErrorViewModel, ErrorViewModel.ViewHolder>() {

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun getLayoutRes(): Int = R.layout.error_listing_item

    /**
     * This type id keeps error rows apart from other listing items when views are recycled.
     */
    override fun getType(): Int = R.id.error_list_item_id

    class ViewHolder(override val containerView: View) : FastAdapter.ViewHolder<ErrorViewModel>(containerView), LayoutContainer {

        override fun bindView(item: ErrorViewModel, payloads: MutableList<Any>) {

        }

        override fun unbindView(item: ErrorViewModel) {

        }
    }
}
