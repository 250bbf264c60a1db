package tj.somon.somontj.ui.listing.yandex

import com.yandex.mobile.ads.nativeads.NativeAd

/**
 * A list item that shows a native ad which may arrive after the item was created.
 */
interface NativeAdContainer {
    fun withNativeAd(aNativeAd: NativeAd)
}
