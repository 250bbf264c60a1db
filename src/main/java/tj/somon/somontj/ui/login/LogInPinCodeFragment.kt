/*
 * Drives the PIN-code step of login: it sizes the PIN input and prompt from the activity view
 * model, sends a completed PIN to the server, and routes the user on the result. A completed PIN
 * flows through verify to profileInteractor.authPinCode, and the reply goes to the success or
 * error branch on the main thread. The SMS and call links, and the recovery action on error code
 * 4, set the recreate-PIN flag before asking for a new code and navigating to the matching
 * verification screen.
 */
package tj.somon.somontj.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.poovam.pinedittextfield.PinField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.sentry.Breadcrumb
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentLogInPinCodeBinding
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.FirebaseAnalytics
import tj.somon.somontj.utils.AppSettings
import tj.somon.somontj.utils.Strings

class LogInPinCodeFragment : LogInVerifyFragment() {

    private var binding: FragmentLogInPinCodeBinding? = null

    /**
     * Read on each access, so the prompt and the number of fields follow whatever length the
     * activity view model holds when the view is built.
     */
    override val codeLength: Int
        get() = activityViewModel.pinCodeLength

    override val checkType: String = "pincode"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLogInPinCodeBinding.inflate(layoutInflater)
        binding?.model = viewModel
        // Needed so LiveData used in the layout's bindings updates the view while this fragment is
        // active.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The length is passed as the format argument, so a length of 4 fills the prompt with 4.
        binding?.enterPinCodeText?.text = getString(R.string.enter_pin, codeLength)
        binding?.pinCode?.setNumberOfFields(codeLength)
        // Each time all fields are filled, the entered digits go straight to verify, with no
        // separate submit button.
        binding?.pinCode?.setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                verify(enteredText)
                return false
            }
        })
        binding?.tvSignSmsCode?.setOnClickListener {
            // Flagged before the request, so the code screen reached through the callback knows
            // that the PIN is being recreated.
            activityViewModel.setRecreatePinCode(true)
            sms(activityViewModel.getFullPhone()) {
                findNavController().navigate(
                    LogInPinCodeFragmentDirections.actionVerifySmsCode()
                )
            }
        }

        binding?.tvSignByCall?.setOnClickListener {
            activityViewModel.setRecreatePinCode(true)
            call(activityViewModel.getFullPhone()) {
                findNavController().navigate(
                    LogInPinCodeFragmentDirections.actionVerifyCallCode()
                )
            }
        }

        // A null authTypes value also fails the "!= true" test, so both links are hidden until the
        // types are known.
        if (activityViewModel.authTypes.value?.contains("sms") != true) {
            binding?.tvSignSmsCode?.visibility = View.GONE
        }
        if (activityViewModel.authTypes.value?.contains("call") != true) {
            binding?.tvSignByCall?.visibility = View.GONE
        }


    }

    fun verify(pinCode: String) {
        ErrorHandling.addBreadcrumb(
            Breadcrumb.navigation(
                "onPineCode:  + ${LogInPinCodeFragment::class.java.name}", ""
            )
        )

        // Shows the loader when subscribed; doFinally then clears the fields and hides the loader
        // after success and after failure alike.
        profileInteractor
            .authPinCode(activityViewModel.getFullPhone(), pinCode)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { activityViewModel.loader.postValue(true) }
            .doFinally {
                // Clearing the fields lets the user type a fresh PIN after a rejected attempt; the
                // null-safe call does nothing if the view is already gone.
                binding?.pinCode?.setText(null)
                activityViewModel.loader.postValue(false)
            }
            .subscribe(
                { (_, profile) ->
                    eventTracker.logEvent(Event.LogIn(profile.id))
                    FirebaseAnalytics.sendUserId(profile.id)

                    AppSettings.setLoginPhone(requireContext(), activityViewModel.getFullPhone())
                    AppSettings.setPrefixPhone(requireContext(), activityViewModel.getPhonePrefix())

                    // A banned profile is checked first, so it never reaches closeLogin or the
                    // name dialog.
                    if (profile.isBanned) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.error_banned_profile),
                            Toast.LENGTH_LONG
                        ).show()
                        activity?.finish()
                    } else if (Strings.validateUserName(profile)) {
                        (activity as? LoginActions)?.closeLogin()
                    } else {
                        ChangeNameDialogFragment.start(parentFragmentManager)
                    }
                },
                {

                    // Errors other than LoginException get the generic verify-error text and are
                    // also passed to the HTTP error handler.
                    if (it !is LoginException) {
                        errorHandler.processError(
                            requireActivity(), Event.VerifyPinCodeFail, it,
                            getString(R.string.login_code_verify_error)
                        )

                        ErrorHandling.handleHttpError(it)
                    } else {
                        // Server messages are stacked one per line, e.g. errors ["a", "b"] become
                        // "a\nb".
                        val message = it.errors.joinToString("\n")
                        // Error code 4 offers an action that requests a new code; any other code
                        // just shows the message in the view model's error field.
                        if (it.errorCode == 4) {
                            errorHandler.processError(
                                requireActivity(),
                                Event.VerifyPinCodeFail,
                                it,
                                message,
                                action = {
                                    // Request a new code through the first allowed auth type
                                    activityViewModel.setRecreatePinCode(true)
                                    if (activityViewModel.authTypes.value?.get(0) == "call") {
                                        // Only a first auth type equal to "call" uses a call; any
                                        // other value falls through to SMS.
                                        call(activityViewModel.getFullPhone()) {
                                            findNavController().navigate(LogInPinCodeFragmentDirections.actionVerifyCallCode())
                                        }
                                    } else {
                                        sms(activityViewModel.getFullPhone()) {
                                            findNavController().navigate(LogInPinCodeFragmentDirections.actionVerifySmsCode())
                                        }
                                    }
                                })
                        } else {
                            viewModel.error.postValue(message)
                        }
                    }
                }
            )
            .disposeOnStop()
    }

    override fun onDestroyView() {
        // Dropping the binding here keeps the fragment from holding the destroyed view; later
        // binding?. calls then do nothing.
        binding = null
        super.onDestroyView()
    }

}
