package tj.somon.somontj.model

import java.net.URI

import tj.somon.somontj.Application
import tj.somon.somontj.helper.ApiConverter
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.utils.AppSettings

/**
 * Where the app's servers are. Every address is derived from the one server setting
 * (AppSettings "server" preference, with the optional "port" and "api_version" beside it), so
 * changing that setting points the whole app at another host, e.g. "http://127.0.0.1:8080".
 *
 * For the server "https://classifieds.example" and API version v1.0:
 * - server address: https://classifieds.example/
 * - API: https://classifieds.example/api/v1.0/ (without version: https://classifieds.example/api/)
 * - payments: https://classifieds.example/api/v1.0/payments/
 * - currencies: the API address.
 */
object AppCustomization {

    private const val API_PATH = "api/"
    private const val PAYMENTS_PATH = "payments/"

    /** Reads the dates the API sends. */
    @JvmStatic
    val apiConverter: ApiConverter = ApiConverter()

    /** The API version chosen in the settings; v1.0 when none is stored. */
    @JvmStatic
    val apiVersion: EApiVersion
        get() = EApiVersion.of(AppSettings.getChosenApiVersion(Application.instance))

    /** The server itself, ending with "/". */
    @JvmStatic
    fun getServerAddress(): String = serverAddress(null)

    /**
     * The API address, with the API version unless withVersion is false. The settings are read
     * through prefManager when one is given.
     */
    @JvmStatic
    @JvmOverloads
    fun getBaseUrl(prefManager: PrefManager? = null, withVersion: Boolean = true): String {
        val base = serverAddress(prefManager) + API_PATH
        return if (withVersion) base + version(prefManager).code + "/" else base
    }

    /** The payment API address. */
    @JvmStatic
    @JvmOverloads
    fun getPaymentsBaseUrl(prefManager: PrefManager? = null): String =
        getBaseUrl(prefManager) + PAYMENTS_PATH

    /** Address the currency list is read from. */
    @JvmStatic
    fun getCurrencyUrl(): String = getBaseUrl()

    /** The server address, for services whose paths do not start below the API. */
    @JvmStatic
    fun getBaseWithoutApiUrl(): String = getServerAddress()

    /** Sentry's address (DSN): the server, project 1, e.g. https://app@classifieds.example/1. */
    @JvmStatic
    fun getSentryDsn(): String = getServerAddress().replaceFirst("://", "://app@") + "1"

    private fun version(prefManager: PrefManager?): EApiVersion =
        if (prefManager != null) EApiVersion.of(prefManager.getApiVersion()) else apiVersion

    /**
     * scheme://host[:port][/path]/ from the stored server. A server without scheme is taken as
     * https; a stored port is used when the server text names none.
     */
    private fun serverAddress(prefManager: PrefManager?): String {
        val server: String
        val port: String?
        if (prefManager != null) {
            server = prefManager.getServer()
            port = prefManager.getPort()
        } else {
            val context = Application.instance
            server = AppSettings.getChosenServer(context)
            port = AppSettings.getChosenPort(context)
        }
        return normalize(server, port)
    }

    internal fun normalize(server: String, port: String?): String {
        var text = server.trim()
        if (!text.contains("://")) {
            text = "https://$text"
        }
        val uri = URI(text)
        val host = uri.host ?: return text.trimEnd('/') + "/"
        val explicitPort = when {
            uri.port != -1 -> uri.port
            !port.isNullOrBlank() -> port.trim().toIntOrNull() ?: -1
            else -> -1
        }
        val path = (uri.rawPath ?: "").trimEnd('/')
        return buildString {
            append(uri.scheme).append("://").append(host)
            if (explicitPort != -1) append(':').append(explicitPort)
            append(path).append('/')
        }
    }
}
