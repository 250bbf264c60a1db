/*
 * Turns parsed deep links into navigation, and most handlers restart the app at the splash screen
 * through the Cicerone router with a tab index. Advert and category links first query a repository
 * on the io scheduler and report back on the ui scheduler. Wallet, settings, payments and category
 * links also leave a value in a private field. A later caller reads that value once through
 * navigateTypeFromDeeplink or categoryIdFromDeeplink, which reset it to -1.
 */
package tj.somon.somontj.deeplink

import android.os.Bundle
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import ru.terrakok.cicerone.Router
import tj.somon.somontj.Screens
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.repository.categories.RemoteCategoryRepository
import tj.somon.somontj.model.system.SchedulersProvider

class DeepLinkProcessorImpl @Inject constructor(
        private val router: Router,
        private val schedulers: SchedulersProvider,
        private val commonRepository: CommonRepository,
        private val remoteCategoryRepository: RemoteCategoryRepository
) : DeepLinkProcessor {
    /**
     * -1 means nothing is pending: handlers set these fields and the getters clear them.
     */
    private var isMenuType = -1
    private var categoryId = -1

    override fun processAdvertDeepLink(
            deepLink: Bundle,
            onCheckAdvertSuccess: (Int) -> Unit,
            onCheckAdvertTemp: () -> Unit,
            onCheckAdvertFail: () -> Unit
    ) {
        // A missing id becomes "-1", which has no underscore, so it ends in onCheckAdvertFail
        // through the catch below.
        val deepLinkAdvertId: String = deepLink.getString("id", "-1")
        try {
            // Keeps the part before the first underscore, so "4521_x" gives 4521. Without an
            // underscore indexOf returns -1, and substring throws.
            val deepLinkAdvertIdPureInt: Int =
                Integer.parseInt(
                    deepLinkAdvertId.substring(
                        0, deepLinkAdvertId.indexOf("_")
                    )
                )
            commonRepository.checkAdvert(deepLinkAdvertIdPureInt)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onError = { onCheckAdvertFail.invoke() },
                    onSuccess = {
                        when (it.code()) {
                            // Only 200 counts as success and 302 calls the temporary callback. Any
                            // other status or a request error calls onCheckAdvertFail.
                            200 -> onCheckAdvertSuccess(deepLinkAdvertIdPureInt)
                            302 -> onCheckAdvertTemp.invoke()
                            else -> onCheckAdvertFail.invoke()
                        }
                    }
                )
        } catch (exception: Exception) {
            onCheckAdvertFail.invoke()
        }
    }

    /**
     * The rubric id is stored before navigating so it is ready when categoryIdFromDeeplink is
     * read. On error nothing is navigated.
     */
    override fun processCategoryDeepLink(deepLinkUrl: String, onFailed: () -> Unit) {
        remoteCategoryRepository
            .getCategoryIdByLink(deepLinkUrl)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { onFailed.invoke() },
                onSuccess = {
                    categoryId = it.rubricId
                    router.newRootChain(
                        Screens.SplashScreen(0, false, -1L)
                    )
                }
            )
    }

    // Menu types are read back through getNavigateTypeFromDeeplink after the splash screen
    override fun processWalletDeepLink() {
        // Each menu handler stores its own code but opens the splash screen with the same index,
        // 4.
        isMenuType = 888
        router.newRootChain(Screens.SplashScreen(4))
    }

    override fun processSettingsDeepLink() {
        isMenuType = 999
        router.newRootChain(Screens.SplashScreen(4))
    }

    override fun processPaymentsDeepLink() {
        isMenuType = 777
        router.newRootChain(Screens.SplashScreen(4))
    }

    /**
     * Chats and favorites pass their target only as splash arguments and leave the menu type
     * untouched.
     */
    override fun processChatsDeepLink() {
        router.newRootChain(Screens.SplashScreen(3))
    }

    override fun processFavoriteDeepLink(isNotSearchFavorite: Boolean) {
        router.newRootChain(
            Screens.SplashScreen(1, isNotSearchFavorite, -1L)
        )
    }

    override val navigateTypeFromDeeplink: Int
        get() {
            // Reading returns the pending value and resets it, so a second read gives -1.
            val mNavigateTypeFromDeepLink = isMenuType
            isMenuType = -1
            return mNavigateTypeFromDeepLink
        }

    override val categoryIdFromDeeplink: Int
        get() {
            val mCategoryIdFromDeeplink = categoryId
            categoryId = -1
            return mCategoryIdFromDeeplink
        }
}
