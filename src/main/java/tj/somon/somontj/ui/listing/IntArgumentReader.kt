/*
 * Reads an Int fragment argument under a fixed key, falling back to the default.
 */
package tj.somon.somontj.ui.listing

import androidx.fragment.app.Fragment

class IntArgumentReader(private val key: String, private val defaultValue: Any?) : (Fragment) -> Int {

    override fun invoke(fragment: Fragment): Int {
        val value = fragment.arguments?.get(key) ?: defaultValue
        // Any non-Int value, such as a Long, is rejected with a ClassCastException naming the key.
        if (value != null && value !is Int) {
            throw ClassCastException("Property $key has different class type")
        }
        return value as Int
    }
}
