/*
 * Adapts a Kotlin one-argument function to a LiveData Observer and passes each emitted value to
 * it. Equality and hashing use the wrapped function, so two adapters around the same function
 * count as one observer, for example when removing it.
 */
package tj.somon.somontj.ui.categories

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class MainSearchFragmentFunctionObserver (
    val function: Function1<Any, Unit>

) : Observer<Any>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any){
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
