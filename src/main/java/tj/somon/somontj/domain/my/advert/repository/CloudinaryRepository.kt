/*
 * Declares Cloudinary video operations: an upload that emits CloudinaryVideoRemote values through
 * an Observable, and deletion by public id.
 */
package tj.somon.somontj.domain.my.advert.repository

import android.net.Uri
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.Unit
import tj.somon.somontj.domain.remote.CloudinaryVideoRemote

interface CloudinaryRepository {

    fun uploadVideo(
        fileUri: Uri,
        apiKey: String,
        publicId: String,
        timestamp: Long
    ): Observable<CloudinaryVideoRemote>

    fun deleteVideo(publicId: String): Single<Unit>

}
