/*
 * Supplies RxJava schedulers for SchedulersProvider: the Android main thread for UI work, plus
 * RxJava's shared computation and I/O pools.
 */
package tj.somon.somontj.model.system

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppSchedulers : SchedulersProvider {

    override fun ui(): Scheduler = AndroidSchedulers.mainThread()

    override fun computation(): Scheduler = Schedulers.computation()

    override fun io(): Scheduler = Schedulers.io()
}
