/*
 * Gathers independent extension helpers used across the app: navigation reset, keyboard display,
 * hint icons, notification permission prompts, price formatting, MD5 hashing, Vigo network
 * measurements, video preview URLs, version parsing, coordinate conversion, gallery results and
 * error-body parsing. The Vigo entry point sends each response through private helpers that read
 * the Process-Time header and pick a success or error measurement. Vacancy price formatting uses
 * the general price formatter for positive amounts.
 */
package tj.somon.somontj.extension

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity

import com.cloudinary.android.MediaManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

import kotlin.text.Charsets

import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response

import retrofit2.HttpException

import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Replace

import tj.somon.somontj.R
import tj.somon.somontj.helper.VigoCategory
import tj.somon.somontj.model.AppVersion
import tj.somon.somontj.model.BaseResponse
import tj.somon.somontj.model.Coordinates
import tj.somon.somontj.model.advert.CloudinaryVideo
import tj.somon.somontj.retrofit.response.LocationArea
import tj.somon.somontj.util.CustomFormats

import vigo.sdk.VigoSession

/**
 * Joins the runtime class's simple name and its hashCode with an underscore, so instances with
 * different hash codes get different names.
 */
fun Any.objectScopeName() = this::class.java.simpleName + "_" + this.hashCode()

fun Navigator.setLaunchScreen(screen: SupportAppScreen) {
    // In Cicerone, BackTo with a null screen returns to the root of the chain, and Replace then
    // swaps that root for the given screen, leaving it as the only entry.
    applyCommands(arrayOf<Command>(BackTo(null), Replace(screen)))
}

