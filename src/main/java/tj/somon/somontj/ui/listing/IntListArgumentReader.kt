/*
 * Reads an ArrayList of Ints from fragment arguments by key, falling back to the default.
 */
package tj.somon.somontj.ui.listing

import androidx.fragment.app.Fragment

class IntListArgumentReader(private val key: String, private val defaultValue: Any?) :
    (Fragment) -> ArrayList<Int> {

    override fun invoke(fragment: Fragment): ArrayList<Int> {
        val value = fragment.arguments?.get(key) ?: defaultValue
        // Only the list class is checked, so the types of its elements are never verified here.
        if (value != null && value !is ArrayList<*>) {
            throw ClassCastException("Property $key has different class type")
        }
        @Suppress("UNCHECKED_CAST")
        return value as ArrayList<Int>
    }
}
