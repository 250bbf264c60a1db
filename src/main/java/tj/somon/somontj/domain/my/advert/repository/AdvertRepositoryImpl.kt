/*
 * Implements the advert repository on one Realm instance taken when the object is built. Each
 * query or write is wrapped in an RxJava source, so it runs only when subscribed. Image reads copy
 * the results out of Realm. Saving replaces all of an advert's non-floor-plan images in one
 * transaction. Marking images as uploaded matches the pending local copies by timestamp and advert
 * id.
 */
package tj.somon.somontj.domain.my.advert.repository

import android.util.Pair
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.retrofit.response.UploadedImage

class AdvertRepositoryImpl @Inject constructor() : AdvertRepository {

    private val realm = SafeRealm.get().realm

    override fun getAdItem(id: Int): Maybe<AdItem> =
        Maybe.fromCallable<AdItem> {
            // A missing item is thrown and then mapped to an empty Maybe, so callers see
            // completion with no value; any other query error is swallowed the same way.
            realm.where(AdItem::class.java)
                .equalTo("id", id)
                .findFirst()
                ?: throw IllegalStateException("Item not found")
        }.onErrorResumeNext(Maybe.empty())


    override fun getAdImages(advertId: Int, onlyNotUploaded: Boolean): Single<List<AdImage>> =
        Single.fromCallable {
            // Floor plans are always left out; with onlyNotUploaded set, only images still waiting
            // for upload come back, ordered by localOrder, and copyFromRealm turns them into
            // unmanaged objects.
            realm.where(AdImage::class.java).apply {
                equalTo("mAdvertId", advertId)
                equalTo("isFloorPlan", false)
                if (onlyNotUploaded) {
                    equalTo("mUploaded", false)
                }
                sort("localOrder")
            }.findAll().let { realm.copyFromRealm(it) }
        }

    override fun saveAdImages(advertId: Int, images: List<AdImage>): Completable =
        Completable.fromCallable {
            realm.beginTransaction()

            // Old images are deleted before the new ones are inserted, so the passed list becomes
            // the full set; an empty list clears the advert's non-floor-plan images.
            realm.where(AdImage::class.java)
                .equalTo("mAdvertId", advertId)
                .equalTo("isFloorPlan", false)
                .findAll()
                .deleteAllFromRealm()

            images.forEach { realm.copyToRealm(it) }

            realm.commitTransaction()
        }

    override fun updateUploadedImages(uploaded: List<Pair<AdImage, UploadedImage>>): Completable =
        Completable.fromCallable {
            realm.beginTransaction()

            uploaded.forEach { pair ->
                val image = pair.first
                val id = pair.second.id
                // The pending local copy is found by timestamp and advert id. If it exists, it is
                // updated in place with the server id. Otherwise the passed image itself is stored
                // as a new uploaded record.
                val existingImage = realm.where(AdImage::class.java)
                    .equalTo("timestamp", image.timestamp)
                    .equalTo("mAdvertId", image.advertId)
                    .equalTo("mUploaded", false)
                    .findFirst()

                existingImage?.apply {
                    setImageId(id)
                    setUploaded(true)
                    setLocal(false)
                    // Keeps the order from the passed image so the sort in getAdImages follows the
                    // order after upload.
                    setLocalOrder(image.localOrder)
                } ?: image.also {
                    it.setImageId(id)
                    it.setUploaded(true)
                    it.setLocal(false)
                    realm.copyToRealm(it)
                }
            }

            realm.commitTransaction()
        }

}
