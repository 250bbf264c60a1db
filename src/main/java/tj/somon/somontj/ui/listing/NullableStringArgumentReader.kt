/*
 * Reads a String fragment argument by key and allows null when there is no value.
 */
package tj.somon.somontj.ui.listing

import androidx.fragment.app.Fragment

class NullableStringArgumentReader(private val key: String, private val defaultValue: Any?) :
    (Fragment) -> String? {

    override fun invoke(fragment: Fragment): String? {
        val value = fragment.arguments?.get(key) ?: defaultValue
        if (value != null && value !is String) {
            throw ClassCastException("Property $key has different class type")
        }
        // Returns null when the stored value is absent or null and the default is also null.
        return value as String?
    }
}
