package tj.somon.somontj.ui.menu

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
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
        // The host restores its own back stack when recreated, so a recreated tab comes back on
        // the screen it showed.
        override fun getFragment(): Fragment = NavHostFragment.create(R.navigation.menu_nav_graph)
    }
}
