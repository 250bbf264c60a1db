/*
 * Process-wide holder for feature icons and currency lists, null until a caller stores them.
 */
package tj.somon.somontj.extension

import tj.somon.somontj.model.SimpleCurrencyParams
import tj.somon.somontj.retrofit.response.FeatureIcon

internal object CachedResources {
	var cachedFeatureIcons: List<FeatureIcon>? = null
	var cachedCurrencies: List<SimpleCurrencyParams>? = null
}
