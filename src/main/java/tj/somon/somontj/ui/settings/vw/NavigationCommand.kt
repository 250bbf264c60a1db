package tj.somon.somontj.ui.settings.vw

import android.os.Bundle
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * A navigation step a view model asks its screen to make in the Navigation graph.
 */
sealed class NavigationCommand {

    object Back : NavigationCommand()

    class Next(actions: NavDirections) : NavigationCommand() {
        val directions: NavDirections = actions
    }

    class To(
        val id: Int,
        val bundle: Bundle? = null,
        val options: NavOptions? = null
    ) : NavigationCommand()
}
