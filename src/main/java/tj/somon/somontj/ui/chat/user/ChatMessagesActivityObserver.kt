package tj.somon.somontj.ui.chat.user

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer wrapping a function; two wrappers are equal when they delegate to the same function.
 */
internal class ChatMessagesActivityObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality follows the wrapped function, so a fresh wrapper around the same function matches
     * an earlier one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    /**
     * Kept consistent with equals.
     */
    override fun hashCode() = functionDelegate.hashCode()
}
