/*
 * Implements ProfileRepository by forwarding each call to one of three injected API services and
 * returning that service's Single. Most methods add subscribeOn(Schedulers.io()), so the request
 * starts on the IO scheduler when subscribed, and pass the response through unchanged. profile()
 * is the only method that reshapes data: it copies the network model into a new domain Profile.
 * deleteAccount and passVerificationUrl return the service Single as is, without choosing a
 * scheduler.
 */
package tj.somon.somontj.domain.profile

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.AuthApiService
import tj.somon.somontj.retrofit.GlobalApiService
import tj.somon.somontj.retrofit.request.IMAuthRequest
import tj.somon.somontj.retrofit.request.PhoneRemote
import tj.somon.somontj.retrofit.request.VerifyPhone
import tj.somon.somontj.retrofit.response.DocsVerificationResponse
import tj.somon.somontj.retrofit.response.IMStateResponse
import tj.somon.somontj.retrofit.response.SMS
import tj.somon.somontj.retrofit.response.VerificationCode
import tj.somon.somontj.retrofit.response.VoidResponse

/**
 * apiService serves the profile, globalApiService the document verification link, and
 * authApiService every sign-in, PIN and account deletion call.
 */
class ProfileRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val authApiService: AuthApiService,
    private val globalApiService: GlobalApiService,
) :
    ProfileRepository {

    override fun profile(): Single<Profile> {
        return apiService.profile()
            .subscribeOn(Schedulers.io())
            .map { profileModel ->
                Profile().apply {
                    id = profileModel.id
                    email = profileModel.email
                    accountType = profileModel.accountType
                    balance = profileModel.balance
                    isBanned = profileModel.banned
                    companyName = profileModel.companyName
                    setCurrency(profileModel.currency)
                    setCurrencyFirst(profileModel.currencyFirst)
                    setFacebook(profileModel.facebook)
                    setInstagram(profileModel.instagram)
                    joined = profileModel.joined
                    legalName = profileModel.legalName
                    logo = profileModel.logo
                    name = profileModel.name
                    setOk(profileModel.ok)
                    phone = profileModel.phone
                    setTelegram(profileModel.telegram)
                    setViber(profileModel.viber)
                    website = profileModel.website
                    setWhatsapp(profileModel.whatsapp)
                    contactPhone = profileModel.contactPhone
                    // A null phone list becomes an empty list, so allPhones is never null; a list
                    // of two entries becomes their two phone strings in the same order.
                    allPhones = profileModel.allPhones?.map { it.phone } ?: emptyList()
                }
            }
    }

    override fun authCall(phone: String): Single<SMS> {
        // authCall and authSms use the same authCodeRx endpoint and differ only in the delivery
        // mode they send: "call" here and "sms" in authSms.
        return authApiService.authCodeRx(phone, "call")
            .subscribeOn(Schedulers.io())
            .map { it }
    }

    override fun authIM(phone: String, state: String): Single<VerificationCode> {
        // authIM and authState send the same IMAuthRequest of phone and state to different
        // endpoints; only authState returns an IMStateResponse.
        return authApiService.authIM(IMAuthRequest(phone, state))
            .subscribeOn(Schedulers.io())
            .map { it }
    }

    override fun authState(phone: String, state: String): Single<IMStateResponse> {
        return authApiService.authState(IMAuthRequest(phone, state))
            .subscribeOn(Schedulers.io())
            .map { it }
    }

    override fun authSms(phone: String): Single<SMS> {
        return authApiService.authCodeRx(phone, "sms")
            .subscribeOn(Schedulers.io())
            .map { it }
    }

    override fun authVerifyCode(
        phone: String,
        code: String,
        checkType: String,
    ): Single<VerificationCode> {
        // The first argument is always 1 from this method, and checkType is sent inside the
        // VerifyPhone body.
        return authApiService.verifyPhoneCode(
            1,
            VerifyPhone(phone, code, checkType)
        ).subscribeOn(
            Schedulers.io()
        ).map { it }
    }

    override fun authPinCode(phone: String, code: String): Single<VerificationCode> {
        return authApiService.authPinCode(
            VerifyPhone(phone, code, "pincode")
        )
            .subscribeOn(Schedulers.io())
            .map { it }
    }

    override fun isPinCodeAvailable(phone: String): Single<VoidResponse> {
        return authApiService.pinCodeAvailable(PhoneRemote(phone))
            .subscribeOn(Schedulers.io())
            .map { it }
    }

    override fun createPinCode(phone: String, pinCode: String): Single<VoidResponse> {
        // Unlike authPinCode, this call builds VerifyPhone from the phone and PIN alone and sends
        // no explicit check type.
        return authApiService.createPinCode(VerifyPhone(phone, pinCode))
            .subscribeOn(Schedulers.io())
            .map { it }
    }

    override fun removePinCode(): Single<VoidResponse> {
        return authApiService.deletePinCode()
            .subscribeOn(Schedulers.io())
            .map { it }
    }

    /**
     * There is no subscribeOn here, so the subscriber decides which thread the request runs on.
     */
    override fun deleteAccount(): Single<VoidResponse> = authApiService.deleteAccount()

    override fun passVerificationUrl(): Single<DocsVerificationResponse> =
        globalApiService.passVerification()
}
