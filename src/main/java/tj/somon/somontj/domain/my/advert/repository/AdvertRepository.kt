/*
 * Declares local storage operations for advert images and items: reading an advert's images,
 * optionally only those not yet uploaded, replacing them, marking uploaded ones and finding an
 * item by id.
 */
package tj.somon.somontj.domain.my.advert.repository

import android.util.Pair
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.retrofit.response.UploadedImage

interface AdvertRepository {

    fun getAdImages(advertId: Int, onlyNotUploaded: Boolean): Single<List<AdImage>>

    fun saveAdImages(advertId: Int, images: List<AdImage>): Completable

    fun updateUploadedImages(uploaded: List<Pair<AdImage, UploadedImage>>): Completable

    fun getAdItem(id: Int): Maybe<AdItem>

}
