/*
 * Groupie item that inflates an empty-state layout and binds no data to it.
 */
package tj.somon.somontj.ui.listing.adapter

import android.view.View

import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutEmptyBinding

class EmptyItem : BindableItem<LayoutEmptyBinding>() {

    override fun getId(): Long = id.hashCode().toLong()

    private var id: String = ""
    override fun bind(viewBinding: LayoutEmptyBinding, position: Int) {
    }

    override fun initializeViewBinding(view: View): LayoutEmptyBinding {
        return LayoutEmptyBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.layout_empty

    /**
     * Always reports equal contents, so once matched by id the item is never redrawn because of a
     * content change.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = true
}
