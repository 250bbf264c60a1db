/*
 * Carries the notification screen's one required argument between a Bundle and a typed object.
 * toBundle stores type under the key "type", and fromBundle reads it back from that key.
 * fromBundle throws IllegalArgumentException when the key is absent or its value is null.
 */
package tj.somon.somontj.ui.settings.presentation.notification

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * type is the name of a NotificationType ("EMAIL", "PUSH" or "CHAT").
 */
data class NotificationFragmentArgs(
    val type: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("type", this.type)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationFragmentArgs {
            // The class loader is set before reading, so the bundle unparcels its values with this
            // app's classes.
            bundle.setClassLoader(NotificationFragmentArgs::class.java.classLoader)
            val __type: String?
            if (bundle.containsKey("type")) {
                __type = bundle.getString("type")
                // A key that is present but holds null is refused, as a missing key is, because
                // type is non-null.
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return NotificationFragmentArgs(__type)
        }
    }
}
