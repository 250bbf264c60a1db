/*
 * Splash-screen presenter that runs a device-info check and then either starts the app's work or
 * shows an error. Its lateinit dependencies are filled from the app component in init, so they
 * exist before validateStartRequirements is called. That method records a breadcrumb, subscribes
 * to the check, moves results to the UI scheduler and passes the subscription to connect.
 */
package tj.somon.somontj.presentation.launch

import io.reactivex.rxkotlin.subscribeBy
import io.sentry.Breadcrumb
import javax.inject.Inject
import moxy.InjectViewState
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.interactor.launch.DeviceInteractor
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.global.BasePresenter

@InjectViewState
class LaunchPresenter @Inject constructor() : BasePresenter<SplashView>() {
    @Inject
    lateinit var deviceInteractor: DeviceInteractor
    @Inject
    lateinit var resourceManager: ResourceManager
    @Inject
    lateinit var schedulers: SchedulersProvider

    init {
        initDagger()
    }

    fun initDagger() {
        Application.getInstance().componentHolder.appComponent.inject(this)
    }

    fun validateStartRequirements() {
        ErrorHandling.addBreadcrumb(Breadcrumb.transaction("validateStartRequirements"))

        // On failure the view gets the restart text with the error message on a new line, and the
        // error is reported as a warning; on completion the view's startWorking is called.
        deviceInteractor.validateDeviceInfo()
                .observeOn(schedulers.ui())
                .subscribeBy(
                        onError = {
                            val message: String = resourceManager.getString(R.string.restart_app) + "\n" + it.message
                            viewState.showError(message)
                            ErrorHandling.handleWarningException(it)
                        },
                        onComplete = {
                            viewState.startWorking()
                        })
                .connect()
    }
}
