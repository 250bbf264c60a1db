/*
 * Declares the profile and sign-in operations the domain layer relies on, each as an RxJava Single
 * that emits one response or an error. The operations cover loading the profile, phone
 * confirmation by call, SMS or messenger state, verifying codes, managing a PIN code, deleting the
 * account and fetching a document verification link.
 */
package tj.somon.somontj.domain.profile

import io.reactivex.Single
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.retrofit.response.DocsVerificationResponse
import tj.somon.somontj.retrofit.response.IMStateResponse
import tj.somon.somontj.retrofit.response.SMS
import tj.somon.somontj.retrofit.response.VerificationCode
import tj.somon.somontj.retrofit.response.VoidResponse

interface ProfileRepository {

    fun profile(): Single<Profile>

    fun authCall(phone: String): Single<SMS>

    fun authIM(phone: String, state: String): Single<VerificationCode>

    fun authState(phone: String, state: String): Single<IMStateResponse>

    fun authSms(phone: String): Single<SMS>

    /**
     * check is passed through to the server alongside the phone and the code.
     */
    fun authVerifyCode(phone: String, code: String, check: String): Single<VerificationCode>

    fun authPinCode(phone: String, code: String): Single<VerificationCode>

    fun isPinCodeAvailable(phone: String): Single<VoidResponse>

    fun createPinCode(phone: String, code: String): Single<VoidResponse>

    fun removePinCode(): Single<VoidResponse>

    fun deleteAccount(): Single<VoidResponse>

    fun passVerificationUrl(): Single<DocsVerificationResponse>
}
