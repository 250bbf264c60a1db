/*
 * Navigation callback that forwards each Screen to the fragment presenter's flow router.
 */
package tj.somon.somontj.ui.listing

import ru.terrakok.cicerone.Screen

class ShowListNavigator(private val fragment: ListingFragment) : (Screen) -> Unit {
    override fun invoke(screen: Screen) = fragment.listingPresenter.flowRouter.navigateTo(screen)
}
