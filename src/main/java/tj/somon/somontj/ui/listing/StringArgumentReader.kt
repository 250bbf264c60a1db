/*
 * Reads a non-null String fragment argument by key, falling back to the default.
 */
package tj.somon.somontj.ui.listing

import androidx.fragment.app.Fragment

class StringArgumentReader(private val key: String, private val defaultValue: Any?) :
    (Fragment) -> String {

    override fun invoke(fragment: Fragment): String {
        val value = fragment.arguments?.get(key) ?: defaultValue
        // A value of another type, such as an Int stored under the key, throws ClassCastException
        // naming the key.
        if (value != null && value !is String) {
            throw ClassCastException("Property $key has different class type")
        }
        return value as String
    }
}
