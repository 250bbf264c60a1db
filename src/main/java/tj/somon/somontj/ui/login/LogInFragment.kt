/*
 * Runs the phone step of sign-in. The user picks a prefix from the server's list, types the local
 * number into a masked field and checks the disclaimer, and only then is continue enabled. The
 * prefix, the number, the PIN code flags and the loader go into the LogInViewModel shared with the
 * activity, so the later sign-in screens read the phone from there. On continue, when PIN codes
 * are allowed, it asks the server whether the phone has one and opens the PIN screen. Otherwise it
 * requests an SMS or call code and opens the matching code screen.
 */
package tj.somon.somontj.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.sentry.Breadcrumb
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentLogInBinding
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.interactor.addAfterChangeTextListener
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.retrofit.response.SMS
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.common.BaseFragment
import tj.somon.somontj.ui.error.ErrorHandler
import tj.somon.somontj.ui.login.viewmodel.LogInViewModel
import tj.somon.somontj.utils.AppSettings

/**
 * The first sign-in screen: the phone number. A phone with a PIN code goes on to the PIN code;
 * any other gets a code by the first delivery type the server allows (SMS or call).
 */
class LogInFragment : BaseFragment() {

    /**
     * Makes this step's server calls: the PIN code check and the SMS or call code request.
     */
    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Logs which kind of code is requested, just before the request is built.
     */
    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * Holds the phone from the last sign-in, which showPrefixes uses to refill the number field.
     */
    @Inject
    lateinit var prefManager: PrefManager

    /**
     * Set only between onCreateView and onDestroyView; the view helpers below return early while
     * it is null.
     */
    private var binding: FragmentLogInBinding? = null

