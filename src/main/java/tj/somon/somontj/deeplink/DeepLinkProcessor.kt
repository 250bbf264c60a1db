/*
 * Contract for acting on deep links. Handlers either navigate or report their result through
 * callbacks, and the two properties expose values that a handler left behind for a later reader.
 */
package tj.somon.somontj.deeplink

import android.os.Bundle

interface DeepLinkProcessor {
    fun processAdvertDeepLink(
            deepLink: Bundle,
            onCheckAdvertSuccess: (Int) -> Unit,
            onCheckAdvertTemp: () -> Unit,
            onCheckAdvertFail: () -> Unit
    )

    fun processWalletDeepLink()

    fun processSettingsDeepLink()

    fun processPaymentsDeepLink()

    fun processChatsDeepLink()

    fun processFavoriteDeepLink(isNotSearchFavorite: Boolean)

    fun processCategoryDeepLink(
            deepLinkUrl: String,
            onFailed: () -> Unit
    )

    val navigateTypeFromDeeplink: Int

    val categoryIdFromDeeplink: Int
}
