/*
 * Hosts a chain of child fragments in R.id.container and routes navigation commands to them. The
 * navigator is attached through navigatorHolder only between onResume and onPause. Back presses go
 * to the current child, and leaving the chain calls onExit.
 */
package tj.somon.somontj.ui.global

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import javax.inject.Inject
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.commands.Command
import tj.somon.somontj.R

abstract class FlowFragment : BaseFragment() {

    @Inject lateinit var navigatorHolder: NavigatorHolder

    override val layoutRes: Int = R.layout.container_fragment

    private val currentFragment: BaseFragment?
        get() = childFragmentManager.findFragmentById(R.id.container) as? BaseFragment

    /**
     * This is lazy because requireActivity throws before the fragment is attached.
     */
    protected val navigator: Navigator by lazy {
        object : SupportAppNavigator(requireActivity(), childFragmentManager, R.id.container) {
            override fun activityBack() {
                onExit()
            }

            override fun setupFragmentTransaction(
                command: Command,
                currentFragment: Fragment?,
                nextFragment: Fragment?,
                fragmentTransaction: FragmentTransaction
            ) {
                fragmentTransaction.setReorderingAllowed(true)
            }
        }
    }

    override fun onBackPressed() {
        // Falls back to super at least when the container holds no BaseFragment.
        currentFragment?.onBackPressed() ?: super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Cicerone holds commands issued while no navigator is set and applies them once onResume
        // sets it again.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This is empty by default. Subclasses override it to act when back navigation leaves the
     * chain.
     */
    open fun onExit() {
    }
}
