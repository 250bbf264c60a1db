/*
 * Binds one suggested phrase as a chip and passes taps to clickAction. The item is built without
 * an id, and both identity and content comparison rest on ChatSuggest equality. Equal suggestions
 * therefore count as the same unchanged row and are not rebound when the list is replaced.
 */
package tj.somon.somontj.ui.chat.adapter

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemChatSuggestedBinding
import tj.somon.somontj.model.chat.ChatSuggest

/**
 * A ready phrase offered under the chat input; tapping it hands the phrase to clickAction.
 */
class SuggestedItem(
    private val suggest: ChatSuggest,
    private val clickAction: (ChatSuggest) -> Unit
) : BindableItem<ItemChatSuggestedBinding>() {

    override fun getLayout(): Int = R.layout.item_chat_suggested

    override fun initializeViewBinding(view: View): ItemChatSuggestedBinding = ItemChatSuggestedBinding.bind(view)

    override fun bind(viewBinding: ItemChatSuggestedBinding, position: Int) = with(viewBinding.chipSuggested) {
        text = suggest.phrase
        setOnClickListener { clickAction(suggest) }
    }

    override fun isSameAs(other: Item<*>): Boolean = other is SuggestedItem && other.suggest == suggest

    override fun hasSameContentAs(other: Item<*>): Boolean = other is SuggestedItem && other.suggest == suggest
}
