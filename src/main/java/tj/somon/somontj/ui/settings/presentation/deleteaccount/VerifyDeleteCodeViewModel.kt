/*
 * Drives the delete-account confirmation screen: on creation it asks the repository to send a
 * confirmation code, then turns screen events into repository calls and screen states. Both
 * requests turn loading on when subscribed and off when finished, and each time they emit a fresh
 * copy of the single uiState, which also holds the masked phone. Results arrive as one-off Effect
 * states: a failed send yields ShowResendCodeFail, while deleteUserAccount yields AccountDeleted
 * or SendCodeFail depending on the response status.
 */
package tj.somon.somontj.ui.settings.presentation.deleteaccount

import android.annotation.SuppressLint
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxkotlin.subscribeBy
import tj.somon.somontj.domain.settings.repository.SettingsRepository
import tj.somon.somontj.ui.settings.presentation.deleteaccount.VerifyDeleteCodeEvent.PhoneData
import tj.somon.somontj.ui.settings.presentation.deleteaccount.VerifyDeleteCodeEvent.ResendCode
import tj.somon.somontj.ui.settings.presentation.deleteaccount.VerifyDeleteCodeEvent.VerifyDeleteCode
import tj.somon.somontj.ui.settings.presentation.deleteaccount.VerifyDeleteCodeState.Effect
import tj.somon.somontj.ui.settings.presentation.deleteaccount.VerifyDeleteCodeState.UiState
import tj.somon.somontj.ui.settings.vw.BaseViewModel

@SuppressLint("CheckResult")
class VerifyDeleteCodeViewModel @AssistedInject constructor(
    private val settingsRepository: SettingsRepository
) : BaseViewModel<VerifyDeleteCodeEvent, VerifyDeleteCodeState>() {
    /**
     * Starts with an empty phone until a PhoneData event supplies the masked number. Every later
     * emission is copied from this value.
     */
    private var uiState = UiState(maskedPhone = "")

    @AssistedFactory
    interface Factory {
        fun create(): VerifyDeleteCodeViewModel
    }

    /**
     * The code request starts as soon as the view model is built, before any event arrives;
     * ResendCode repeats the same request.
     */
    init {
        sendDeleteConfirmCode()
    }


    private fun sendConfirmCode(code: String) {
        settingsRepository.deleteUserAccount(code)
            .doOnSubscribe {
                showLoading()
            }
            .doFinally {
                // doFinally runs after the subscriber's callbacks, so the outcome effect reaches
                // the UI before the loading-off state.
                hideLoading()
            }
            .subscribeBy(
                onError = { sendStateToUi(Effect.SendCodeFail()) },
                onSuccess = { response ->
                    if (response.status == 0) {
                        // Only status 0 counts as success. Any other status, for example 1, ends
                        // in SendCodeFail carrying the server's message.
                        sendStateToUi(Effect.AccountDeleted(message = response.message))
                    } else {
                        sendStateToUi(Effect.SendCodeFail(reason = response.message))
                    }
                }

            )
            .connect()
    }

    private fun sendDeleteConfirmCode() {
        settingsRepository.sendDeleteAccountCode()
            .doOnSubscribe {
                showLoading()
            }
            .doFinally {
                hideLoading()
            }
            .subscribeBy(onError = {
                sendStateToUi(Effect.ShowResendCodeFail)
            }).connect()
    }


    private fun hideLoading() {
        // copy() keeps maskedPhone and creates a new instance, so each loading toggle is sent as a
        // distinct state object.
        uiState = uiState.copy().apply { loading = false }
        sendStateToUi(uiState)
    }

    private fun showLoading() {
        uiState = uiState.copy().apply { loading = true }
        sendStateToUi(uiState)
    }


    fun processUIEvent(event: VerifyDeleteCodeEvent) {
        when (event) {
            is PhoneData -> {
                uiState = uiState.copy(maskedPhone = event.maskedPhone)
                sendStateToUi(uiState)
            }
            is VerifyDeleteCode -> sendConfirmCode(code = event.code)
            // ResendCode is an object, so it is matched by equality rather than by type.
            ResendCode -> sendDeleteConfirmCode()
        }
    }

    /**
     * Returns the latest uiState, so the default screen state reflects the phone and loading flag
     * set so far.
     */
    override fun getDefaultScreenState(): VerifyDeleteCodeState {
        return uiState
    }

}
