/*
 * Handles phone verification. Screen events either store the phone numbers, submit an entered code
 * or ask for a new code, and each network result reaches the UI as a state or an effect. The
 * stored UiState is shared between these steps. It starts empty, so PhoneData must arrive first,
 * because both requests read rawPhone from it. Each request sets loading on UiState while it runs
 * and is passed to connect.
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone.verify

import io.reactivex.rxkotlin.subscribeBy

import tj.somon.somontj.domain.settings.repository.SettingsRepository
import tj.somon.somontj.model.data.server.request.ManagerPhoneRequest
import tj.somon.somontj.ui.settings.vw.BaseViewModel

class VerifyPhoneViewModel(
    private val settingsRepository: SettingsRepository
) : BaseViewModel<VerifyPhoneEvent, VerifyPhoneState>() {
    private var uiState = VerifyPhoneState.UiState("", "")
    override fun getDefaultScreenState(): VerifyPhoneState = uiState

    fun processUIEvent(event: VerifyPhoneEvent) {
        when (event) {
            is VerifyPhoneEvent.PhoneData -> {
                uiState = uiState.copy(maskedPhone = event.maskedPhone, rawPhone = event.rawPhone)
                sendStateToUi(uiState)
            }
            is VerifyPhoneEvent.VerifyCode -> {
                // toInt throws NumberFormatException on a pin that is not a plain integer, such as
                // an empty one. A pin like "0123" becomes 123, which drops the leading zero.
                sendConfirmCode(code = event.pin.toInt())
            }
            is VerifyPhoneEvent.ResendCode -> resendConfirmCode()
        }
    }

    private fun sendConfirmCode(code: Int) {
        connect(
            settingsRepository.sendConfirmCode(ManagerPhoneRequest(uiState.rawPhone, code))
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribeBy(
                    onSuccess = {
                        if (it.status == 0) {
                            // Status 0 counts as success. Any other status is a failure whose
                            // message is the first error, else the first info entry, else an empty
                            // string.
                            sendStateToUi(VerifyPhoneState.Effect.NewPhoneAdded)
                        } else {
                            sendStateToUi(
                                VerifyPhoneState.Effect.SendCodeFail(
                                    it.errors?.firstOrNull() ?: it.info?.firstOrNull() ?: "")
                            )
                        }
                    },
                    onError = { sendStateToUi(VerifyPhoneState.Effect.SendCodeFail()) }
                )
        )
    }

    private fun resendConfirmCode() {
        connect(
            settingsRepository.getCode(uiState.rawPhone)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribeBy(
                    onSuccess = {
                        when (it.status) {
                            // Only statuses 1 and 2 produce feedback. Any other successful status
                            // is ignored.
                            1, 2 -> sendStateToUi(
                                VerifyPhoneState.Effect.ShowResendCodeInfo(
                                    it.errors?.firstOrNull() ?: it.info?.firstOrNull() ?: ""
                                )
                            )
                        }
                    },
                    onError = { sendStateToUi(VerifyPhoneState.Effect.ShowResendCodeFail) }
                )
        )
    }

    private fun showLoading() {
        // copy() makes a new UiState, so loading is set on a new object rather than on the one
        // already sent to the UI.
        uiState = uiState.copy().apply { loading = true }
        sendStateToUi(uiState)
    }

    private fun hideLoading() {
        uiState = uiState.copy().apply { loading = false }
        sendStateToUi(uiState)
    }

    interface Factory {
        fun create(): VerifyPhoneViewModel
    }

    companion object
}
