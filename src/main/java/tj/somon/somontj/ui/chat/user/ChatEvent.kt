package tj.somon.somontj.ui.chat.user

import tj.somon.somontj.model.chat.FirebaseChatMessage

/**
 * A closed set of chat screen events; being sealed, a when over them can be exhaustive. Only
 * message and analytics events carry data.
 */
sealed class ChatEvent {

    object ProgressHided : ChatEvent()
    object LoadSuggested : ChatEvent()
    object ComplainClicked : ChatEvent()
    class MessageAdded(
        val messageId: String,
        val message: FirebaseChatMessage,
        val isProgressVisible: Boolean
    ) : ChatEvent()

    class SendChatCreatedAnalyticsEvent(val userId: Int) : ChatEvent()
}
