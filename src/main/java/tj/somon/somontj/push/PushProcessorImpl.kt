/*
 * Turns a push notification's target URI into navigation through the Cicerone router.
 * processPushNotification first compares the target with the fixed PushTargetTypes strings, then
 * checks for "category" and "publish" substrings, and otherwise parses the URI path for an advert
 * or saved-search id. Branches that need a signed-in user call processLogin instead of navigating
 * when PrefManager reports no sign-in. Some branches also store a navigation code or category id
 * in mutable fields, and the two getters hand each stored value out once, resetting it to -1.
 */
package tj.somon.somontj.push

import android.net.Uri
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import retrofit2.HttpException
import ru.terrakok.cicerone.Router
import timber.log.Timber
import tj.somon.somontj.Screens
import tj.somon.somontj.cloudMessaging.safeToInt
import tj.somon.somontj.domain.favorites.searches.SearchRepository
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider

class PushProcessorImpl @Inject constructor(
    private val router: Router,
    private val schedulers: SchedulersProvider,
    private val prefManager: PrefManager,
    private val searchRepository: SearchRepository,
    private val commonRepository: CommonRepository
) : PushProcessor {

    // -1 default using for indicate not set values
    private var isProxyType = -1
    /**
     * Set only by routeCategoryOrSubcategory. It stays -1 until then.
     */
    private var categoryId = -1

    /**
     * Read-once value: after a POST_AD target, the first read returns 888 and the next returns -1.
     */
    override val navigateTypeFromPush: Int
        get() {
            val tmp = isProxyType
            isProxyType = -1
            return tmp
        }

    /**
     * Same read-once rule as navigateTypeFromPush, so a category id opens at most one screen.
     */
    override val categoryIdFromPush: Int
        get() {
            val tmpIndex = categoryId
            categoryId = -1
            return tmpIndex
        }

    override fun processPushNotification(
        target: String,
        processLogin: () -> Unit,
        processingPublishSuccess: (Int) -> Unit,
        processingPublishError: () -> Unit
    ) {
        // Branch order matters. Exact matches win first, and the substring checks only see other
        // targets. A target that contains both "category" and "publish" takes the category branch.
        when {
            target == PushTargetTypes.MESSAGES.value -> {
                if (!prefManager.isSingIn()) {
                    processLogin()
                } else {
                    router.newRootChain(Screens.SplashScreen(tab = 3))
                }
            }
            target == PushTargetTypes.FAV_SEARCHES.value -> {
                router.newRootChain(Screens.SplashScreen(1, false, -1L))
            }
            target == PushTargetTypes.MAIN.value -> {
                router.newRootScreen(Screens.SplashScreen())
            }
            target == PushTargetTypes.POST_AD.value -> {
                // The code is stored before the sign-in check, so it is kept even when
                // processLogin runs instead of navigation.
                isProxyType = 888
                if (!prefManager.isSingIn()) {
                    processLogin()
                } else {
                    router.newRootScreen(Screens.SplashScreen(0))
                }
            }
            target == PushTargetTypes.PROFILE.value -> {
                if (!prefManager.isSingIn()) {
                    processLogin()
                } else {
                    router.newRootScreen(Screens.SplashScreen(4))
                }
            }
            target == PushTargetTypes.MY_ADS.value -> {
                isProxyType = 666
                if (!prefManager.isSingIn()) {
                    processLogin()
                } else {
                    router.newRootScreen(Screens.SplashScreen(4))
                }
            }
            target == PushTargetTypes.PAYMENTS.value -> {
                isProxyType = 777
                if (!prefManager.isSingIn()) {
                    processLogin()
                } else {
                    router.newRootScreen(Screens.SplashScreen(4))
                }
            }
            target == PushTargetTypes.SETTINGS.value -> {
                isProxyType = 999
                if (!prefManager.isSingIn()) {
                    processLogin()
                } else {
                    router.newRootScreen(Screens.SplashScreen(4))
                }
            }
            target.contains("category") or target.contains("subcategory") -> {
                routeCategoryOrSubcategory(target)
            }
            target.contains("publish") -> {
                if (!prefManager.isSingIn()) {
                    processLogin()
                } else {
                    processPushNotificationPublish(target, processingPublishSuccess, processingPublishError)
                }
            }
            else -> {
                processPushNotificationDefault(target)
            }
        }
    }

    /**
     * Takes the first path segment as the category id. With an empty path, it neither stores
     * anything nor navigates.
     */
    private fun routeCategoryOrSubcategory(target: String) {
        val uri = Uri.parse(target)
        val path: List<String> = uri.pathSegments
        if (path.isNotEmpty()) {
            categoryId = path[0].safeToInt()
            router.newRootChain(Screens.SplashScreen(0, false, -1L))
        }
    }

    /**
     * Dispatches on path segment count. With one segment, the segment is treated as a saved-search
     * id. With two, the second segment is tried as an advert id and the first is kept for the
     * fallback. Any other count opens the plain splash screen.
     */
    private fun processPushNotificationDefault(target: String) {
        val uri = Uri.parse(target)
        val path: List<String> = uri.pathSegments

        when (path.size) {
            1 -> processSearchId(path[0])
            2 -> {
                val dataType = path[0]
                val id = path[1]
                try {
                    // A non-numeric id throws here and is handled by the catch below.
                    val type = id.toInt()
                    // blockingGet holds the calling thread until the advert request ends. The
                    // result is discarded, and only success or failure decides the route. On
                    // success, the splash screen becomes root and the Ad screen is pushed on top.
                    commonRepository.getAdvertRx(type).subscribeOn(schedulers.io()).blockingGet()
                    router.newRootScreen(Screens.SplashScreen())
                    router.navigateTo(Screens.Ad(type))
                    return
                } catch (exception: Exception) {
                    // Only an HTTP failure still opens the saved search. Other failures, such as a
                    // non-numeric id, fall back to the plain splash screen.
                    if (exception is HttpException) {
                        processSearchId(dataType)
                    } else {
                        router.newRootScreen(Screens.SplashScreen())
                    }
                    Timber.v("No ad with id $id")
                    return
                }
            }
            else -> router.newRootScreen(Screens.SplashScreen())
        }
    }

    /**
     * Needs at least one path segment, the advert id. processingPublishSuccess gets that id once
     * myAdvertiseRx succeeds, and processingPublishError runs on failure or on an empty path. Both
     * callbacks run on the ui scheduler.
     */
    private fun processPushNotificationPublish(
        target: String,
        processingPublishSuccess: (Int) -> Unit,
        processingPublishError: () -> Unit
    ) {
        val uri: Uri = Uri.parse(target)
        val path: List<String> = uri.pathSegments

        if (path.isNotEmpty()) {
            val advertId = path.first().safeToInt()
            commonRepository.myAdvertiseRx(advertId)
                .observeOn(schedulers.ui())
                .subscribeOn(schedulers.io())
                .subscribeBy(
                    onError = { processingPublishError() },
                    onSuccess = { _ -> processingPublishSuccess(advertId) },
                )
        } else {
            processingPublishError()
        }
    }

    /**
     * Loads favorite searches asynchronously and opens the splash screen on the first tab with the
     * matching search, if there is one.
     */
    private fun processSearchId(dataId: String) {
        val favorites = searchRepository.favoriteSearch(false)
        favorites
            .onErrorResumeNext { Single.just(emptyList()) }
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {
                    Timber.v("No saved search with id $dataId")
                    router.newRootScreen(Screens.SplashScreen())
                },
                onSuccess = { result ->
                    if (result.isNotEmpty()) {
                        val data = result.firstOrNull {
                            // Matches by numeric id, e.g. dataId "45" selects the search whose id
                            // is 45.
                            it.id == dataId.toIntOrNull()
                        }
                        if (data != null) {
                            router.newRootChain(Screens.SplashScreen(1, true, -1L, data))
                        } else {
                            // If no search has that id, the same screen still opens, but without
                            // search data.
                            router.newRootChain(Screens.SplashScreen(1, true, -1L))
                        }
                    } else {
                        Timber.v("Search no found %s", dataId)
                        router.newRootScreen(Screens.SplashScreen())
                    }
                },
            )
    }
}
