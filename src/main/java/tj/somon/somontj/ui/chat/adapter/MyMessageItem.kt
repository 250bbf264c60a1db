/*
 * Binds the current user's text message into its own layout, setting the text, the date and the
 * read or delivered mark from the message on each bind.
 */
package tj.somon.somontj.ui.chat.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemMyMessageBinding
import tj.somon.somontj.ui.chat.common.MessageModel
import tj.somon.somontj.ui.chat.common.formatDate

/**
 * A text message of the current user, on the right, with its delivery mark.
 */
class MyMessageItem(
    message: MessageModel
) : BaseMessageItem<ItemMyMessageBinding>(message) {

    override fun getLayout(): Int = R.layout.item_my_message

    override fun initializeViewBinding(view: View): ItemMyMessageBinding = ItemMyMessageBinding.bind(view)

    override fun bind(viewBinding: ItemMyMessageBinding, position: Int) = with(viewBinding) {
        textMessage.text = message.text
        // Lets links inside the message text be tapped; without it they would show but not
        // respond.
        textMessage.movementMethod = LinkMovementMethod.getInstance()
        textDate.text = message.formatDate(root.context)
        ivStatus.showReadState(message)
    }
}
