package tj.somon.somontj.model.system

import io.reactivex.Scheduler

/**
 * The schedulers presenters, interactors and repositories switch threads with. AppSchedulers is
 * the production set; tests can pass one that runs everything in place.
 */
interface SchedulersProvider {

    /** The Android main thread, for touching views. */
    fun ui(): Scheduler

    /** The bounded pool for CPU work (parsing, sorting, image scaling). */
    fun computation(): Scheduler

    /** The unbounded pool for blocking I/O: network, disk, database. */
    fun io(): Scheduler
}
