/*
 * Returns argument-free NavDirections for the actionEdit id. The private constructor blocks
 * instances.
 */
package tj.somon.somontj.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import tj.somon.somontj.R

class ProfileFragmentDirections private constructor() {
  companion object {
    fun actionEdit(): NavDirections = ActionOnlyNavDirections(R.id.actionEdit)
  }
}
