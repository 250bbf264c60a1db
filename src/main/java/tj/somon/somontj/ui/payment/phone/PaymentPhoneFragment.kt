/*
 * Runs the phone-entry step of a payment. It copies the navigation arguments into a presenter and
 * forwards what the user does, typing a phone number or tapping next, to that presenter. The
 * presenter answers through the PaymentPhoneView methods. It can show progress, show a field
 * error, bind phone prefixes, the phone and the description text, or open the code-input screen
 * with a PaymentPhoneCodeData. Progress is shown through an activity-scoped ProfileViewModel, not
 * through this fragment's own views.
 */
package tj.somon.somontj.ui.payment.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentPaymentPhoneBinding
import tj.somon.somontj.ui.menu.viewmodel.ProfileViewModel
import tj.somon.somontj.ui.payment.BasePaymentFragment
import tj.somon.somontj.view.util.SomonPhoneView

class PaymentPhoneFragment : BasePaymentFragment(), PaymentPhoneView{

    @InjectPresenter
    lateinit var presenter: PaymentPhonePresenter

    @ProvidePresenter
    fun providePresenter(): PaymentPhonePresenter {
        // The presenter handed to Moxy is the injected ignorePresenter, with this fragment
        // attached as its view, so presenter and ignorePresenter end up as the same instance.
        return ignorePresenter.apply { attachView(this@PaymentPhoneFragment) }
    }

    @Inject
    lateinit var ignorePresenter: PaymentPhonePresenter
    private val args by navArgs<PaymentPhoneFragmentArgs>()
    private val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; every use goes through safe calls, so UI updates while it is null
     * are silently skipped.
     */
    private var binding: FragmentPaymentPhoneBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because providePresenter reads the lateinit
        // ignorePresenter, which would throw if it were still unset.
        val paymentComponent = Application.instance.componentHolder.appComponent.paymentComponentBuilder().build()
        paymentComponent.inject(this)
        super.onCreate(savedInstanceState)
        // The presenter is read only after super.onCreate; every field of args.data is copied into
        // it before loadContent runs in onViewCreated.
        presenter.setAdvertId(args.data.advertId)
        presenter.setPrice(args.data.price)
        presenter.setPriceAmount(args.data.priceAmount)
        presenter.setTariff(args.data.tariff)
        presenter.setSlug(args.data.slug)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentPaymentPhoneBinding.inflate(inflater).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keyboard is hidden first, then the presenter decides whether to show an error or
        // move on.
        binding?.btnNextAction?.setOnClickListener {
            hideKeyboard()
            presenter.onNextActionClicked()
        }

        // Each change in the phone field is pushed to the presenter, so it holds the latest value
        // when next is tapped.
        binding?.phoneView?.setPhoneListener(object : SomonPhoneView.OnPhoneChangedListener {
            override fun phoneChanged(phone: String) = presenter.setPhone(phone)
        })
        // Called only after both listeners are registered.
        presenter.loadContent()
    }

    override fun showProgress(show: Boolean) {
        // postValue lets the presenter call this from any thread; the loader itself is driven by
        // whoever observes the shared activity ViewModel.
        profileViewModel.loading.postValue(show)
    }

    override fun showFieldError(error: String) {
        binding?.phoneView?.setError(error)
    }

    override fun openCodePhone(data: PaymentPhoneCodeData) {
        PaymentPhoneFragmentDirections.actionInputCode(data).also {
            findNavController().navigate(it)
        }
    }

    override fun bindPhonesPrefix(phonesPrefix: List<String>) {
        binding?.phoneView?.bindPhonesPrefix(phonesPrefix)
    }

    override fun showPhonesPrefixNoLoadMessage() {
        // string resource: phone prefix load error message
        Toast.makeText(requireContext(), getString(R.string.load_phone_prefixes_error), Toast.LENGTH_LONG).show()
    }

    override fun bindPhone(phone: String) {
        binding?.phoneView?.setValue(phone)
    }

    override fun bindDescription(phone: String) {
        // string resource: description text formatted with the phone
        binding?.textDescription?.text = getString(R.string.send_code_description, phone)
    }
}
