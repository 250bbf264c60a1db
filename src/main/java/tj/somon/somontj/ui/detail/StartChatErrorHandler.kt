/*
 * Passes any Throwable from starting a chat to ErrorHandling's warning-level handler.
 */
package tj.somon.somontj.ui.detail

import tj.somon.somontj.helper.ErrorHandling

internal object StartChatErrorHandler : (Throwable) -> Unit {
    override fun invoke(aThrowable: Throwable) = ErrorHandling.handleWarningException(aThrowable)
}
