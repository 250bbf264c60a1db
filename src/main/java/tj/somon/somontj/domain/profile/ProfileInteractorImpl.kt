/*
 * Implements the profile and login use cases on top of ProfileRepository. The current profile
 * lives in the process-wide ProfileCache singleton, and its id and the auth token are mirrored
 * into AppSettings. Reads go through getProfile, which serves the cache unless a refresh is
 * requested; loadProfile is the only path here that writes the cache. All three login
 * confirmations share one flow: check the server result, store its token, force a profile reload
 * with retries, then save the phone, update analytics and start the upload workers. The other
 * methods pass straight through to the repository.
 */
package tj.somon.somontj.domain.profile

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import tj.somon.somontj.cloudMessaging.PushTokenUploadWorker
import tj.somon.somontj.domain.DocsVerification
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.favorite.FavoritesUploadWorker
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.response.IMStateResponse
import tj.somon.somontj.retrofit.response.SMS
import tj.somon.somontj.retrofit.response.VerificationCode
import tj.somon.somontj.retrofit.response.VoidResponse
import tj.somon.somontj.ui.login.LoginException
import tj.somon.somontj.utils.AnalyticsUtils
import tj.somon.somontj.utils.AppSettings
import tj.somon.somontj.utils.RxUtils
import tj.somon.somontj.workers.DeviceInfoUploadWorker
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProfileInteractorImpl @Inject constructor(
    private val repository: ProfileRepository,
    private val preference: PrefManager,
    private val schedulers: SchedulersProvider
) : ProfileInteractor {

    /**
     * Built once in the constructor, so the login check and any already cached profile are fixed
     * for this instance; if the user was not logged in at construction, it keeps emitting false
     * after a later login, and any load error also yields false.
     */
    override val isUserBanned: Single<Boolean>

    init {
        isUserBanned = if (!AppSettings.isLogged()) {
            Single.just(false)
        } else {
            getProfile(refresh = false)
                .map { it.isBanned }
                .onErrorReturnItem(false)
        }
    }

    /**
     * Each read calls getProfile(false) again, so the cache is checked on every access rather than
     * once.
     */
    override val profile: Single<Profile>
        get() = getProfile(false)

    override fun getProfile(refresh: Boolean): Single<Profile> {

        return if (refresh) {
            loadProfile()
        } else {
            // A cached profile is returned as it is; with an empty cache this falls back to the
            // same load as refresh = true.
            ProfileCache.getInstance().profile?.let { Single.just(it) }
                ?: loadProfile()
        }
    }

    override fun loadProfile(): Single<Profile> {
        return repository.profile()
            .map {
                AppSettings.setProfileId(it.id)
                // The comparison happens before the cache is overwritten, so analytics update only
                // when the loaded profile differs from the cached one; on a first load the cache
                // is null and the update runs.
                if (it != ProfileCache.getInstance().profile) {
                    AnalyticsUtils.updateUserLogData(it, AppSettings.getToken())
                }
                ProfileCache.getInstance().profile = it
                it
            }
    }

    override fun authByCall(phone: String): Single<SMS> {
        return repository.authCall(phone)
    }

    override fun authSms(phone: String): Single<SMS> {
        return repository.authSms(phone)
    }

    override fun authIM(phone: String, state: String): Observable<Pair<VerificationCode, Profile>> {
        return repository.authIM(phone, state).toObservable()
            .flatMap(
                { verificationCode ->
                    if (verificationCode.success) {
                        // The token is stored before the reload because loadProfile reads
                        // AppSettings.getToken() for analytics; refresh = true also skips any
                        // profile cached from before this login.
                        AppSettings.setToken(verificationCode.token)
                        // retryWhen resubscribes to the profile load as RxUtils.retryCount
                        // decides, so a failed load right after login does not end the login at
                        // once.
                        getProfile(refresh = true).toObservable()
                            .retryWhen { error ->
                                RxUtils.retryCount(
                                    error,
                                    5,
                                    2,
                                    TimeUnit.SECONDS
                                )
                            }
                    } else {
                        // A rejected result ends the stream with LoginException holding the server
                        // errors, and the combiner below never runs.
                        Observable.error(LoginException(verificationCode.errors))
                    }
                },
                { verificationCode, profile ->
                    preference.saveLogInPhone(phone)
                    // The combiner runs once, because the inner stream comes from a Single. These
                    // steps therefore happen only after the profile has loaded: the device info
                    // and favorites uploads and the push token resend.
                    AppSettings.setProfileId(profile.id)
                    AnalyticsUtils.updateUserLogData(profile, verificationCode.token)
                    DeviceInfoUploadWorker.startNow()
                    FavoritesUploadWorker.startNow()
                    PushTokenUploadWorker.resendToken()
                    Pair(verificationCode, profile)
                }
            )
    }

    override fun authIMState(phone: String, state: String): Single<IMStateResponse> {
        return repository.authState(phone, state)
    }

    override fun authVerify(
        phone: String,
        code: String,
        checkType: String
    ): Observable<Pair<VerificationCode, Profile>> {
        // Same flow as authIM, except that isValid, not success, decides whether the code is
        // accepted.
        return repository.authVerifyCode(phone, code, checkType).toObservable()
            .flatMap(
                { verificationCode ->
                    if (verificationCode.isValid) {
                        AppSettings.setToken(verificationCode.token)
                        getProfile(refresh = true).toObservable()
                            .retryWhen { error ->
                                RxUtils.retryCount(
                                    error,
                                    5,
                                    2,
                                    TimeUnit.SECONDS
                                )
                            }
                    } else {
                        Observable.error(LoginException(verificationCode.errors))
                    }
                },
                { verificationCode, profile ->
                    preference.saveLogInPhone(phone)
                    AppSettings.setProfileId(profile.id)
                    AnalyticsUtils.updateUserLogData(profile, verificationCode.token)
                    DeviceInfoUploadWorker.startNow()
                    FavoritesUploadWorker.startNow()
                    PushTokenUploadWorker.resendToken()
                    Pair(verificationCode, profile)
                }
            )
    }

    override fun authPinCode(phone: String, code: String): Observable<Pair<VerificationCode, Profile>> {
        return repository.authPinCode(phone, code).toObservable()
            .flatMap(
                { verificationCode ->
                    if (verificationCode.isValid) {
                        AppSettings.setToken(verificationCode.token)
                        getProfile(refresh = true).toObservable()
                            .retryWhen { error ->
                                RxUtils.retryCount(
                                    error,
                                    5,
                                    2,
                                    TimeUnit.SECONDS
                                )
                            }
                    } else {
                        // Unlike the other login paths, the rejection also carries
                        // verificationCode.status.
                        Observable.error(
                            LoginException(verificationCode.status, verificationCode.errors)
                        )
                    }
                },
                { verificationCode, profile ->
                    preference.saveLogInPhone(phone)
                    AppSettings.setProfileId(profile.id)
                    AnalyticsUtils.updateUserLogData(profile, verificationCode.token)
                    DeviceInfoUploadWorker.startNow()
                    FavoritesUploadWorker.startNow()
                    PushTokenUploadWorker.resendToken()
                    Pair(verificationCode, profile)
                }
            )
    }

    override fun isPinCodeAvailable(phone: String): Single<VoidResponse> {
        return repository.isPinCodeAvailable(phone)
    }

    override fun createPinCode(phone: String, code: String): Single<VoidResponse> {
        return repository.createPinCode(phone, code)
    }

    override fun removePinCode(): Single<VoidResponse> {
        return repository.removePinCode()
    }

    override fun deleteAccount(): Single<VoidResponse> {
        // Only subscribeOn is applied, so the result arrives on an io thread unless the caller
        // adds observeOn.
        return repository.deleteAccount()
            .subscribeOn(Schedulers.io())
    }

    override fun passVerificationUrl(): Single<DocsVerification> {
        // Converts the response to the domain type on the provider's io scheduler and delivers it
        // on its ui scheduler.
        return repository.passVerificationUrl()
            .map { it.toDomain() }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }
}
