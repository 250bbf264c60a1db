package tj.somon.somontj.presentation

import android.content.pm.ApplicationInfo
import javax.inject.Inject
import ru.terrakok.cicerone.Router
import tj.somon.somontj.Application
import tj.somon.somontj.Screens
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.message.SystemMessageNotifier

/**
 * Opens the app's first screen. A debuggable build starts once on the debug screen, where the
 * server is chosen; every other start goes to the splash screen.
 */
class AppLauncher @Inject constructor(
    private val router: Router,
    systemMessageNotifier: SystemMessageNotifier,
    resourceManager: ResourceManager,
    private val prefManager: PrefManager
) {

    fun startApp() {
        val debuggable =
            Application.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        if (debuggable && prefManager.getFirstLaunch()) {
            router.newRootScreen(Screens.DebugScreen)
        } else {
            router.newRootScreen(Screens.SplashScreen())
        }
    }
}
