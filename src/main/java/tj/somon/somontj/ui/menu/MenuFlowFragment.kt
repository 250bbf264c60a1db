package tj.somon.somontj.ui.menu

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavAction
import androidx.navigation.NavArgument
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Replace
import tj.somon.somontj.R
import tj.somon.somontj.model.system.FlowRouter
import tj.somon.somontj.ui.global.FlowFragment
import tj.somon.somontj.ui.main.MainFlowFragment
import tj.somon.somontj.ui.menu.viewmodel.ProfileViewModel

/**
 * The menu tab: it hosts the menu's navigation graph (menu, profile, my adverts, payments,
 * settings, about) and shows a progress overlay while any of those screens reports loading.
 */
class MenuFlowFragment : FlowFragment() {

    /**
     * The app router; the flow is left through it. Taken from the main screen that holds this tab.
     */
    lateinit var router: Router

    override val layoutRes: Int = R.layout.fragment_menu_flow

    private val profileViewModel: ProfileViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!::router.isInitialized) {
            router = (requireParentFragment() as MainFlowFragment).router
        }
        navigatorHolder = Cicerone.create(FlowRouter(router)).navigatorHolder
        super.onCreate(savedInstanceState)
        if (childFragmentManager.fragments.isEmpty()) {
            navigator.applyCommands(arrayOf<Command>(BackTo(null), Replace(MenuGraphScreen)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileViewModel.loading.observe(viewLifecycleOwner) { loading ->
            view.findViewById<View>(R.id.menuProgress)?.isVisible = loading == true
        }
    }

    /**
     * Back steps back inside the menu's graph; from the menu itself the flow is left.
     */
    override fun onBackPressed() {
        val host = childFragmentManager.findFragmentById(R.id.container) as? NavHostFragment
        if (host?.navController?.popBackStack() != true) {
            onExit()
        }
    }

    override fun onExit() {
        router.exit()
    }

    private object MenuGraphScreen : SupportAppScreen() {
        override fun getFragment(): Fragment = MenuNavHostFragment()
    }

    /**
     * Hosts the menu's navigation graph. The graph is set after the host restored its state, so a
     * recreated host comes back on the screen it showed.
     */
    class MenuNavHostFragment : NavHostFragment() {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            navController.graph = menuGraph()
        }

        // The menu with one action to each screen it opens (the ids MenuFragmentDirections uses).
        private fun menuGraph(): NavGraph {
            val provider = navController.navigatorProvider
            val fragments = provider.getNavigator(FragmentNavigator::class.java)
            val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java))
            graph.id = R.id.ui_menu_graph

            val menu = FragmentNavigator.Destination(fragments).apply {
                id = R.id.ui_menu_destination
                setClassName("tj.somon.somontj.ui.menu.MenuFragment")
                addArgument(
                    "isWalletOrSettings",
                    NavArgument.Builder().setType(NavType.IntType).setDefaultValue(-1).build()
                )
            }
            graph.addDestination(menu)
            MENU_ACTIONS.forEach { (actionId, destinationId, className) ->
                graph.addDestination(FragmentNavigator.Destination(fragments).apply {
                    id = destinationId
                    setClassName(className)
                })
                menu.putAction(actionId, NavAction(destinationId))
            }
            graph.setStartDestination(menu.id)
            return graph
        }
    }

    private companion object {
        val MENU_ACTIONS = listOf(
            Triple(R.id.action_cabinet, R.id.ui_cabinet_destination, "tj.somon.somontj.ui.personal.PersonalCabinetFragment"),
            Triple(R.id.action_profile, R.id.ui_profile_destination, "tj.somon.somontj.ui.settings.ProfileFragment"),
            Triple(R.id.action_settings, R.id.ui_settings_destination, "tj.somon.somontj.ui.settings.presentation.settings.SettingsFragment"),
            Triple(R.id.action_payments, R.id.ui_payments_destination, "tj.somon.somontj.ui.payment.PaymentsFragment"),
            Triple(R.id.action_about, R.id.ui_about_destination, "tj.somon.somontj.ui.about.AboutFragment"),
            Triple(R.id.action_topUp, R.id.ui_top_up_destination, "tj.somon.somontj.ui.payment.main.PaymentMainFragment")
        )
    }
}
