/*
 * Binds the item_message layout for an administration text message, the same layout MessageItem
 * uses for the other participant. Both items return the same layout, so their views are recycled
 * between the two kinds. For that reason bind sets the avatar visibility and the background
 * explicitly every time.
 */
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
 * A text message from the administration: the other-side bubble with the administration's avatar and its own
 * background. The text arrives already rendered from its markup.
 */
class AdminMessageItem(
    message: MessageModel,
    private val isTranslateEnable: Boolean,
    private val translateAction: (MessageModel) -> Unit
) : BaseMessageItem<ItemMessageBinding>(message) {

    override fun getLayout(): Int = R.layout.item_message

    override fun initializeViewBinding(view: View): ItemMessageBinding = ItemMessageBinding.bind(view)

    override fun bind(viewBinding: ItemMessageBinding, position: Int) = with(viewBinding) {
        val context = root.context
        iconAvatar.isVisible = true
        viewMessageBackground.setBackgroundResource(R.drawable.chat_admin_message_background)
        textMessage.text = message.text
        // LinkMovementMethod makes links in the rendered text respond to taps.
        textMessage.movementMethod = LinkMovementMethod.getInstance()
        textDate.text = message.formatDate(context)
        // Unlike AdminImageMessageItem, this shows the action whenever translation is enabled,
        // even for blank text.
        textTranslate.isVisible = isTranslateEnable
        textTranslate.setSingleOnClickListener { translateAction(message) }
    }
}
