/*
 * Runs one of the two steps of creating a PIN code, chosen by whether the arguments hold a first
 * PIN code. The first step hands the typed code to PinCodeCreateActivity, which opens a second
 * instance carrying it. The second compares the retyped code and sends it, with the activity's
 * phone, to the server. The PIN length comes from the activity, or is 4 under any other host. Each
 * instance keeps its typed code and error in its own LogInVerifyViewModel, while the activity
 * shows the loader and finishes with RESULT_OK once the server accepts the code.
 */
package tj.somon.somontj.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.poovam.pinedittextfield.PinField
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentLogInCreatePinCodeBinding
import tj.somon.somontj.databinding.FragmentLogInCreatePinCodeReenterBinding
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.ui.common.BaseFragment
import tj.somon.somontj.ui.error.ErrorHandler
import tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel

/**
 * A step of PinCodeCreateActivity. Without a first PIN code it asks for the new PIN code; with one
 * it asks for it again and, when both match, saves it on the server.
 */
class PinCodeCreateCommonFragment : BaseFragment() {

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Scoped to this fragment, so the second step starts with an empty code and no error.
     */
    private val viewModel: LogInVerifyViewModel by viewModels()

    /**
     * Typed as the common binding because either of two layouts is inflated; onViewCreated tells
     * them apart by type.
     */
    private var binding: ViewDataBinding? = null

    /**
     * Null both when no argument was given and when newInstance got null; either way this is the
     * first step.
     */
    private val firstPinCode: String?
        get() = arguments?.getString(ARG_FIRST_PIN_CODE)

    /**
     * Null under any other activity; then the length falls back to 4 and nothing is saved.
     */
    private val host: PinCodeCreateActivity?
        get() = activity as? PinCodeCreateActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This choice decides which branch of the type check in onViewCreated sets the view up.
        val binding: ViewDataBinding = if (firstPinCode == null) {
            FragmentLogInCreatePinCodeBinding.inflate(inflater, container, false).also { it.model = viewModel }
        } else {
            FragmentLogInCreatePinCodeReenterBinding.inflate(inflater, container, false).also { it.model = viewModel }
        }
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val length = host?.pinCodeLength ?: DEFAULT_LENGTH
        when (val binding = binding) {
            is FragmentLogInCreatePinCodeBinding -> {
                // Back leaves the activity from the first step, which is not on the back stack and
                // whose result is already RESULT_CANCELED.
                binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
                // The title is formatted with the PIN length, e.g. 4.
                binding.textTitle.text = getString(R.string.pin_code_create_title, length)
                setUpPinField(binding.pinCode, length)
            }
            is FragmentLogInCreatePinCodeReenterBinding -> {
                // On the second step, back returns to the first step, which showReenter put on the
                // back stack.
                binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
                binding.textTitle.text = getString(R.string.pin_code_reenter_title)
                setUpPinField(binding.pinCode, length)
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setUpPinField(pinField: PinField, length: Int) {
        pinField.setNumberOfFields(length)
        pinField.requestFocus()
        pinField.setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                onPinCodeEntered(pinField, enteredText)
                return false
            }
        })
        pinField.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                viewModel.code.value = s?.toString().orEmpty()
                // An empty field leaves the error in place, so the mismatch message outlives the
                // clear that follows it.
                if (!s.isNullOrEmpty()) viewModel.error.value = ""
            }
        })
    }

    private fun onPinCodeEntered(pinField: PinField, pinCode: String) {
        val first = firstPinCode
        when {
            // First step: the code becomes the second step's argument, and nothing is sent yet.
            first == null -> host?.showReenter(pinCode)
            first != pinCode -> {
                // E.g. "1234" first and "1243" now: the error shows and the field is cleared for
                // another try on this step.
                viewModel.error.value = getString(R.string.pin_code_mismatch)
                pinField.text?.clear()
            }
            else -> savePinCode(pinField, pinCode)
        }
    }

    private fun savePinCode(pinField: PinField, pinCode: String) {
        // Without PinCodeCreateActivity there is no phone, so nothing is sent.
        val host = host ?: return
        profileInteractor.createPinCode(host.phone, pinCode)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { host.showLoading(true) }
            .doFinally { host.showLoading(false) }
            .subscribe({ answer ->
                if (answer.isValid) {
                    // RESULT_OK is set and the activity closes.
                    host.finishCreated()
                } else {
                    // The server's reasons are shown one per line, and the field is cleared for a
                    // new attempt.
                    viewModel.error.value = answer.parsedErrors.joinToString("\n")
                    pinField.text?.clear()
                }
            }, { error ->
                pinField.text?.clear()
                // A failed request clears the field too and is shown as a PIN code verification
                // failure.
                errorHandler.processError(
                    requireActivity(),
                    Event.VerifyPinCodeFail,
                    error,
                    getString(R.string.login_code_verify_error),
                )
                ErrorHandling.handleWarningException(error)
            })
            .disposeOnStop()
    }

    companion object {
        private const val ARG_FIRST_PIN_CODE = "firstPinCode"
        private const val DEFAULT_LENGTH = 4

        /**
         * firstPinCode is null for the first step, the PIN code entered there for the second.
         */
        fun newInstance(firstPinCode: String?): PinCodeCreateCommonFragment =
            PinCodeCreateCommonFragment().apply {
                // A null value is still stored under the key, and firstPinCode reads it back as
                // null.
                arguments = bundleOf(ARG_FIRST_PIN_CODE to firstPinCode)
            }
    }
}
