/*
 * Serializable quick filter that holds its choices, the chosen values with their display forms,
 * and how to show the unit and currency.
 */
package tj.somon.somontj.model

import java.io.Serializable

import tj.somon.somontj.model.system.FilterType

data class FastFilter(
    val name: String,
    val slug: String,
    val itemType: FilterType,
    val choices: Map<String, String>,
    val values: List<String?>,
    val verboseValues: List<String?>,
    val isDisplayNameForValue: Boolean,
    val measureUnit: String,
    val currencyFirst: Boolean
) : Serializable {

    /**
     * Both are set once at construction, so the slug "price" gives "price_min" and "price_max".
     */
    val minName = "${slug}_min"
    val maxName = "${slug}_max"

    val firstValue: String? get() = values.firstOrNull()

    /**
     * Gives null when there are fewer than two values, and an entry in the list may itself be
     * null.
     */
    val secondValue: String? get() = if (values.size >= 2) values[1] else null

    val firstVerboseValue: String? get() = verboseValues.firstOrNull()

    val secondVerboseValue: String? get() = if (verboseValues.size >= 2) verboseValues[1] else null

    /**
     * True for any slug that starts with "price", such as "price" or "price_usd".
     */
    val isPriceFilterItem: Boolean
        get() = slug.startsWith("price")
}
