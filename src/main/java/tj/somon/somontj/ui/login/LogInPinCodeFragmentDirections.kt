/*
 * Builds argument-less navigation directions for the PIN screen's two actions, which lead to
 * SMS-code or call-code verification.
 */
package tj.somon.somontj.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import tj.somon.somontj.R

class LogInPinCodeFragmentDirections private constructor() {
    companion object {
        fun actionVerifySmsCode(): NavDirections = ActionOnlyNavDirections(R.id.action_verifySmsCode)

        fun actionVerifyCallCode(): NavDirections = ActionOnlyNavDirections(R.id.action_verifyCallCode)

        }
}
