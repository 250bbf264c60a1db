package tj.somon.somontj.extension

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import timber.log.Timber
import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.R

/**
 * Opens url with params added as query parameters in a browser, through launcher, so the screen
 * hears when the user comes back (e.g. after verifying documents on a web page). Shows a toast
 * when no app can open web pages.
 */
fun Activity.openBrowser(launcher: ActivityResultLauncher<Intent>, url: String, params: Map<String, String>) {
    val uri = Uri.parse(url).buildUpon().apply {
        params.forEach { (name, value) -> appendQueryParameter(name, value) }
    }.build()
    try {
        launcher.launch(Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE))
    } catch (e: ActivityNotFoundException) {
        Timber.w(e, "No browser for %s", uri)
        Toast.makeText(this, R.string.news_open_error, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Opens a link the app itself would catch (a deep link to a page the app cannot show) in another
 * app, normally the browser: the first app other than this one that can view it.
 */
fun openDeeplinkInBrowser(context: Context, deepLinkUri: String) {
    val uri = Uri.parse(deepLinkUri)
    val intent = Intent(Intent.ACTION_VIEW, uri)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val otherApp = context.packageManager.queryIntentActivities(intent, 0)
        .map { it.activityInfo.packageName }
        .firstOrNull { it != context.packageName }
        ?: context.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://")), 0)
            ?.activityInfo?.packageName?.takeIf { it != context.packageName && it != "android" }
    try {
        if (otherApp == null) throw ActivityNotFoundException("No app other than this one opens $uri")
        context.startActivity(intent.setPackage(otherApp))
    } catch (e: ActivityNotFoundException) {
        Timber.w(e, "Unable to open %s", uri)
        Toast.makeText(context, R.string.news_open_error, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Explains that a permission the user refused is needed and offers to open this app's system
 * settings, where it can be granted; onOpenSettings gets the settings intent to launch (so the
 * caller can check the permission again when the user returns). Cancel just closes the dialog.
 */
fun Activity.showPermissionRationalDialog(onOpenSettings: (Intent) -> Unit) {
    AlertDialogFactory.createDialog(
        this,
        getString(R.string.permission_rational_title),
        getString(R.string.permission_rational_message),
        getString(R.string.go_to_settings),
        { dialog, _ ->
            dialog?.dismiss()
            onOpenSettings(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .setData(Uri.fromParts("package", packageName, null))
            )
        },
        getString(R.string.cancel),
        { dialog, _ -> dialog?.dismiss() },
        null
    )
}
