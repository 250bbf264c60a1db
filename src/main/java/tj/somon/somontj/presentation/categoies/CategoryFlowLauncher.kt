package tj.somon.somontj.presentation.categoies

import javax.inject.Inject
import ru.terrakok.cicerone.Router
import tj.somon.somontj.Screens

/**
 * Starts the category picker flow in the activity whose navigator the router currently drives.
 */
class CategoryFlowLauncher @Inject constructor(
    private val router: Router
) {

    /**
     * The picker flow becomes the only screen of the container.
     */
    fun startSelectCategory(showAllCategory: Boolean, showEmptyCategory: Boolean, isCheckPermissions: Boolean) {
        router.newRootScreen(Screens.SelectCategoryFlow(showAllCategory, showEmptyCategory, isCheckPermissions))
    }
}
