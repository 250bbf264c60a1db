/*
 * Base for interactors that moves RxJava sources onto the threads given by SchedulersProvider.
 * applySchedulers subscribes on io() and delivers results on ui(). applyMainSchedulers does both
 * steps on ui(). Each extension form only calls the matching overload, so both call styles build
 * the same chain.
 */
package tj.somon.somontj.domain

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import tj.somon.somontj.model.system.SchedulersProvider

open class BaseInteractor(val schedulers: SchedulersProvider) {

    /**
     * subscribeOn sets where the upstream subscription and its work start, and observeOn sets
     * where downstream callbacks run, so callers get results on ui() while the work runs on io().
     */
    fun <T> applySchedulers(single: Single<T>): Single<T> {
        return single.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
    }

    fun <T> applySchedulers(maybe: Maybe<T>): Maybe<T> {
        return maybe.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
    }

    fun <T> applySchedulers(maybe: Observable<T>): Observable<T> {
        return maybe.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
    }

    fun applySchedulers(completable: Completable): Completable {
        return completable.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
    }

    /**
     * The source is both subscribed and observed on ui(), which suits work that must itself run on
     * the UI scheduler.
     */
    fun <T> applyMainSchedulers(single: Single<T>): Single<T> {
        return single.subscribeOn(schedulers.ui()).observeOn(schedulers.ui())
    }

    fun <T> applyMainSchedulers(maybe: Maybe<T>): Maybe<T> {
        return maybe.subscribeOn(schedulers.ui()).observeOn(schedulers.ui())
    }

    fun applyMainSchedulers(completable: Completable): Completable {
        return completable.subscribeOn(schedulers.ui()).observeOn(schedulers.ui())
    }

    // The same, called on the source: single.applySchedulers().
    @JvmName("applySchedulersTo")
    fun <T> Single<T>.applySchedulers(): Single<T> = applySchedulers(this)

    @JvmName("applySchedulersTo")
    fun <T> Maybe<T>.applySchedulers(): Maybe<T> = applySchedulers(this)

    @JvmName("applySchedulersTo")
    fun <T> Observable<T>.applySchedulers(): Observable<T> = applySchedulers(this)

    @JvmName("applySchedulersTo")
    fun Completable.applySchedulers(): Completable = applySchedulers(this)

    /**
     * The clash and the renaming apply here in the same way as for applySchedulers.
     */
    @JvmName("applyMainSchedulersTo")
    fun <T> Single<T>.applyMainSchedulers(): Single<T> = applyMainSchedulers(this)

    @JvmName("applyMainSchedulersTo")
    fun <T> Maybe<T>.applyMainSchedulers(): Maybe<T> = applyMainSchedulers(this)

    @JvmName("applyMainSchedulersTo")
    fun Completable.applyMainSchedulers(): Completable = applyMainSchedulers(this)
}
