/*
 * One currency's names and flags; only isSelected can change after construction.
 */
package tj.somon.somontj.model

data class SimpleCurrencyParams(
        val currencyId: Int,
        val currencyFullName: String = "",
        val currencyShortName: String = "",
        val useInMultiCurrency: Boolean = false,
        val isDefault: Boolean = false,
        var isSelected: Boolean = false
)
