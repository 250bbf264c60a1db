/*
 * Runs category selection as a nested navigation flow with its own screen stack. onCreate injects
 * the app Router, wraps it in a FlowRouter through a new Cicerone, and gives that router and its
 * navigator holder to the activity-scoped CategoriesViewModel, so child screens navigate inside
 * this flow. The three boolean arguments written by create are read back through the argument
 * delegate and passed to the first screen. onExit leaves through the outer router.
 */
package tj.somon.somontj.ui.categories.select

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import javax.inject.Inject
import moxy.MvpView
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router
import tj.somon.somontj.Application
import tj.somon.somontj.Screens
import tj.somon.somontj.extension.BundleExtractorDelegate
import tj.somon.somontj.extension.setLaunchScreen
import tj.somon.somontj.model.system.FlowRouter
import tj.somon.somontj.ui.categories.viewmodel.CategoriesViewModel
import tj.somon.somontj.ui.global.FlowFragment

class SelectCategoryFlowFragment : FlowFragment(), MvpView {

    @Inject
    lateinit var router: Router

    private val viewModel by activityViewModels<CategoriesViewModel>()

    private val showEmptyCategory: Boolean by argument("tj.somon.somontj.EXTRA_SHOW_EMPTY", false)
    private val showAllCategory: Boolean by argument("tj.somon.somontj.EXTRA_SHOW_ALL_CATEGORY", false)
    private val isCheckPermissions: Boolean by argument("tj.somon.somontj.EXTRA_IS_CHECK_PERMISSIONS", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because the Cicerone below wraps the injected router.
        Application.getInstance().componentHolder.appComponent.inject(this)

        val cicerone = Cicerone.create(FlowRouter(router))
        viewModel.router = cicerone.router as FlowRouter
        viewModel.navigatorHolder = cicerone.navigatorHolder
        // The holder is set before super.onCreate runs.
        navigatorHolder = cicerone.navigatorHolder

        super.onCreate(savedInstanceState)

        // An empty child stack means first creation; after recreation the restored screens are
        // kept instead of stacking a second launch screen.
        if (childFragmentManager.fragments.isEmpty()) {
            navigator.setLaunchScreen(
                Screens.SelectCategory(
                    -1,
                    showEmptyCategory,
                    showAllCategory,
                    isCheckPermissions
                )
            )
        }
    }

    override fun onExit() {
        // Uses the injected outer router, not the flow router, so the whole flow is left.
        router.exit()
    }

    companion object {

        fun create(showEmpty: Boolean, showAll: Boolean, checkPermissions: Boolean): SelectCategoryFlowFragment =
            SelectCategoryFlowFragment().apply {
                // These keys must match the ones the argument delegates read.
                arguments = Bundle().apply {
                    putBoolean("tj.somon.somontj.EXTRA_SHOW_EMPTY", showEmpty)
                    putBoolean("tj.somon.somontj.EXTRA_SHOW_ALL_CATEGORY", showAll)
                    putBoolean("tj.somon.somontj.EXTRA_IS_CHECK_PERMISSIONS", checkPermissions)
                }
            }
    }
}

// Reads a fragment argument by key, falling back to the default when it is absent.
private inline fun <reified T : Any> argument(key: String, defaultValue: T? = null) =
    BundleExtractorDelegate<Fragment, T> { thisRef ->
        val result = thisRef.arguments?.get(key) ?: defaultValue
        // A stored value of another type fails here with the key in the message, rather than at a
        // later cast.
        if (result != null && result !is T) {
            throw ClassCastException("Property $key has different class type")
        }
        result as T
    }
