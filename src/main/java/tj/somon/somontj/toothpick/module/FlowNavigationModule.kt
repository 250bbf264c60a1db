/*
 * Gives a flow its own Cicerone, whose FlowRouter wraps the global router, and binds that router
 * and its holder.
 */
package tj.somon.somontj.toothpick.module

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

import tj.somon.somontj.model.system.FlowRouter

import toothpick.config.Module

class FlowNavigationModule(globalRouter: Router) : Module() {
    init {
        with(Cicerone.create(FlowRouter(globalRouter))) {
            bind(FlowRouter::class.java).toInstance(router)
            bind(NavigatorHolder::class.java).toInstance(navigatorHolder)
        }
    }
}
