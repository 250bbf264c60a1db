/*
 * Lets the user pay a pending QPay transaction by opening a bank app or page from a list of bank
 * links, then asks the presenter to check the payment status on return. The presenter gets the
 * navigation argument in onCreate and answers through the view methods here: it fills the bank
 * list, toggles progress and retry controls, and reports success or failure. Opening a link
 * records an expected result code that onActivityResult compares against before triggering the
 * status check. On success the screen either hands a fragment result back to the buying flow or
 * shows a toast and closes.
 */
package tj.somon.somontj.ui.payment.instruction

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.ui.payment.BasePaymentFragment
import tj.somon.somontj.ui.payment.main.QPayPendingTransactionData

class QPayPaymentInstructionFragment : BasePaymentFragment(), QPayPaymentInstructionView {

    // Result code that, when returned from the opened bank app, triggers a payment status check
    private var resultCodeOpen = Activity.RESULT_OK
    /**
     * Each tap reports the item's order id to the presenter first, then opens the item's link.
     */
    private val adapter = BanksAdapter {
        presenter.onBankSelected(it.orderId)
        openBrowser(it.link, it.name)
    }
    /**
     * Copied from the navigation argument in onCreate; only an explicit true sends success back to
     * the caller instead of closing the screen.
     */
    private var isBuyService: Boolean? = false
    private val args: QPayPaymentInstructionFragmentArgs by navArgs()

    /**
     * Dagger fills this field and Moxy obtains its presenter through providePresenter, so the
     * injected instance is the one Moxy manages.
     */
    @Inject
    lateinit var ignoredPresenter: QPayPaymentInstructionPresenter

    @InjectPresenter
    lateinit var presenter: QPayPaymentInstructionPresenter

    @ProvidePresenter
    fun providePresenter(): QPayPaymentInstructionPresenter {
        return ignoredPresenter
    }

    override val layoutRes: Int = R.layout.fragment_qpay_payment_instruction

    override val toolbarTitle: Int
        get() = R.string.qpay_instruction_title

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the field is already set when a presenter is
        // requested through providePresenter.
        Application.instance.componentHolder.appComponent.paymentComponentBuilder().build().inject(this)
        super.onCreate(savedInstanceState)
        val data = args.qpayDataKey
        presenter.applyArguments(data)
        isBuyService = data.isBuyService
    }

    private fun openBrowser(link: String, name: String) {
        try {
            // Activities opened with ACTION_VIEW normally return without setting a result, that is
            // RESULT_CANCELED, so that is the code onActivityResult waits for after a link opens.
            resultCodeOpen = Activity.RESULT_CANCELED
            val browserIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(link)
            }
            startActivityForResult(browserIntent, REQUEST_CODE_BROWSER)
        } catch (e: ActivityNotFoundException) {
            // No app handles the link, so the expected code goes back to RESULT_OK and the user is
            // offered a store search for the bank instead.
            resultCodeOpen = Activity.RESULT_OK
            showBankAppAbsentDialog(name)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Example: after a bank link opens, resultCodeOpen is RESULT_CANCELED, so a
        // RESULT_CANCELED return with request 1234 triggers the check; any other request code or
        // result code does nothing.
        if (requestCode == REQUEST_CODE_BROWSER && resultCode == resultCodeOpen) {
            presenter.checkPaymentStatus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvBanks).apply {
            adapter = this@QPayPaymentInstructionFragment.adapter
        }
    }

    companion object {
        /**
         * Shared by the bank link and the store search, so returns from both reach the same
         * result-code test.
         */
        private const val REQUEST_CODE_BROWSER = 1234
    }

    private fun showBankAppAbsentDialog(bankName: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.qpay_bank_app_absent_title)
            .setMessage(R.string.qpay_bank_app_absent_message)
            .setPositiveButton(R.string.confirm_yes) { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW, "http://play.google.com/store/search?q=$bankName&c=apps".toUri())
                startActivityForResult(intent, REQUEST_CODE_BROWSER)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Shown when the presenter reports failure: confirming runs the status check again, cancelling
     * dismisses the dialog and leaves the screen through back navigation.
     */
    private fun showBackInfoDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.qpay_return_check_title)
            .setMessage(R.string.qpay_return_check_message)
            .setPositiveButton(R.string.confirm_yes) { _, _ ->
                presenter.executeCheckPaymentStatus()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                activity?.onBackPressed()
            }
            .show()
    }

    override fun showQPayBanksToPay(viewData: QPayModel) {
        adapter.addItems(viewData.deeplinks)
    }

    /**
     * createTransaction picks what a retry does: true recreates the pending transaction, false
     * only reloads the bank list. The listener is set only when the button is shown; hiding it
     * leaves any earlier listener attached.
     */
    override fun showRetryButton(visible: Boolean, createTransaction: Boolean) {
        requireView().findViewById<Button>(R.id.btnRetry).apply {
            isVisible = visible
            if (visible) {
                setOnClickListener {
                    if (createTransaction) {
                        presenter.createQPayPendingTransaction()
                    } else {
                        presenter.fetchBanks()
                    }
                }
            }
        }
        requireView().findViewById<View>(R.id.tvTextRetry).isVisible = visible
    }

    /**
     * Once the user acknowledges the pending-transaction message, the bank list is requested.
     */
    override fun showQPayPendingTransactionInfo(messageRes: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.ru_pay_pending_title))
            .setMessage(getString(messageRes))
            .setPositiveButton(R.string.ok) { dialog, _ ->
                presenter.fetchBanks()
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Wrapped in runOnUiThread, so the presenter may call this from any thread.
     */
    override fun showPaymentSuccess(messageRes: Int) {
        requireActivity().runOnUiThread {
            if (isBuyService == true) {
                requireActivity().onBackPressed()
                // Set after the back navigation; a listener for payment_success_key receives true
                // under payment_success_bundle_key.
                setFragmentResult(
                    "payment_success_key",
                    bundleOf("payment_success_bundle_key" to true)
                )
            } else {
                Toast.makeText(requireContext(), messageRes, Toast.LENGTH_LONG).show()
                closeScreen()
            }
        }
    }

    override fun showPaymentFailure() {
        requireActivity().runOnUiThread {
            showBackInfoDialog()
        }
    }

    /**
     * Also blocks adapter clicks while loading, so no further bank link opens during a request.
     */
    override fun showProgress(visible: Boolean) {
        requireActivity().runOnUiThread {
            requireView().findViewById<ProgressBar>(R.id.progressBar).isVisible = visible
            adapter.blockClickWhileLoading(visible)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
