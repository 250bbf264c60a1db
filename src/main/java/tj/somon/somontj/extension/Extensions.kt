/*
 * Shared extension helpers for the app: scope names, Cicerone navigation resets, colour lookup, a
 * Glide context check, short date formats, listing price text, MD5 hex digests, and Vigo API
 * measurements. The Vigo path begins in handleResponse or handleTimeOutErrorForVigo, which work
 * out an RTT and a category byte. The success or error result is then passed to the private
 * helpers at the end of the file, which record it on the session. None of the functions keep state
 * between calls.
 */
package tj.somon.somontj.extension

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.SystemClock
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Request
import okhttp3.Response
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Replace
import tj.somon.somontj.util.CustomFormats
import vigo.sdk.VigoSession

/**
 * The name joins the simple class name and hashCode, such as "PhotoChooserFragment_12345", so two
 * instances get the same name when their hash codes match.
 */
fun Any.objectScopeName() = "${this.javaClass.simpleName}_${this.hashCode()}"

fun Navigator.setLaunchScreen(screen: SupportAppScreen) {
    // BackTo(null) returns to the root of the chain, and Replace then swaps that root, which
    // leaves the screen as the only one on the stack.
    applyCommands(arrayOf<Command>(BackTo(null), Replace(screen)))
}

fun Context.color(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

/**
 * Returns false for null, or for an Activity that is finishing (or destroyed on newer SDKs); any
 * other Context returns true.
 */
fun Context?.isValidContextForGlide(): Boolean {
    if (this == null) {
        return false
    }
    if (this is Activity) {
        // isDestroyed only exists above Jelly Bean, so older devices check only isFinishing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (this.isDestroyed || this.isFinishing) {
                return false
            }
        } else {
            if (this.isFinishing) {
                return false
            }
        }
    }
    return true
}

fun Date.formatShortDate(): String {
    // A new formatter is made on each call because SimpleDateFormat is not thread-safe and must
    // not be shared.
    val dateFormat = SimpleDateFormat("dd.MM.yy", Locale.getDefault())
    return dateFormat.format(this)
}

fun Date.formatShortDateWithTime(): String {
    val dateFormat = SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault())
    return dateFormat.format(this)
}

fun BigDecimal?.isNotEmptyPrice(): Boolean {
    // Only strictly positive values count, so zero and negative prices are treated as empty.
    return this != null && this > BigDecimal.ZERO
}

/**
 * description is unused here: null, zero or negative prices all give "".
 */
fun BigDecimal?.convertToListingPrice(context: Context, description: String): String {
    return this?.let {
        if (isNotEmptyPrice()) CustomFormats.formatPriceWithConversion(context, this.toDouble())
        else ""
    } ?: ""
}

/**
 * Falls back to description whenever the price is null or not positive.
 */
fun BigDecimal?.convertToVacancyListingPrice(context: Context, description: String): String {
    return this?.let {
        if (isNotEmptyPrice()) {
            CustomFormats.formatPriceWithConversion(context, this.toDouble())
        } else {
            description
        }
    } ?: description
}

fun String.md5(): String {
    return try {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(toByteArray())
        // Each byte is masked to 0..255 and padded to two hex digits, so -1 gives "ff" and 10
        // gives "0a", for 32 characters in all.
        digest.digest().joinToString("") { Integer.toHexString(it.toInt() and 0xFF).padStart(2, '0') }
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        ""
    }
}

fun VigoSession.handleResponse(response: Response, startElapsedRealtime: Long) {
    // startElapsedRealtime must come from SystemClock.elapsedRealtime() before the request, or the
    // RTT is meaningless.
    val rtt = SystemClock.elapsedRealtime() - startElapsedRealtime
    // Elvis binds tighter than ==, so a missing body or type becomes "" and gets category 1; image
    // content gives 3.
    val category: Byte = if (response.body?.contentType()?.type ?: "" == "image") 3 else 1

    if (response.isSuccessful) handleSuccessResponseForVigo(this, response, category, rtt)
    else handleResponseErrorForVigo(this, response, category, rtt)
}

fun VigoSession.handleTimeOutErrorForVigo(request: Request?) {
    // The same category rule is applied to the request body, so a request without a body counts as
    // 1.
    val category: Byte = if (request?.body?.contentType()?.type ?: "" == "image") 3 else 1
    // A null request is still counted, with an empty host.
    countFailedApiMeasurement(category, request?.url?.host ?: "")
}

private fun handleResponseErrorForVigo(session: VigoSession, response: Response, category: Byte, rtt: Long) {
    session.addErrorApiMeasurement(category, rtt.toInt(), 0, response.request.url.host)
}

private fun handleSuccessResponseForVigo(session: VigoSession, response: Response, category: Byte, rtt: Long) {
    session.addSuccessApiMeasurement(
            category,
            rtt.toInt(),
            0,
            response.body?.contentLength() ?: 0,
            response.request.url.host
    )
}
