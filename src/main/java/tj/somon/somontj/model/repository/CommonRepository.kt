/*
 * Passes calls from callers through to ApiService and PaymentApiService for ad creation, editing,
 * activation, claims, CV submission, listings, payments, chat tokens and image uploads. Most
 * methods return the service's Single or Call unchanged, so callers choose the threads. The
 * exception is activateRx, which subscribes on the io scheduler itself. No state is kept beyond
 * the two injected services.
 */
package tj.somon.somontj.model.repository

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.PaymentApiService
import tj.somon.somontj.retrofit.request.Claim
import tj.somon.somontj.retrofit.request.RemoveReason
import tj.somon.somontj.retrofit.response.AccessToken
import tj.somon.somontj.retrofit.response.UploadedImage

class CommonRepository @Inject constructor(private val apiService: ApiService,
                                           private val paymentApiService: PaymentApiService) {

    fun createAdRx(aJsonObject: String) = apiService.createAdItemRx(aJsonObject)

    fun validateAdItem(aJsonObject: String) = apiService.validateAdItem(aJsonObject)

    fun getAdvertRx(id: Int) = apiService.getAdvertRx(id)

    fun checkAdvert(id: Int) = apiService.checkAdvert(id)

    fun editAdvert(id: Int, aJsonObject: String) = apiService.editAdItem(id, aJsonObject)

    /**
     * Wraps the optional reason id and reason text into one RemoveReason body, and either may be
     * null.
     */
    fun activateRx(id: Int, reasonId: Int?, reasonText: String?) = apiService.activateRx(id, RemoveReason(reasonId, reasonText)).subscribeOn(Schedulers.io())

    fun claim(id: Int, claim: Claim): Call<ResponseBody> = apiService.claim(id, claim)

    fun saveUserName(aUserName: String) = apiService.saveUserName(aUserName)

    fun sendCV(id: Int, aPhone: String, name: String?, email: String?, file: File?): Single<ResponseBody> {
        // MultipartBody.Part is used to send also the actual file name
        val cvFile = file?.let {
            MultipartBody.Part.createFormData("cv_file", it.name, RequestBody.create("file/*".toMediaTypeOrNull(), it))
        }
        return apiService.sendCV(id, name, aPhone, email, cvFile)
    }

    fun myAdvertises(page: Int, perPage: Int, categoryId: Int?, status: Int?): Call<ResponseBody> {
        // The string "light" is fixed as the fourth argument of every listing request, while
        // categoryId and status may be null.
        return apiService.myAdvertises(page, perPage, categoryId, "light", status)
    }

    fun myAdvertiseRx(id: Int): Single<ResponseBody> = apiService.myAdvertRx(id)

    fun payments(): Call<ResponseBody> = paymentApiService.payments()

    fun cancelPayment(paymentId: Long): Call<ResponseBody> = paymentApiService.cancelPayment(paymentId)

    fun chatToken(): Call<AccessToken> = apiService.chatToken()

    fun countsByStatusRx(): Single<Map<String, Int>> = apiService.countsByStatusRx()

    // Upload photo plan
    fun uploadFloorPlanImage(aPhoto: RequestBody, isMain: Boolean): Single<UploadedImage> {
        return apiService.uploadFloorPlanImage(aPhoto, isMain)
    }

    fun uploadImageRx(aPhoto: RequestBody): Single<UploadedImage> = apiService.uploadImageRx(aPhoto)

    /**
     * chatId may be null and is passed on unchanged.
     */
    fun uploadChatImageRx(aPhoto: RequestBody, chatId: String?): Single<UploadedImage> {
        return apiService.uploadChatImageRx(aPhoto, chatId)
    }
}
