/*
 * Declares the Retrofit endpoint that loads the currency parameters as an RxJava Single.
 */
package tj.somon.somontj.retrofit

import io.reactivex.Single

import retrofit2.http.GET

import tj.somon.somontj.model.data.server.response.CurrencyParams

interface ApiCurrencyService {

    @GET("items/currency/")
    fun currencyRx(): Single<List<CurrencyParams>>
}
