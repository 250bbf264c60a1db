/*
 * Keeps a FlowRouter and a NavigatorHolder, both of which must be assigned from outside before
 * either is read.
 */
package tj.somon.somontj.ui.categories.viewmodel

import androidx.lifecycle.ViewModel
import ru.terrakok.cicerone.NavigatorHolder
import tj.somon.somontj.model.system.FlowRouter
import tj.somon.somontj.ui.base.RouterViewModel

class CategoriesViewModel : ViewModel(), RouterViewModel {

    override lateinit var router: FlowRouter
    lateinit var navigatorHolder: NavigatorHolder
}
