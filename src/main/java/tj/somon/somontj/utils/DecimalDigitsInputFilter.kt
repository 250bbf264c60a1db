package tj.somon.somontj.utils

import android.text.InputFilter
import android.text.Spanned
import tj.somon.somontj.util.CustomFormats

/**
 * Keeps an amount field to digits with at most one decimal separator and at most two digits after
 * it, as prices are shown. The separator is CustomFormats' decimal separator (","); a typed "." is
 * taken as the same. An edit that would break the rule is refused.
 */
class DecimalDigitsInputFilter : InputFilter {

    private val maxFractionDigits = 2

    private val decimalSeparator = CustomFormats.getDecimalSeparator()

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val inserted = StringBuilder(end - start)
        for (i in start until end) {
            val c = source[i]
            inserted.append(if (c == '.' || c == ',') decimalSeparator else c)
        }
        val result = StringBuilder(dest).replace(dstart, dend, inserted.toString()).toString()
        if (!isValid(result)) return ""
        // Keep the source (and its spans) when nothing had to be changed.
        return if (inserted.contentEquals(source.subSequence(start, end))) null else inserted
    }

    private fun isValid(text: String): Boolean {
        var separatorSeen = false
        var fractionDigits = 0
        for (c in text) {
            when {
                c == decimalSeparator -> {
                    if (separatorSeen) return false
                    separatorSeen = true
                }
                c.isDigit() -> if (separatorSeen && ++fractionDigits > maxFractionDigits) return false
                else -> return false
            }
        }
        return true
    }
}
