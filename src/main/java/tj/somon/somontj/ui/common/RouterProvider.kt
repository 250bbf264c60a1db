package tj.somon.somontj.ui.common

import ru.terrakok.cicerone.Router

/**
 * A screen that gives its child screens the router they navigate with.
 */
interface RouterProvider {
    val router: Router
}
