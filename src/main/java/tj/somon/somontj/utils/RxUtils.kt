package tj.somon.somontj.utils

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import timber.log.Timber

object RxUtils {

    /**
     * A retryWhen handler: each of the first count errors re-subscribes after delay (in
     * timeUnit); the error after that is passed on downstream. For example count 3 allows four
     * attempts in all.
     */
    @JvmStatic
    fun retryCount(
        errors: Observable<Throwable>,
        count: Int,
        delay: Long,
        timeUnit: TimeUnit
    ): Observable<Long> {
        return errors.zipWith(
            Observable.range(1, count + 1),
            { error: Throwable, attempt: Int -> error to attempt }
        ).flatMap { (error, attempt) ->
            if (attempt > count) {
                Observable.error(error)
            } else {
                Timber.d("Retry %d of %d in %d %s after %s", attempt, count, delay, timeUnit, error.toString())
                Observable.timer(delay, timeUnit)
            }
        }
    }
}
