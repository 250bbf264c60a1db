/*
 * Router for a nested flow; finishFlow exits through the injected app-level router.
 */
package tj.somon.somontj.model.system

import javax.inject.Inject
import ru.terrakok.cicerone.Router

class FlowRouter @Inject constructor(
    private val appRouter: Router
) : Router() {


    fun finishFlow() {
        appRouter.exit()
    }
}
