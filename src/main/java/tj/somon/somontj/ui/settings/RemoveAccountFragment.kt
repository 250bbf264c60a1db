/*
 * Fragment form of the account-removal flow, reusing ActivityRemoveAccountBinding. onCreate
 * injects dependencies and logs the screen view. onCreateView inflates the binding, onViewCreated
 * wires the confirm button, and onDestroyView clears the binding. On confirm, a valid result logs
 * success, logs out through AppState and shows a non-cancelable dialog with the result's message;
 * dismissing it finishes the host activity and starts AppActivity. An error only logs a failure
 * event. The subscription goes to disposeOnDestroy.
 */
package tj.somon.somontj.ui.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import tj.somon.somontj.AppActivity
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivityRemoveAccountBinding
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.model.AppState
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.common.BaseFragment

class RemoveAccountFragment : BaseFragment() {

    private var binding: ActivityRemoveAccountBinding? = null

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var eventTracker: EventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, but it still comes before the eventTracker call on
        // the next line, which needs the injected field.
        Application.instance.componentHolder.appComponent.inject(this)
        eventTracker.logEvent(Event.DeleteAccountScreenView, AnalyticsType.DEFAULT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach the view to the
        // container; the fragment framework adds the returned root.
        binding = ActivityRemoveAccountBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.btnConfirm?.setOnClickListener { onConfirmClicked() }
    }

    override fun onDestroyView() {
        // From here until the next onCreateView the binding is null, so any later access has to
        // use a safe call.
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    private fun onConfirmClicked() {
        eventTracker.logEvent(Event.DeleteAccountRequest, AnalyticsType.DEFAULT)
        disposeOnDestroy(
            profileInteractor.deleteAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.isValid()) {
                            eventTracker.logEvent(Event.DeleteAccountSuccess, AnalyticsType.DEFAULT)
                            // requireContext throws if the fragment is no longer attached when the
                            // result arrives on the main thread.
                            AppState.logout(requireContext())
                            eventTracker.logEvent(Event.Logout, AnalyticsType.DEFAULT)

                            AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialog)
                                .setMessage(it.message)
                                .setPositiveButton(R.string.dialog_button_ok, null)
                                .setCancelable(false)
                                .setOnDismissListener { relaunch() }
                                .show()
                        }
                    },
                    {
                        // Unlike the activity, the error path shows no dialog; the user sees no
                        // change beyond the logged event.
                        eventTracker.logEvent(Event.DeleteAccountFail, AnalyticsType.DEFAULT)
                    })
        )
    }

    private fun relaunch() {
        // The host activity is finished first, then AppActivity is started from this fragment with
        // its context.
        requireActivity().finish()
        startActivity(AppActivity.startIntent(requireContext()))
    }
}
