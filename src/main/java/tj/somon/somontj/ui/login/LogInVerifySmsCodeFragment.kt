/*
 * Shows the SMS code step. Each edit is copied into this screen's LogInVerifyViewModel, and a
 * complete code runs verify, whose failure marks the field red with the first message. The phone
 * and the allowed delivery types come from the activity's LogInViewModel, and the call option is
 * hidden unless calls are allowed. A code the activity picks up arrives through smsCode and is
 * filled in. The resend control restarts the countdown and asks for a new SMS.
 */
package tj.somon.somontj.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.poovam.pinedittextfield.PinField
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentLogInVerifySmsCodeBinding
import tj.somon.somontj.extension.color
import tj.somon.somontj.model.interactor.addAfterChangeTextListener
import tj.somon.somontj.model.interactor.setSingleOnClickListener

/**
 * The code sent by SMS. The "authType" argument names the delivery checked with the code ("sms"
 * unless given). A code copied from the SMS is filled in by itself.
 */
class LogInVerifySmsCodeFragment : LogInVerifyFragment() {

    private var binding: FragmentLogInVerifySmsCodeBinding? = null

    /**
     * Four fields; a picked-up code of any other length is not filled in.
     */
    override val codeLength = 4

    override val checkType: String
        get() = arguments?.getString(ARG_AUTH_TYPE) ?: TYPE_SMS

    // Shows the first error message and marks the code field
    private val verifyErrorHandler = { throwable: Throwable ->
        binding?.apply {
            // A LoginException shows its first server message (empty when there is none); any
            // other error shows its localized message.
            viewModel.error.value = when (throwable) {
                is LoginException -> throwable.errors.firstOrNull().orEmpty()
                else -> throwable.localizedMessage.orEmpty()
            }
            // Red marks the rejected code until the next edit sets the field back to blue.
            pinCode.setHighlightPaintColor(requireContext().color(R.color.red))
        }
        Unit
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLogInVerifySmsCodeBinding.inflate(inflater, container, false).apply {
            model = viewModel
            activityViewModel = this@LogInVerifySmsCodeFragment.activityViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.textInfo.text = getString(R.string.log_in_sms_code_info, activityViewModel.fullPhone)

        binding.btnSignByCall.setSingleOnClickListener {
            // A call code is requested for the same phone, and the call code screen opens through
            // the callback passed to call.
            call(activityViewModel.fullPhone) {
                findNavController().navigate(R.id.action_verifyCallCode)
            }
        }
        // A null type list also hides the call button.
        if (activityViewModel.authTypes.value?.contains(TYPE_CALL) != true) {
            binding.btnSignByCall.visibility = View.GONE
        }
        binding.textSendAgain.setOnClickListener {
            // A new code restarts the countdown.
            timer?.start()
            viewModel.counterShow.value = View.VISIBLE
            // Resending is disabled and its control hidden while the countdown is visible.
            viewModel.againEnableState.value = false
            viewModel.againEnableShow.value = View.GONE
            sms(activityViewModel.fullPhone)
        }

        binding.pinCode.apply {
            setNumberOfFields(codeLength)
            setHighlightPaintColor(requireContext().color(R.color.blue))
            addAfterChangeTextListener { text ->
                viewModel.code.value = text
                binding.pinCode.setHighlightPaintColor(requireContext().color(R.color.blue))
            }
            setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
                override fun onTextComplete(enteredText: String): Boolean {
                    viewModel.code.value = enteredText
                    verify(verifyErrorHandler)
                    return false
                }
            })
        }
        // Only a code of the right length that differs from the field's text is set, so observing
        // the same code again does not rewrite the field.
        activityViewModel.smsCode.observe(viewLifecycleOwner) { code ->
            if (!code.isNullOrEmpty() && code.length == codeLength && binding.pinCode.text?.toString() != code) {
                binding.pinCode.setText(code)
            }
        }
        initTimer()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private companion object {
        const val ARG_AUTH_TYPE = "authType"
        const val TYPE_SMS = "sms"
        const val TYPE_CALL = "call"
    }
}
