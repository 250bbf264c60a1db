/*
 * Deferred action that hands control to the ad screen's chat start after login.
 */
package tj.somon.somontj.ui.detail

class LoginBeforeChatAction(private val activity: AdActivity) : () -> Unit {
    override fun invoke() {
        activity.startChatAfterLogin()
    }
}
