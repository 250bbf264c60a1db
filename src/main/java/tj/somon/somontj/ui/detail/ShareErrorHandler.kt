/*
 * Passes share errors to the shared warning handling, as WarningErrorHandler does.
 */
package tj.somon.somontj.ui.detail

import tj.somon.somontj.helper.ErrorHandling

object ShareErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ErrorHandling.handleWarningException(throwable)
    }
}
