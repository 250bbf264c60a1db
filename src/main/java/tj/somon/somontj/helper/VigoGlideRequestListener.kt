/*
 * Glide listener that reports image load results and timings to the app's Vigo session. The start
 * time and host are fixed when the listener is built. A failure is recorded once per root cause: a
 * connection failure is counted as failed, and any other cause is logged as an error. A success is
 * recorded only for remote loads. Both callbacks return false, so Glide still delivers the result
 * to its target.
 */
package tj.somon.somontj.helper

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import tj.somon.somontj.Application
import tj.somon.somontj.utils.Networks
import vigo.sdk.VigoSession

class VigoGlideRequestListener(private val imageUrl: String?,
                               private val vigoCategory: VigoCategory = VigoCategory.IMAGE): RequestListener<Drawable> {
    /**
     * Elapsed time is measured from when the listener is built, so build it just before the
     * request starts.
     */
    private val time = SystemClock.elapsedRealtime()
    /**
     * A null URL is parsed as an empty string, which gives a null host.
     */
    private val host = Uri.parse(imageUrl ?: "").host

    override fun onLoadFailed(
        exception: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        if (imageUrl.isNullOrEmpty()) return false
        Application.instance.session?.let { vigoSession: VigoSession ->
            val time = (SystemClock.elapsedRealtime() - time).toInt()
            exception?.rootCauses?.forEach { ex ->
                if (Networks.isConnectionException(ex)) {
                    vigoSession.countFailedApiMeasurement(vigoCategory.category, host)
                } else {
                    vigoSession.addErrorApiMeasurement(vigoCategory.category, time, 0, host)
                }
            }
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Loads from memory or disk cache are skipped, so only network fetches count.
        if (dataSource != DataSource.REMOTE) return false
        Application.instance.session?.let { vigoSession: VigoSession ->
            val time = (SystemClock.elapsedRealtime() - time).toInt()
            vigoSession.addSuccessApiMeasurement(vigoCategory.category, time, 0, 0, host)
        }
        return false
    }
}
