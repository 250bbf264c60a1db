/*
 * Small helpers for currency selection lists, opening links, comparing values selector by selector
 * and trimming strings; the list helpers accept a null list and then return null or -1.
 */
package tj.somon.somontj.utils

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import tj.somon.somontj.R
import tj.somon.somontj.model.SimpleCurrencyParams

fun List<SimpleCurrencyParams>?.convertSimpleCurrencies() = this?.map{it.currencyFullName}
/**
 * Entries whose currencyId matches come first, because true sorts after false and the arguments
 * are swapped; sortedWith is stable, so the rest keep their order.
 */
fun List<SimpleCurrencyParams>?.sortCurrenciesById(currencyId: Int) = this?.sortedWith(
    Comparator { o1, o2 -> compareValues(o2.currencyId == currencyId, o1.currencyId == currencyId) }
)
fun List<SimpleCurrencyParams>?.findIndexSelection() = this?.firstOrNull { it.isSelected }?.let { this.indexOf(
    it
) } ?: -1
/**
 * Clears every selection, then marks the entry at position; returns its currencyId, or -1 for a
 * null list or an out-of-range position.
 */
fun List<SimpleCurrencyParams>?.findAndSelectCurrencyIdByPosition(position: Int) = this?.let{ simpleCurrencies->
    simpleCurrencies.forEach { it.isSelected = false }
    simpleCurrencies.getOrNull(position)?.apply { isSelected = true }?.currencyId
} ?: -1

fun Fragment.openBrowser(url: String?) {
    try {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            startActivity(this)
        }
    } catch (exception: Exception) {
        Toast.makeText(requireContext(), getString(R.string.download_error) + url, Toast.LENGTH_SHORT)
            .show()
    }
}
fun <T> T.equalsValuesBy(other: T, vararg selectors: (T)-> Any?): Boolean {
    // Throws IllegalArgumentException when no selector is given.
    require(selectors.isNotEmpty())
    return equalsValuesByImpl(this, other, selectors)
}
/**
 * The same comparison with both values passed in: true when every selector gives equal values.
 */
@JvmName("equalsValuesOf")
fun <T> equalsValuesBy(a: T, b: T, vararg selectors: (T)-> Any?): Boolean {
    require(selectors.isNotEmpty())
    return equalsValuesByImpl(a, b, selectors)
}
private fun <T> equalsValuesByImpl(a: T, b: T, fxArray: Array<out (T)-> Any?>): Boolean {
    for (fx in fxArray) {
        if (fx(a) != fx(b)) return false
    }
    return true
}
fun String.toUTF8String() = toByteArray().decodeToString()
/**
 * Strings of two characters or fewer come back unchanged, so "ab" stays "ab".
 */
fun String.removeFirstChar() =  if(this.length>2)this.substring(1) else this
