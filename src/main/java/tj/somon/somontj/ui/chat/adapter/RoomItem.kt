/*
 * Extends the shared room row with the advert's photo as its icon, and with tap and long-press
 * handlers that pass the room to a RoomListener.
 */
package tj.somon.somontj.ui.chat.adapter

import com.bumptech.glide.request.RequestOptions
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemRoomBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.helper.VigoCategory
import tj.somon.somontj.model.AppCustomization
import tj.somon.somontj.model.chat.ChatRoom
import tj.somon.somontj.model.chat.FirebaseChatMessage

/**
 * A conversation about one advert. Its icon is the advert's photo; a photo path without a host is taken from the
 * server address.
 */
class RoomItem(
    room: ChatRoom,
    unreadMessagesCount: Int,
    message: FirebaseChatMessage?,
    private val listener: RoomListener?
) : BaseRoomItem(room, unreadMessagesCount, message) {

    override fun bind(viewBinding: ItemRoomBinding, position: Int) {
        super.bind(viewBinding, position)
        viewBinding.root.setOnClickListener { listener?.onRoomClick(room) }
        viewBinding.root.setOnLongClickListener {
            listener?.onRoomLongClick(room)
            // Returning whether a listener exists marks the long press as consumed only when one
            // was there to handle it.
            listener != null
        }
    }

    override fun bindIcon(viewBinding: ItemRoomBinding) {
        val image = room.advert.image
        // For example, an image of /media/a.jpg becomes the server address followed by that path,
        // with any double quotes removed; an empty or null image yields null.
        val url = when {
            image.isNullOrEmpty() -> null
            image.startsWith("http") -> image
            else -> (AppCustomization.getServerAddress() + image).replace("\"", "")
        }
        GlideLarixon.with(viewBinding.ivTopic)
            .load(url, VigoCategory.IMAGE)
            .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.ic_circle_24dp).error(R.drawable.ic_circle_24dp))
            .into(viewBinding.ivTopic)
    }
}
