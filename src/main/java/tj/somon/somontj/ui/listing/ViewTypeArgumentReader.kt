/*
 * Reads a ViewType fragment argument by key and uses the default when the arguments, key or stored
 * value are missing.
 */
package tj.somon.somontj.ui.listing

import androidx.fragment.app.Fragment
import tj.somon.somontj.model.ViewType

class ViewTypeArgumentReader(private val key: String, private val defaultValue: Any?) :
    (Fragment) -> ViewType {

    override fun invoke(fragment: Fragment): ViewType {
        val value = fragment.arguments?.get(key) ?: defaultValue
        if (value != null && value !is ViewType) {
            throw ClassCastException("Property $key has different class type")
        }
        // The result must be non-null, so a null default with no argument fails at this cast.
        return value as ViewType
    }
}
