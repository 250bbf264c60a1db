/*
 * Implements RemoteAdvertRepository mostly by passing calls to ApiService and returning its Rx
 * Singles unchanged. A few methods add steps: my-ad responses are converted to MyAdvert with
 * AppCustomization.apiConverter, and the detail call also stores the raw model in the Advertises
 * store. Recommendations are split into single ads so each can have its city looked up through
 * LocalCityRepository before becoming a LiteAd. Image upload sends files one after another and
 * pairs each AdImage with the server's UploadedImage. Nothing reaches the network until the
 * returned Single is subscribed.
 */
package tj.somon.somontj.domain.my.advert.repository

import android.util.Pair

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.domain.entity.HistoryLog
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.domain.remote.MyAdModel
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.AppCustomization
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.AdTypeInfo
import tj.somon.somontj.model.data.server.response.RecentSearchesRemote
import tj.somon.somontj.model.data.server.response.SuggestCategoryRemote
import tj.somon.somontj.model.data.server.response.SuggestedRemote
import tj.somon.somontj.model.interactor.toLiteAd
import tj.somon.somontj.model.interactor.toViewModel
import tj.somon.somontj.model.repository.city.LocalCityRepository
import tj.somon.somontj.realm.Advertises
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.request.CarCheckBuyRequest
import tj.somon.somontj.retrofit.request.CarCheckRequestBody
import tj.somon.somontj.retrofit.request.PhoneRemote
import tj.somon.somontj.retrofit.request.RemoveReason
import tj.somon.somontj.retrofit.response.CarCheckBuyResponse
import tj.somon.somontj.retrofit.response.DeleteResponse
import tj.somon.somontj.retrofit.response.RestoreResponse
import tj.somon.somontj.retrofit.response.UploadedImage
import tj.somon.somontj.ui.personal.detail.FeedbackModel
import tj.somon.somontj.utils.FileUtil

class RemoteAdvertRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val cityRepository: LocalCityRepository
) : RemoteAdvertRepository {

    override fun delete(adId: Int, reasonId: Int?, reasonText: String?): Single<DeleteResponse> {
        // The reason id and text travel together in one RemoveReason, and either may be null.
        return apiService.removeAdRx(adId, RemoveReason(reasonId, reasonText))
    }

    override fun sendFeedbackRx(request: FeedbackModel): Single<FeedbackModel> =
        apiService.sendFeedbackRx(request)

    override fun restore(adId: Int): Single<RestoreResponse> {
        return apiService.cancelRemovingAdRx(adId)
    }

    override fun activateAd(adId: Int, reasonId: Int?, reasonText: String?): Single<MyAdvert> {
        // The server answers with the updated ad, which is converted so callers get a MyAdvert
        // rather than the remote model.
        return apiService.activateAd(adId,RemoveReason(reasonId, reasonText))
                .map(::mapToAdvert)
    }

    override fun getMyAdDetail(adId: Int): Single<MyAdvert> {
        return apiService.getMyAd(adId)
                .doAfterSuccess(::mapToRealmAdAndSave)
                .map(::mapToAdvert)
    }

    override fun pickUpAd(adId: Int): Single<ResponseBody> {
        return apiService.pickUpAd(adId)
    }

    override fun historyLog(adId: Int): Single<List<HistoryLog>> {
        return apiService.history(adId)
                .map {
                    val result = mutableListOf<HistoryLog>()
                    for (model in it) {
                        result.add(
                            HistoryLog().apply {
                                action = model.action
                                created = model.created
                                moderator = model.moderator
                                setOwnEvent(model.ownEvent)
                                text = model.text
                            }
                        )
                    }
                    result
                }
    }

    private fun mapToRealmAdAndSave(model: MyAdModel) {
        // Serialises the remote model to JSON with a new Gson instance, and
        // Advertises.createOrUpdateAd stores it from that JSON.
        Advertises.createOrUpdateAd(Gson().toJson(model))
    }

    private fun mapToAdvert(model: MyAdModel): MyAdvert {
        return model.toViewModel(AppCustomization.apiConverter)
    }

    override fun litAdsRecommendations(adId: Int): Single<List<LiteAd>> {

        // Flow is page, then its results list, then one ad at a time, then LiteAd, then collected
        // back into a list in the original order.
        return apiService.recommendations(adId)
            .map(RecommendationsResults)
            .toObservable()
            .flatMapIterable(RecommendationsIterable)
            .map { ad ->
                val city = cityRepository.getCity(ad.city).blockingGet()?.city?.toDomain()
                ad.toLiteAd(AppCustomization.apiConverter, city)
           }
            .toList()
    }

    override fun suggestedByImage(
            photoId: Int,
            categoryType: Int
    ): Single<List<SuggestedRemote>> {
        val map = HashMap<String, String>()
        // -1 means no rubric type filter
        if (categoryType != -1) {
            // Only this one key is ever sent; for example categoryType 3 sends rubric_type=3,
            // while -1 sends an empty map.
            map["rubric_type"] = categoryType.toString()
        }
        return apiService.suggestedByImage(photoId, map)
    }

    override fun suggestedByText(query: String, rubricId: Int): Single<SuggestCategoryRemote> {
        return apiService.suggestedByText(query, rubricId)
    }

    override fun querySuggested(query: String): Single<SuggestCategoryRemote> {
        return apiService.querySuggested(query)
    }

    override fun recentSearches(): Single<List<RecentSearchesRemote>> {
        return apiService.recentSearches()
    }

    override fun rubricTypes(): Single<List<AdType>> {
        return apiService.rubricTypes()
    }

    override fun rubricTypeInfo(rubricId: Int): Single<AdTypeInfo> {
        return apiService.rubricTypeInfo(rubricId)
    }

    override fun requestCarCheck(body: CarCheckRequestBody): Single<String> {
        return apiService.requestCarCheck(body)
    }

    override fun buyCarCheck(
            reportId: String,
            email: String,
            phone: String,
            name: String
    ): Single<CarCheckBuyResponse> {
        // CarCheckBuyRequest takes phone before name and email last, unlike this method's
        // parameter order, so arguments are placed by position here.
        return apiService.buyCarCheckReport(CarCheckBuyRequest(reportId, phone, name, email))
    }

    override fun uploadAdImages(images: List<AdImage>): Single<List<Pair<AdImage, UploadedImage>>> {
        return Observable.fromIterable(images)
                .concatMap { image ->
                    val file = File(FileUtil.convertFilePathToPath(image.url))
                    uploadImage(image, file)
                }
                .toList()
    }

    override fun getPhone(adId: Int): Single<PhoneRemote> {
        return apiService.getPhone(adId)
    }

    override fun getWhatsAppPhone(adId: Int): Single<PhoneRemote> {
        return apiService.getWhatsAppPhone(adId)
    }

    private fun uploadImage(
            image: AdImage,
            file: File
    ): Observable<Pair<AdImage, UploadedImage>> {
        // The file's contents become the request body, labelled with the text/plain media type.
        val body = file.asRequestBody("text/plain".toMediaType())
        return apiService.uploadImageRx(body)
                .zipWith(Single.just(image), { uploadedImage, img -> Pair(img, uploadedImage) })
                .toObservable()
    }
}
