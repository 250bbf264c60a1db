/*
 * Shows a screen whose confirm button asks ProfileInteractor to delete the account, and handles
 * the result. onCreate injects dependencies, inflates the binding, wires the button and logs a
 * screen-view event. On confirm, a valid result logs success, logs out through AppState, logs a
 * logout event and shows a dialog with the result's message; dismissing that dialog finishes this
 * activity and starts AppActivity. An error logs a failure event and shows a fixed error dialog.
 * The subscription is handed to disposeOnDestroy.
 */
package tj.somon.somontj.ui.settings

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import tj.somon.somontj.AppActivity
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivityRemoveAccountBinding
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.model.AppState
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.BaseActivity

class RemoveAccountActivity : BaseActivity() {

    private var binding: ActivityRemoveAccountBinding? = null

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var eventTracker: EventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are already set while the
        // base class sets itself up.
        getAppComponent().inject(this)

        super.onCreate(savedInstanceState)
        binding = ActivityRemoveAccountBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        enableToolbarWithHomeAsUp()

        binding?.btnConfirm?.setOnClickListener { onConfirmClicked() }

        eventTracker.logEvent(Event.DeleteAccountScreenView, AnalyticsType.DEFAULT)
    }

    companion object

    @SuppressLint("CheckResult")
    private fun onConfirmClicked() {
        eventTracker.logEvent(Event.DeleteAccountRequest, AnalyticsType.DEFAULT)
        // observeOn moves both callbacks to the main thread, where the dialogs and the activity
        // restart must run.
        disposeOnDestroy(profileInteractor.deleteAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // When isValid is false, nothing else happens: no event is logged, no logout
                    // runs and no dialog is shown.
                    if (it.isValid()) {
                        eventTracker.logEvent(Event.DeleteAccountSuccess, AnalyticsType.DEFAULT)
                        AppState.logout(this)
                        eventTracker.logEvent(Event.Logout, AnalyticsType.DEFAULT)

                        // Because the dialog is not cancelable, back and outside taps do nothing,
                        // so OK is the only way to dismiss it and trigger relaunch.
                        // AppState.logout has already run by then.
                        AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
                                .setMessage(it.message)
                                .setPositiveButton(R.string.dialog_button_ok, null)
                                .setCancelable(false)
                                .setOnDismissListener { relaunch() }
                                .show()
                    }
                }, {
                    eventTracker.logEvent(Event.DeleteAccountFail, AnalyticsType.DEFAULT)
                    AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
                            .setMessage(R.string.activity_remove_account_error)
                            .setPositiveButton(R.string.dialog_button_ok, null)
                            .show()
                }))
    }

    /**
     * Finishes this activity and then starts the intent built by AppActivity.startIntent.
     */
    private fun relaunch() {
        finish()
        startActivity(AppActivity.startIntent(this))
    }
}
