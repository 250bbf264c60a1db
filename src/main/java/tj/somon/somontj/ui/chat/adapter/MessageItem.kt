package tj.somon.somontj.ui.chat.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemMessageBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.chat.common.MessageModel
import tj.somon.somontj.ui.chat.common.formatDate

/**
 * A text message from the other participant, on the left. With translations available a "translate" action is
 * shown under the text and hands the message to translateAction.
 */
class MessageItem(
    message: MessageModel,
    private val isTranslateEnable: Boolean,
    private val translateAction: (MessageModel) -> Unit
) : BaseMessageItem<ItemMessageBinding>(message) {

    override fun getLayout(): Int = R.layout.item_message

    override fun initializeViewBinding(view: View): ItemMessageBinding = ItemMessageBinding.bind(view)

    override fun bind(viewBinding: ItemMessageBinding, position: Int) = with(viewBinding) {
        val context = root.context
        iconAvatar.isVisible = false
        viewMessageBackground.setBackgroundResource(R.drawable.chat_message_background)
        textMessage.text = message.text
        textMessage.movementMethod = LinkMovementMethod.getInstance()
        textDate.text = message.formatDate(context)
        textTranslate.isVisible = isTranslateEnable
        textTranslate.setSingleOnClickListener { translateAction(message) }
    }
}
