package tj.somon.somontj.model.chat

/**
 * A ready phrase offered under the chat input; isTemplate marks a phrase shared by all chats rather than one made for
 * this advert.
 */
data class ChatSuggest(
    val text: String,
    val isTemplate: Boolean
) {

    /** The phrase put into the input when the suggestion is picked. */
    val phrase: String
        get() = text
}
