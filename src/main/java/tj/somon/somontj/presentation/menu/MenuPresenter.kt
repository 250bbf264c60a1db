/*
 * Drives the side menu's visible state from session, payment and profile data. The first attach
 * pushes defaults based on whether a session exists and whether paid services are enabled. Each
 * onResume either loads the profile and ad counts asynchronously or pushes the signed-out state.
 * Results are moved to the UI scheduler before they reach viewState, and updateMenu maps sign-in
 * status to settings, payments and profile.
 */
package tj.somon.somontj.presentation.menu

import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import tj.somon.somontj.Application
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.interactor.menu.MenuInteractor
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.global.BasePresenter

@InjectViewState
class MenuPresenter @Inject constructor() : BasePresenter<MenuView>() {

    @Inject
    lateinit var menuInteractor: MenuInteractor

    @Inject
    lateinit var schedulers: SchedulersProvider

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    /**
     * Field injection runs during construction, so the lateinit interactors are set before
     * onFirstViewAttach uses them.
     */
    init {
        Application.instance.componentHolder.appComponent.inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showDebugVersion(visible = false, text = null)

        // Shows the my-ads entry with zero counts until onResume delivers the real numbers.
        if (menuInteractor.signInToSession()) {
            viewState.showMyAds(visible = true, active = 0, adCount = 0)
        }

        val paymentsEnable = menuInteractor.paidServiceEnabled()
        viewState.showPayments(paymentsEnable)
    }

    /**
     * Pushes the signed-in or signed-out state. A null profile is replaced by a default Profile because
     * showProfile takes no null.
     */
    private fun updateMenu(profile: Profile?) {
        // Sign-in is read again here instead of being passed in, so the branch follows the session
        // state at the moment the profile arrives.
        val isAuthorized = menuInteractor.signInToSession()
        val paymentsEnable = menuInteractor.paidServiceEnabled()

        if (isAuthorized) {
            viewState.showSettings(visible = true)
            viewState.showPayments(paymentsEnable)
            viewState.showProfile(profile ?: Profile())
        } else {
            viewState.showSettings(visible = false)
            viewState.showProfile(Profile())
            viewState.showMyAds(visible = false, active = 0, adCount = 0)
        }
    }

    fun onSendLog() {
        viewState.sendLog()
    }

    fun onResume() {
        val isAuthorized = menuInteractor.signInToSession()

        if (isAuthorized) {
            // Loading is shown on subscribe and cleared in doFinally, so it is cleared after both
            // success and error.
            profileInteractor
                .getProfile(true)
                .doOnSubscribe { viewState.showLoading(true) }
                .observeOn(schedulers.ui())
                .doFinally { viewState.showLoading(false) }
                .subscribe(
                    { updateMenu(profile = it) },
                    { ErrorHandling.handleHttpError(it) }
                )
                .connect()

            // A failed count request still shows the entry, with both counts set to zero.
            menuInteractor.myAdsCount()
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onError = {
                        viewState.showMyAds(visible = true, active = 0, adCount = 0)
                    },
                    onSuccess = {
                        val activeMyAd = it["0"] ?: 0
                        val allMyAd = it.values.sum()

                        viewState.showMyAds(visible = true, active = activeMyAd, adCount = allMyAd)
                    }
                )
                .connect()
        } else {
            // Given null, updateMenu takes its signed-out branch unless the session changed
            // between the two checks.
            updateMenu(profile = null)
        }
    }
}
