/*
 * Holds a hint text and a list of screen items, and bases equality, hashing and the text form on
 * both values.
 */
package tj.somon.somontj.presentation.categoies

import tj.somon.somontj.ui.categories.ScreenItem

class MainScreenState(){
    private lateinit var hint: String
    private lateinit var ads: List<ScreenItem>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainScreenState) return false

        if (hint != other.hint) return false
        if (ads != other.ads) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as 31 * hash(hint) + hash(ads), the same fields equals compares.
        var result = hint.hashCode()
        result = 31 * result + ads.hashCode()
        return result
    }

    override fun toString(): String {
        return "MainScreenState(hint=$hint, ads=$ads)"
    }


}
