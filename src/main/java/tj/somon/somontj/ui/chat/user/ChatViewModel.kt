/*
 * Drives a user chat screen by keeping a list of chat items that starts with a
 * correspondence-rules item, appending message items made by the message factory, and publishing
 * the list through itemsLiveData. Callers feed ChatEvent values to processEvent, which loads
 * suggested replies, adds messages, logs chat-created analytics or emits a complaint. Translations
 * from settings are added to translates once at construction. Each message item carries a callback
 * that posts a TranslateModel to translateLiveData.
 */
package tj.somon.somontj.ui.chat.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyteto.mobile.sdk.im.util.SingleLiveEvent
import io.reactivex.rxkotlin.subscribeBy
import tj.somon.somontj.domain.settings.repository.SettingsRepository
import tj.somon.somontj.model.chat.ChatScam
import tj.somon.somontj.model.chat.ChatSuggest
import tj.somon.somontj.model.chat.FirebaseChatMessage
import tj.somon.somontj.model.repository.categories.CategoryRepository
import tj.somon.somontj.model.repository.chat.ChatRepository
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.common.BaseViewModelFactory
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.chat.BaseChatViewModel
import tj.somon.somontj.ui.chat.adapter.CorrespondenceRulesItem
import tj.somon.somontj.ui.chat.common.ChatInfo
import tj.somon.somontj.ui.chat.common.ChatMessageFactory
import tj.somon.somontj.ui.chat.common.MessageModel
import tj.somon.somontj.ui.chat.translate.TranslateModel

class ChatViewModel(
    preferences: PrefManager,
    messageFactory: ChatMessageFactory,
    private val chatRepository: ChatRepository,
    private val categoryRepository: CategoryRepository,
    settingsRepository: SettingsRepository,
    private val eventTracker: EventTracker,
    schedulers: SchedulersProvider,
    private val info: ChatInfo,

    ) : BaseChatViewModel(preferences, messageFactory, settingsRepository, schedulers) {

    /**
     * Always gets a value after a load, because a failed load posts an empty list.
     */
    private val suggestedLiveData: MutableLiveData<List<ChatSuggest>> by lazy {
        MutableLiveData<List<ChatSuggest>>()
    }

    fun peekSuggested(): LiveData<List<ChatSuggest>> = suggestedLiveData

    /**
     * A single-shot event, so each complaint reaches the screen once and is not replayed to a new
     * observer.
     */
    private val complainLiveData by lazy { SingleLiveEvent<ChatScam>() }

    fun peekComplain(): SingleLiveEvent<ChatScam> = complainLiveData

    init {

        // Settings are read on the io scheduler and handled on the ui scheduler. Errors are
        // ignored, which leaves translates as it was.
        settingsRepository
            .settings()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {},
                onSuccess = {
                    translates.addAll(it.translates.orEmpty())
                }
            )
            .connect()

        // Added first so it is visible while progress is shown. ProgressHided removes it.
        items.add(CorrespondenceRulesItem())
    }

    fun processEvent(event: ChatEvent) {
        when (event) {
            ChatEvent.ProgressHided -> {

                // The type check keeps a repeated ProgressHided from removing a real message at
                // index 0.
                if (items.firstOrNull() is CorrespondenceRulesItem) {
                    items.removeAt(0)
                }
                // Posts the whole list, including messages that were collected without posting
                // while progress was visible.
                itemsLiveData.postValue(items)
            }

            is ChatEvent.LoadSuggested -> {
                loadSuggested(info.advertId)
            }

            is ChatEvent.MessageAdded -> {
                messageAdded(event.messageId, event.message, event.isProgressVisible)
            }

            is ChatEvent.SendChatCreatedAnalyticsEvent -> {
                handleSendChatCreatedAnalyticsEvent(event.userId)
            }

            ChatEvent.ComplainClicked -> {
                // The complaint targets the other participant of the chat
                val intData = if (preferences.getProfileId() != info.customerId) {
                    info.customerId
                } else {
                    info.sellerId
                }
                // With profile 5, customerId 5 and sellerId 9, the target is 9. Any profile other
                // than the customer targets the customer.
                complainLiveData.postValue(
                    ChatScam(
                        info.customerId, info.sellerId,
                        info.advertId, intData
                    )
                )
            }
        }
    }

    private fun handleSendChatCreatedAnalyticsEvent(userId: Int) {
        // One trigger logs two events: an inner chat-open event and an analytics chat-created
        // event.
        eventTracker.logEvent(
            event = Event.OpenChatAd(info.advertId),
            type = AnalyticsType.INNER
        )
        // The method and advertCategory fields are sent as empty strings. Only the category comes
        // from ChatInfo.
        eventTracker.logEvent(
            event = Event.ChatCreatedEvent(
                advertId = info.advertId,
                method = "",
                advertCategory = "",
                category = info.category,
                destUserId = userId
            ),
            type = AnalyticsType.ANALYTICS
        )
    }

    private fun messageAdded(
        messageId: String,
        message: FirebaseChatMessage,
        isProgressVisible: Boolean
    ) {
        // The translate flag is read when the item is created. Changing it later does not update
        // existing items.
        items.add(
            messageFactory.createMessageItem(
                userId,
                messageId,
                message,
                isTranslateEnable()
            ) { model -> openTranslateDialog(model) }
        )

        // While progress is visible, items build up silently. ProgressHided then posts them in one
        // batch.
        if (!isProgressVisible) {
            itemsLiveData.postValue(items)
        }
    }

    private fun openTranslateDialog(model: MessageModel) {
        translateLiveData.postValue(
            TranslateModel(
                advertId = info.advertId,
                sellerId = info.sellerId,
                customerId = info.customerId,
                message = model
            )
        )
    }

    private fun loadSuggested(advertId: Int) {
        // Delivery goes through postValue, so results can arrive on any thread.
        chatRepository.getSuggestedList(advertId)
            .subscribeBy(
                onError = {
                    suggestedLiveData.postValue(listOf())
                },
                onSuccess = { suggested ->
                    suggestedLiveData.postValue(suggested)
                }
            )
            .connect()
    }

    /**
     * Builds a ChatViewModel for a given ChatInfo.
     */
    interface Factory : BaseViewModelFactory<ChatInfo, ChatViewModel>
}
