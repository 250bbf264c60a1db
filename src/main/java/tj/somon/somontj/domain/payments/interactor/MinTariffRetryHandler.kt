/*
 * Serves as the retryWhen handler for getMinTariff, handing the error stream to RxUtils.retryCount
 * with the arguments 3 and 200 milliseconds.
 */
package tj.somon.somontj.domain.payments.interactor

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import tj.somon.somontj.utils.RxUtils

internal object MinTariffRetryHandler : (Observable<Throwable>) -> ObservableSource<*> {

    override fun invoke(throwableObservable: Observable<Throwable>): ObservableSource<*> {
        return RxUtils.retryCount(throwableObservable, 3, 200, TimeUnit.MILLISECONDS)
    }
}
