/*
 * Base fragment that inflates its view binding through the supplied lambda, hands it to initViews
 * and then collects three view model flows against the view lifecycle at STARTED. Navigation
 * commands go to the NavController, and both effects and states go to handleState, so subclasses
 * tell them apart by subtype. The binding lives only from onCreateView to onDestroyView. On each
 * start it shows or hides the bottom navigation of a MainFlowFragment found in the activity's
 * fragment manager.
 */
package tj.somon.somontj.ui.settings.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import tj.somon.somontj.extension.repeatableCollect
import tj.somon.somontj.ui.main.MainFlowFragment
import tj.somon.somontj.ui.settings.vw.BaseState
import tj.somon.somontj.ui.settings.vw.BaseViewModel
import tj.somon.somontj.ui.settings.vw.NavigationCommand

abstract class BaseFragment<BINDING : ViewBinding, STATE : BaseState, VM : BaseViewModel<*, *>>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> BINDING
) : Fragment() {

    /**
     * Null before onCreateView and after onDestroyView, so subclasses must null-check binding.
     */
    private var viewBinding: BINDING? = null

    protected val binding: BINDING?
        get() = viewBinding

    protected abstract val viewModel: VM

    /**
     * Subclasses override this to hide the bottom navigation while they are shown.
     */
    protected open val isShowBottomNavigation: Boolean = true

    protected abstract fun initViews(binding: BINDING)

    protected abstract fun handleState(state: STATE)

    private fun collectActions() {
        // Uses viewLifecycleOwner, so this must run only after the view exists, as onViewCreated
        // guarantees.
        viewModel.provideNavigation().repeatableCollect(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
        ) {
            handleNavigation(it)
        }

        viewModel.provideEffect().repeatableCollect(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
        ) {
            // Effects share handleState with regular states.
            handleState(it as STATE)
        }

        viewModel.provideState().repeatableCollect(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
        ) {
            handleState(it as STATE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the Fragment adds the returned root to the container
        // itself.
        val binding = inflate.invoke(inflater, container, false)
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-null here because onCreateView has just set it.
        binding?.let(::initViews)
        collectActions()
    }

    override fun onStart() {
        super.onStart()
        // If no MainFlowFragment is present, nothing happens.
        activity?.supportFragmentManager?.fragments?.firstOrNull { it is MainFlowFragment }?.let {
            (it as MainFlowFragment).showBottomNavigation(isShowBottomNavigation)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding views after its view is destroyed.
        viewBinding = null
    }

    private fun handleNavigation(command: NavigationCommand) {
        val navController = findNavController()
        when (command) {
            is NavigationCommand.Back -> navController.navigateUp()
            is NavigationCommand.Next -> navController.navigate(command.directions)
            is NavigationCommand.To -> navController.navigate(command.id, command.bundle, command.options)
        }
    }
}
