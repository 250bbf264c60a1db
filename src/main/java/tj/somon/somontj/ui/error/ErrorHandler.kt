/*
 * Turns failures into alert dialogs for the user. Each processError overload builds the message
 * text and shows a dialog whose OK button comes first. The first overload converts a Throwable to
 * text through handleThrowable and passes it to the overload that takes two callbacks, which logs
 * the event before showing the dialog. The Context overload logs nothing and builds its own themed
 * AlertDialog.
 */
package tj.somon.somontj.ui.error

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import javax.inject.Inject
import retrofit2.HttpException
import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.R
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.login.LoginException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorHandler @Inject constructor(
    private val resourceManager: ResourceManager,
    private val eventTracker: EventTracker
) {

    /**
     * Wraps the one converted message in an array so that it can be passed as the vararg of the
     * overload with callbacks.
     */
    fun processError(activity: Activity, event: Event, e: Throwable?, defaultMsg: String, action: () -> Unit = {}, negativeActionBtnText: Int? = null, negativeAction: () -> Unit = {}) {
        processError(
            activity = activity,
            event = event,
            positiveAction = action,
            negativeActionBtnText = negativeActionBtnText,
            negativeAction = negativeAction,
            aErrors = arrayOf(handleThrowable(e, defaultMsg))
        )
    }

    fun processError(activity: Activity, event: Event, vararg aErrors: String) {
        // Logs with the YANDEX analytics type. The dialog gets no click listener, so tapping OK
        // runs no action.
        eventTracker.logEvent(event, AnalyticsType.YANDEX)
        AlertDialogFactory.createDialog(
            activity,
            aErrors.joinToString("\n"),
            activity.getString(R.string.ok_button),
            null
        )
    }

    fun processError(
        activity: Activity,
        event: Event,
        positiveAction: () -> Unit,
        negativeActionBtnText: Int?,
        negativeAction: () -> Unit,
        vararg aErrors: String
    ) {

        eventTracker.logEvent(event)

        // The second button's label is always the fixed skip string. negativeActionBtnText only
        // decides whether that button appears, and its resource ID is never read.
        AlertDialogFactory.createDialog(
            activity,
            aErrors.joinToString("\n"),
            activity.getString(R.string.ok_button),
            DialogInterface.OnClickListener { _, _ ->
                positiveAction()
            },
            if (negativeActionBtnText == null) null else activity.getString(R.string.str_skip),
            DialogInterface.OnClickListener { _, _ ->
                negativeAction()
            },
            null
        )
    }

    fun processError(
        context: Context,
        defaultMsg: String,
        throwable: Throwable? = null,
        title: Int? = null,
        positiveBtnText: Int? = null,
        positiveBtnAction: () -> Unit,
        negativeBtnText: Int? = null,
        negativeBtnAction: () -> Unit,
    ) {
        AlertDialog.Builder(context, R.style.AlertDialogTheme).run {
            if (title != null)
                setTitle(title)
            setMessage(handleThrowable(throwable, defaultMsg))
            // Uses the ok_button label when positiveBtnText is null, and dismisses the dialog
            // after running the action.
            setPositiveButton(positiveBtnText ?: R.string.ok_button) { dialog, _ ->
                positiveBtnAction()
                dialog?.dismiss()
            }
            if (negativeBtnText != null)
                setNegativeButton(negativeBtnText) { dialog, _ ->
                    negativeBtnAction()
                    dialog?.dismiss()
                }
            create()
        }.show()
    }

    /**
     * Branch order decides the message. A LoginException joins its errors with newlines, and an
     * HttpException puts its localizedMessage, or "" if null, into the server-error string. A
     * timeout or unknown host gives the no-internet text. Otherwise a non-empty localizedMessage
     * is used, and defMsg otherwise, so a null throwable yields defMsg.
     */
    private fun handleThrowable(throwable: Throwable?, defMsg: String) = when (throwable) {
        is LoginException -> throwable.errors.joinToString("\n")
        is HttpException -> resourceManager.getString(R.string.server_response_error, throwable.localizedMessage ?: "")
        is SocketTimeoutException, is UnknownHostException -> resourceManager.getString(R.string.no_internet)
        else -> if (throwable?.localizedMessage?.isNotEmpty() == true) throwable.localizedMessage else defMsg
    }
}
