/*
 * Groupie row that inflates layout_empty and binds no data, giving blank space in a list.
 */
package tj.somon.somontj.ui.categories.adapter

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutEmptyBinding

class EmptySpaceItem : BindableItem<LayoutEmptyBinding>() {

    /**
     * Every instance returns the same fixed id, so any two instances count as the same item.
     */
    override fun getId() = "EmptySpace".hashCode().toLong()
    override fun getLayout() = R.layout.layout_empty

    override fun initializeViewBinding(view: View): LayoutEmptyBinding  = LayoutEmptyBinding.bind(view)
    override fun bind(viewBinding: LayoutEmptyBinding, position: Int) {}
}
