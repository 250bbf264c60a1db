package tj.somon.somontj.utils

import okhttp3.Response

/**
 * The server's clock as the app last saw it. Every network answer carries a Date header; the
 * difference to the device clock is kept, so now() gives server time even when the phone's clock
 * is wrong. It also keeps, per category tree method, the time of the last full tree answer, which
 * ServerTimeInterceptor sends back as If-Modified-Since. All values live for the process only.
 */
object ServerTimeProvider {

    private const val HEADER_DATE = "Date"
    private const val HEADER_LAST_MODIFIED = "Last-Modified"

    @Volatile
    private var offsetMillis = 0L

    @Volatile
    private var treeV2ServerTime: String? = null

    @Volatile
    private var liteTreeServerTime: String? = null

    /** Current time in milliseconds by the server's clock (the device clock until a Date header came). */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis() + offsetMillis

    /**
     * Takes the server clock from the answer's Date header. The request's travel time is split in
     * half, so the header is matched with the middle of the exchange. An answer without a valid
     * Date header changes nothing.
     */
    @JvmStatic
    fun setFromDateHeader(response: Response) {
        val serverDate = response.headers.getDate(HEADER_DATE) ?: return
        val sent = response.sentRequestAtMillis
        val received = response.receivedResponseAtMillis
        val localMoment = if (sent in 1..received) sent + (received - sent) / 2 else System.currentTimeMillis()
        offsetMillis = serverDate.time - localMoment
    }

    @JvmStatic
    fun setTreeV2ServerTime(response: Response) {
        modifiedTime(response)?.let { treeV2ServerTime = it }
    }

    @JvmStatic
    fun getTreeV2ServerTime(): String? = treeV2ServerTime

    @JvmStatic
    fun setLiteTreeServerTime(response: Response) {
        modifiedTime(response)?.let { liteTreeServerTime = it }
    }

    @JvmStatic
    fun getLiteTreeServerTime(): String? = liteTreeServerTime

    /** The HTTP date the content is current as of: Last-Modified, or else the answer's Date. */
    private fun modifiedTime(response: Response): String? =
        response.header(HEADER_LAST_MODIFIED)?.takeIf { it.isNotBlank() }
            ?: response.header(HEADER_DATE)?.takeIf { it.isNotBlank() }
}
