package tj.somon.somontj.helper

import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import tj.somon.somontj.BuildConfig

/**
 * One place that logs failures (Timber) and reports them to Sentry with the breadcrumbs left
 * before. Connection problems (no network, timeouts) are expected on a phone: they are only
 * logged, never reported.
 */
object ErrorHandling {

    @JvmStatic
    fun addBreadcrumb(breadcrumb: Breadcrumb) {
        Timber.v("Breadcrumb [%s] %s", breadcrumb.type, breadcrumb.message)
        if (BuildConfig.SENTRY_ENABLED) Sentry.addBreadcrumb(breadcrumb)
    }

    /**
     * The older (Sentry 1.x) call form: a message and a breadcrumb type such as NAVIGATION. The
     * type's value ("navigation") becomes the breadcrumb type and category.
     */
    @JvmStatic
    fun addBreadcrumb(message: String, type: io.sentry.event.Breadcrumb.Type) {
        val typeName = type.value
        addBreadcrumb(Breadcrumb().apply {
            this.message = message
            this.type = typeName
            this.category = typeName
            this.level = SentryLevel.INFO
        })
    }

    /**
     * For a failed request or a failure in handling its answer. HttpException reports carry the
     * status code as a tag, so server errors can be told apart.
     */
    @JvmStatic
    fun handleHttpError(throwable: Throwable) {
        if (isNetworkException(throwable)) {
            Timber.w(throwable, "Network error")
            return
        }
        Timber.e(throwable, "Http error")
        report(throwable, SentryLevel.ERROR, httpCode(throwable)?.let { mapOf("http.status_code" to it.toString()) }.orEmpty())
    }

    /** For a failure the app recovers from; it is reported at WARNING level. */
    @JvmStatic
    fun handleWarningException(throwable: Throwable) {
        if (isNetworkException(throwable)) {
            Timber.w(throwable, "Network warning")
            return
        }
        Timber.w(throwable)
        report(throwable, SentryLevel.WARNING, httpCode(throwable)?.let { mapOf("http.status_code" to it.toString()) }.orEmpty())
    }

    @JvmStatic
    fun handleResponseProcessingError(call: Call<*>, response: Response<*>) {
        handleResponseProcessingError(call, response, null, null, null)
    }

    /** expectedCode is the status the caller could handle; it goes into the report. */
    @JvmStatic
    fun handleResponseProcessingError(call: Call<*>, response: Response<*>, expectedCode: Int) {
        handleResponseProcessingError(call, response, null, null, expectedCode)
    }

    @JvmStatic
    fun handleResponseProcessingError(call: Call<*>, response: Response<*>, throwable: Throwable?, message: String?) {
        handleResponseProcessingError(call, response, throwable, message, null)
    }

    /**
     * A response came, but the app could not use it: an unexpected status or a body that failed
     * to parse (throwable). message adds the caller's own words. The error body is not read,
     * since reading consumes it.
     */
    @JvmStatic
    fun handleResponseProcessingError(
        call: Call<*>,
        response: Response<*>,
        throwable: Throwable?,
        message: String?,
        expectedCode: Int?
    ) {
        val request = call.request()
        val text = buildString {
            append("Response processing error: ")
            append(request.method).append(' ').append(request.url)
            append(" -> ").append(response.code())
            if (response.message().isNotEmpty()) append(' ').append(response.message())
            if (expectedCode != null) append(" (expected ").append(expectedCode).append(')')
            if (!message.isNullOrEmpty()) append(": ").append(message)
        }
        val error = ResponseProcessingException(text, throwable)
        Timber.e(error)
        val tags = mutableMapOf(
            "http.method" to request.method,
            "http.url" to request.url.encodedPath,
            "http.status_code" to response.code().toString()
        )
        if (expectedCode != null) tags["http.expected_code"] = expectedCode.toString()
        report(error, SentryLevel.ERROR, tags)
    }

    @JvmStatic
    fun handleRetrofitFailure(call: Call<*>, throwable: Throwable) {
        handleRetrofitFailure(call, throwable, null)
    }

    /**
     * onFailure of an enqueued call. A cancelled call is not a failure; a connection problem is
     * only logged.
     */
    @JvmStatic
    fun handleRetrofitFailure(call: Call<*>, throwable: Throwable, message: String?) {
        val request = call.request()
        if (call.isCanceled) {
            Timber.v("Call cancelled: %s %s", request.method, request.url)
            return
        }
        if (isNetworkException(throwable)) {
            Timber.w(throwable, "Request failed: %s %s", request.method, request.url)
            return
        }
        val text = "Request failed: ${request.method} ${request.url}" +
                if (message.isNullOrEmpty()) "" else ": $message"
        val error = ResponseProcessingException(text, throwable)
        Timber.e(error)
        report(error, SentryLevel.ERROR, mapOf("http.method" to request.method, "http.url" to request.url.encodedPath))
    }

    /**
     * true when the throwable, or any cause of it, means the server could not be reached or did
     * not answer in time: no DNS, refused or reset connection, no route, timeout, TLS handshake
     * failure. HTTP error answers are not network failures.
     */
    @JvmStatic
    fun isNetworkException(throwable: Throwable?): Boolean {
        var current = throwable
        var depth = 0
        while (current != null && depth < MAX_CAUSE_DEPTH) {
            when (current) {
                is UnknownHostException,
                is ConnectException,
                is NoRouteToHostException,
                is PortUnreachableException,
                is SocketException,
                is InterruptedIOException, // SocketTimeoutException included
                is SSLException -> return true
            }
            if (current.cause === current) break
            current = current.cause
            depth++
        }
        return false
    }

    @JvmStatic
    fun isHttpError500(throwable: Throwable?): Boolean =
        httpCode(throwable) == HttpURLConnection.HTTP_INTERNAL_ERROR

    @JvmStatic
    fun isHttpError504(throwable: Throwable?): Boolean =
        httpCode(throwable) == HttpURLConnection.HTTP_GATEWAY_TIMEOUT

    private fun httpCode(throwable: Throwable?): Int? = (throwable as? HttpException)?.code()

    private fun report(throwable: Throwable, level: SentryLevel, tags: Map<String, String>) {
        if (!BuildConfig.SENTRY_ENABLED) return
        Sentry.captureException(throwable) { scope ->
            scope.level = level
            tags.forEach { (key, value) -> scope.setTag(key, value) }
        }
    }

    private const val MAX_CAUSE_DEPTH = 10

    private class ResponseProcessingException(message: String, cause: Throwable?) : Exception(message, cause)
}
