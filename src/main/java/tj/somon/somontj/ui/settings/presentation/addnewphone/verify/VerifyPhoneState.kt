/*
 * Models what the verify-phone view model emits: one-shot effects, which keep the default loading
 * flag of true, and a lasting UiState holding the phone strings with loading false.
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone.verify

import tj.somon.somontj.ui.settings.vw.BaseState

sealed class VerifyPhoneState(loading: Boolean = true) : BaseState(loading) {
    object Effect {
        object NewPhoneAdded : VerifyPhoneState()
        data class SendCodeFail(val reason: String = "") : VerifyPhoneState()
        object ShowResendCodeFail : VerifyPhoneState()
        data class ShowResendCodeInfo(val info: String) : VerifyPhoneState()
    }

    data class UiState(
        val maskedPhone: String,
        val rawPhone: String
    ) : VerifyPhoneState(false)
}
