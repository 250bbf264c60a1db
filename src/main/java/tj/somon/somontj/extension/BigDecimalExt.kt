/*
 * Checks whether a nullable amount is a positive price, and parses text into an amount, returning
 * null for null, empty or unparsable input.
 */
package tj.somon.somontj.extension

import java.math.BigDecimal

fun BigDecimal?.isNotEmptyPrice(): Boolean {
    return this != null && this > BigDecimal.ZERO
}

fun String?.parseToPrice(): BigDecimal? {
    this ?: return null
    if (isEmpty()) return null
    return try {
        toBigDecimal()
    } catch (ex: Exception) {
        null
    }
}
