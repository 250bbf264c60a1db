/*
 * Opens the author flow for the given author data by making it the new root screen through the
 * router.
 */
package tj.somon.somontj.presentation.listing.author

import javax.inject.Inject
import ru.terrakok.cicerone.Router
import tj.somon.somontj.Screens
import tj.somon.somontj.ui.listing.AuthorData

class AuthorFlowLauncher @Inject constructor(private val router: Router) {
    fun startAuthorFlow(authorData: AuthorData) {
        router.newRootScreen(Screens.AuthorFlow(authorData))
    }
}
