/*
 * Reads an AdFilter from a fragment's arguments under a fixed key, with a fallback default.
 */
package tj.somon.somontj.ui.listing

import androidx.fragment.app.Fragment
import tj.somon.somontj.ui.filter.AdFilter

class AdFilterArgumentReaderWithDefault(private val key: String, private val defaultValue: Any?) :
    (Fragment) -> AdFilter {

    override fun invoke(fragment: Fragment): AdFilter {
        // Missing arguments, a missing key or a stored null all yield the default instead.
        val value = fragment.arguments?.get(key) ?: defaultValue
        if (value != null && value !is AdFilter) {
            throw ClassCastException("Property $key has different class type")
        }
        return value as AdFilter
    }
}
