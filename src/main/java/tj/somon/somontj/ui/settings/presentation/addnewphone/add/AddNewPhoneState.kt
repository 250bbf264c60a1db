/*
 * Add-phone screen states. UiState carries the prefixes and a phone format map and passes false to
 * BaseState, while Effect results keep the default true.
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone.add

import tj.somon.somontj.ui.settings.vw.BaseState

sealed class AddNewPhoneState(baseFlag: Boolean = true) : BaseState(baseFlag) {
    data class UiState(
        val prefixes: List<String>,
        val phoneFormats: Map<String, String>
    ) : AddNewPhoneState(false)

    /**
     * Effect only groups its nested classes, which extend AddNewPhoneState directly.
     */
    object Effect {
        data class ShowVerifyFail(val reason: String) : AddNewPhoneState()
        data class ShowInfo(val info: String, val phone: String): AddNewPhoneState()
        object OpenVerificationScreen: AddNewPhoneState()
        object LoadingPrefixesError: AddNewPhoneState()
        object LoadingConfirmCodeError: AddNewPhoneState()
    }
}
