/*
 * Turns a Cloudinary upload into an RxJava stream of CloudinaryVideoRemote items. Each progress
 * callback emits an item that holds only the percentage. Success emits one last item with the
 * format and duration read from the result map, then completes the stream. An error ends the
 * stream with CloudinaryErrorException, and start and reschedule events emit nothing.
 */
package tj.somon.somontj.domain.my.advert.repository

import com.cloudinary.android.callback.ErrorInfo
import com.cloudinary.android.callback.UploadCallback
import io.reactivex.ObservableEmitter
import tj.somon.somontj.domain.remote.CloudinaryVideoRemote
import tj.somon.somontj.presentation.global.error.CloudinaryErrorException

class SimpleUploadCallback(
    private val publicId: String,
    private val emitter: ObservableEmitter<CloudinaryVideoRemote>,
) : UploadCallback {

    override fun onStart(requestId: String?) {}

    override fun onProgress(requestId: String?, bytes: Long, totalBytes: Long) {
        // The result is a whole-number percentage: 512 of 2048 bytes gives 51200f / 2048 = 25.0,
        // which becomes 25; the float multiply keeps integer division from truncating early.
        val progress = (bytes * 100f / totalBytes).toInt()
        emitter.onNext(
            CloudinaryVideoRemote(
                publicId = publicId,
                duration = 0.0,
                format = "",
                progress = progress
            )
        )
    }

    override fun onSuccess(requestId: String?, resultData: MutableMap<Any?, Any?>) {
        // Format falls back to an empty string and duration to 0.0 when absent; any numeric
        // duration is read as a Double.
        emitter.onNext(
            CloudinaryVideoRemote(
                publicId = publicId,
                format = resultData["format"] as String? ?: "",
                duration = (resultData["duration"] as? Number)?.toDouble() ?: 0.0,
            )
        )
        emitter.onComplete()
    }

    override fun onError(requestId: String?, error: ErrorInfo?) {
        // When the error or its description is null, the exception message is an empty string.
        emitter.onError(CloudinaryErrorException(error?.description ?: ""))
    }

    override fun onReschedule(requestId: String?, error: ErrorInfo?) {}
}
