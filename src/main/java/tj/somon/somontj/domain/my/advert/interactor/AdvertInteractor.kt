package tj.somon.somontj.domain.my.advert.interactor

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.ResponseBody
import tj.somon.somontj.domain.BaseInteractor
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.domain.my.advert.repository.AdvertRepository
import tj.somon.somontj.domain.my.advert.repository.CloudinaryRepository
import tj.somon.somontj.domain.my.advert.repository.RemoteAdvertRepository
import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.Phone
import tj.somon.somontj.model.RecentSearches
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.AdTypeInfo
import tj.somon.somontj.model.advert.CloudinaryVideo
import tj.somon.somontj.model.advert.SuggestCategory
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.request.CarCheckRequestBody
import tj.somon.somontj.retrofit.response.CarCheckBuyResponse
import tj.somon.somontj.ui.personal.detail.FeedbackModel

/**
 * localRepository is internal rather than private so that LoadAdItemFunction can read the local
 * store through this interactor.
 */
class AdvertInteractor @Inject constructor(
    private val remoteRepository: RemoteAdvertRepository,
    internal val localRepository: AdvertRepository,
    private val cloudinaryRepository: CloudinaryRepository,
    schedulers: SchedulersProvider
) : BaseInteractor(schedulers) {

    fun getMyAd(id: Int): Single<MyAdvert> = remoteRepository.getMyAdDetail(id).applySchedulers()
    /**
     * The nullable years and activated values go to the repository unchanged; no defaults are
     * filled in here.
     */
    fun activateAd(id: Int, years: Int?, activated: String?) = remoteRepository.activateAd(id, years, activated).applySchedulers()
    fun sendFeedbackRx(request: FeedbackModel) = remoteRepository.sendFeedbackRx(request).applySchedulers()
    /**
     * The explicit type argument fixes the transformer to the ResponseBody the repository returns;
     * requestCarCheck and buyCarCheck do the same with String and CarCheckBuyResponse.
     */
    fun pickUpAd(id: Int) = remoteRepository.pickUpAd(id).applySchedulers<ResponseBody>()
    fun requestCarCheck(phone: String, name: String, year: Int, email: String) = remoteRepository.requestCarCheck(CarCheckRequestBody(phone, name, year, email)).applySchedulers<String>()
    fun buyCarCheck(reportId: String, email: String, phone: String, name: String) = remoteRepository.buyCarCheck(reportId, email, phone, name).applySchedulers<CarCheckBuyResponse>()
    fun restoreAd(id: Int) = remoteRepository.restore(id).applySchedulers()
    fun removeAd(adId: Int, years: Int?, deleted: String?) = remoteRepository.delete(adId, years, deleted).applySchedulers()
    fun getHistory(id: Int) = remoteRepository.historyLog(id).applySchedulers()

    /**
     * Reads from the local store use applyMainSchedulers, not the applySchedulers transformer that
     * the remote calls use.
     */
    fun getAdItem(id: Int): Maybe<AdItem> = localRepository.getAdItem(id).applyMainSchedulers()

    fun getAdImages(id: Int, cacheOrSave: Boolean = false): Single<List<AdImage>> = localRepository.getAdImages(id, cacheOrSave).applyMainSchedulers()

    fun saveAdImages(id: Int, images: List<AdImage>): Completable = localRepository.saveAdImages(id, images).applyMainSchedulers()

    /**
     * The remote upload subscribes on io and delivers on ui. Because observeOn comes before
     * flatMapCompletable, the local update for the returned images is started from the ui
     * scheduler. If the upload fails, the local update never runs and the error reaches the
     * subscriber.
     */
    fun uploadAdImages(images: List<AdImage>): Completable = remoteRepository.uploadAdImages(images)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .flatMapCompletable { newImages -> localRepository.updateUploadedImages(newImages) }

    fun liteAdRecommendations(id: Int) = remoteRepository.litAdsRecommendations(id).applySchedulers()

    fun suggestedByImage(imageId: Int, count: Int): Single<List<Suggested>> {
        return remoteRepository.suggestedByImage(imageId, count)
            .map { it.map { data -> data.toDomain() } }.applySchedulers()
    }

    fun suggestedByText(query: String, count: Int) : Single<SuggestCategory> {
        return remoteRepository.suggestedByText(query, count)
            .map { it.toDomain() }.applySchedulers()
    }

    fun querySuggested(query: String): Single<SuggestCategory> {
        return remoteRepository.querySuggested(query)
            .map { it.toDomain() }.applySchedulers()
    }

    fun recentSearches(): Single<List<RecentSearches>> {
        return remoteRepository.recentSearches().applySchedulers()
            .map { resp -> resp.map { it.toDomain() } }
    }

    fun rubricTypes(): Single<List<AdType>> {
        return remoteRepository.rubricTypes().applySchedulers()
    }

    fun rubricTypeInfo(categoryId: Int): Single<AdTypeInfo> {
        return remoteRepository.rubricTypeInfo(categoryId).applySchedulers()
    }

    /**
     * The key, public id and timestamp are passed through as named arguments; this method neither
     * builds nor checks them.
     */
    fun uploadVideoToCloudinary(
        fileUri: Uri,
        apiKey: String,
        publicId: String,
        timestamp: Long
    ): Observable<CloudinaryVideo> {
        // Each emitted upload result is mapped to the domain type.
        return cloudinaryRepository.uploadVideo(
            fileUri = fileUri,
            apiKey = apiKey,
            publicId = publicId,
            timestamp = timestamp
        )
            .map { it.toDomain() }
            .applySchedulers()
    }

    /**
     * The Single carries no data, so it only signals whether the delete succeeded or failed.
     */
    fun removeCloudinaryVideo(publicId: String): Single<Unit> {
        return cloudinaryRepository.deleteVideo(publicId).applySchedulers()
    }

    fun getPhone(id: Int): Single<Phone> = remoteRepository.getPhone(id).map { it.toDomain() }.applySchedulers()

    fun getWhatsAppPhone(id: Int): Single<Phone> = remoteRepository.getWhatsAppPhone(id).map { it.toDomain() }.applySchedulers()
}
