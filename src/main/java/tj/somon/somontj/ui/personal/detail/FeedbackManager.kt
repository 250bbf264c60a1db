package tj.somon.somontj.ui.personal.detail

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import tj.somon.somontj.Application
import tj.somon.somontj.R

/**
 * Asks a user who sold an item through the app to rate the app once. Whether the rating was sent
 * is kept in the app's preferences, so the question is not asked again after that.
 */
object FeedbackManager {

    private const val KEY_FEEDBACK_SENDED = "tj.somon.somontj.FEEDBACK_SENDED"
    private const val MAX_STARS = 5

    private val preferences
        get() = Application.instance.getSharedPreferences(
            "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        )

    /** Whether the user has already sent a rating. */
    fun isFeedbackSended(): Boolean = preferences.getBoolean(KEY_FEEDBACK_SENDED, false)

    /**
     * Shows the rating dialog (stars and a comment) unless a rating was sent already. Sending
     * marks the rating as sent and passes it to onSend; closing the dialog in any other way calls
     * onDismiss.
     */
    fun showFeedbackDialogIfNeeded(
        activity: Activity,
        onDismiss: () -> Unit,
        onSend: (FeedbackData) -> Unit
    ) {
        if (isFeedbackSended()) return
        val padding = activity.resources.getDimensionPixelSize(R.dimen.space_medium)
        val ratingBar = RatingBar(activity).apply {
            numStars = MAX_STARS
            stepSize = 1f
            rating = MAX_STARS.toFloat()
        }
        val comment = EditText(activity).apply {
            setHint(R.string.feedback_dialog_hint)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
            addView(
                ratingBar,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
            addView(
                comment,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
        }
        var sent = false
        AlertDialog.Builder(activity)
            .setTitle(R.string.feedback_dialog_title)
            .setView(content)
            .setPositiveButton(R.string.feedback_dialog_send) { dialog, _ ->
                sent = true
                preferences.edit().putBoolean(KEY_FEEDBACK_SENDED, true).apply()
                dialog.dismiss()
                onSend(FeedbackData(ratingBar.rating.toInt().toString(), comment.text.toString()))
            }
            .setNegativeButton(R.string.app_cancel) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { if (!sent) onDismiss() }
            .show()
    }
}
