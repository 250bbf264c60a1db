/*
 * Carries the menu screen's one integer navigation argument and rebuilds it from a Bundle, using
 * -1 when the key is absent, the same as the constructor default.
 */
package tj.somon.somontj.ui.menu

import android.os.Bundle
import androidx.navigation.NavArgs

data class MenuFragmentArgs(
    val isWalletOrSettings: Int = -1
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MenuFragmentArgs {
            // Sets the class loader before any read, so the bundle unpacks with this app's
            // classes.
            bundle.classLoader = MenuFragmentArgs::class.java.classLoader
            val __isWalletOrSettings : Int
            if (bundle.containsKey("isWalletOrSettings")) {
                __isWalletOrSettings = bundle.getInt("isWalletOrSettings")
            } else {
                __isWalletOrSettings = -1

            }
            return MenuFragmentArgs(__isWalletOrSettings)
        }
    }
}
