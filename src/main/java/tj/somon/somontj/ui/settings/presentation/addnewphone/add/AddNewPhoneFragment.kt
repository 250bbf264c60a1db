/*
 * Lets the user pick a dialing prefix from a spinner, type a number under a prefix-specific mask,
 * and request a confirmation code for it. onCreate injects dependencies and asks the view model
 * for prefixes. handleState then routes each emitted state: the persistent UiState drives the
 * loader and spinner, while one-shot effects show dialogs or navigate to verification. Selecting a
 * prefix swaps the input mask, and the text watcher enables confirmation only when the raw length
 * matches that prefix.
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentAddNewPhoneBinding
import tj.somon.somontj.extension.focusAndShowKeyboard
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.settings.presentation.BaseFragment
import tj.somon.somontj.ui.settings.presentation.addnewphone.SimpleSpinnerOnItemSelectedListener
import tj.somon.somontj.ui.settings.vw.ViewModelFactory

class AddNewPhoneFragment :
    BaseFragment<FragmentAddNewPhoneBinding, AddNewPhoneState, AddNewPhoneViewModel>(
        FragmentAddNewPhoneBinding::inflate
    ) {

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var factory: AddNewPhoneViewModel.Factory

    /**
     * Built lazily through the injected factory, so the first access must come after inject() in
     * onCreate or the lateinit factory throws.
     */
    override val viewModel: AddNewPhoneViewModel by viewModels { ViewModelFactory { factory.create() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede the next two lines, which read the injected eventTracker and, through
        // viewModel, the injected factory.
        requireContext().getAppComponent().inject(this)
        eventTracker.logEvent(Event.MySettingsScreenView, AnalyticsType.DEFAULT)
        setHasOptionsMenu(true)
        // Issued from onCreate, not from view setup, so a recreated view does not trigger another
        // prefix load.
        viewModel.processUIEvent(AddNewPhoneEvent.LoadPrefixes)
    }

    override fun initViews(binding: FragmentAddNewPhoneBinding) = with(binding) {
        phoneInput.focusAndShowKeyboard()
        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                imageClear.isVisible = (editable?.length ?: 0) > 0
                // Requires an exact match: if getMaxLength returns 9 for the selected prefix, 8 or
                // 10 raw characters keep the button disabled.
                btnConfirm.isEnabled = phoneInput.rawText.length == viewModel.getMaxLength("${spinner.selectedItem}")
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        btnConfirm.setSingleOnClickListener {
            // The sent number is the prefix and rawText joined with no separator.
            viewModel.processUIEvent(AddNewPhoneEvent.SendConfirmCode(assembleRawPhone()))
        }
        imageClear.setOnClickListener {
            phoneInput.text?.clear()
        }
    }

    /**
     * For prefix "+992" and rawText "901234567" this yields "+992901234567".
     */
    private fun assembleRawPhone() = StringBuilder()
        .append("${binding?.spinner?.selectedItem}")
        .append("${binding?.phoneInput?.rawText ?: ""}").toString()

    /**
     * Prefix, a space, then the masked display text, e.g. "+992 90 XXX XX 67".
     */
    private fun assembleMaskedPhone() = StringBuilder()
        .append("${binding?.spinner?.selectedItem}")
        .append(" ")
        .append(hidePeaceOfPhone())
        .toString()

    // Keeps the first and last two characters and replaces the digits in between with "X".
    private fun hidePeaceOfPhone() = StringBuilder().apply {
        // Reads the masked text, not rawText. Spaces survive, any other middle character becomes
        // X: "90 123 45 67" gives "90" + " XXX XX " + "67".
        val phone = binding?.phoneInput?.text.toString()
        append(phone.substring(0..1))
        phone.substring(2, phone.length - 2).forEach {
            if (it.toString() == " ") append(" ") else append("X")
        }
        append(phone.substring(phone.length - 2, phone.length))
    }.toString()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                findNavController().popBackStack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * UiState is redrawn every time it arrives; the Effect cases each trigger a single dialog or
     * navigation.
     */
    override fun handleState(state: AddNewPhoneState) {
        when (state) {
            AddNewPhoneState.Effect.LoadingPrefixesError ->
                showErrorRetryDialog(toListPrefixes = true)
            is AddNewPhoneState.UiState ->
                handleUiState(state)
            AddNewPhoneState.Effect.LoadingConfirmCodeError ->
                showErrorRetryDialog(toListPrefixes = false)
            AddNewPhoneState.Effect.OpenVerificationScreen -> {
                // Both arguments are read from the spinner and input at the moment the effect
                // arrives, not from the values sent earlier.
                findNavController().navigate(
                    AddNewPhoneFragmentDirections.actionVerifyCode(assembleRawPhone(), assembleMaskedPhone())
                )
            }
            is AddNewPhoneState.Effect.ShowInfo ->
                showInfoDialog(state.info, state.phone)
            is AddNewPhoneState.Effect.ShowVerifyFail ->
                showFailDialog(state.reason)
        }
    }

    private fun handleUiState(state: AddNewPhoneState.UiState) {
        // Exits quietly when the view is already gone.
        with(binding ?: return) {
            progress.loader.isVisible = state.isLoading
            handlePrefixes(state.prefixes, state.phoneFormats)
        }
    }

    private fun FragmentAddNewPhoneBinding.handlePrefixes(list: List<String>, map: Map<String, String>) {
        // Rebuilt on every UiState, including loading changes, so each one resets the spinner to
        // the first prefix and replaces the listener.
        val adapter = ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item, list)
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.setSelection(adapter.getPosition(list.firstOrNull()))
        spinner.onItemSelectedListener = object : SimpleSpinnerOnItemSelectedListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                phoneInput.text?.clear()
                // The mask is looked up by prefix text and every '-' becomes '#', so "---- -- --"
                // becomes "#### ## ##"; a prefix with no entry sets a null mask.
                phoneInput.mask = map["${spinner.getItemAtPosition(position)}"]?.replace("-", "#")
            }
        }
    }

    /**
     * toListPrefixes selects which retry event is sent, and whether Cancel also leaves the screen.
     */
    private fun showErrorRetryDialog(toListPrefixes: Boolean): AlertDialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.loading_error))
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
            if (toListPrefixes) findNavController().popBackStack()
        }
        builder.setPositiveButton(R.string.try_again) { dialog, _ ->
            dialog.dismiss()
            if (toListPrefixes) {
                viewModel.processUIEvent(AddNewPhoneEvent.RetryLoadPrefixes)
            } else {
                viewModel.processUIEvent(AddNewPhoneEvent.RetrySendConfirmCode)
            }
        }
        // Fires on back press or touch outside, not on the buttons, because dismiss() does not
        // count as cancel; either failure kind then leaves the screen.
        builder.setOnCancelListener {
            findNavController().popBackStack()
        }
        return builder.show()
    }

    private fun showFailDialog(message: String): AlertDialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.something_went_wrong))
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }
        return builder.show()
    }

    private fun showInfoDialog(info: String, phone: String): AlertDialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.something_went_wrong))
        builder.setMessage(info)
        builder.setPositiveButton(R.string.ok) { dialog, id ->
            dialog.dismiss()
            // Calls the view model directly with the phone carried by the effect, rather than
            // going through processUIEvent.
            viewModel.getConfirmCode(phone)
        }
        builder.setNegativeButton(R.string.cancel) { dialog, id ->
            dialog.dismiss()
        }
        return builder.show()
    }
}
