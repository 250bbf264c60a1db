package tj.somon.somontj.helper

import android.content.Context
import android.os.SystemClock
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import java.util.ArrayDeque
import timber.log.Timber
import tj.somon.somontj.R

/**
 * Keeps up to capacity Yandex native ads loaded ahead, so a listing row can show one at once.
 * Each poll hands out one ad (an ad is shown once) and asks for a replacement. After a failed
 * load no new request is made for a while, so a network without ads is not asked again and
 * again. With capacity 0 (ads switched off) nothing is ever loaded and poll gives null.
 */
class YandexAdQueue(context: Context, private val capacity: Int) {

    private val appContext = context.applicationContext ?: context
    private val ads = ArrayDeque<NativeAd>()
    private var pendingLoads = 0
    private var retryAfterMillis = 0L

    private val loader: NativeAdLoader? = if (capacity > 0) {
        NativeAdLoader(appContext).apply {
            setNativeAdLoadListener(object : NativeAdLoadListener {
                override fun onAdLoaded(nativeAd: NativeAd) = onLoaded(nativeAd)

                override fun onAdFailedToLoad(error: AdRequestError) = onFailed(error)
            })
        }
    } else {
        null
    }

    init {
        fill()
    }

    /** The next loaded ad, or null when none is ready. */
    fun poll(): NativeAd? {
        val ad = synchronized(this) { ads.pollFirst() }
        fill()
        return ad
    }

    private fun fill() {
        val adLoader = loader ?: return
        val toRequest = synchronized(this) {
            if (SystemClock.elapsedRealtime() < retryAfterMillis) return
            val missing = capacity - ads.size - pendingLoads
            if (missing > 0) pendingLoads += missing
            missing
        }
        if (toRequest <= 0) return
        val configuration = NativeAdRequestConfiguration.Builder(appContext.getString(R.string.yandex_native_ad_unit_id))
            .build()
        repeat(toRequest) { adLoader.loadAd(configuration) }
    }

    private fun onLoaded(nativeAd: NativeAd) {
        synchronized(this) {
            pendingLoads = (pendingLoads - 1).coerceAtLeast(0)
            if (ads.size < capacity) ads.addLast(nativeAd)
        }
    }

    private fun onFailed(error: AdRequestError) {
        Timber.d("Yandex native ad not loaded: %s", error.description)
        synchronized(this) {
            pendingLoads = (pendingLoads - 1).coerceAtLeast(0)
            retryAfterMillis = SystemClock.elapsedRealtime() + RETRY_DELAY_MILLIS
        }
    }

    private companion object {
        const val RETRY_DELAY_MILLIS = 60_000L
    }
}
