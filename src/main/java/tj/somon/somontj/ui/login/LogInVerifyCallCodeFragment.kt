/*
 * Runs the screen where the user types a 4-digit code received by phone call, with the layout
 * bound to the screen and activity view models. Finishing the pin stores the code and starts
 * verification. Failures show an error and turn the pin highlight red, and any later edit turns it
 * blue again. The user can also ask for another call, which restarts the countdown, or switch to
 * SMS sign-in when the server allows that method.
 */
package tj.somon.somontj.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.poovam.pinedittextfield.PinField
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentLogInVerifyCallCodeBinding
import tj.somon.somontj.extension.color
import tj.somon.somontj.model.interactor.addAfterChangeTextListener
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event

class LogInVerifyCallCodeFragment : LogInVerifyFragment() {

    private var binding: FragmentLogInVerifyCallCodeBinding? = null

    override val codeLength = 4
    override val checkType = "call"

    // Shows the first error message and highlights the pin field
    private val verifyErrorHandler: (Throwable) -> Unit = { throwable ->
        binding?.apply {
            // A LoginException shows only its first message, or empty text if it has none; any
            // other error shows its localized message.
            textError.text = when (throwable) {
                is LoginException -> throwable.errors.firstOrNull().orEmpty()
                else -> throwable.localizedMessage
            }
            textError.visibility = View.VISIBLE
            pinCode.setHighlightPaintColor(requireContext().getColor(R.color.red))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is set to null in onDestroyView, so every later use goes through a safe
        // call.
        binding = FragmentLogInVerifyCallCodeBinding.inflate(layoutInflater).apply {
            model = viewModel
            activityViewModel = this@LogInVerifyCallCodeFragment.activityViewModel
            // Without a lifecycle owner, LiveData used by the layout's data binding would not
            // update the views.
            lifecycleOwner = this@LogInVerifyCallCodeFragment
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        binding?.textInfo?.text = getString(R.string.log_in_verify_call_text_anchor) + "\n" + getString(R.string.log_in_verify_code_text)
        binding?.btnSignBySms?.setSingleOnClickListener {
            sms(activityViewModel.fullPhone) {
                findNavController().navigate(LogInVerifyCallCodeFragmentDirections.actionSingInBySms())
            }
        }
        // Comparing with true also hides the SMS button while authTypes is still null.
        if (activityViewModel.authTypes.value?.contains("sms") != true) {
            binding?.btnSignBySms?.visibility = View.GONE
        }
        // Resetting the counter and hiding the resend link before the call stops repeated taps
        // until the timer enables it again.
        binding?.textSendAgain?.setOnClickListener {
            timer?.start()
            viewModel.counterShow.value = 0
            viewModel.againEnableState.value = false
            viewModel.againEnableShow.value = View.GONE
            call(activityViewModel.fullPhone)
        }

        binding?.pinCode?.apply {
            setHighlightPaintColor(requireContext().color(R.color.blue))
            // Each edit copies the text into the view model and clears a red error highlight back
            // to blue.
            addAfterChangeTextListener { editable ->
                viewModel.code.value = editable.toString()
                binding?.pinCode?.setHighlightPaintColor(requireContext().color(R.color.blue))
            }
            setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
                override fun onTextComplete(enteredText: String): Boolean {
                    viewModel.code.value = enteredText
                    verify(verifyErrorHandler)
                    return false
                }
            })
        }
        initTimer()
    }

    override fun verify(onErrorAction: (Throwable) -> Unit) {
        // Logs the request event before the shared verification runs, so an attempt is counted
        // even when it fails.
        eventTracker.logEvent(Event.VerifyPhoneByCallRequest, AnalyticsType.DEFAULT)
        super.verify(onErrorAction)
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no references to views it no longer owns.
        binding = null
        super.onDestroyView()
    }
}
