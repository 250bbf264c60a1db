package tj.somon.somontj.ui.chat.adapter

import com.bumptech.glide.request.RequestOptions
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemRoomBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.chat.ChatRoom
import tj.somon.somontj.model.chat.FirebaseChatMessage

/**
 * The conversation with the administration, always first in the room list. Its badge counts the unread personal
 * messages and the mass messages sent since the user last opened it.
 */
class AdminRoomItem(
    room: ChatRoom,
    val messagesUnreadCounter: Int,
    val massMessagesUnreadCounter: Int,
    message: FirebaseChatMessage?,
    private val onClickAction: (room: ChatRoom) -> Unit
) : BaseRoomItem(room, messagesUnreadCounter + massMessagesUnreadCounter, message) {

    override fun bind(viewBinding: ItemRoomBinding, position: Int) {
        super.bind(viewBinding, position)
        viewBinding.root.setOnClickListener { onClickAction(room) }
        viewBinding.root.setOnLongClickListener(null)
        viewBinding.root.isLongClickable = false
    }

    override fun bindIcon(viewBinding: ItemRoomBinding) {
        GlideLarixon.with(viewBinding.ivTopic)
            .load(R.drawable.ic_notification)
            .apply(RequestOptions.circleCropTransform())
            .into(viewBinding.ivTopic)
    }
}
