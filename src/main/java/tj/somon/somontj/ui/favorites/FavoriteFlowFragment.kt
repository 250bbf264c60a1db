/*
 * Hosts the favorites screens as a flow with its own nested navigation. onCreate wraps the
 * injected Router in a FlowRouter inside a new Cicerone. It gives that router and navigator holder
 * to the activity-scoped FavoriteViewModel, so the view model navigates inside this flow. On first
 * creation it opens Favorites with the saved-search arguments from create.
 */
package tj.somon.somontj.ui.favorites

import android.os.Bundle

import androidx.fragment.app.activityViewModels

import javax.inject.Inject

import moxy.MvpView

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Replace

import tj.somon.somontj.Application
import tj.somon.somontj.Screens
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.extension.BundleExtractorDelegate
import tj.somon.somontj.model.system.FlowRouter
import tj.somon.somontj.ui.base.ViewModelContainer
import tj.somon.somontj.ui.favorites.viewmodel.FavoriteViewModel
import tj.somon.somontj.ui.global.FlowFragment

class FavoriteFlowFragment() : FlowFragment(), ViewModelContainer, MvpView {

    companion object {
        /**
         * All three values are always written, so a bare create() stores false, -1 and a null
         * model; on reading, the null model becomes SavedSearchModel.EMPTY.
         */
        fun create(
            savedSearch: Boolean = false,
            savedSearchId: Long = -1L,
            savedSearchModel: SavedSearchModel? = null,
        ) = FavoriteFlowFragment().apply {
            arguments = Bundle().apply {
                putBoolean("tj.somon.somontj.EXTRA_SHOW_SEARCH", savedSearch)
                putLong("tj.somon.somontj.EXTRA_SEARCH_ID", savedSearchId)
                putSerializable("tj.somon.somontj.EXTRA_SEARCH_MODEL", savedSearchModel)
            }
        }
    }

    override val viewModel: FavoriteViewModel by activityViewModels()

    @Inject
    lateinit var router: Router

    // Arguments are read lazily from the fragment's bundle, falling back to the given defaults
    private val savedSearch: Boolean by BundleExtractorDelegate { thisRef: FavoriteFlowFragment ->
        thisRef.arguments?.get("tj.somon.somontj.EXTRA_SHOW_SEARCH") as? Boolean ?: false
    }
    private val savedSearchId: Long by BundleExtractorDelegate { thisRef: FavoriteFlowFragment ->
        thisRef.arguments?.get("tj.somon.somontj.EXTRA_SEARCH_ID") as? Long ?: -1L
    }
    private val savedSearchModel: SavedSearchModel by BundleExtractorDelegate { thisRef: FavoriteFlowFragment ->
        thisRef.arguments?.get("tj.somon.somontj.EXTRA_SEARCH_MODEL") as? SavedSearchModel ?: SavedSearchModel.EMPTY
    }


    /**
     * Forwards the hint to every child, so the nested screen sees the same visibility as the flow.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        childFragmentManager.fragments.forEach { it.setUserVisibleHint(isVisibleToUser) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first because the FlowRouter below wraps the injected router.
        Application.getInstance().componentHolder.appComponent.inject(this)
        Cicerone.create(FlowRouter(router)).apply {
            // Inside apply, router and navigatorHolder resolve to the new Cicerone's members, not
            // to the injected field.
            viewModel.router = router as FlowRouter
            viewModel.navigatorHolder = navigatorHolder
            this@FavoriteFlowFragment.navigatorHolder = navigatorHolder
        }
        super.onCreate(savedInstanceState)
        // Child fragments are restored after recreation, so the start screen is placed only when
        // none exist; BackTo(null) returns to the root before Replace shows Favorites.
        if (childFragmentManager.fragments.isEmpty()) navigator.applyCommands(
            arrayOf(
                BackTo(null),
                Replace(
                    Screens.Favorites(savedSearch, savedSearchId, savedSearchModel)
                )
            )
        )
    }

    override fun onExit() {
        // Uses the injected outer router, so this leaves the whole flow rather than one screen
        // inside it.
        router.exit()
    }


}
