package tj.somon.somontj.utils

import android.app.Activity
import android.content.Context
import com.google.firebase.database.DatabaseError
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import timber.log.Timber
import tj.somon.somontj.helper.ErrorHandling

/**
 * Network helpers: telling connection failures from other errors, the device's own address, and
 * closing a chat screen whose Firebase token the server no longer accepts.
 */
object Networks {

    /**
     * true when the throwable (or a cause of it) means the server could not be reached or did not
     * answer in time, as opposed to an error answer; see ErrorHandling.isNetworkException.
     */
    @JvmStatic
    fun isConnectionException(throwable: Throwable?): Boolean = ErrorHandling.isNetworkException(throwable)

    /**
     * The first IPv4 address of an interface that is up and not loopback (Wi-Fi or mobile),
     * or "" when there is none.
     */
    @JvmStatic
    fun getLocalIpAddress(context: Context): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
            for (networkInterface in interfaces.toList()) {
                if (!networkInterface.isUp || networkInterface.isLoopback) continue
                for (address in networkInterface.inetAddresses.toList()) {
                    if (address is Inet4Address && !address.isLoopbackAddress) {
                        return address.hostAddress.orEmpty()
                    }
                }
            }
        } catch (e: SocketException) {
            Timber.w(e, "Unable to read network interfaces for %s", context.packageName)
        }
        return ""
    }

    /**
     * For a Firebase chat error. Errors other than a lost connection or a denied permission are
     * reported as warnings. When the chat token expired or is invalid, the stored token is
     * cleared (a new one is fetched next time) and the activity is finished.
     */
    @JvmStatic
    fun finishIfChatTokenInvalidated(error: DatabaseError?, activity: Activity) {
        if (error == null) return
        val errorCode = error.code
        if (errorCode != DatabaseError.DISCONNECTED && errorCode != DatabaseError.PERMISSION_DENIED) {
            ErrorHandling.handleWarningException(error.toException())
        }
        if (errorCode == DatabaseError.EXPIRED_TOKEN || errorCode == DatabaseError.INVALID_TOKEN) {
            val token = if (errorCode == DatabaseError.EXPIRED_TOKEN) "expired" else "invalid"
            Timber.e(
                "Chat token is %s. Clearing it and finishing current activity %s",
                token,
                activity.javaClass.simpleName
            )
            AppSettings.setChatToken(null)
            if (!activity.isFinishing) activity.finish()
        }
    }
}
