/*
 * Binds a photo sent by the current user through showChatImage, which clears the view when the
 * message has no image origin, and sets the status icon from the read flag.
 */
package tj.somon.somontj.ui.chat.adapter

import android.view.View
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemMyMessageImageBinding
import tj.somon.somontj.ui.chat.common.MessageModel
import tj.somon.somontj.ui.chat.common.formatDate

/**
 * A photo sent by the current user, on the right, with its delivery mark.
 */
class MyMessageImageItem(
    message: MessageModel
) : BaseMessageItem<ItemMyMessageImageBinding>(message) {

    override fun getLayout(): Int = R.layout.item_my_message_image

    override fun initializeViewBinding(view: View): ItemMyMessageImageBinding = ItemMyMessageImageBinding.bind(view)

    override fun bind(viewBinding: ItemMyMessageImageBinding, position: Int) = with(viewBinding) {
        imageMessage.showChatImage(message.image?.origin)
        textDate.text = message.formatDate(root.context)
        // The read flag is part of the message, so a change to it fails hasSameContentAs and
        // rebinds this icon.
        ivStatus.showReadState(message)
    }
}
