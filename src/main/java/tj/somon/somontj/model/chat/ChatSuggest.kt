package tj.somon.somontj.model.chat

/**
 * A ready phrase offered under the chat input; isTemplate marks a phrase shared by all chats rather than one made for
 * this advert.
 */
data class ChatSuggest(
    val phrase: String,
    val isTemplate: Boolean
)
