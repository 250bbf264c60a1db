/*
 * Maps a raw type string to its enum constant, falling back to DEFAULT for any unmatched string.
 */
package tj.somon.somontj.ui.chat.common

enum class MessageType(val type: String) {
    DEFAULT(""),
    IMAGE("image"),
    SYSTEM_MESSAGE("system message");

    companion object {
        fun getMessageType(type: String): MessageType {
            return values().find { it.type == type } ?: DEFAULT
        }
    }
}
