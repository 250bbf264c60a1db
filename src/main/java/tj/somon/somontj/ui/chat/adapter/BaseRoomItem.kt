package tj.somon.somontj.ui.chat.adapter

import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemRoomBinding
import tj.somon.somontj.model.chat.ChatRoom
import tj.somon.somontj.model.chat.FirebaseChatMessage
import tj.somon.somontj.ui.chat.common.MessageType
import tj.somon.somontj.ui.chat.common.chatRoomDate

/**
 * One row of the room list: the advert, the other participant, the last message with its date and the number of
 * unread messages. The row's id comes from the room id, so an updated room replaces its own row.
 */
abstract class BaseRoomItem(
    val room: ChatRoom,
    val unreadCount: Int,
    val lastMessage: FirebaseChatMessage?
) : BindableItem<ItemRoomBinding>(room.id.hashCode().toLong()) {

    override fun getLayout(): Int = R.layout.item_room

    override fun initializeViewBinding(view: View): ItemRoomBinding = ItemRoomBinding.bind(view)

    override fun bind(viewBinding: ItemRoomBinding, position: Int) = with(viewBinding) {
        val context = root.context
        tvTopicTitle.text = room.advert.name
        tvTopicAuthor.text = room.customer?.name ?: room.seller?.name
        tvTopicAuthor.isVisible = !tvTopicAuthor.text.isNullOrEmpty()
        val message = lastMessage
        tvTopicMessage.text = when {
            message == null -> null
            MessageType.getMessageType(message.type) == MessageType.IMAGE -> context.getString(R.string.chat_room_photo_message)
            else -> message.text
        }
        tvTopicTime.text = message?.let {
            try {
                it.chatRoomDate(context)
            } catch (e: IllegalArgumentException) {
                // A message dated after the server's now has no day count; its date is left out.
                null
            }
        }
        tvTopicUnreadCount.isVisible = unreadCount > 0
        tvTopicUnreadCount.text = unreadCount.toString()
        bindIcon(viewBinding)
    }

    protected abstract fun bindIcon(viewBinding: ItemRoomBinding)

    override fun isSameAs(other: Item<*>): Boolean =
        other is BaseRoomItem && other.javaClass == javaClass && other.room.id == room.id

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is BaseRoomItem && other.room == room && other.unreadCount == unreadCount &&
            other.lastMessage == lastMessage
}
