/*
 * FastAdapter row for an empty listing, with an optional clear-filters button. The item holds the
 * flag, the holder shows or hides the button on bind, and ClearFilterClickEvent lets callers
 * attach a click action to that button.
 */
package tj.somon.somontj.ui.listing

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook
import kotlinx.android.extensions.LayoutContainer
import tj.somon.somontj.R
import tj.somon.somontj.model.interactor.visible

/**
 * The flag is mutable and read on each bind, so changing it takes effect only once the item is
 * rebound.
 */
class EmptyViewModel(
        var showClearFilter: Boolean
) : AbstractItem<EmptyViewModel, EmptyViewModel.ViewHolder>() {

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun getLayoutRes(): Int {
        return R.layout.empty_listing_item
    }

    override fun getType(): Int {
        return R.id.empty_list_item_id
    }

    /**
     * Abstract hook: subclasses override onClick. onBind returns the clear-filters button only for
     * this holder type; other holders fall back to super.
     */
    abstract class ClearFilterClickEvent : ClickEventHook<EmptyViewModel>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                viewHolder.containerView?.findViewById<View>(R.id.btnClearFilters)
            } else super.onBind(viewHolder)
        }

        /**
         * Empty default, so the button does nothing unless a subclass overrides this.
         */
        override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<EmptyViewModel>,
                item: EmptyViewModel
        ) {
        }
    }

    class ViewHolder(override val containerView: View) : FastAdapter.ViewHolder<EmptyViewModel>(containerView), LayoutContainer {

        override fun bindView(item: EmptyViewModel, payloads: List<Any>) {
            // Visibility is set on every bind so a recycled view matches the current flag.
            containerView.findViewById<View>(R.id.btnClearFilters).visible(item.showClearFilter)
        }

        override fun unbindView(item: EmptyViewModel) {
        }
    }
}