fun View.focusAndShowKeyboard() {
    // Shows the keyboard only while this view still holds focus. Posting runs the request on a
    // later pass of the UI message queue rather than inside the current call.
    fun View.showTheKeyboardNow() {
        if (isFocused) {
            post {
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    requestFocus()

    // The keyboard can only be shown to a focused window. If the window lacks focus, the request
    // waits for the first focus gain, and the listener then removes itself so later focus changes
    // do not reopen the keyboard.
    if (hasWindowFocus()) {
        showTheKeyboardNow()
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(object :
            ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    this@focusAndShowKeyboard.showTheKeyboardNow()
                    this@focusAndShowKeyboard.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

@Suppress("DEPRECATION")
fun TextView.appleHintWithIcon(@DrawableRes resourceId: Int, hint: String) {
    // ALIGN_CENTER for ImageSpan exists only from API 29 (Q), so older versions fall back to
    // bottom alignment.
    val img = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ImageSpan(context, resourceId, ImageSpan.ALIGN_CENTER)
    } else {
        ImageSpan(context, resourceId, DynamicDrawableSpan.ALIGN_BOTTOM)
    }
    // The two leading spaces act as placeholders. The image replaces the first character (range 0
    // to 1), and the second space stays as a gap before the hint text.
    val ss = SpannableString("  $hint")
    ss.setSpan(img, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.hint = ss
}

/**
 * Does nothing below API 33, where posting notifications needs no runtime permission.
 * registerForActivityResult must run before the activity reaches STARTED, so this must be called
 * early in the lifecycle.
 */
fun FragmentActivity.requestNotificationPermissions(view: View) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (!isGranted) {
                showSnack(view)
            }
        }

        // When the system advises a rationale, the snackbar pointing to settings is shown instead
        // of a new request. Otherwise the permission dialog is launched, and a refusal there also
        // shows the snackbar.
        if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            showSnack(view)
        } else {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}

private fun FragmentActivity.showSnack(view: View) {
    Snackbar.make(
        view,
        R.string.permission_access_notification,
        Snackbar.LENGTH_LONG
    )
        .setAction(R.string.settings) {
            // Opens this app's details page in system settings, selected by the package URI, so
            // the user can grant the permission by hand.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
        .setDuration(
            TimeUnit.SECONDS.toMillis(5L).toInt()
        )
        .show()
}

/**
 * Returns an empty string for null, zero or negative amounts. With the default currency id of -1,
 * the amount goes through the converting formatter. With an id whose short name is found, the
 * result is the decimal-formatted amount, a space and that name. If the name lookup gives null,
 * the converted text is kept.
 */
fun BigDecimal?.convertToPriceConversation(context: Context, currencyId: Int = -1): String {
    if (this == null) return ""
    return if (isNotEmptyPrice()) {
        var result: String? = CustomFormats.formatPriceWithConversion(context, this.toDouble())
        if (currencyId != -1) {
            val currencyShortName = context.getCurrencyShortNameById(currencyId)
            result = currencyShortName?.let { shortName ->
                "${CustomFormats.getDecimalFormat().format(this)} $shortName"
            } ?: result
        }

        result.orEmpty()
    } else {
        ""
    }
}

/**
 * Shows the formatted price only for a positive amount. A null, zero or negative amount falls back
 * to the description text.
 */
fun BigDecimal?.convertToVacancyPriceConversation(
    context: Context,
    description: String,
    currencyId: Int
): String {
    return this?.let {
        if (this.isNotEmptyPrice()) {
            convertToPriceConversation(context, currencyId)
        } else {
            description
        }
    } ?: description
}

/**
 * Returns the lowercase hexadecimal MD5 digest of the UTF-8 bytes, 32 characters long. Each byte
 * is masked with 0xFF to drop sign extension, so byte -1 becomes ff rather than ffffffff. Each
 * byte is also left-padded to two digits, so 0x0a becomes 0a. An empty string comes back only if
 * MD5 is unavailable.
 */
fun String.md5(): String {
    try {
        val md = MessageDigest.getInstance("MD5")
        md.update(this.toByteArray(Charsets.UTF_8))
        val bytes = md.digest()
        val result = StringBuilder()
        var i = 0
        while (i < bytes.size) {
            val hex = Integer.toHexString(bytes[i].toInt() and 0xFF)
            var paddedHex = hex
            while (paddedHex.length < 2) {
                paddedHex = "0$paddedHex"
            }
            result.append(paddedHex)
            i++
        }

        return result.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    return ""
}

/**
 * startTime must come from SystemClock.elapsedRealtime(), the clock used here, or the measured
 * duration is meaningless. 2xx responses and all other responses go to separate measurements, both
 * tagged with the TEXT category.
 */
fun VigoSession.handleResponse(response: Response, startTime: Long) {
    val responseTime = SystemClock.elapsedRealtime() - startTime
    val category = VigoCategory.TEXT.category
    if (response.isSuccessful) {
        handleSuccessResponseForVigo(
            response,
            getProcessTime(response.headers),
            category,
            responseTime
        )
    } else {
        handleResponseErrorForVigo(
            response,
            getProcessTime(response.headers),
            category,
            responseTime
        )
    }
}

/**
 * A missing header becomes an empty string, which fails to parse and yields 0, as does any
 * non-numeric value.
 */
private fun getProcessTime(headers: Headers): Int {
    return try {
        headers["Process-Time"].orEmpty().toInt()
    } catch (ex: NumberFormatException) {
        0
    }
}


/**
 * Records a failed measurement when no response arrived. A null request reports an empty host.
 */
fun VigoSession.handleTimeOutErrorForVigo(request: Request?) {
    val category = VigoCategory.TEXT.category
    this.countFailedApiMeasurement(category, request?.url?.host.orEmpty())
}

private fun VigoSession.handleResponseErrorForVigo(
    failure: Response,
    processTime: Int,
    category: Byte,
    responseTime: Long
) {
    this.addErrorApiMeasurement(
        category,
        responseTime.toInt(),
        processTime,
        failure.request.url.host
    )
}

private fun VigoSession.handleSuccessResponseForVigo(
    response: Response,
    processTime: Int,
    category: Byte,
    responseTime: Long
) {
    this.addSuccessApiMeasurement(
        category,
        responseTime.toInt(),
        processTime,
        response.body?.contentLength() ?: 0L,
        response.request.url.host
    )
}

/**
 * Builds a JPEG preview URL for the video's public id, using Cloudinary's preview effect at 500 by
 * 300. It returns null when there is no video.
 */
fun CloudinaryVideo?.getVideoPreview(mediaManager: MediaManager): String? {
    return this?.let {
        val transformation = mediaManager.url().transformation()
        transformation.effect("preview")
        transformation.width(500)
        transformation.height(300)
        mediaManager.url()
            .transformation(transformation)
            .resourcType("video")
            .publicId(it.id)
            .generate("${it.id}.jpg")
    }
}

fun String?.toAppVersion(): AppVersion? = try {
    val parts = this?.split(".").orEmpty()

    if (parts.size >= 3) {
        val (major, minor, patch) = parts
        AppVersion(
            major.toInt(),
            minor.toInt(),
            patch.toInt()
        )
    } else {
        null
    }
} catch (e: NumberFormatException) {
    null
}

fun LocationArea.toLatLng(): LatLng = LatLng(this.latitude, this.longitude)

fun Location.toLatLng(): LatLng = LatLng(this.latitude, this.longitude)

/**
 * Returns the distance in meters. Location.distanceBetween writes it into the first element of the
 * one-slot array.
 */
fun LatLng.distanceTo(toPoint: LatLng): Float {
    val result = FloatArray(1)

    Location.distanceBetween(
        this.latitude,
        this.longitude,
        toPoint.latitude,
        toPoint.longitude,
        result
    )

    return result[0]
}

fun Coordinates.toLatLng(): LatLng = LatLng(this.latitude, this.longitude)

/**
 * Reads the Uri list stored under "intent_path", using the type-checked overload on API 33 and
 * later. A missing extra becomes an empty list.
 */
fun parseCustomGalleryUri(data: Intent): List<Uri> {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        @Suppress("DEPRECATION")
        data.getParcelableArrayListExtra<Uri>("intent_path")
    } else {
        data.getParcelableArrayListExtra("intent_path", Uri::class.java)
    }.orEmpty()
}

/**
 * Only HTTP errors carry a body to parse. The error body is read as text and mapped by Gson to
 * BaseResponse. Other throwables, a missing body or malformed JSON give null.
 */
fun Throwable.toBaseResponse(): BaseResponse? =
    if (this is HttpException) this.response()?.errorBody()?.let {
        try {
            Gson().fromJson(it.string(), BaseResponse::class.java)
        } catch (ex: Exception) {
            null
        }
    } else {
        null
    }
