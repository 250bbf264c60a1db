/*
 * Builds the adapter items for the chat room list as one injected shared instance. The admin entry
 * wraps a fixed ChatRoom with userId "0" and advert id 0, named from string resources. An ordinary
 * entry wraps the ChatRoom it is given, and the loading entry is one shared object. The resources
 * used here are the property of BaseChatItemFactory, filled from the constructor.
 */
package tj.somon.somontj.ui.chat.common

import android.content.res.Resources
import javax.inject.Inject
import javax.inject.Singleton
import tj.somon.somontj.R
import tj.somon.somontj.model.chat.ChatAdvert
import tj.somon.somontj.model.chat.ChatRoom
import tj.somon.somontj.model.chat.FirebaseChatMessage
import tj.somon.somontj.ui.chat.adapter.AdminRoomItem
import tj.somon.somontj.ui.chat.adapter.BaseRoomItem
import tj.somon.somontj.ui.chat.adapter.LoadingRoomItem
import tj.somon.somontj.ui.chat.adapter.RoomItem
import tj.somon.somontj.ui.chat.adapter.RoomListener

@Singleton
class RoomItemFactory @Inject constructor(
    resources: Resources,
) : BaseChatItemFactory(resources) {

    /**
     * The defaults are zero counters, no message and a no-op click handler. They let the admin
     * entry be built before any counter or message data is known.
     */
    fun createAdminRoom(
        messagesUnreadCounter: Int = 0,
        massMessagesUnreadCounter: Int = 0,
        message: FirebaseChatMessage? = null,
        onClickAction: (room: ChatRoom) -> Unit = {}
    ): BaseRoomItem {
        // The admin name is read from resources on every call rather than cached.
        return AdminRoomItem(
            ChatRoom(
                userId = "0",
                advert = ChatAdvert(
                    id = 0,
                    name = resources.getString(R.string.admin_name)
                )
            ),
            messagesUnreadCounter,
            massMessagesUnreadCounter,
            message,
            onClickAction
        )
    }

    fun createRoom(
        room: ChatRoom,
        unreadMessagesCount: Int = 0,
        message: FirebaseChatMessage? = null,
        listener: RoomListener? = null
    ): BaseRoomItem {
        return RoomItem(room, unreadMessagesCount, message, listener)
    }

    fun createLoadingRoom(): LoadingRoomItem {
        // LoadingRoomItem is an object, so every call returns the same instance.
        return LoadingRoomItem
    }
}
