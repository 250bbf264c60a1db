/*
 * Error callback for map contacts that discards any throwable it gets.
 */
package tj.somon.somontj.presentation.createadvert.finalstep

internal object MapContactErrorHandler: (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // Errors are ignored.
    }
}
