/*
 * Declares the profile and login contract. It covers reading or refreshing the user's profile and
 * checking the ban flag. It starts a phone login by call, SMS or messenger and confirms it with a
 * code or a PIN. It also manages the PIN, deletes the account and fetches a document verification
 * link. The login confirmations emit the server's verification result paired with the loaded
 * profile.
 */
package tj.somon.somontj.domain.profile

import io.reactivex.Observable
import io.reactivex.Single
import tj.somon.somontj.domain.DocsVerification
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.retrofit.response.IMStateResponse
import tj.somon.somontj.retrofit.response.SMS
import tj.somon.somontj.retrofit.response.VerificationCode
import tj.somon.somontj.retrofit.response.VoidResponse

interface ProfileInteractor {

    /**
     * @return профиль пользователя
     */
    val profile: Single<Profile>

    /**
     * Passing false lets the implementation answer from the cached profile instead of loading it
     * again.
     */
    fun getProfile(refresh: Boolean): Single<Profile>

    /**
     * Always asks the repository, then stores the result as the cached profile.
     */
    fun loadProfile(): Single<Profile>

    /**
     * @return whether the logged-in user is banned
     */
    val isUserBanned: Single<Boolean>

    /**
     * @param phone Номер телефона пользователя.
     */
    fun authByCall(phone: String): Single<SMS>

    /**
     * @param phone Номер телефона пользователя.
     */
    fun authSms(phone: String): Single<SMS>

    /**
     * @param phone Номер телефона пользователя.
     */
    fun authIM(phone: String, state: String): Observable<Pair<VerificationCode, Profile>>

    fun authIMState(phone: String, state: String): Single<IMStateResponse>

    fun authVerify(
        phone: String,
        code: String,
        checkType: String
    ): Observable<Pair<VerificationCode, Profile>>

    /**
     * A rejected PIN fails with a LoginException that also carries the server status.
     */
    fun authPinCode(phone: String, code: String): Observable<Pair<VerificationCode, Profile>>

    fun isPinCodeAvailable(phone: String): Single<VoidResponse>

    fun createPinCode(phone: String, code: String): Single<VoidResponse>

    fun removePinCode(): Single<VoidResponse>

    fun deleteAccount(): Single<VoidResponse>

    fun passVerificationUrl(): Single<DocsVerification>
}
