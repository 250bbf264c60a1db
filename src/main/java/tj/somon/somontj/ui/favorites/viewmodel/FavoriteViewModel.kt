/*
 * Holds the flow router and the navigator holder for the favorites screens. Both are lateinit, so
 * they must be assigned before first use, or reading them throws.
 */
package tj.somon.somontj.ui.favorites.viewmodel

import androidx.lifecycle.ViewModel
import ru.terrakok.cicerone.NavigatorHolder
import tj.somon.somontj.model.system.FlowRouter
import tj.somon.somontj.ui.base.RouterViewModel

class FavoriteViewModel : ViewModel(), RouterViewModel {

    override lateinit var router: FlowRouter
    lateinit var navigatorHolder: NavigatorHolder
}
