/*
 * Hosts the categories navigation flow as a fragment with its own child navigator and shares the
 * activity-scoped CategoriesViewModel. Each router setup wraps the injected outer Router in a
 * FlowRouter through a new Cicerone. It then hands the resulting router and navigator holder to
 * both the view model and this fragment. On first creation the flow opens the categories screen.
 * Search results push a filtered listing above it, and leaving the flow goes to the outer router.
 */
package tj.somon.somontj.ui.categories

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import javax.inject.Inject

import moxy.MvpView

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

import tj.somon.somontj.Application
import tj.somon.somontj.Screens
import tj.somon.somontj.model.system.FlowRouter
import tj.somon.somontj.ui.base.ViewModelContainer
import tj.somon.somontj.ui.categories.viewmodel.CategoriesViewModel
import tj.somon.somontj.ui.filter.AdFilter
import tj.somon.somontj.ui.global.FlowFragment

class CategoriesFlowFragment : FlowFragment(), ViewModelContainer, MvpView, OnSearchResultListener {

    @Inject
    lateinit var router: Router

    override val viewModel: CategoriesViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first because updateRouter reads the injected router.
        Application.getInstance().componentHolder.appComponent.inject(this)

        updateRouter()

        super.onCreate(savedInstanceState)

        // An empty child stack means nothing was restored, so the categories screen is placed as
        // the only entry.
        if (childFragmentManager.fragments.isEmpty()) {
            navigator.applyCommands(
                arrayOf<Command>(
                    BackTo(null),
                    Replace(Screens.Categories)
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateRouter()
    }

    fun updateRouter() {
        val cicerone = Cicerone.create(FlowRouter(router))
        viewModel.router = cicerone.router as FlowRouter
        viewModel.navigatorHolder = cicerone.navigatorHolder
        navigatorHolder = cicerone.navigatorHolder
    }

    override fun onExit() {
        router.exit()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Passes the visibility hint on to every child fragment so nested screens follow the
        // flow's visibility.
        for (fragment in childFragmentManager.fragments) {
            fragment.userVisibleHint = isVisibleToUser
        }
    }

    /**
     * Clears everything above the categories screen, then opens the filtered listing for the given
     * filter.
     */
    override fun handleSearchResult(adFilter: AdFilter) {
        navigator.applyCommands(
            arrayOf<Command>(
                BackTo(Screens.Categories),
                Forward(Screens.FilteredListing(adFilter))
            )
        )
    }
}
