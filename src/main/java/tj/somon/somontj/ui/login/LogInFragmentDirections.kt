package tj.somon.somontj.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import tj.somon.somontj.R

/**
 * The phone screen's ways on: the PIN code, or the code sent by SMS or by a call.
 */
class LogInFragmentDirections private constructor() {
    companion object {
        fun actionPinCode(): NavDirections = ActionOnlyNavDirections(R.id.action_pinCode)

        fun actionVerifySmsCode(): NavDirections = ActionOnlyNavDirections(R.id.action_verifySmsCode)

        fun actionVerifyCallCode(): NavDirections = ActionOnlyNavDirections(R.id.action_verifyCallCode)
    }
}
