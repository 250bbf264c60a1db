/*
 * Sends the user's complaint about a chat, described by a ChatScam, through ChatRepository and
 * reports progress, success and failure to the screen. ComplainChanged events only store the typed
 * text. SendReport posts a copy of the scam carrying that text. CloseClick later picks a
 * block-user or a plain close effect from the state left by the last successful send. uiState is
 * the persistent screen state; it is pushed at creation, replaced on success and also returned as
 * the default state.
 */
package tj.somon.somontj.ui.chat.user.complain

import io.reactivex.rxkotlin.subscribeBy
import tj.somon.somontj.R
import tj.somon.somontj.extension.toBaseResponse
import tj.somon.somontj.helper.ErrorHandling.isNetworkException
import tj.somon.somontj.model.chat.ChatScam
import tj.somon.somontj.model.repository.chat.ChatRepository
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.presentation.common.BaseViewModelFactory
import tj.somon.somontj.ui.settings.vw.BaseViewModel

class ComplainViewModel(
    private val chatRepository: ChatRepository,
    private val resources: ResourceManager,
    private val scam: ChatScam
) : BaseViewModel<ComplainEvent, ComplainState>() {
    /**
     * Replaced only in the success branch of handleSendReport, where its first two constructor
     * values are set positionally to true and the requested block flag.
     */
    private var uiState: ComplainState.UiState = ComplainState.UiState()

    /**
     * Stays empty until a ComplainChanged event arrives, so sending before typing posts an empty
     * message.
     */
    private var message = ""

    init {
        sendStateToUi(uiState)
    }

    override fun getDefaultScreenState(): ComplainState {
        return uiState
    }

    fun processUIEvent(event: ComplainEvent) {
        when (event) {
            is ComplainEvent.ComplainChanged -> {
                message = event.text
            }
            is ComplainEvent.SendReport -> handleSendReport(event.isBlockUser)
            ComplainEvent.CloseClick -> handleCloseClick()
        }
    }

    private fun handleCloseClick() {
        // Until a send succeeds, uiState still holds the defaults of UiState(), so this flag keeps
        // its default value.
        if (uiState.isNeedBlockUser) sendStateToUi(ComplainState.Effect.BlockUser)
        else sendStateToUi(ComplainState.Effect.Close)
    }

    private fun handleSendReport(isBlockUser: Boolean) {
        // Loading(true) is emitted on subscribe and Loading() in doFinally, after either success
        // or error, so the spinner is cleared in both outcomes.
        chatRepository
            .sendComplain(scam.copy(message = message))
            .doOnSubscribe { sendStateToUi(ComplainState.Effect.Loading(true)) }
            .doFinally { sendStateToUi(ComplainState.Effect.Loading()) }
            .subscribeBy(
                onSuccess = {
                    uiState = uiState.copy(true, isBlockUser)
                    sendStateToUi(uiState)
                },
                onError = {
                    var errorMessage = if (isNetworkException(it)) {
                        resources.getString(R.string.network_error)
                    } else {
                        resources.getString(R.string.error_unable_to_send_you_complaint)
                    }
                    val baseResponse = it.toBaseResponse()
                    if (baseResponse != null) {
                        // A server error body overrides the generic text with its first error; for
                        // an empty errors list the generic network or send-failure text is kept.
                        errorMessage = baseResponse.errors.firstOrNull()
                            ?: errorMessage
                    }
                    sendStateToUi(ComplainState.Effect.ShowError(errorMessage))
                }
            ).let(::connect)
    }

    interface Factory : BaseViewModelFactory<ChatScam, ComplainViewModel>
}
