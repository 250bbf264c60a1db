package tj.somon.somontj.retrofit

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import tj.somon.somontj.retrofit.request.IMAuthRequest
import tj.somon.somontj.retrofit.request.PhoneRemote
import tj.somon.somontj.retrofit.request.VerifyPhone
import tj.somon.somontj.retrofit.response.IMStateResponse
import tj.somon.somontj.retrofit.response.SMS
import tj.somon.somontj.retrofit.response.VerificationCode
import tj.somon.somontj.retrofit.response.VoidResponse

/**
 * Sign-in by phone (SMS or call code, pin code, messenger) and account removal. Resolved against
 * the versioned base URL, like ApiService.
 */
interface AuthApiService {

    /**
     * Sends a sign-in code to the phone; type is "sms" or "call".
     */
    @FormUrlEncoded
    @POST("auth/code/")
    fun authCodeRx(@Field("phone") phone: String, @Field("type") type: String): Single<SMS>

    /**
     * Checks the code sent by authCodeRx; version selects the reply format (the token comes back
     * in the reply).
     */
    @POST("auth/verify/")
    fun verifyPhoneCode(@Query("version") version: Int, @Body request: VerifyPhone): Single<VerificationCode>

    @POST("auth/pincode/")
    fun authPinCode(@Body request: VerifyPhone): Single<VerificationCode>

    @POST("auth/pincode/available/")
    fun pinCodeAvailable(@Body request: PhoneRemote): Single<VoidResponse>

    @POST("auth/pincode/create/")
    fun createPinCode(@Body request: VerifyPhone): Single<VoidResponse>

    @DELETE("auth/pincode/")
    fun deletePinCode(): Single<VoidResponse>

    /**
     * Starts a sign-in through a messenger; the state ties the messenger reply to this request.
     */
    @POST("auth/im/")
    fun authIM(@Body request: IMAuthRequest): Single<VerificationCode>

    @POST("auth/im/state/")
    fun authState(@Body request: IMAuthRequest): Single<IMStateResponse>

    @DELETE("auth/account/")
    fun deleteAccount(): Single<VoidResponse>
}
