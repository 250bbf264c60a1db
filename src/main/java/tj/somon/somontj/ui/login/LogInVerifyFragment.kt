/*
 * Base screen for confirming a phone login code: subclasses supply checkType and codeLength,
 * request a code through sms or call, and submit it through verify. Each edit of the code sets
 * view-model flags that enable input and the continue button, and initTimer runs a 60-second
 * countdown before a resend is allowed. A successful verify stores the phone and then either ends
 * the activity for a banned profile, opens the name dialog, or goes to finishLogIn. finishLogIn
 * either closes login through LoginActions or starts PinCodeCreateActivity, and onActivityResult
 * handles that activity's result. The injected fields are filled in onCreate, so they can only be
 * used after it has run.
 */
package tj.somon.somontj.ui.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.sentry.Breadcrumb
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.common.BaseFragment
import tj.somon.somontj.ui.error.ErrorHandler
import tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel
import tj.somon.somontj.ui.login.viewmodel.LogInViewModel
import tj.somon.somontj.utils.AppSettings
import tj.somon.somontj.utils.Strings

abstract class LogInVerifyFragment : BaseFragment(), SaveNameDialogListener {

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * Assigned only by initTimer, and cancelled in onDestroyView so that ticks stop writing to the
     * view model once the view is gone.
     */
    protected var timer: CountDownTimer? = null
        private set

    protected val viewModel: LogInVerifyViewModel by viewModels()
    protected val activityViewModel: LogInViewModel by activityViewModels()

