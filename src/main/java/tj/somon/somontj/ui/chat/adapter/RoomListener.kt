package tj.somon.somontj.ui.chat.adapter

import tj.somon.somontj.model.chat.ChatRoom

/**
 * Taps on a room of the room list: a tap opens the conversation, a long press offers the room's actions.
 */
interface RoomListener {
    fun onRoomClick(room: ChatRoom)
    fun onRoomLongClick(room: ChatRoom)
}
