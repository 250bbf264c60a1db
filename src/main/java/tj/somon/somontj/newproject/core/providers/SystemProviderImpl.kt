/*
 * Carries out the SystemProvider actions by starting Android activities from an injected Context.
 * Each launch sets FLAG_ACTIVITY_NEW_TASK, which Android requires when the Context is not an
 * Activity. If openUrl, the dialer or email cannot start, the user sees a toast. The WhatsApp path
 * first checks whether the app is installed and otherwise sends the user to its store listing.
 */
package tj.somon.somontj.newproject.core.providers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast

import javax.inject.Inject

import tj.somon.somontj.R

class SystemProviderImpl @Inject constructor(
    private val context: Context
) : SystemProvider {

    override fun openUrl(url: String) {
        try {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.news_open_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun handleWhatsappClick(phone: String) {
        if (isWhatsappInstalled(context)) {
            // The phone string is put into the query as given, with no encoding.
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://api.whatsapp.com/send?phone=$phone")
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        } else {
            tryOpenWhatsappInMarket(context)
        }
    }

    /**
     * The market: scheme resolves only when a store app can handle it. On
     * ActivityNotFoundException the same listing opens as a web page instead.
     */
    private fun tryOpenWhatsappInMarket(context: Context) {
        try {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.whatsapp")
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        }
    }

    /**
     * Asks the PackageManager for the package, where NameNotFoundException means it is not
     * installed. The returned info is discarded, so the GET_ACTIVITIES flag has no effect on the
     * result.
     */
    private fun isWhatsappInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun handleCallToPhone(phone: String) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call,
            // so no call permission is needed.
            val uri = Uri.parse("tel:$phone")
            Intent(
                Intent.ACTION_DIAL,
                uri
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        } catch (e: Exception) {
            Toast.makeText(context, R.string.error_call_failed, Toast.LENGTH_SHORT).show()
        }
    }

    override fun sendEmail(
        recipient: String,
        subject: String?,
        text: String?
    ) {
        val mIntent = Intent(Intent.ACTION_SEND)
        mIntent.data = Uri.parse("mailto:")
        // The message/rfc822 type limits the choice to apps that handle email messages.
        mIntent.type = "message/rfc822"
        // EXTRA_EMAIL expects an array of addresses, so the single recipient is wrapped in one.
        mIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        // Subject and body extras are added only when they are non-null, so the mail app sees no
        // empty fields.
        subject?.let { mIntent.putExtra(Intent.EXTRA_SUBJECT, it) }
        text?.let { mIntent.putExtra(Intent.EXTRA_TEXT, text) }
        try {
            // Wrapping the intent in a chooser makes the user pick the mail app each time. The
            // NEW_TASK flag goes on the chooser because that is the intent being started.
            val intent = Intent.createChooser(mIntent, context.getString(R.string.send_email))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.error_send_email_not_app, Toast.LENGTH_LONG).show()
        }
    }
}
