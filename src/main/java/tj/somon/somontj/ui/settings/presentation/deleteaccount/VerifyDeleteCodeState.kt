/*
 * Defines everything the view model pushes to the screen: one lasting UiState that carries the
 * masked phone, plus one-off effects for a failed code submission, resend results and a deleted
 * account. Each subclass passes a showLoading flag to BaseState. UiState and ShowResendCodeInfo
 * pass false, and the others keep the default true.
 */
package tj.somon.somontj.ui.settings.presentation.deleteaccount

import tj.somon.somontj.ui.settings.vw.BaseState

sealed class VerifyDeleteCodeState(
    showLoading: Boolean = true
) : BaseState(showLoading){
    data class UiState(
        val maskedPhone: String,
    ) : VerifyDeleteCodeState(showLoading = false)


    object Effect {

        /**
         * reason stays empty when the request itself errored. The view model fills it from the
         * server message when the response status is non-zero.
         */
        data class SendCodeFail(val reason: String = "") : VerifyDeleteCodeState()

        /**
         * The protected constructor and private setter leave info at its empty default in the
         * shown code. Equality, hash and text form depend on info alone.
         */
        class ShowResendCodeInfo protected constructor() : VerifyDeleteCodeState(showLoading = false) {
            var info: String = ""
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ShowResendCodeInfo) return false

                if (info != other.info) return false

                return true
            }

            override fun hashCode(): Int {
                return info.hashCode()
            }

            override fun toString(): String {
                return "ShowResendCodeInfo(info=$info)"
            }

        }

        object ShowResendCodeFail : VerifyDeleteCodeState()

        data class AccountDeleted(val message: String) : VerifyDeleteCodeState()

    }
}
