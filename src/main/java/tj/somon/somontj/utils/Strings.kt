package tj.somon.somontj.utils

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import retrofit2.HttpException
import tj.somon.somontj.domain.entity.Profile

/**
 * Text helpers: HTML from resources, user-facing error texts, name and search checks.
 */
object Strings {

    /** Parses simple HTML (b, i, a href, br, ...) into styled text; null gives empty text. */
    @JvmStatic
    fun fromHtml(html: String?): Spanned =
        HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * Shows the HTML string resource in the text view with its links clickable.
     */
    @JvmStatic
    fun linkify(context: Context, textView: TextView, @StringRes htmlResId: Int) {
        textView.text = fromHtml(context.getString(htmlResId))
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Case-insensitive "contains"; a null text contains nothing, an empty query matches. */
    @JvmStatic
    fun containsIgnoreCase(text: String?, query: CharSequence?): Boolean {
        if (query.isNullOrEmpty()) return true
        return text?.contains(query, ignoreCase = true) ?: false
    }

    /** true when the profile carries a real name (see Validator.validateName). */
    @JvmStatic
    fun validateUserName(profile: Profile?): Boolean = Validator.validateName(profile?.name)

    /**
     * A one-line text for a failed request: the HTTP status and message for an error answer,
     * otherwise the throwable's own message (or its class name when it has none).
     */
    @JvmStatic
    fun errorText(throwable: Throwable?): String {
        if (throwable == null) return ""
        if (throwable is HttpException) {
            val message = throwable.message()
            return if (message.isNullOrEmpty()) "HTTP ${throwable.code()}" else "HTTP ${throwable.code()} $message"
        }
        return throwable.localizedMessage?.takeIf { it.isNotBlank() }
            ?: throwable.cause?.localizedMessage?.takeIf { it.isNotBlank() }
            ?: throwable.javaClass.simpleName
    }
}
