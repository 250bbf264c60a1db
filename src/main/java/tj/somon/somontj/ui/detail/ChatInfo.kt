/*
 * Immutable bundle of advert, user and author details that CustomerChatOpener builds when opening
 * a chat.
 */
package tj.somon.somontj.ui.detail

data class ChatInfo(
    val advertId: Int,
    val advertTitle: String,
    val category: Int,
    val userId: Int,
    val userName: String,
    val authorId: Int,
    val authorName: String,
    val image: String?
)
