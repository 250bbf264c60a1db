/*
 * Renders one row of a room's long-press action list as a Groupie item, showing an icon and title
 * and running the given action on tap.
 */
package tj.somon.somontj.ui.chat.rooms.adapter

import android.view.View
import androidx.annotation.StringRes
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.RoomLongClickActionItemBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class RoomLongClickActionItem(
    private val iconRes: Int,
    @StringRes private val title: Int,
    private val clickAction: () -> Unit
) : BindableItem<RoomLongClickActionItemBinding>() {
    override fun getLayout() = R.layout.room_long_click_action_item

    override fun initializeViewBinding(view: View) = RoomLongClickActionItemBinding.bind(view)

    override fun bind(binding: RoomLongClickActionItemBinding, position: Int) {
        // Clicks anywhere on the row, not just the title, trigger the action.
        binding.root.setSingleOnClickListener { clickAction() }
        binding.textTitle.setText(title)
        // The icon sits at the start edge, which is the right side in right-to-left layouts; the
        // zeros leave the other edges empty.
        binding.textTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }
}
