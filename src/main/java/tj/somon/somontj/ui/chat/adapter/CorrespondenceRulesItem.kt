package tj.somon.somontj.ui.chat.adapter

import android.view.View
import tj.somon.somontj.R
import tj.somon.somontj.databinding.CorrespondenceRulesItemBinding
import tj.somon.somontj.ui.chat.common.MessageModel

/**
 * The reminder of the chat rules shown at the top of a conversation while its messages load. It carries the empty
 * message, so it never matches a real one.
 */
class CorrespondenceRulesItem : BaseMessageItem<CorrespondenceRulesItemBinding>(MessageModel.EMPTY) {

    override fun getLayout(): Int = R.layout.correspondence_rules_item

    override fun initializeViewBinding(view: View): CorrespondenceRulesItemBinding =
        CorrespondenceRulesItemBinding.bind(view)

    override fun bind(viewBinding: CorrespondenceRulesItemBinding, position: Int) {
        viewBinding.textTitle.setText(R.string.chat_correspondence_rules_title)
        viewBinding.textMessage.setText(R.string.chat_correspondence_rules_message)
    }
}
