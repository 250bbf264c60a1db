package tj.somon.somontj.statistic

import android.os.Bundle
import java.math.BigDecimal
import tj.somon.somontj.presentation.categoies.Category

/**
 * The analytics events the app sends through EventTracker. Each has a name and its parameters
 * (snake_case keys); Firebase gets them as a Bundle, Yandex AppMetrica and AppsFlyer as a map.
 * Ids that are not known (no profile, no category) are sent as -1. InnerEvent subclasses are
 * also sent to the app's own server (InnerAnalytics: name and advert_id).
 */
sealed class Event(
    val eventName: String,
    var param: Map<String, Any?> = emptyMap()
) {

    /** The parameters as a Firebase Bundle: numbers as long/double, everything else as text. */
    fun firebaseParamsBuilder(): Bundle {
        val bundle = Bundle()
        param.forEach { (key, value) ->
            val name = key.take(FIREBASE_MAX_KEY_LENGTH)
            when (value) {
                null -> Unit
                is Int -> bundle.putLong(name, value.toLong())
                is Long -> bundle.putLong(name, value)
                is Short -> bundle.putLong(name, value.toLong())
                is Byte -> bundle.putLong(name, value.toLong())
                is Float -> bundle.putDouble(name, value.toDouble())
                is Double -> bundle.putDouble(name, value)
                is BigDecimal -> bundle.putDouble(name, value.toDouble())
                is Number -> bundle.putDouble(name, value.toDouble())
                else -> bundle.putString(name, value.toString().take(FIREBASE_MAX_VALUE_LENGTH))
            }
        }
        return bundle
    }

    /** The parameters without empty (null) values, for AppMetrica and AppsFlyer. */
    fun yandexParamsBuilder(): Map<String, Any> {
        val result = LinkedHashMap<String, Any>()
        param.forEach { (key, value) -> if (value != null) result[key] = value }
        return result
    }

    override fun toString(): String = "Event($eventName, $param)"

    /** Events about an advert the user interacted with; the server uses them for recommendations. */
    sealed class InnerEvent(eventName: String, advertId: Int, extra: Map<String, Any?> = emptyMap()) :
        Event(eventName, linkedMapOf<String, Any?>(ADVERT_ID to advertId) + extra)

    // --- Account and login ------------------------------------------------------------------------

    class LogIn(userId: Int) : Event("LogIn", mapOf(USER_ID to userId))

    object Logout : Event("Logout")

    class CreateAccountEvent(userId: Int) : Event("CreateAccount", mapOf(USER_ID to userId))

    object VerifyPhoneRequest : Event("VerifyPhoneRequest")

    object VerifyPhoneByCallRequest : Event("VerifyPhoneByCallRequest")

    object VerifyPinCodeFail : Event("VerifyPinCodeFail")

    object LogInBySmsFail : Event("LogInBySmsFail")

    object LogInByCallFail : Event("LogInByCallFail")

    object OpenCallDealFail : Event("OpenCallDealFail")

    object MySettingsScreenView : Event("MySettingsScreenView")

    object DeleteAccountScreenView : Event("DeleteAccountScreenView")

    object DeleteAccountRequest : Event("DeleteAccountRequest")

    object DeleteAccountSuccess : Event("DeleteAccountSuccess")

    object DeleteAccountFail : Event("DeleteAccountFail")

    // --- Listings ---------------------------------------------------------------------------------

    /** A category listing was opened; categories are the category and its parents, root first. */
    class ListingPageView(categories: List<Category>) :
        Event("ListingPageView", categoryLevels(categories))

    /** A listing page with its search (params, e.g. search_text, min_price) in categories. */
    class ListingPage(params: Map<String, Any?>, categories: List<Category>) :
        Event("ListingPage", LinkedHashMap(params) + categoryLevels(categories))

    class CategoryViewEvent(adsCount: Int, category: Int, userId: Int) :
        Event("CategoryView", mapOf(ADS_COUNT to adsCount, CATEGORY_ID to category, USER_ID to userId)),
        CategoryLevel {
        override val adCategory: Int = category
    }

    /** A tap on a custom gallery block (a curated set of adverts) in a listing. */
    class CustomListingBlock(categoryId: Int, userId: Int) :
        Event("CustomListingBlock", mapOf(CATEGORY_ID to categoryId, USER_ID to userId)),
        CategoryLevel {
        override val adCategory: Int = categoryId
    }

    object ListingsFilter : Event("ListingsFilter")

    object ChangeViewMode : Event("ChangeViewMode")

    object AddAdvToFavourites : Event("AddAdvToFavourites")

    object MyAdsListingView : Event("MyAdsListingView")

    object MyAdScreenView : Event("MyAdScreenView")

    // --- Adverts the user interacted with (also sent to the server) -------------------------------

    class Bookmark(advertId: Int) : InnerEvent("Bookmark", advertId)

    class GalleryListingEvent(advertId: Int) : InnerEvent("GalleryListing", advertId)

    class OpenChatAd(advertId: Int) : InnerEvent("OpenChatAd", advertId)

    /** A recommended advert was opened; source names the recommendation block it came from. */
    class RecombeeDetailView(advertId: Int, source: String?) :
        InnerEvent("RecommendationDetailView", advertId, mapOf(SOURCE to source))

    // --- Advert details ---------------------------------------------------------------------------

    /** The description was translated to lang (or the translation failed). */
    class TranslateDescriptionClick(lang: String, success: Boolean, categories: List<Category>) :
        Event(
            "TranslateDescriptionClick",
            linkedMapOf<String, Any?>(LANGUAGE to lang, SUCCESS to success) + categoryLevels(categories)
        )

    class SendCVRequestEvent(advertId: Int, userId: Int) :
        Event("SendCVRequest", mapOf(ADVERT_ID to advertId, USER_ID to userId))

    class SendCVSuccessEvent(advertId: Int, userId: Int) :
        Event("SendCVSuccess", mapOf(ADVERT_ID to advertId, USER_ID to userId))

    object SendCvFail : Event("SendCVFail")

    object SendReport : Event("SendReport")

    // --- Posting ----------------------------------------------------------------------------------

    class PostAdStart(userId: Int) : Event("PostAdStart", mapOf(USER_ID to userId))

    class PostAdCategory(categoryId: Int, userId: Int) :
        Event("PostAdCategory", mapOf(CATEGORY_ID to categoryId, USER_ID to userId)),
        CategoryLevel {
        override val adCategory: Int = categoryId
    }

    /** An advert was published: its id, price text ("" when none), currency id and category. */
    class PostAdEvent(advertId: Int, price: String, currency: String, category: Int, userId: Int) :
        Event(
            "PostAd",
            mapOf(
                ADVERT_ID to advertId,
                PRICE to price,
                CURRENCY to currency,
                CATEGORY_ID to category,
                USER_ID to userId
            )
        ),
        CategoryLevel {
        override val adCategory: Int = category
    }

    object UpdateAdFree : Event("UpdateAdFree")

    // --- Paid services and balance ----------------------------------------------------------------

    object PaidServicePostAdPaid : Event("PaidServicePostAdPaid")

    object PaidServiceUpdateAdPaid : Event("PaidServiceUpdateAdPaid")

    object PaidServiceBuyTop : Event("PaidServiceBuyTop")

    object PaidServiceBuyPremium : Event("PaidServiceBuyPremium")

    object TopupRequest : Event("TopupRequest")

    object TopupFail : Event("TopupFail")

    class TopUpSuccess(userId: Int, amount: String) :
        Event("TopupSuccess", mapOf(USER_ID to userId, AMOUNT to amount))

    class TopUpError(userId: Int, amount: String) :
        Event("TopupError", mapOf(USER_ID to userId, AMOUNT to amount))

    // --- Chat -------------------------------------------------------------------------------------

    /** A chat about an advert was created; category is the advert's category id. */
    class ChatCreatedEvent(
        advertId: Int,
        method: String,
        advertCategory: String,
        category: Int,
        destUserId: Int
    ) : Event(
        "ChatCreated",
        mapOf(
            ADVERT_ID to advertId,
            METHOD to method,
            ADVERT_CATEGORY to advertCategory,
            CATEGORY_ID to category,
            DEST_USER_ID to destUserId
        )
    ),
        CategoryLevel {
        override val adCategory: Int = category
    }

    object ShowChat : Event("ShowChat")

    object SendChatMessage : Event("SendChatMessage")

    object SendChatImage : Event("SendChatImage")

    object FirstChatMessage : Event("FirstChatMessage")

    object ChatSellerReply : Event("ChatSellerReply")

    object HideChat : Event("HideChat")

    object BlockChatUser : Event("BlockChatUser")

    /** A chat message was translated to lang (or the translation failed). */
    class ChatTranslateClick(lang: String, success: Boolean) :
        Event("ChatTranslateClick", mapOf(LANGUAGE to lang, SUCCESS to success))

    /**
     * An event known only by its name (the static EventLogger of the older screens), with optional
     * parameters.
     */
    class Named(eventName: String, params: Map<String, Any?> = emptyMap()) : Event(eventName, params)

    private companion object {
        const val FIREBASE_MAX_KEY_LENGTH = 40
        const val FIREBASE_MAX_VALUE_LENGTH = 100

        const val ADVERT_ID = "advert_id"
        const val USER_ID = "user_id"
        const val CATEGORY_ID = "category_id"
        const val ADS_COUNT = "ads_count"
        const val SOURCE = "source"
        const val LANGUAGE = "language"
        const val SUCCESS = "success"
        const val PRICE = "price"
        const val CURRENCY = "currency"
        const val AMOUNT = "amount"
        const val METHOD = "method"
        const val ADVERT_CATEGORY = "advert_category"
        const val DEST_USER_ID = "dest_user_id"

        /**
         * The same keys EventTracker adds for a CategoryLevel event: category_level_i per slug,
         * root first, and category = the last (deepest) one.
         */
        fun categoryLevels(categories: List<Category>): Map<String, Any?> {
            val levels = LinkedHashMap<String, Any?>()
            categories.forEachIndexed { index, category -> levels["category_level_$index"] = category.slug }
            if (categories.isNotEmpty()) levels["category"] = categories.last().slug
            return levels
        }
    }
}
