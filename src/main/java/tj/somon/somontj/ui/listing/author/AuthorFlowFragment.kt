/*
 * Hosts a nested navigation flow for the author screen. onCreate injects the outer Router, wraps
 * it in a FlowRouter inside a fresh Cicerone, and gives that flow's router and navigator holder to
 * an activity-scoped AuthorViewModel and to the base FlowFragment. Callers build the fragment with
 * create, which stores AuthorData under a key that the authorData delegate later reads to seed the
 * launch screen.
 */
package tj.somon.somontj.ui.listing.author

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
import tj.somon.somontj.ui.global.FlowFragment
import tj.somon.somontj.ui.listing.AuthorData
import tj.somon.somontj.ui.listing.author.viewmodel.AuthorViewModel

class AuthorFlowFragment : FlowFragment(), MvpView {

    @Inject
    lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first, because the next line reads the injected router.
        Application.instance.componentHolder.appComponent.inject(this)
        val cicerone: Cicerone<FlowRouter> = Cicerone.create(FlowRouter(router))
        viewModel.router = cicerone.router
        viewModel.navigatorHolder = cicerone.navigatorHolder
        navigatorHolder = cicerone.navigatorHolder
        super.onCreate(savedInstanceState)
        // Set the launch screen only when no child screen exists yet
        if (childFragmentManager.fragments.isEmpty()) {
            // After recreation, the restored child fragments are kept, so the existing screen
            // stack is not replaced.
            navigator.setLaunchScreen(Screens.Author(authorData))
        }
    }

    override fun onExit() {
        // Exit goes through the injected outer router, not the flow's own router, so it leaves the
        // whole flow.
        router.exit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(authorData: AuthorData): AuthorFlowFragment = AuthorFlowFragment().apply {
            arguments = Bundle().apply {
                // This key must match the one the authorData delegate reads.
                putParcelable("tj.somon.somontj.EXTRA_AUTHOR_DATA", authorData)
            }
        }
    }

    /**
     * The view model is shared with the host activity, so each onCreate overwrites the router and
     * holder that it exposes.
     */
    private val viewModel: AuthorViewModel by activityViewModels()
    private val authorData: AuthorData by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "tj.somon.somontj.EXTRA_AUTHOR_DATA"
        val result: Any? = thisRef.arguments?.get(key)
        // An argument of another type fails here. A missing argument passes this check but then
        // fails at the cast below.
        if (result != null && result !is AuthorData) {
            throw ClassCastException("Property $key has different class type")
        }
        result as AuthorData
    }
}
