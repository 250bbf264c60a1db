/*
 * View model for an admin support chat stored in Firebase Realtime Database. From construction it
 * listens to the last 100 entries of the user's personal admin thread and of the shared
 * mass-message thread. Both threads feed one list of message items, which is sorted by timestamp
 * and published once the screen reports that its progress indicator is hidden. Outgoing text and
 * image messages are pushed to the personal thread. Incoming personal messages from others get
 * their read flag set, and the user's view time for mass messages is stamped by the server. Every
 * database error goes through one handler, which clears the chat token and posts a close event
 * when the token is expired or invalid.
 */
package tj.somon.somontj.ui.chat

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.cyteto.mobile.sdk.im.util.SingleLiveEvent
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import timber.log.Timber
import tj.somon.somontj.domain.settings.repository.SettingsRepository
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.helper.SimpleChildEventListener
import tj.somon.somontj.model.chat.FirebaseChatMessage
import tj.somon.somontj.model.chat.NewChatMessage
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.response.ChatImage
import tj.somon.somontj.ui.chat.adapter.BaseMessageItem
import tj.somon.somontj.ui.chat.common.ChatMessageFactory
import tj.somon.somontj.ui.chat.common.MessageModel
import tj.somon.somontj.ui.chat.translate.TranslateModel
import tj.somon.somontj.utils.AppSettings

