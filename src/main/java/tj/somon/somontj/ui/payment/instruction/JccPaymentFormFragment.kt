/*
 * Shows the bank-card payment form in a WebView, from HTML markup passed as a navigation argument.
 * While the page loads, the activity-scoped ProfileViewModel.loading is set to true;
 * onPageFinished sets it back to false. Each time the fragment stops, it posts a fragment result
 * under "payment_check_key" with the value true.
 */
package tj.somon.somontj.ui.payment.instruction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentJccFormPaymentBinding
import tj.somon.somontj.ui.menu.viewmodel.ProfileViewModel
import tj.somon.somontj.ui.payment.BasePaymentFragment

class JccPaymentFormFragment : BasePaymentFragment() {

    private val profileViewModel: ProfileViewModel by activityViewModels()

    private val args : JccPaymentFormFragmentArgs by navArgs()
    /**
     * Set in onCreateView. The safe calls below are made on this nullable reference.
     */
    private var binding: FragmentJccFormPaymentBinding? = null

    override val toolbarTitle = R.string.pay_with_bank_card

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentJccFormPaymentBinding.inflate(inflater)
        // Non-null here, since it was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag stays true until onPageFinished fires for the loaded form.
        profileViewModel.loading.value = true
        binding?.wvJccPurchaseView?.apply {
            settings.run {
                javaScriptEnabled = true
                // paymentFormKey holds the HTML markup itself, not a URL, and is loaded as it is
                // (loadData would read '#' and '%' in it as URL escapes). loadDataWithBaseURL
                // resolves to the WebView from the outer apply.
                loadDataWithBaseURL(null, args.paymentFormKey, "text/html", "UTF-8", null)
            }

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    profileViewModel.loading.value = false
                }

                // Returning false keeps every navigation inside this WebView, for example any
                // redirect the form makes after submission.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return false
                }
            }
        }
    }

    override fun onStop() {
        // onStop also runs when the app goes to the background, so the result is posted then as
        // well, not only when leaving the screen.
        setFragmentResult("payment_check_key", bundleOf("payment_check_key" to true))
        super.onStop()
    }
}
