/*
 * Classifies a deep-link URL by checking the constants' path fragments in declaration order. If
 * none match, it falls back to CATEGORIES when the URL has path segments and to MAIN otherwise.
 */
package tj.somon.somontj.deeplink

import android.net.Uri

enum class ProcessDeepLinkType(
        val value: String = " "
) {
    MAIN,
    CATEGORIES,
    ADVERT("/adv/"),
    WALLET("/wallet-fill-up/"),
    SETTINGS("/settings/"),
    CHATS("/messenger/"),
    PAYMENTS("/payments/"),
    FAVORITE_SEARCHES("/fav_searches/"),
    FAVORITE("/favorites/"),
    ;

    companion object {
        fun parseDeepLinkType(
                deepLinkUrl: String
        ): ProcessDeepLinkType =
                values().find {
                    deepLinkUrl.contains(it.value)
                } ?: recognizeCategoryDeepLink(deepLinkUrl)

        private fun recognizeCategoryDeepLink(
                deepLinkUrl: String
        ): ProcessDeepLinkType =
                runCatching { if (Uri.parse(deepLinkUrl).pathSegments.isNotEmpty()) CATEGORIES else MAIN }
                        .getOrDefault(MAIN)
    }
}
