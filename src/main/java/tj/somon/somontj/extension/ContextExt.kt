/*
 * Context helpers for colors, drawables, the soft keyboard, reaching the app component, opening
 * WhatsApp chats, and reading currencies and feature icons. The WhatsApp entry points first check
 * that WhatsApp is installed. If it is not, they open its store listing, trying the market scheme
 * before the web page. Currency and icon lists are parsed with Gson from private shared
 * preferences on first use and kept in CachedResources. The currency lookups below all work on
 * that cached list, filtered to multi-currency entries.
 */
package tj.somon.somontj.extension

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import tj.somon.somontj.Application
import tj.somon.somontj.di.AppComponent
import tj.somon.somontj.model.CachedCurrencies
import tj.somon.somontj.model.CachedFeatureIcons
import tj.somon.somontj.model.SimpleCurrencyParams
import tj.somon.somontj.retrofit.response.FeatureIcon

/**
 * Null gives false, and a non-Activity context gives true. An Activity gives true only while it is
 * neither finishing nor destroyed.
 */
@Suppress("unused")
fun isValidContextForGlide(context: Context?): Boolean {
    val activity = context as? Activity
    return context != null && ((activity == null || !activity.isDestroyed && !activity.isFinishing))
}

@Suppress("unused")
fun Context.color(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

fun Context.drawable(@DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)

/**
 * Opens the url unchanged when WhatsApp is installed; otherwise it goes to the store, as
 * handleWhatsappClick does.
 */
fun Context.handleWhatsappBotClick(url: String) {
    if (isWhatsappInstalled()) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } else {
        tryOpenWhatsappInMarket()
    }
}

/**
 * Opens a WhatsApp chat with phone (only its digits are used, e.g. "+992 93 123" gives 99293123)
 * when WhatsApp is installed; otherwise sends the user to the WhatsApp store listing.
 */
fun Context.handleWhatsappClick(phone: String) {
    if (isWhatsappInstalled()) {
        val digits = phone.filter { it.isDigit() }
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$digits")))
    } else {
        tryOpenWhatsappInMarket()
    }
}

/**
 * If no app handles the market scheme, startActivity throws ActivityNotFoundException and the Play
 * Store web page is opened instead.
 */
private fun Context.tryOpenWhatsappInMarket() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")))
    } catch (@Suppress("SwallowedException") e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")))
    }
}

/**
 * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
 * exception is turned into false.
 */
private fun Context.isWhatsappInstalled(): Boolean {
    return try {
        this.packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
        true
    } catch (@Suppress("SwallowedException") e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Context.showKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Only the Application holds componentHolder; any other context passes the call on to its
 * application context.
 */
@Suppress("unused")
fun Context.getAppComponent(): AppComponent {
    return if (this is Application) {
        componentHolder.appComponent
    } else {
        applicationContext.getAppComponent()
    }
}

/**
 * The app's Dagger component, reached from any context.
 */
val Context.appComponent: AppComponent
    /**
     * The JVM name differs so that this getter does not clash with getAppComponent() above, which
     * compiles to the same signature.
     */
    @JvmName("appComponentOf") get() = getAppComponent()

/**
 * Reads preferences only while the cached field is null. A missing entry or a null parsed list
 * stores an empty list, so later calls also skip the read.
 */
private fun Context.getCachedCurrencies(): List<SimpleCurrencyParams> {
    CachedResources.let { resources ->
        if (resources.cachedCurrencies == null) {
            val json =
                getSharedPreferences(
                    "currencies_pref_key",
                    Context.MODE_PRIVATE,
                ).getString("currencies_key", null)

            resources.cachedCurrencies =
                if (json == null) {
                    emptyList()
                } else {
                    Gson().fromJson(json, CachedCurrencies::class.java).currencies
                        ?: emptyList()
                }
        }

        return resources.cachedCurrencies ?: emptyList()
    }
}

/**
 * Uses the same caching as getCachedCurrencies, with its own preferences file, key and cached
 * field.
 */
fun Context.getFeatureIcons(): List<FeatureIcon> {
    CachedResources.let { resources ->
        if (resources.cachedFeatureIcons == null) {
            val json =
                this
                    .getSharedPreferences(
                        "feature_icons_pref_file",
                        Context.MODE_PRIVATE,
                    ).getString(
                        "feature_icons_key",
                        null,
                    )

            resources.cachedFeatureIcons =
                if (json == null) {
                    emptyList()
                } else {
                    Gson().fromJson(json, CachedFeatureIcons::class.java).featureIcons
                        ?: emptyList()
                }
        }

        return resources.cachedFeatureIcons ?: emptyList()
    }
}

/**
 * Searches only currencies with useInMultiCurrency set, and returns null when none has the id.
 */
fun Context.getCurrencyShortNameById(currencyId: Int): String? {
    val currency = getCurrencies().firstOrNull { currency ->
        currency.currencyId == currencyId
    }

    return currency?.currencyShortName
}

/**
 * Takes the first default among the filtered currencies, or -1 when none is default or the list is
 * empty.
 */
fun Context.getDefaultCurrencyId(): Int =
    getCurrencies().firstOrNull { currency ->
        currency.isDefault
    }?.currencyId
        ?: -1

fun Context.getCurrencies(): List<SimpleCurrencyParams> = getCachedCurrencies()
    .filter { currency -> currency.useInMultiCurrency }
