/*
 * Passes the server's currency exchange parameters through from ApiCurrencyService as a Single
 * list, with no caching or mapping.
 */
package tj.somon.somontj.model.repository.currency

import io.reactivex.Single
import tj.somon.somontj.model.data.server.response.CurrencyParams
import tj.somon.somontj.retrofit.ApiCurrencyService
import javax.inject.Inject

class CurrencyRepository @Inject constructor(private val api: ApiCurrencyService) {
	fun exchange(): Single<List<CurrencyParams>> = api.currencyRx()
}
