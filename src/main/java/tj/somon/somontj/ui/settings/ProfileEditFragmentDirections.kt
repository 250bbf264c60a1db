/*
 * Provides factory functions that return argument-free NavDirections, one for each action id. The
 * private constructor means these companion functions are the only way to use the class.
 */
package tj.somon.somontj.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import tj.somon.somontj.R

class ProfileEditFragmentDirections private constructor() {
  companion object {
    fun actionSaved(): NavDirections = ActionOnlyNavDirections(R.id.actionSaved)

    fun actionChooseLocation(): NavDirections =
        ActionOnlyNavDirections(R.id.actionChooseLocation)

    fun actionAddNewPhone(): NavDirections = ActionOnlyNavDirections(R.id.actionAddNewPhone)
  }
}
