package tj.somon.somontj.ui.login.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The state of a code screen (SMS code, call code, PIN code): the code typed so far, the error
 * under it, and the resend countdown. The layouts bind to it as "model".
 */
class LogInVerifyViewModel : ViewModel() {

    val code = MutableLiveData("")

    /**
     * True once the code is long enough to be checked.
     */
    val codeInputState = MutableLiveData(false)

    val btnContinueState = MutableLiveData(false)

    /**
     * The message shown under the code; empty for none.
     */
    val error = MutableLiveData("")

    /**
     * The countdown text ("new code in N s").
     */
    val counterText = MutableLiveData("")

    /**
     * Visibility of the countdown (a View visibility constant).
     */
    val counterShow = MutableLiveData(View.INVISIBLE)

    /**
     * Whether a new code may be requested now.
     */
    val againEnableState = MutableLiveData(false)

    /**
     * Visibility of the "send again" control (a View visibility constant).
     */
    val againEnableShow = MutableLiveData(View.GONE)
}
