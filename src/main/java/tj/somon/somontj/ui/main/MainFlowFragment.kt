/*
 * Hosts the bottom navigation and keeps one child fragment per section, tagged by tab number, so
 * switching sections hides and shows fragments instead of rebuilding them. The starting tab comes
 * from saved state first, then from the launch argument, and otherwise is the home tab. A tapped
 * item goes through tabOf and then selectTab. selectTab records currentTab, checks the item and
 * calls showTab, which adds the section on first use. Items that need a signed-in user open the
 * login screen first, and the matching result launcher finishes the switch only on RESULT_OK.
 */
package tj.somon.somontj.ui.main

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import javax.inject.Inject
import javax.inject.Provider
import moxy.presenter.InjectPresenter
import ru.terrakok.cicerone.Router
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.databinding.FragmentMainFlowBinding
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.message.SystemMessageNotifier
import tj.somon.somontj.presentation.createadvert.di.FeatureApiCreateAd
import tj.somon.somontj.presentation.main.MainPresenter
import tj.somon.somontj.presentation.main.MainView
import tj.somon.somontj.ui.global.BaseFragment
import tj.somon.somontj.ui.login.LogInActivity
import tj.somon.somontj.utils.ChatFactory

/**
 * The main screen: a bottom navigation over the app's sections. Tab 0 is the home screen with
 * categories, 1 favourites, 3 chats and 4 the menu and profile; each keeps its own screen stack.
 * The middle item (2) starts creating an advert instead of showing a tab. Chats, the menu and a new
 * advert need a signed-in user, so the login screen comes first when there is none.
 */
class MainFlowFragment : BaseFragment(), MainView {

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var systemMessageNotifier: SystemMessageNotifier

    @Inject
    lateinit var commonRepository: CommonRepository

    /**
     * The menu section reads this router from its parent in its own onCreate, so it has to be
     * injected before any child fragment is created.
     */
    @Inject
    lateinit var router: Router

    @Inject
    lateinit var chatFactory: ChatFactory

    /**
     * Resolved through get() only when an advert is started, not when this fragment is created.
     */
    @Inject
    lateinit var featureApiCreateAd: Provider<FeatureApiCreateAd>

    @InjectPresenter
    lateinit var presenter: MainPresenter

    /**
     * Null from onDestroyView until the next onCreateView; every use goes through ?. so late calls
     * do nothing.
     */
    private var binding: FragmentMainFlowBinding? = null

    /**
     * Only section tabs are assigned here; the new-advert item never becomes current.
     */
    private var currentTab = TAB_CATEGORIES

