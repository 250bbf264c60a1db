/*
 * Lets extending repositories run a Single's work on the io scheduler and deliver its result on
 * the ui scheduler.
 */
package tj.somon.somontj.model.repository

import io.reactivex.Single
import tj.somon.somontj.model.system.SchedulersProvider

abstract class BaseRepository(private val schedulers: SchedulersProvider) {

    fun <T: Any> applySchedulers(single: Single<T>): Single<T> = single
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

}
