/*
 * Starts collecting the flow in the owner's lifecycleScope each time the lifecycle reaches state,
 * cancels collection when it drops below, and ends at destroy.
 */
package tj.somon.somontj.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@Suppress("unused")
fun <T : Any> Flow<T>.repeatableCollect(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    collector: FlowCollector<T>,
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state) { collect(collector) }
    }
}
