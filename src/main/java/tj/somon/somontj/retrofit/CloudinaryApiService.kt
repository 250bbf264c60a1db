/*
 * Declares two JSON POST endpoints as RxJava Singles: one gets a Cloudinary upload signature, the
 * other deletes a Cloudinary video.
 */
package tj.somon.somontj.retrofit

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import tj.somon.somontj.domain.remote.CloudinarySignatureRemote
import tj.somon.somontj.domain.remote.CloudinarySignatureRequestRemote
import tj.somon.somontj.domain.remote.DeleteVideoRequestRemote

interface CloudinaryApiService {

    @Headers("Content-Type: application/json")
    @POST("items/cloudinary-sign/")
    fun getSignature(@Body request: CloudinarySignatureRequestRemote): Single<CloudinarySignatureRemote>

    /**
     * Only success or failure matters here, because the result carries no data.
     */
    @Headers("Content-Type: application/json")
    @POST("items/delete_cloudinary_video/")
    fun deleteCloudinaryVideo(@Body request: DeleteVideoRequestRemote): Single<Unit>
}
