package tj.somon.somontj.ui.detail

/**
 * Nothing is logged, so failures routed here leave no trace.
 */
object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Errors are ignored
    }
}
