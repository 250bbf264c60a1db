/*
 * Reads a Boolean fragment argument under a fixed key, falling back to the default.
 */
package tj.somon.somontj.ui.listing

import androidx.fragment.app.Fragment

class BooleanArgumentReader(private val key: String, private val defaultValue: Any?) :
    (Fragment) -> Boolean {

    override fun invoke(fragment: Fragment): Boolean {
        val value = fragment.arguments?.get(key) ?: defaultValue
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property $key has different class type")
        }
        // If the key is absent and the default is null, this cast fails because Boolean is
        // non-null.
        return value as Boolean
    }
}
