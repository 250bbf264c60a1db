package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

/**
 * The currency list as kept in preferences between launches (stored as JSON).
 */
data class CachedCurrencies(
    @SerializedName("currencies")
    val currencies: List<SimpleCurrencyParams>? = null
)
