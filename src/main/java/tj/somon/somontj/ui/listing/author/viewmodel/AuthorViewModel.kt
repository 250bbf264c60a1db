/*
 * A ViewModel that only carries a navigator holder and a flow router; both are lateinit, so each
 * must be assigned before it is first read.
 */
package tj.somon.somontj.ui.listing.author.viewmodel

import androidx.lifecycle.ViewModel
import ru.terrakok.cicerone.NavigatorHolder
import tj.somon.somontj.model.system.FlowRouter

class AuthorViewModel : ViewModel() {

    lateinit var navigatorHolder: NavigatorHolder
    lateinit var router: FlowRouter
}
