/*
 * Passes any Throwable from validating a user click to ErrorHandling's warning-level handler.
 */
package tj.somon.somontj.ui.detail

import tj.somon.somontj.helper.ErrorHandling

internal object ValidateUserClickErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = ErrorHandling.handleWarningException(throwable)
}
