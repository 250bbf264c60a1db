package tj.somon.somontj.ui.chat.adapter

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemLoadingRoomBinding

/**
 * The row shown at the end of the room list while rooms are still being read.
 */
object LoadingRoomItem : BindableItem<ItemLoadingRoomBinding>() {

    override fun getLayout(): Int = R.layout.item_loading_room

    override fun initializeViewBinding(view: View): ItemLoadingRoomBinding = ItemLoadingRoomBinding.bind(view)

    override fun bind(viewBinding: ItemLoadingRoomBinding, position: Int) = Unit

    override fun isSameAs(other: Item<*>): Boolean = other === this

    override fun hasSameContentAs(other: Item<*>): Boolean = other === this
}