class AdminChatViewModel @AssistedInject constructor(
    preferences: PrefManager,
    messageFactory: ChatMessageFactory,
    settingsRepository: SettingsRepository,
    schedulers: SchedulersProvider,
) : BaseChatViewModel(preferences, messageFactory, settingsRepository, schedulers) {

    private val closeScreenLiveData by lazy { SingleLiveEvent<Unit>() }
    private val imageSendLiveData by lazy { SingleLiveEvent<Boolean>() }
    private val messages = ArrayList<FirebaseChatMessage>()
    /**
     * Stays false during the first load, so added items collect without being posted. After the
     * ProgressHided event, each newly added child triggers a sort and a post.
     */
    private var isProgressHided = false

    /**
     * The path is adminMessages/<userId>/messages. Only this thread's messages are marked read,
     * and only this thread receives sent messages.
     */
    private var adminChatMessagesRef: DatabaseReference = FirebaseDatabase.getInstance()
        .reference
        .child("adminMessages")
        .child(userId.toString())
        .child("messages")

    /**
     * One listener serves both queries, so personal and mass messages are merged into the same
     * items list.
     */
    private val childEventListener = object : SimpleChildEventListener() {

        override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
            val message = dataSnapshot.getValue(FirebaseChatMessage::class.java)
            if (message != null) {
                messages.add(message)
                // A snapshot with no key is stored under an empty-string key.
                messageAdded(dataSnapshot.key ?: "", message, isProgressHided)
                // The parent reference's URL string is compared with the personal path, so mass
                // messages skip the read marking. Mass messages are acknowledged through the views
                // node instead.
                if (dataSnapshot.ref.parent?.toString() == adminChatMessagesRef.toString()) markMessageLikeUnread(dataSnapshot, message)
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            finishIfChatTokenInvalidated(databaseError)
        }
    }

    private val massAdminChatMessagesRef: DatabaseReference = FirebaseDatabase.getInstance()
        .reference
        .child("adminMassMessages")
        .child("messages")

    private val massAdminMessagesViewRef: DatabaseReference = FirebaseDatabase.getInstance()
        .reference
        .child("adminMassMessages")
        .child("views")

    init {
        // Adding the listener replays onChildAdded for each existing child, up to 100 per query,
        // before any new children arrive.
        adminChatMessagesRef.limitToLast(100).addChildEventListener(childEventListener)
        massAdminChatMessagesRef.limitToLast(100).addChildEventListener(childEventListener)
        // This runs once per view model, so it records when the chat was opened, not when each
        // mass message was seen.
        markMassMessagesAsRead()
    }

    fun processEvent(event: AdminChatEvent) = when (event) {
        is AdminChatEvent.SendMessage -> handleSendMessage(text = event.text)
        // This publishes the whole batch that built up while the flag was false, sorted first.
        AdminChatEvent.ProgressHided -> {
            isProgressHided = true
            updateMessages()
        }
        is AdminChatEvent.SendImageMessage -> handleSendImageMessage(event.image)
    }

    private fun handleSendImageMessage(image: ChatImage) {
        // push() creates a new child with a client-generated unique key, so sends never overwrite
        // each other.
        val imageMessageRef = adminChatMessagesRef.push()
        val imageMessage = NewChatMessage().apply {
            senderId = userId
            read = false
            type = "image"
            this.image = image
            // The image's origin value is also stored as the message text.
            text = image.origin
        }
        // The completion callback runs on success and on failure, so false is posted in both
        // cases.
        imageMessageRef.setValue(imageMessage) { error, _ ->
            if (error != null) {
                finishIfChatTokenInvalidated(error)
                Timber.e(error.toException(), "Failed to create chat message: %s", error.details)
            }
            imageSendLiveData.postValue(false)
        }
    }

    private fun handleSendMessage(text: String) {
        val newMessageRef = adminChatMessagesRef.push()
        val newMessage: NewChatMessage = NewChatMessage().apply {
            senderId = userId
            read = false
            this.text = text
        }
        newMessageRef.setValue(newMessage) { error, _ ->
            if (error != null) {
                finishIfChatTokenInvalidated(error)
                Timber.e(error.toException(), "Failed to create chat message: %s", error.details)
            }
            // As with images, this post happens whether or not the write failed.
            imageSendLiveData.postValue(true)
        }
    }

    private fun messageAdded(key: String, message: FirebaseChatMessage, isUpdate: Boolean) {
        items.add(createMessageItem(key, message))
        if (isUpdate) {
            updateMessages()
        }
    }

    private fun updateMessages() {
        // Example: items with timestamps 30, 10, 20 become 10, 20, 30. A list of zero or one item
        // is posted unchanged.
        if (items.size > 1) {
            items.sortBy { chatMessage -> chatMessage.message.timestamp }
        }

        itemsLiveData.postValue(items)
    }

    private fun createMessageItem(key: String, message: FirebaseChatMessage): BaseMessageItem<*> = messageFactory.createMessageItem(
        userId,
        key,
        message,
        isTranslateEnable()
    ) { messageModel -> openTranslateDialog(messageModel) }

    private fun markMessageLikeUnread(snapshot: DataSnapshot, message: FirebaseChatMessage) {
        Timber.v("TAG markMessageLikeUnread %s", message.read)
        // A message is written back only when it is still unread and another user sent it.
        // Example: an admin message with read=false gets its read child set to true.
        if (message.read) {
            return
        }

        if (message.senderId == userId) {
            Timber.v("TAG Свое чат-сообщение не отмечаем прочтенным %s", message)
            return
        }
        Timber.v("TAG Отмечаем прочтенным сообщение %s", message)
        snapshot.ref.child("read").setValue(true)
    }

    private fun markMassMessagesAsRead() {
        // updateChildren writes only the views/<userId> key with the server's clock, so other
        // users' view entries stay untouched.
        massAdminMessagesViewRef.updateChildren(
            mapOf(userId.toString() to ServerValue.TIMESTAMP)
        ) { error: DatabaseError?, _ ->
            if (error != null) {
                Timber.e(error.message)
                finishIfChatTokenInvalidated(error)
            } else {
                Timber.v("Mass messages marked as read for userId=%d", userId)
            }
        }
    }

    private fun openTranslateDialog(messageModel: MessageModel) {
        translateLiveData.postValue(
            TranslateModel(
                message = messageModel
            )
        )
    }

    /**
     * Example: PERMISSION_DENIED is neither reported nor closes the screen. EXPIRED_TOKEN is
     * reported as a warning, then the token is cleared and a close event is posted. A null error
     * does nothing.
     */
    fun finishIfChatTokenInvalidated(error: DatabaseError?) {
        if (error == null) return
        val errorCode = error.code

        // Disconnects and permission denials are not reported as warnings
        if (errorCode != DatabaseError.DISCONNECTED && DatabaseError.PERMISSION_DENIED != errorCode) {
            val exception = error.toException()
            ErrorHandling.handleWarningException(exception)
        }
        // Only these two codes clear the stored token. Other errors, such as a network failure,
        // leave the token in place and keep the screen open.
        if (DatabaseError.EXPIRED_TOKEN == errorCode || DatabaseError.INVALID_TOKEN == errorCode) {
            val token = if (DatabaseError.EXPIRED_TOKEN == errorCode) "expired" else "invalid"
            Timber.e(
                "Chat token is %s. Clearing it and finishing current activity %s",
                token,
                "Admin chat screen"
            )
            AppSettings.setChatToken(null)
            closeScreenLiveData.postValue(Unit)
        }
    }

    fun peekCloseScreenEvent() = closeScreenLiveData

    fun peekImageSendLiveDataEvent() = imageSendLiveData

    /**
     * The factory takes no assisted parameters, so create() gets every dependency from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(): AdminChatViewModel
    }

    /**
     * Detaching the shared listener stops further callbacks into this cleared view model's list
     * and live data.
     */
    override fun onCleared() {
        adminChatMessagesRef.removeEventListener(childEventListener)
        massAdminChatMessagesRef.removeEventListener(childEventListener)
        super.onCleared()
    }
}
