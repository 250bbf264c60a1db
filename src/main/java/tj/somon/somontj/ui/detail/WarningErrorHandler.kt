/*
 * Passes any error to the shared warning-level exception handling and does nothing else.
 */
package tj.somon.somontj.ui.detail

import tj.somon.somontj.helper.ErrorHandling

object WarningErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ErrorHandling.handleWarningException(throwable)
    }
}
