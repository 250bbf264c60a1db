/*
 * Uploads videos to Cloudinary in two steps. It first asks the backend API for a signature over
 * the public id and timestamp. It then hands the file to the Cloudinary MediaManager with that
 * signature, and a registered callback forwards events to the returned Observable. Deletion goes
 * only through the backend API, not the SDK.
 */
package tj.somon.somontj.domain.my.advert.repository

import android.net.Uri
import com.cloudinary.android.MediaManager
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import kotlin.Unit
import tj.somon.somontj.domain.remote.CloudinarySignatureRequestRemote
import tj.somon.somontj.domain.remote.CloudinaryVideoRemote
import tj.somon.somontj.domain.remote.DeleteVideoRequestRemote
import tj.somon.somontj.retrofit.CloudinaryApiService

class CloudinaryRepositoryImpl @Inject constructor(
    private val apiService: CloudinaryApiService,
) : CloudinaryRepository {

    private val manager = MediaManager.get()

    override fun uploadVideo(
        fileUri: Uri,
        apiKey: String,
        publicId: String,
        timestamp: Long
    ): Observable<CloudinaryVideoRemote> =
        apiService.getSignature(
            CloudinarySignatureRequestRemote(
                publicId = publicId,
                timestamp = timestamp
            )
        )
            .toObservable()
            .flatMap { cloudinarySignature ->
                Observable.create<CloudinaryVideoRemote> { emitter ->
                    manager.registerCallback(SimpleUploadCallback(publicId, emitter))
                    // The callback is registered before dispatch so that no event for this public
                    // id comes before it; the public id and timestamp sent must equal the signed
                    // ones, because Cloudinary checks the signature against the sent parameters.
                    manager.upload(fileUri)
                        .options(
                            mapOf(
                                "api_key" to apiKey,
                                "resource_type" to "video",
                                "signature" to (cloudinarySignature.signature ?: ""),
                                "public_id" to publicId,
                                "timestamp" to "$timestamp",
                                "eager" to "q_80"
                            )
                        )
                        .dispatch()
                }
            }

    override fun deleteVideo(publicId: String): Single<Unit> {
        return apiService.deleteCloudinaryVideo(
            DeleteVideoRequestRemote(publicId = publicId)
        )
    }

}
