package tj.somon.somontj.ui.login

/**
 * What the sign-in screens ask of the activity that hosts them.
 */
interface LoginActions {

    /**
     * The user is signed in: the sign-in screen closes with a successful result.
     */
    fun closeLogin()

    /**
     * A code is on its way by SMS: the host starts waiting for it.
     */
    fun startSMSListening()
}
