/*
 * Error callback that logs any Throwable at error level through Timber.
 */
package tj.somon.somontj.ui.chat.user

import timber.log.Timber

internal object ChatMessagesActivityLogError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
