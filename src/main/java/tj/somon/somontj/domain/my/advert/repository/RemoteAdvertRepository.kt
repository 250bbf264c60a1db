/*
 * Declares the network calls for adverts, each returning an RxJava Single. They cover lifting,
 * deleting, restoring and activating adverts, and reading an advert's details, phone numbers and
 * history. They also cover car checks, image uploads, feedback, rubric types, and category or
 * search suggestions.
 */
package tj.somon.somontj.domain.my.advert.repository

import android.util.Pair
import io.reactivex.Single
import okhttp3.ResponseBody
import tj.somon.somontj.domain.entity.HistoryLog
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.AdTypeInfo
import tj.somon.somontj.model.data.server.response.RecentSearchesRemote
import tj.somon.somontj.model.data.server.response.SuggestCategoryRemote
import tj.somon.somontj.model.data.server.response.SuggestedRemote
import tj.somon.somontj.retrofit.request.CarCheckRequestBody
import tj.somon.somontj.retrofit.request.PhoneRemote
import tj.somon.somontj.retrofit.response.CarCheckBuyResponse
import tj.somon.somontj.retrofit.response.DeleteResponse
import tj.somon.somontj.retrofit.response.RestoreResponse
import tj.somon.somontj.retrofit.response.UploadedImage
import tj.somon.somontj.ui.personal.detail.FeedbackModel

interface RemoteAdvertRepository {


    fun pickUpAd(adId: Int): Single<ResponseBody>

    fun querySuggested(text: String): Single<SuggestCategoryRemote>

    /**
     * reasonId and reasonTxt are nullable, so a deletion can be sent without a reason.
     */
    fun delete(id: Int, reasonId: Int?, reasonTxt: String?): Single<DeleteResponse>

    fun buyCarCheck(
        vin: String,
        plate: String,
        phone: String,
        email: String
    ): Single<CarCheckBuyResponse>

    fun requestCarCheck(body: CarCheckRequestBody): Single<String>

    /**
     * Each result pairs the local image with its server record, the shape that
     * AdvertRepository.updateUploadedImages takes to mark those images as uploaded.
     */
    fun uploadAdImages(images: List<AdImage>): Single<List<Pair<AdImage, UploadedImage>>>


    fun restore(id: Int): Single<RestoreResponse>

    fun getMyAdDetail(adId: Int): Single<MyAdvert>

    fun getPhone(id: Int): Single<PhoneRemote>

    fun getWhatsAppPhone(id: Int): Single<PhoneRemote>

    fun sendFeedbackRx(feedback: FeedbackModel): Single<FeedbackModel>

    /**
     * Same optional reason pair as delete; the result is the refreshed advert, not a raw response.
     */
    fun activateAd(
        id: Int,
        reasonId: Int?,
        reasonTxt: String?,
    ): Single<MyAdvert>

    fun rubricTypeInfo(id: Int): Single<AdTypeInfo>

    fun rubricTypes(): Single<List<AdType>>

    fun historyLog(id: Int): Single<List<HistoryLog>>

    fun suggestedByImage(adId: Int, mediaId: Int):  Single<List<SuggestedRemote>>

    fun suggestedByText(query: String,  rubricId: Int):  Single<SuggestCategoryRemote>

    fun recentSearches():  Single<List<RecentSearchesRemote>>

    fun litAdsRecommendations(adId: Int): Single<List<LiteAd>>
}
