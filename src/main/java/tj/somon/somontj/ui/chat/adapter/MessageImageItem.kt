package tj.somon.somontj.ui.chat.adapter

import android.view.View
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemMessageImageBinding
import tj.somon.somontj.ui.chat.common.MessageModel
import tj.somon.somontj.ui.chat.common.formatDate

/**
 * A photo sent by the other participant, on the left; tapping it opens the full image.
 */
class MessageImageItem(
    message: MessageModel
) : BaseMessageItem<ItemMessageImageBinding>(message) {

    override fun getLayout(): Int = R.layout.item_message_image

    override fun initializeViewBinding(view: View): ItemMessageImageBinding = ItemMessageImageBinding.bind(view)

    override fun bind(viewBinding: ItemMessageImageBinding, position: Int) = with(viewBinding) {
        imageMessage.showChatImage(message.image?.origin)
        textDate.text = message.formatDate(root.context)
    }
}
