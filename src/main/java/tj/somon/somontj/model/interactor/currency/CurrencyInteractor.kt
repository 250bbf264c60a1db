/*
 * Fetches exchange parameters from the repository on the io scheduler, either storing the
 * GOOGLE_IAP entry in preferences or handing the full list to the UI. Each method calls exchange()
 * separately; no result is shared.
 */
package tj.somon.somontj.model.interactor.currency

import io.reactivex.Completable
import io.reactivex.Single
import tj.somon.somontj.model.data.server.response.CurrencyParams
import tj.somon.somontj.model.repository.currency.CurrencyRepository
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.utils.RxUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CurrencyInteractor @Inject constructor(
    private val schedulers: SchedulersProvider,
    private val currencyRepository: CurrencyRepository,
    private val prefManager: PrefManager
) {

    fun updateCurrency(): Completable {
        // Both flags are read when updateCurrency() is called, not on subscribe; if either is
        // false, no request is made.
        return if (prefManager.isSingIn() && prefManager.isPaidServiceEnabled()) {
            // Stores the first exchange entry with the GOOGLE_IAP code
            currencyRepository
                .exchange()
                .subscribeOn(schedulers.io())
                .toObservable()
                .retryWhen { RxUtils.retryCount(it, 5, 200, TimeUnit.MILLISECONDS) }
                .flatMapIterable { it }
                .filter { params -> "GOOGLE_IAP" == params.code }
                .toList()
                .observeOn(schedulers.io())
                .doOnSuccess { list ->
                    if (list.isNotEmpty()) {
                        // If no GOOGLE_IAP entry exists, the stored exchange stays unchanged and
                        // the Completable still completes.
                        prefManager.setExchange(list[0])
                    }
                }.ignoreElement()
        } else {
            Completable.complete()
        }
    }

    fun currency(): Single<List<CurrencyParams>> {
        // No flags, retries or filtering apply here; the list arrives on the ui scheduler.
        return currencyRepository
            .exchange()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }
}
