/*
 * Gives the menu screen its sign-in state and paid-service flag from PrefManager, and string-keyed
 * ad counts from MyAdsRepository, passing each call straight through.
 */
package tj.somon.somontj.model.interactor.menu

import io.reactivex.Single
import javax.inject.Inject
import tj.somon.somontj.model.repository.myads.MyAdsRepository
import tj.somon.somontj.model.system.PrefManager

class MenuInteractor @Inject constructor(private val pref: PrefManager,
                                         private val myAdsRepository: MyAdsRepository) {

    fun signInToSession(): Boolean = pref.isSingIn()

    fun paidServiceEnabled(): Boolean = pref.isPaidServiceEnabled()

    fun myAdsCount(): Single<Map<String, Int>> = myAdsRepository.myAdsCount()
}
