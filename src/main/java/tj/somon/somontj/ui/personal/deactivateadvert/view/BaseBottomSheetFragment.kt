/*
 * Base class for bottom sheet dialogs driven by a view model. Once the view is created, it
 * collects the view model's effect and state streams while the fragment is at least STARTED, and
 * sends every item to handleAction. Subclasses provide the view model, set the binding, and
 * override handleAction. The base class clears the binding when the view is destroyed.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.view

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tj.somon.somontj.extension.repeatableCollect
import tj.somon.somontj.ui.settings.vw.BaseState
import tj.somon.somontj.ui.settings.vw.BaseViewModel

abstract class BaseBottomSheetFragment<BINDING, ACTION : BaseState,
    VM : BaseViewModel<*, *>>
    : BottomSheetDialogFragment() {

    /**
     * Nullable so that it can be cleared in onDestroyView; it is only usable between view creation
     * and view destruction.
     */
    protected var binding: BINDING? = null
    protected abstract val viewModel: VM

    /**
     * Subclasses must call super because of CallSuper, even though the base body does nothing.
     */
    @CallSuper
    protected open fun handleAction(state: ACTION) {
        // empty
    }

    /**
     * Effects and states both arrive through the same handleAction, so an override has to tell
     * them apart by their type.
     */
    private fun collectActions() {
        with(viewModel) {
            provideEffect().repeatableCollect(
                owner = this@BaseBottomSheetFragment,
                state = Lifecycle.State.STARTED
            ) { handleAction(it as ACTION) }

            provideState().repeatableCollect(
                owner = this@BaseBottomSheetFragment,
                state = Lifecycle.State.STARTED
            ) { handleAction(it as ACTION) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectActions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Uses the concrete subclass's simple name as the fragment tag.
     */
    fun show(manager: FragmentManager) {
        show(manager, javaClass.simpleName)
    }
}
