/*
 * A confirmation-code screen that acts as the passive view of PaymentCodePresenter: it forwards
 * code edits, the next button and resend taps to the presenter. The presenter calls back to set
 * the description, field errors, the resend countdown and progress. The navigation argument
 * reaches the presenter in onCreate, before any view exists, and onViewCreated is reported only
 * after the listeners are wired. Progress goes through the activity-scoped ProfileViewModel, and
 * success either finishes NewPaymentActivity with RESULT_OK or navigates with the finish action.
 */
package tj.somon.somontj.ui.payment.phone

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentPaymentCodeBinding
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.ui.menu.viewmodel.ProfileViewModel
import tj.somon.somontj.ui.payment.BasePaymentFragment
import tj.somon.somontj.ui.payment.NewPaymentActivity
import javax.inject.Inject

class PaymentCodeFragment : BasePaymentFragment(), PaymentCodeView {

    private val args: PaymentCodeFragmentArgs by navArgs()
    private val profileViewModel: ProfileViewModel by activityViewModels()

    /**
     * Filled by Dagger; providePresenter hands this same instance to Moxy, so the presenter Moxy
     * manages has its injected dependencies.
     */
    @Inject
    lateinit var ignorePresenter: PaymentCodePresenter

    @InjectPresenter
    lateinit var presenter: PaymentCodePresenter

    @ProvidePresenter
    fun providePresenter(): PaymentCodePresenter {
        // Attaches this fragment to the injected instance before it is returned as the Moxy
        // presenter.
        ignorePresenter.attachView(this)
        return ignorePresenter
    }

    private var binding: FragmentPaymentCodeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so ignorePresenter is already set by the time
        // presenter creation calls providePresenter.
        Application.getInstance()
            .componentHolder
            .appComponent
            .paymentComponentBuilder()
            .build()
            .inject(this)

        super.onCreate(savedInstanceState)
        // The presenter is used only after super.onCreate, where the @InjectPresenter field is
        // filled.
        presenter.load(args.data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is kept so that presenter callbacks can reach the views; after onDestroyView
        // clears it, every callback's safe calls turn into no-ops.
        return FragmentPaymentCodeBinding.inflate(inflater).apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.setCode?.setAfterTextChangeListener { presenter.setCode(it) }
        binding?.btnNextAction?.setOnClickListener {
            hideKeyboard()
            presenter.onNextActionClicked()
        }
        // The code field takes at most 5 digits, shows a numeric keyboard without suggestions and
        // offers a Done key.
        binding?.setCode?.setMaxLength(5)
        binding?.setCode?.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        binding?.setCode?.setImeOptions(EditorInfo.IME_ACTION_DONE)
        binding?.tvReSendCode?.setOnClickListener {
            presenter.reSendCodeClicked()
        }
        // Called last so that every listener exists before the presenter pushes its initial state.
        presenter.onViewCreated()
    }

    override fun onStop() {
        super.onStop()
        binding?.setCode?.clearFocus()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun bindDescription(phone: String) {
        binding?.textDescription?.text = getString(R.string.payment_dg_register_description, phone)
    }

    override fun openPaymentScreen(paymentId: Int, method: TariffEntity, periodText: String) {
        startActivity(NewPaymentActivity.getIntent(requireContext(), paymentId, method, periodText))
    }

    override fun showProgress(isProgressVisible: Boolean) {
        // postValue lets the presenter toggle progress from any thread, and the shared ViewModel
        // lets the host activity show it.
        profileViewModel.loading.postValue(isProgressVisible)
    }

    override fun showFieldError(error: String) {
        binding?.setCode?.setError(error)
    }

    override fun enableSendBtn(enable: Boolean) {
        binding?.tvReSendCode?.isEnabled = enable
    }

    override fun updateCountDownTime(seconds: Long) {
        binding?.tvReSendCode?.let {
            // The remaining seconds fill the resend template as text, so 42 is inserted as "42".
            it.text = String.format(getString(R.string.payment_resend_code), seconds.toString())
        }
    }

    override fun resendTimeComplete() {
        binding?.tvReSendCode?.setText(R.string.payment_dg_resend_code)
    }

    override fun handleSuccessResult() {
        // requireContext and requireActivity throw IllegalStateException once the fragment is
        // detached; the catch then falls back to the nullable activity, which does nothing if it
        // is null.
        try {
            Toast.makeText(
                requireContext(),
                R.string.payment_dg_success_payed,
                Toast.LENGTH_LONG
            ).show()
            val activity = requireActivity()
            // When the host is NewPaymentActivity, its caller receives RESULT_OK; otherwise the
            // nav graph's finish action runs with isWalletOrSettings left at -1.
            if (activity is NewPaymentActivity) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                findNavController().navigate(PaymentCodeFragmentDirections.actionFinish())
            }
        } catch (e: IllegalStateException) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }
}
