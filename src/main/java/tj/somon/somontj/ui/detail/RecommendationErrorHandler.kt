/*
 * Sends errors from loading recommendations to the shared HTTP error handling.
 */
package tj.somon.somontj.ui.detail

import tj.somon.somontj.helper.ErrorHandling

object RecommendationErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ErrorHandling.handleHttpError(throwable)
    }
}