    /**
     * Passed to authVerify as its third argument, together with the phone and the code.
     */
    abstract val checkType: String
    /**
     * Compared with the raw code length, spaces included, even though verify strips spaces before
     * sending.
     */
    abstract val codeLength: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before sms, call or verify touch profileInteractor, errorHandler or
        // eventTracker, because those lateinit fields are set here.
        requireContext().appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.code.observe(viewLifecycleOwner) {
            // With codeLength 4, an input of "12" leaves both flags false and "1234" sets both
            // true; every edit also clears the error shown.
            viewModel.codeInputState.value = it.length >= codeLength
            viewModel.btnContinueState.value = it.length >= codeLength
            viewModel.error.postValue("")
        }
    }

    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }

    protected fun initTimer() {
        // Counts down 60 s with a tick each second, showing whole seconds left; for example, 42500
        // ms left shows 42.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                viewModel.counterText.value = getString(R.string.auth_repeat_request, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                // When the countdown ends, the counter is hidden and the resend control is enabled
                // and shown.
                viewModel.counterShow.value = View.INVISIBLE
                viewModel.againEnableState.value = true
                viewModel.againEnableShow.value = View.VISIBLE
            }
        }.also { it.start() }

        // These are set right after start(), before any tick arrives: the counter becomes visible
        // and resend is disabled and GONE.
        viewModel.counterShow.value = View.VISIBLE
        viewModel.againEnableState.value = false
        viewModel.againEnableShow.value = View.GONE
    }

    internal fun openCallDeal(phone: String) {
        try {
            // Only opens the dialer with the number filled in; any exception from startActivity,
            // such as no app handling ACTION_DIAL, goes to errorHandler.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))

            startActivity(intent)
        } catch (e: Exception) {
            errorHandler.processError(
                requireActivity(),
                Event.OpenCallDealFail,
                e,
                "Phone not correct"
            )
        }
    }

    @SuppressLint("CheckResult")
    protected open fun verify(onErrorAction: (Throwable) -> Unit) {
        // The breadcrumb records the concrete subclass name from javaClass.
        ErrorHandling.addBreadcrumb(Breadcrumb.navigation("onCodeClick: + " + javaClass.name, ""))

        // Does nothing when code is null; otherwise spaces are removed before sending, so "12 34"
        // is sent as "1234".
        viewModel.code.value?.let { code ->
            disposeOnDestroy(profileInteractor.authVerify(activityViewModel.fullPhone, code.replace(" ", ""), checkType)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { startTask() }
                .doFinally { endTask() }
                .subscribe({ (validation, profile) ->
                    eventTracker.logEvent(Event.LogIn(profile.id))
                    Firebase.analytics.setUserId(profile.id.toString())
                    // The stored login phone gets a leading plus, so fullPhone "123" is saved as
                    // "+123".
                    AppSettings.setLoginPhone(requireContext(), "+${activityViewModel.fullPhone}")
                    AppSettings.setPrefixPhone(requireContext(), activityViewModel.phonePrefix)
                    // The ban check comes first; a valid name goes straight to finishLogIn;
                    // otherwise the name dialog opens with this fragment as target, and its
                    // success callback onNameChangeSuccessful resumes finishLogIn.
                    when {
                        profile.isBanned -> {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.error_user_banned),
                                Toast.LENGTH_LONG
                            ).show()
                            // Finishing the host activity ends the login flow for a banned user.
                            activity?.finish()
                        }

                        Strings.validateUserName(profile) -> finishLogIn()

                        else -> {
                            ChangeNameDialogFragment.start(parentFragmentManager)
                                .setTargetFragment(this, DIALOG_CHANGE_NAME_REQUEST_CODE)
                        }
                    }
                }, { throwable ->
                    onErrorAction(throwable)
                    // Login errors are handled by the caller, everything else is reported as HTTP error
                    if (throwable !is LoginException) {
                        ErrorHandling.handleHttpError(throwable)
                    }
                }))
        }
    }

    private fun finishLogIn() {
        // When the PIN is being re-created, the old one is removed without waiting for the result,
        // and any error from that removal is ignored.
        if (activityViewModel.recreatePinCode) {
            disposeOnDestroy(profileInteractor.removePinCode().subscribeBy(onError = {}))
        }

        // Closes login, if the activity implements LoginActions, when a PIN exists and is not
        // being re-created or when PINs are not allowed; for example, hasPinCode=false with
        // allowPinCode=true starts PinCodeCreateActivity.
        if ((activityViewModel.hasPinCode && !activityViewModel.recreatePinCode) || !activityViewModel.allowPinCode) {
            (activity as? LoginActions)?.closeLogin()
        } else {
            startActivityForResult(
                Intent(requireContext(), PinCodeCreateActivity::class.java)
                    .putExtra("phone", activityViewModel.fullPhone)
                    .putExtra("pinCodeLength", activityViewModel.pinCodeLength),
                PINCODE_REQUEST_CODE
            )
        }
    }

    /**
     * Only the PIN request is handled: RESULT_OK closes login, and any other result, including
     * cancel, pops the navigation back stack.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PINCODE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                (activity as LoginActions).closeLogin()
            } else {
                findNavController().popBackStack()
            }
        }
    }

    override fun onNameChangeSuccessful() {
        finishLogIn()
    }

    /**
     * Errors from the name dialog are ignored, which leaves the user on this screen.
     */
    override fun onError() {}

    /**
     * Run when verify subscribes and after it ends with success or error; by default they switch
     * the shared loader on and off.
     */
    open fun startTask() {
        activityViewModel.loader.postValue(true)
    }

    open fun endTask() {
        activityViewModel.loader.postValue(false)
    }

    /**
     * Requests a code by SMS and starts SMS listening on subscribe, but only when the activity
     * implements LoginActions. A valid result calls success; an invalid one shows its parsed
     * errors joined one per line; a failed request shows a generic verify error.
     */
    protected fun sms(phone: String, success: (() -> Unit)? = null) {
        ErrorHandling.addBreadcrumb(Breadcrumb.navigation("requestSMSCode: + " + javaClass.name, ""))
        eventTracker.logEvent(Event.VerifyPhoneRequest, AnalyticsType.DEFAULT)

        profileInteractor.authSms(phone)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                activityViewModel.loader.postValue(true)
                if (activity != null && activity is LoginActions) {
                    (activity as LoginActions).startSMSListening()
                }
            }
            .doFinally { activityViewModel.loader.postValue(false) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.isValid) success?.invoke()
                else viewModel.error.postValue(result.parsedErrors.joinToString("\n"))
            }) { error ->
                errorHandler.processError(
                    requireActivity(),
                    Event.LogInBySmsFail,
                    getString(R.string.login_phone_verify_error),
                )
                ErrorHandling.handleWarningException(error)
            }.disposeOnStop()
    }

    /**
     * Works like sms but requests the code by a phone call and starts no SMS listening; invalid
     * results are both shown and passed to errorHandler with their parsed errors.
     */
    protected fun call(phone: String, success: (() -> Unit)? = null) {
        ErrorHandling.addBreadcrumb(Breadcrumb.navigation("requestCallCode: + " + javaClass.name, ""))
        eventTracker.logEvent(Event.VerifyPhoneByCallRequest, AnalyticsType.DEFAULT)

        profileInteractor.authByCall(phone)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { activityViewModel.loader.postValue(true) }
            .doFinally { activityViewModel.loader.postValue(false) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.isValid) success?.invoke()
                else {
                    viewModel.error.postValue(result.parsedErrors.joinToString("\n"))
                    errorHandler.processError(
                        requireActivity(),
                        Event.LogInByCallFail,
                        *result.parsedErrors.toTypedArray(),
                    )
                }
            }) { error ->
                errorHandler.processError(
                    requireActivity(),
                    Event.LogInByCallFail,
                    error,
                    getString(R.string.login_phone_verify_error),
                )
                ErrorHandling.handleWarningException(error)
            }.disposeOnStop()
    }

    companion object {
        /**
         * Request codes that tell the PIN activity result apart from the name dialog target.
         */
        private const val PINCODE_REQUEST_CODE = 1002
        private const val DIALOG_CHANGE_NAME_REQUEST_CODE = 1003
    }

}
