/*
 * Logs a possibly null throwable at error level through Timber.
 */
package tj.somon.somontj.presentation.createadvert.finalstep

import timber.log.Timber

internal object ErrorLogger : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) = Timber.e(e)
}
