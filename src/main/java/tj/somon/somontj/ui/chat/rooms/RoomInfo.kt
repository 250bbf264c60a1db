package tj.somon.somontj.ui.chat.rooms

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the chat screen needs to open one conversation: the advert, the room (chatId, null for a chat that is not
 * created yet) and both sides. A null seller or customer id stands for the current user; the room list passes the
 * other side only, as its room record holds it.
 */
@Parcelize
data class RoomInfo(
    val advertId: Int,
    val title: String?,
    val category: Int,
    val chatId: String?,
    val sellerId: Int?,
    val sellerName: String?,
    val customerId: Int?,
    val customerName: String?,
    val image: String?
) : Parcelable {

    /**
     * A chat opened from an advert by a user who is not its author: the author is the seller, the user the customer.
     */
    constructor(
        advertId: Int,
        advertTitle: String?,
        category: Int,
        chatId: String?,
        advertAuthorId: Int,
        advertAuthorName: String?,
        userId: Int,
        userName: String?,
        image: String?
    ) : this(
        advertId = advertId,
        title = advertTitle,
        category = category,
        chatId = chatId,
        sellerId = advertAuthorId,
        sellerName = advertAuthorName,
        customerId = userId,
        customerName = userName,
        image = image
    )
}