    /**
     * Registered as field initializers because registerForActivityResult must be called before the
     * fragment reaches the created state. Anything other than RESULT_OK, such as the user leaving
     * the login screen, leaves the current tab as it was.
     */
    private val loginForNewAdvertLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) startNewAdvert()
        }

    private val loginForChatLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) selectTab(TAB_CHAT)
        }

    private val loginForMenuLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) selectTab(TAB_MENU)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate because restored child sections run their onCreate inside
        // it, and the menu section reads router then.
        Application.instance.componentHolder.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // Example: with no saved state and a launch tab of 2 (new advert), takeIf rejects the
        // value because 2 is not in TABS, so the home tab opens. requireArguments throws if the
        // fragment was built without create.
        currentTab = savedInstanceState?.getInt(STATE_CURRENT_TAB)
            ?: requireArguments().getInt(EXTRA_LAUNCH_TAB, -1).takeIf { it in TABS }
            ?: TAB_CATEGORIES
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMainFlowBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navigation = binding?.bottomNavigation ?: return
        // Set before the listener is attached, so the initial selection fires no callback; showTab
        // at the end of this method shows the section instead.
        navigation.selectedItemId = menuIdOf(currentTab)
        // Returning true lets the item become selected; returning false keeps the highlight on the
        // current section.
        navigation.setOnItemSelectedListener { item ->
            when (val tab = tabOf(item.itemId)) {
                // Never selected itself: it only starts the advert flow, or the login screen
                // first.
                TAB_NEW_ADVERT -> {
                    onNewAdvertClicked()
                    false
                }
                // Without sign-in, the chosen launcher opens login and the tab switch happens
                // later in that launcher's callback.
                TAB_CHAT, TAB_MENU -> if (prefManager.isSingIn()) {
                    selectTab(tab)
                    true
                } else {
                    val login = if (tab == TAB_CHAT) loginForChatLauncher else loginForMenuLauncher
                    login.launch(LogInActivity.getStartIntent(requireContext()))
                    false
                }
                else -> {
                    selectTab(tab)
                    true
                }
            }
        }
        // Without a reselection listener, tapping the selected item again would call the selection
        // listener and run showTab again.
        navigation.setOnItemReselectedListener { }
        showTab(currentTab)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_CURRENT_TAB, currentTab)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * The section on screen handles back first.
     */
    override fun onBackPressed() {
        // Sections are found by the same tags showTab gives them. If the current one is missing or
        // is not a BaseFragment, the main screen is left through the router.
        val tabFragment = childFragmentManager.findFragmentByTag(tagOf(currentTab))
        if (tabFragment is BaseFragment) {
            tabFragment.onBackPressed()
        } else {
            router.exit()
        }
    }

    /**
     * Screens inside the sections hide the bottom navigation while they need the whole height.
     */
    fun showBottomNavigation(show: Boolean) {
        binding?.bottomNavigation?.isVisible = show
    }

    private fun selectTab(tab: Int) {
        currentTab = tab
        // Checked by hand because the login callbacks reach this point outside the item listener,
        // where nothing else would highlight the item.
        binding?.bottomNavigation?.menu?.findItem(menuIdOf(tab))?.isChecked = true
        showTab(tab)
    }

    private fun onNewAdvertClicked() {
        if (prefManager.isSingIn()) {
            startNewAdvert()
        } else {
            loginForNewAdvertLauncher.launch(LogInActivity.getStartIntent(requireContext()))
        }
    }

    private fun startNewAdvert() {
        featureApiCreateAd.get().launcher().startFlow(requireContext())
    }

    // The sections are created once and then only shown or hidden, so each keeps its stack.
    private fun showTab(tab: Int) {
        // Committing after the state is saved would throw. currentTab is already updated, so
        // onSaveInstanceState stores the new tab and a later showTab can display it.
        if (!isAdded || childFragmentManager.isStateSaved) return
        val transaction = childFragmentManager.beginTransaction()
        // After recreation the child manager restores sections under the same tags, so an existing
        // section is reused rather than created again.
        var target = childFragmentManager.findFragmentByTag(tagOf(tab))
        if (target == null) {
            target = createTab(tab)
            transaction.add(R.id.mainContainer, target, tagOf(tab))
        }
        // Only fragments carrying a section tag are hidden; any other child fragment is left
        // alone.
        childFragmentManager.fragments
            .filter { it !== target && it.tag in TABS.map(::tagOf) }
            .forEach {
                transaction.hide(it)
                it.userVisibleHint = false
            }
        transaction.show(target)
        // commitNow runs synchronously, so the target is shown before its visibility hint is
        // raised below.
        transaction.commitNow()
        // The sections (and their screens) load their lists again when told they are the one on screen.
        target.userVisibleHint = true
    }

    /**
     * The favourites section alone receives the launch arguments, with defaults false, -1 and null
     * when a key is absent. Example: create(true, 42, model, 1) builds FavoriteFlow(true, 42,
     * model).
     */
    private fun createTab(tab: Int): Fragment = when (tab) {
        TAB_FAVORITES -> {
            val args = requireArguments()
            Screens.FavoriteFlow(
                args.getBoolean(EXTRA_SHOW_SEARCH, false),
                args.getLong(EXTRA_SEARCH_ID, -1L),
                args.getSerializable(EXTRA_SEARCH_MODEL) as? SavedSearchModel
            ).getFragment()
        }
        TAB_CHAT -> Screens.Chat.getFragment()
        TAB_MENU -> Screens.MyAdsFlow.getFragment()
        else -> Screens.CategoriesFlow.getFragment()
    }

    companion object {
        private const val EXTRA_SHOW_SEARCH = "tj.somon.somontj.EXTRA_SHOW_SEARCH"
        private const val EXTRA_SEARCH_ID = "tj.somon.somontj.EXTRA_SEARCH_ID"
        private const val EXTRA_SEARCH_MODEL = "tj.somon.somontj.EXTRA_SEARCH_MODEL"
        private const val EXTRA_LAUNCH_TAB = "tj.somon.somontj.EXTRA_LAUNCH_TAB"
        private const val STATE_CURRENT_TAB = "tj.somon.somontj.STATE_CURRENT_TAB"

        private const val TAB_CATEGORIES = 0
        private const val TAB_FAVORITES = 1
        private const val TAB_NEW_ADVERT = 2
        private const val TAB_CHAT = 3
        private const val TAB_MENU = 4
        /**
         * Leaves out TAB_NEW_ADVERT, which has no section. The list is used both to check the
         * launch tab and to recognise section tags.
         */
        private val TABS = listOf(TAB_CATEGORIES, TAB_FAVORITES, TAB_CHAT, TAB_MENU)

        /**
         * Example: tab 3 gets the tag "tj.somon.somontj.MAIN_TAB_3".
         */
        private fun tagOf(tab: Int) = "tj.somon.somontj.MAIN_TAB_$tab"

        /**
         * Inverse of tabOf for the five items; any other value maps to the home item.
         */
        private fun menuIdOf(tab: Int) = when (tab) {
            TAB_FAVORITES -> R.id.navigation_favorites
            TAB_NEW_ADVERT -> R.id.navigation_new_advert
            TAB_CHAT -> R.id.navigation_chat
            TAB_MENU -> R.id.navigation_menu
            else -> R.id.navigation_categories
        }

        private fun tabOf(menuId: Int) = when (menuId) {
            R.id.navigation_favorites -> TAB_FAVORITES
            R.id.navigation_new_advert -> TAB_NEW_ADVERT
            R.id.navigation_chat -> TAB_CHAT
            R.id.navigation_menu -> TAB_MENU
            else -> TAB_CATEGORIES
        }

        /**
         * launchTab is one of 0, 1, 3, 4; any other value opens the home tab. The saved-search
         * values are handed to the favourites tab.
         */
        fun create(openSearch: Boolean, id: Long, searchModel: SavedSearchModel?, launchTab: Int) =
            MainFlowFragment().apply {
                // All four values are stored even when null or -1, and onCreate and createTab read
                // them back under the same keys.
                arguments = Bundle().apply {
                    putBoolean(EXTRA_SHOW_SEARCH, openSearch)
                    putLong(EXTRA_SEARCH_ID, id)
                    putSerializable(EXTRA_SEARCH_MODEL, searchModel)
                    putInt(EXTRA_LAUNCH_TAB, launchTab)
                }
            }
    }
}
