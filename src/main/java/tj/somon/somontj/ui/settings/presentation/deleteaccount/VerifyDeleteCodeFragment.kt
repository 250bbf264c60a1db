/*
 * Runs the screen where the user confirms account deletion by entering a verification code. A
 * complete pin is sent to the view model, and its states come back through handleState. Plain UI
 * states update the loader and the title. Effects either show an inline error under the pin field
 * or open an info dialog. A 60-second countdown keeps the resend control disabled; clicking it
 * requests a new code and restarts the same timer. Confirming the dialog after a successful
 * deletion logs the user out and relaunches the app activity.
 */
package tj.somon.somontj.ui.settings.presentation.deleteaccount

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.poovam.pinedittextfield.PinField
import javax.inject.Inject
import tj.somon.somontj.AppActivity
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentVerifyDeleteCodeBinding
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.model.AppState
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.settings.presentation.BaseFragment
import tj.somon.somontj.ui.settings.vw.ViewModelFactory

class VerifyDeleteCodeFragment :
    BaseFragment<FragmentVerifyDeleteCodeBinding, VerifyDeleteCodeState, VerifyDeleteCodeViewModel>(
        FragmentVerifyDeleteCodeBinding::inflate
    ) {

    @Inject
    lateinit var factory: VerifyDeleteCodeViewModel.Factory
    @Inject
    lateinit var eventTracker: EventTracker

    override val viewModel: VerifyDeleteCodeViewModel by viewModels { ViewModelFactory { factory.create() } }

    private val args: VerifyDeleteCodeFragmentArgs by navArgs()
    /**
     * Created in initTimer and cancelled in onDestroyView, so onDestroyView relies on initViews
     * having run first.
     */
    private lateinit var timer: CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before eventTracker is used and before viewModel is first read below, because
        // the lazy view-model factory calls the injected factory.
        requireContext().appComponent.inject(this)
        eventTracker.logEvent(Event.MySettingsScreenView, AnalyticsType.DEFAULT)
        setHasOptionsMenu(true)

        // The masked phone gets a leading newline before it reaches the view model; the title
        // later reads maskedPhone back from the state.
        viewModel.processUIEvent(VerifyDeleteCodeEvent.PhoneData("\n${args.maskedPhone}"))
    }

    override fun initViews(binding: FragmentVerifyDeleteCodeBinding) {
        with(binding) {
            // With four fields, typing one to three characters resets the error look. An empty
            // field, as left by handleErrorCheckCode's clear, keeps the error showing, and a full
            // code is left to the completion listener.
            pinCode.addTextChangedListener(afterTextChanged = { text: Editable? ->
                val textLenght = text?.length ?: 0
                // Hide the error again once the user starts editing an incomplete code
                if (textLenght > 0 && textLenght != pinCode.numberOfFields) {
                    textError.visibility = View.GONE
                    pinCode.highlightPaintColor = requireContext().getColor(R.color.line_color)
                }
            })
            pinCode.onTextCompleteListener = object : PinField.OnTextCompleteListener {
                override fun onTextComplete(enteredText: String): Boolean {
                    pinCode.highlightPaintColor = requireContext().getColor(R.color.stroke_brand_light)
                    viewModel.processUIEvent(VerifyDeleteCodeEvent.VerifyDeleteCode(enteredText))
                    return false
                }
            }
            initTimer(binding)
        }
    }

    private fun initTimer(binding: FragmentVerifyDeleteCodeBinding) {
        // Ticks every second and shows whole seconds by integer division, so 59,400 ms remaining
        // displays as 59.
        timer = object : CountDownTimer(TIMER, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.textResendTimer.text = getString(
                    R.string.code_will_resend,
                    (millisUntilFinished / 1000).toString()
                )
            }

            override fun onFinish() {
                binding.textResendTimer.isEnabled = true
                binding.textResendTimer.text = getString(R.string.resend)
            }
        }.also {
            binding.textResendTimer.isEnabled = false
            it.start()
        }

        // Reuses the one timer object; calling start again counts down the full 60 seconds from
        // the beginning.
        binding.textResendTimer.setOnClickListener {
            viewModel.processUIEvent(VerifyDeleteCodeEvent.ResendCode)
            binding.textResendTimer.isEnabled = false
            timer.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timer.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun handleState(state: VerifyDeleteCodeState) {
        when (state) {
            is VerifyDeleteCodeState.UiState -> handleUiState(state)
            is VerifyDeleteCodeState.Effect.AccountDeleted -> showInfoDialog(state.message, true)
            is VerifyDeleteCodeState.Effect.SendCodeFail -> handleErrorCheckCode(state.reason.ifEmpty { getString(R.string.login_code_verify_error) })
            // A failed resend is reported in a dialog rather than under the pin field.
            VerifyDeleteCodeState.Effect.ShowResendCodeFail -> showInfoDialog(getString(R.string.connection_error))
            is VerifyDeleteCodeState.Effect.ShowResendCodeInfo -> handleErrorCheckCode(state.info)
        }
    }

    private fun handleUiState(state: VerifyDeleteCodeState.UiState) {
        // The binding can be null when no view exists, and then the state is simply not shown.
        binding?.run {
            progress.loader.isVisible = state.isLoading
            textTitle.text = getString(R.string.delete_account_verify_title, state.maskedPhone)
        }
    }

    private fun handleErrorCheckCode(error: String) {
        binding?.run {
            pinCode.highlightPaintColor = requireContext().getColor(R.color.error_color)
            pinCode.text?.clear()
            textError.visibility = View.VISIBLE
            textError.text = error
        }
    }

    /**
     * Only the AccountDeleted effect passes true. Confirming then clears the app state, logs a
     * logout event, finishes the current activity and starts a fresh AppActivity.
     */
    private fun showInfoDialog(message: String, logoutOnConfirm: Boolean = false): AlertDialog {
        return AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.information)
            setMessage(message)
            setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                if (logoutOnConfirm) {
                    AppState.logout(requireContext())
                    eventTracker.logEvent(Event.Logout, AnalyticsType.DEFAULT)
                    requireActivity().finish()
                    startActivity(AppActivity.startIntent(requireContext()))
                }
            }
        }.show()
    }

    private companion object {
        /**
         * Countdown length in milliseconds, which is 60 seconds.
         */
        const val TIMER = 60000L
    }
}
