/*
 * Fetches a map of counts keyed by status string from the API, subscribing on the io scheduler.
 */
package tj.somon.somontj.model.repository.myads

import io.reactivex.Single
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.ApiService
import javax.inject.Inject

class MyAdsRepository @Inject constructor(
    private val schedulers: SchedulersProvider,
    private val api: ApiService
) {

    /**
     * Only subscribeOn is set, so results arrive on the io thread unless the caller adds
     * observeOn.
     */
    fun myAdsCount(): Single<Map<String, Int>> =
        api.countsByStatusRx().subscribeOn(schedulers.io())
}
