/*
 * Error handler that drops every Throwable it receives and does nothing.
 */
package tj.somon.somontj.ui.listing

object IgnoreError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
