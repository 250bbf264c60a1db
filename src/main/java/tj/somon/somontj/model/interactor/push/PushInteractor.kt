/*
 * Turns a push notification's target string into a navigation action on the router. Two fixed
 * targets rebuild the chain from a splash screen. Any other target is parsed as a URI whose path
 * segments are read as a search id and, optionally, an ad id. With two segments, the ad is fetched
 * synchronously to check that it exists before opening it, and a failure falls back to the saved
 * search or the plain splash screen. processSearchId loads the favourite searches asynchronously
 * and routes to the matching one on the ui scheduler.
 */
package tj.somon.somontj.model.interactor.push

import android.net.Uri
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException
import ru.terrakok.cicerone.Router
import timber.log.Timber
import tj.somon.somontj.Screens
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.domain.favorites.searches.SearchRepository
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.system.SchedulersProvider
import javax.inject.Inject

class PushInteractor @Inject constructor(
    private val router: Router,
    val schedulers: SchedulersProvider,
    private val searchRepository: SearchRepository,
    private val commonRepository: CommonRepository
) {

    fun processPushNotification(target: String) {
        try {
            when (target) {
                "lc://messages" -> {
                    router.newRootChain(Screens.SplashScreen(3))
                }
                "lc://favsearches" -> {
                    router.newRootChain(Screens.SplashScreen(1, false, -1))
                }
                else -> {
                    val intent = Uri.parse(target)
                    val pathSegments = intent.pathSegments
                    // For a path such as "/12/345" the segments are "12" and "345", giving search
                    // id 12 and ad id 345.
                    if (pathSegments.size == 2) {
                        val searchId = pathSegments[0]
                        val adId = pathSegments[1]
                        try {
                            val id = adId.toInt()
                            // blockingGet waits for the fetch and its result is ignored, so this
                            // only checks that the ad loads; any error is thrown from here into
                            // the catch below.
                            commonRepository.getAdvertRx(id).subscribeOn(schedulers.io())
                                .blockingGet()
                            // The splash screen becomes the new root and the ad is pushed on top
                            // of it, so going back from the ad lands on the splash screen.
                            router.newRootScreen(Screens.SplashScreen())
                            router.navigateTo(Screens.Ad(id))
                            return
                        } catch (e: Exception) {
                            // Only an HTTP error falls back to the saved search. Any other
                            // failure, such as a non-numeric ad id, falls back to the plain
                            // splash screen.
                            if (e is HttpException) {
                                processSearchId(searchId)
                            } else {
                                router.newRootScreen(Screens.SplashScreen())
                            }
                            Timber.v("No ad with id $adId")
                            return
                        }
                    } else if (pathSegments.size == 1) {
                        // A single segment is taken as a saved search id.
                        processSearchId(pathSegments[0])
                    } else {
                        router.newRootScreen(Screens.SplashScreen())
                    }
                }
            }
        } catch (error: Exception) {
            // Any exception not handled above, including a URI parsing failure, ends at the plain
            // splash screen.
            router.newRootScreen(Screens.SplashScreen())
        }
    }

    private fun processSearchId(searchId: String) {
        // This returns before the searches arrive, and navigation happens later on the ui
        // scheduler. A failed load becomes an empty list, which leads to the not-found branch
        // below.
        searchRepository.favoriteSearch(false)
            .onErrorResumeNext { Single.just(listOf<SavedSearchModel>()) }
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {
                    Timber.v("No saved search with id $searchId")
                    router.newRootScreen(Screens.SplashScreen())
                },
                onSuccess = {
                    if (it.isNotEmpty()) {
                        // The id string is parsed as an Int and compared with each search id, and
                        // the first match wins.
                        val selected = it.firstOrNull { search ->
                            search.id == searchId.toIntOrNull()
                        }
                        if (selected != null) {
                            router.newRootChain(
                                Screens.SplashScreen(
                                    1,
                                    true,
                                    -1,
                                    selected
                                )
                            )
                        } else {
                            // With no match, the favourites screen still opens, but without a
                            // preselected search.
                            router.newRootChain(
                                Screens.SplashScreen(
                                    1,
                                    true,
                                    -1
                                )
                            )
                        }
                    } else {
                        Timber.v("Search no found %s", searchId)
                        router.newRootScreen(Screens.SplashScreen())
                    }
                }
            )
    }
}