    /**
     * Scoped to the activity, so the PIN and code screens see the same phone, prefix and flags.
     */
    private val activityViewModel: LogInViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onViewCreated can deliver prefixes that read prefManager
        // and before continue uses the interactor.
        requireContext().appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLogInBinding.inflate(inflater, container, false).apply {
            viewModel = activityViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        // A null list from the settings arrives as an empty one, which still replaces the
        // spinner's adapter.
        activityViewModel.phonePrefixes.observe(viewLifecycleOwner) { prefixes -> showPrefixes(prefixes.orEmpty()) }
        binding.spPhonePrefix.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val prefix = parent?.getItemAtPosition(position)?.toString().orEmpty()
                // Selecting the prefix that is already set skips resetting it and its mask, but
                // continue is rechecked either way.
                if (prefix != activityViewModel.phonePrefix) {
                    activityViewModel.setPhonePrefix(prefix)
                    // Each prefix has its own format, so the mask, and with it the digit count the
                    // number needs, changes with the prefix.
                    binding.phoneNumber.mask = phoneMask(prefix)
                }
                updateContinue()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                updateContinue()
            }
        }
        binding.phoneNumber.addAfterChangeTextListener {
            // Any edit clears the error shown for an incomplete or rejected number.
            activityViewModel.phoneError.value = ""
            updateContinue()
        }
        binding.cbDisclaimer.setOnCheckedChangeListener { _, _ -> updateContinue() }
        // Tapping the disclaimer text toggles the box, whose listener then rechecks continue.
        binding.tvDisclaimer.setOnClickListener { binding.cbDisclaimer.toggle() }
        binding.btnContinue.setSingleOnClickListener { onContinue() }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun showPrefixes(prefixes: List<String>) {
        val binding = binding ?: return
        // The adapter is replaced even for an empty list, so the spinner drops the prefixes of an
        // older list.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, prefixes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spPhonePrefix.adapter = adapter
        if (prefixes.isEmpty()) return
        // The prefix used last time is chosen again, and the rest of that phone is filled in.
        val savedPrefix = AppSettings.getPhonePrefix(requireContext())
        // A saved prefix that is not in the new list falls back to the first one.
        val prefix = prefixes.firstOrNull { it == savedPrefix } ?: prefixes.first()
        activityViewModel.setPhonePrefix(prefix)
        binding.spPhonePrefix.setSelection(prefixes.indexOf(prefix))
        binding.phoneNumber.mask = phoneMask(prefix)
        val prefixDigits = prefix.filter { it.isDigit() }
        val savedDigits = prefManager.getLogInPhone().filter { it.isDigit() }
        // Example: prefix "+992" and a saved phone "992901234567" give prefixDigits "992", and
        // "901234567" is filled in. This happens only when the field is empty, so a number the
        // user typed is not overwritten when the prefixes arrive again.
        if (binding.phoneNumber.rawText.isEmpty() && savedDigits.startsWith(prefixDigits) && savedDigits.length > prefixDigits.length) {
            binding.phoneNumber.setText(savedDigits.substring(prefixDigits.length))
        }
        updateContinue()
    }

    /**
     * The server's format of the local number, with '#' (or '-') for each digit; null when the
     * server gives none.
     */
    private fun phoneMask(prefix: String): String? =
        activityViewModel.getPhoneFormat(prefix)?.replace('-', '#')

    /**
     * Counts the digits the current prefix's mask needs, e.g. format "--- -- ----" becomes "### ##
     * ####", giving 9. It is null when there is no format for the prefix.
     */
    private fun expectedLength(): Int? = phoneMask(activityViewModel.phonePrefix)?.count { it == '#' }

    private fun isPhoneComplete(): Boolean {
        val digits = binding?.phoneNumber?.rawText.orEmpty()
        val expected = expectedLength()
        // With a known mask the number needs exactly that many digits; otherwise at least
        // MIN_PHONE_LENGTH digits, so "12345" fails and "123456" passes.
        return if (expected != null && expected > 0) digits.length == expected else digits.length >= MIN_PHONE_LENGTH
    }

    private fun updateContinue() {
        val binding = binding ?: return
        // All three must hold: the disclaimer checked, a prefix chosen and a complete number.
        activityViewModel.continueEnabled.value =
            binding.cbDisclaimer.isChecked && activityViewModel.phonePrefix.isNotEmpty() && isPhoneComplete()
    }

    private fun onContinue() {
        val binding = binding ?: return
        // Checked again here; an incomplete number shows an error instead of sending a request.
        if (!isPhoneComplete()) {
            activityViewModel.phoneError.value = getString(R.string.log_in_phone_invalid)
            return
        }
        activityViewModel.setPhone(binding.phoneNumber.rawText)
        // A sign-in started from this screen does not begin by recreating a PIN code.
        activityViewModel.setRecreatePinCode(false)
        // Read after setPhone so it holds the new number, as digits only.
        val phone = activityViewModel.fullPhone
        ErrorHandling.addBreadcrumb(Breadcrumb.navigation("onContinue: " + javaClass.name, ""))

        // With PIN codes turned off in the settings, the PIN check is skipped and a code is
        // requested at once.
        if (!activityViewModel.allowPinCode) {
            activityViewModel.setHasPinCode(false)
            requestCode(phone)
            return
        }
        // The loader shows while the check runs and hides on its answer, its error or its
        // disposal.
        profileInteractor.isPinCodeAvailable(phone)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { activityViewModel.loader.postValue(true) }
            .doOnEvent { _, _ -> activityViewModel.loader.postValue(false) }
            .doOnDispose { activityViewModel.loader.postValue(false) }
            .subscribe({ answer ->
                if (answer.isValid) {
                    activityViewModel.setHasPinCode(true)
                    // hasPinCode is set before navigating, so the PIN screen finds it.
                    findNavController().navigate(LogInFragmentDirections.actionPinCode())
                } else {
                    // No PIN code, or a blocked one: the code sign-in then offers to create a new one.
                    activityViewModel.setHasPinCode(false)
                    requestCode(phone)
                }
            }, { error ->
                // Without the answer the code sign-in is used, which always works.
                ErrorHandling.handleWarningException(error)
                activityViewModel.setHasPinCode(false)
                requestCode(phone)
            })
            .disposeOnStop()
    }

    /**
     * Asks for a code by the first delivery type the server allows and opens its screen.
     */
    private fun requestCode(phone: String) {
        // Only the first allowed type decides: ["call", "sms"] asks by call, while ["sms", "call"]
        // or a null list asks by SMS.
        val byCall = activityViewModel.authTypes.value?.firstOrNull() == TYPE_CALL
        val request: Single<SMS> = if (byCall) {
            eventTracker.logEvent(Event.VerifyPhoneByCallRequest, AnalyticsType.DEFAULT)
            profileInteractor.authByCall(phone)
        } else {
            eventTracker.logEvent(Event.VerifyPhoneRequest, AnalyticsType.DEFAULT)
            profileInteractor.authSms(phone)
        }
        request
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                activityViewModel.loader.postValue(true)
                // The host starts waiting for the SMS as the request is made, before the answer
                // comes back.
                if (!byCall) (activity as? LoginActions)?.startSMSListening()
            }
            .doFinally { activityViewModel.loader.postValue(false) }
            .subscribe({ result ->
                if (result.isValid) {
                    findNavController().navigate(
                        if (byCall) LogInFragmentDirections.actionVerifyCallCode()
                        else LogInFragmentDirections.actionVerifySmsCode()
                    )
                } else {
                    // The server's messages for a rejected request go under the number, one per
                    // line, and the user stays on this screen.
                    activityViewModel.phoneError.value = result.parsedErrors.joinToString("\n")
                }
            }, { error ->
                errorHandler.processError(
                    requireActivity(),
                    if (byCall) Event.LogInByCallFail else Event.LogInBySmsFail,
                    error,
                    getString(R.string.login_phone_verify_error),
                )
                // The failure is also reported as a warning after the error handler has shown it.
                ErrorHandling.handleWarningException(error)
            })
            .disposeOnStop()
    }

    private companion object {
        const val TYPE_CALL = "call"
        /**
         * Used only when the prefix has no format to count digits from.
         */
        const val MIN_PHONE_LENGTH = 6
    }
}
