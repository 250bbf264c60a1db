/*
 * Closed set of events for the room list; being sealed lets a when over them be exhaustive. Admin
 * events carry only a message or counter, because they concern the single admin room. Room events
 * carry the ChatRoom they target, and ban events carry a numeric user id.
 */
package tj.somon.somontj.ui.chat.rooms

import com.google.firebase.database.Query
import tj.somon.somontj.model.chat.ChatRoom
import tj.somon.somontj.model.chat.FirebaseChatMessage

sealed class RoomEvent {
    /**
     * Carries no data, so one shared object serves every use.
     */
    object ProgressHided : RoomEvent()

    data class AdminLastMessageChanged(
        val chatMessage: FirebaseChatMessage,
    ) : RoomEvent()

    data class AdminLastMassMessageChanged(
        val chatMessage: FirebaseChatMessage,
    ) : RoomEvent()

    data class AdminChatMassMessagesUnreadCounterChanged(
        val massMessagesUnreadCounter: Int,
    ) : RoomEvent()

    data class AdminChatUnreadCounterChanged(
        val messagesUnreadCounter: Int,
    ) : RoomEvent()

    data class AddRoom(
        val room: ChatRoom,
    ) : RoomEvent()

    data class RoomUnreadMessageCountChanged(
        val room: ChatRoom,
        val unreadMessagesCount: Int,
    ) : RoomEvent()

    data class RoomLastMessagesChanged(
        val room: ChatRoom,
        val message: FirebaseChatMessage
    ) : RoomEvent()

    data class AddUserToBan(
        val userId: Int
    ) : RoomEvent()

    data class RemoveUserFromBan(
        val userId: Int
    ) : RoomEvent()

    /**
     * Unlike the other payload events this is not a data class, so two instances compare by
     * identity rather than content. Its query may be null.
     */
    class RoomUnreadMessagesActionClicked(
        val query: Query?,
        val messageIds: List<String>,
    ) : RoomEvent()
}
