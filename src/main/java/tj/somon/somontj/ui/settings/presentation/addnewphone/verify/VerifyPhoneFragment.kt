/*
 * Runs the step that checks a code sent to a new phone number. onCreate injects dependencies, logs
 * a screen view and passes the raw and masked phone from the navigation arguments to the view
 * model. initViews wires the pin field and starts a one-minute countdown that gates the resend
 * label. Finishing the code sends it for checking, and typing again clears the error. handleState
 * draws loading and title from UiState and reacts to one-off effects: it shows errors in the pin
 * field, navigates on success, or opens a dialog.
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone.verify

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentVerifyCodeBinding
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.settings.presentation.BaseFragment
import tj.somon.somontj.ui.settings.vw.ViewModelFactory

class VerifyPhoneFragment :
    BaseFragment<FragmentVerifyCodeBinding, VerifyPhoneState, VerifyPhoneViewModel>(
        FragmentVerifyCodeBinding::inflate
    ) {

    private val args: VerifyPhoneFragmentArgs by navArgs()
    /**
     * Assigned in initTimer and read by onDestroyView, so initViews must have run before the view
     * is destroyed.
     */
    private lateinit var timer: CountDownTimer

    @Inject
    lateinit var factory: VerifyPhoneViewModel.Factory

    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * The view model is lazy, so factory is first read after the injection in onCreate has filled
     * it.
     */
    override val viewModel: VerifyPhoneViewModel by viewModels {
        ViewModelFactory { factory.create() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any use of factory or eventTracker, both lateinit.
        requireContext().getAppComponent().inject(this)
        eventTracker.logEvent(Event.MySettingsScreenView, AnalyticsType.DEFAULT)
        setHasOptionsMenu(true)

        viewModel.processUIEvent(VerifyPhoneEvent.PhoneData(args.rawPhone, args.maskedPhone))
    }

    override fun initViews(binding: FragmentVerifyCodeBinding) {

        binding.pinCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Partial input only: with 4 fields, typing digits 1 to 3 hides the error and
                // restores the grey highlight. Full length is left to the completion listener.
                // Empty text, as after the clear in handleErrorCheckCode, also skips this, so a
                // fresh error stays visible.
                if (!s.isNullOrEmpty() && s.length != binding.pinCode.numberOfFields) {
                    binding.textError.visibility = View.GONE
                    binding.pinCode.setHighlightPaintColor(
                        requireContext().getColor(R.color.grey_err)
                    )
                }
            }
        })

        binding.pinCode.setOnTextCompleteListener {
            binding.pinCode.setHighlightPaintColor(requireContext().getColor(R.color.accent_primary))
            viewModel.processUIEvent(VerifyPhoneEvent.VerifyCode(it))
            false
        }

        initTimer(binding)
    }

    private fun initTimer(binding: FragmentVerifyCodeBinding) {
        // Runs 60 seconds and ticks every second. The label shows whole seconds by integer
        // division, e.g. 59400 ms shows "59".
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.textResendTimer.text =
                    getString(R.string.settings_verify_resend_code_timer, "${millisUntilFinished / 1000}")
            }

            override fun onFinish() {
                binding.textResendTimer.isEnabled = true
                binding.textResendTimer.text =
                    getString(R.string.settings_verify_resend_code)
            }
        }
        // The label stays disabled for the first countdown, so no resend is possible before
        // onFinish.
        binding.textResendTimer.isEnabled = false
        timer.start()
        // A tap asks for a new code. Disabling before the restart stops repeated taps from asking
        // again and restarting the countdown. Only onFinish enables the label again.
        binding.textResendTimer.setOnClickListener {
            binding.textResendTimer.isEnabled = false
            viewModel.processUIEvent(VerifyPhoneEvent.ResendCode)
            timer.start()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending ticks from writing into the binding of a view that no longer exists.
        timer.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow pops this screen instead of using the default handling.
            android.R.id.home -> {
                findNavController().popBackStack()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun handleState(state: VerifyPhoneState) {
        when (state) {
            is VerifyPhoneState.UiState -> handleUiState(state)
            is VerifyPhoneState.Effect.SendCodeFail -> handleErrorCheckCode(state.reason.ifEmpty {
                getString(R.string.login_code_verify_error) })
            is VerifyPhoneState.Effect.ShowResendCodeInfo -> handleErrorCheckCode(state.info)


            VerifyPhoneState.Effect.NewPhoneAdded -> findNavController().navigate(VerifyPhoneFragmentDirections.actionFinish())
            VerifyPhoneState.Effect.ShowResendCodeFail -> showInfoDialog(getString(R.string.connection_error))
        }
    }

    private fun handleUiState(state: VerifyPhoneState.UiState) {
        // Binding is null when no view exists, and then the state is dropped.
        binding?.let { binding ->
            binding.progress.loader.isVisible = state.isLoading
            binding.textTitle.text = getString(R.string.settings_verify_phone_title, state.maskedPhone)
        }
    }

    private fun handleErrorCheckCode(errorText: String) {
        binding?.let { binding ->
            binding.pinCode.setHighlightPaintColor(
                requireContext().getColor(
                    R.color.status_not_active
                )
            )
            // Clearing fires afterTextChanged with empty text, which the length check skips.
            binding.pinCode.text?.clear()
            binding.textError.isVisible = true
            binding.textError.text = errorText
        }
    }

    /**
     * Tapping OK only dismisses the dialog. The one caller ignores the returned dialog.
     */
    private fun showInfoDialog(message: String): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(message)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
