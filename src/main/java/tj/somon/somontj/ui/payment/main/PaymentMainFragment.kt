/*
 * Holds the view side of the payment screen. onCreate injects and starts the presenter, sets up
 * three selectable lists, connects to Google Play billing and listens for results from the card
 * and QPay screens; onViewCreated wires the buttons and asks the presenter for the payment types.
 * From then on the presenter drives the screen through the PaymentMainView callbacks. A store
 * purchase goes from launchBillingFlow to onPurchasesUpdated, then to the server through the
 * presenter, and back to consumePurchase. The billing state, the service's tariff and slug and a
 * waiting Viva transaction id are kept in fields that these callbacks share.
 */
package tj.somon.somontj.ui.payment.main

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutBalancePayBinding
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.payment.BasePaymentFragment
import tj.somon.somontj.ui.payment.NewPaymentActivity
import tj.somon.somontj.ui.payment.PaymentPriceItem
import tj.somon.somontj.ui.payment.PaymentTypeItem
import tj.somon.somontj.ui.payment.SkuItem
import tj.somon.somontj.ui.payment.phone.PaymentPhoneData
import tj.somon.somontj.util.CustomFormats

/**
 * The wallet top-up screen, also used to pay for a service of an advert (its tariff and slug come
 * with the arguments). The user picks a payment type and a sum: Google Play products go through
 * the Play billing library and are checked by the server, QPay / card (JCC, Viva) / terminal /
 * phone balance open their own steps. With a service to pay for, the wallet pays for it directly
 * once the balance covers the price.
 */
class PaymentMainFragment : BasePaymentFragment(), PaymentMainView, PurchasesUpdatedListener {

    /**
     * Moxy takes this instance through providePresenter only when it creates a new presenter;
     * every call on the screen goes to presenter, which Moxy may keep across recreation of the
     * fragment.
     */
    @Inject
    lateinit var ignorePresenter: PaymentMainPresenter

    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * Set by Moxy during super.onCreate, so it must not be read before that call.
     */
    @InjectPresenter
    lateinit var presenter: PaymentMainPresenter

    @ProvidePresenter
    fun providePresenter(): PaymentMainPresenter = ignorePresenter

    override val layoutRes: Int = R.layout.fragment_payment_main

    /**
     * These adapters belong to the fragment, not to its view, so their items survive view
     * recreation; skuAdapter and pricesAdapter take turns on the same rvPrices list.
     */
    private val typesAdapter = FastItemAdapter<PaymentTypeItem>()
    private val skuAdapter = FastItemAdapter<SkuItem>()
    private val pricesAdapter = FastItemAdapter<PaymentPriceItem>()

    /**
     * Null before startBilling and after onDestroy; every billing call checks it first and does
     * nothing, or answers with no products, while it is null.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set from the billing setup result and on disconnection; read by the pay button and by the
     * warning label for Google Play.
     */
    private var billingUnavailable = false

    /**
     * Set only by bindWalletBlock. While it is null, QPay, Viva and JCC need a chosen sum, and the
     * wallet button does nothing.
     */
    private var walletTariff: TariffEntity? = null
    private var walletSlug: String? = null
    /**
     * -1 means no Viva payment is waiting; onActivityResult starts a check only for another value.
     */
    private var vivaTransactionId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter must be injected before super.onCreate asks providePresenter for it.
        Application.instance.componentHolder.appComponent.paymentComponentBuilder().build().inject(this)
        super.onCreate(savedInstanceState)
        // A missing arguments bundle is replaced by an empty one, so parseArgument never gets
        // null.
        presenter.parseArgument(arguments ?: Bundle())
        presenter.initialize()
        // The lists live as long as the fragment (its view comes back after a payment step): they are
        // set up once, before billing's first answer reads the selection.
        typesAdapter.withSelectable(true)
        // Deselection is off because the pay button reads the first selected item of each list.
        typesAdapter.withAllowDeselection(false)
        typesAdapter.withSelectWithItemUpdate(true)
        // Returning false lets the adapter go on with its own selection after the presenter has
        // been told of the new type.
        typesAdapter.withOnClickListener { _, _, item, _ ->
            presenter.onPaymentTypeChanged(item.type)
            showInAppUnavailable(item.type)
            false
        }
        listOf(skuAdapter, pricesAdapter).forEach {
            it.withSelectable(true)
            it.withAllowDeselection(false)
            it.withSelectWithItemUpdate(true)
        }
        // The connection lasts as long as the fragment, not its view, and is ended in onDestroy.
        startBilling()

        // The card form reports that it was left: the card payment is then checked.
        setFragmentResultListener(JCC_RESULT_KEY) { _, _ -> presenter.checkJccPurchaseRepeat() }
        // QPay paid for a service: the wallet block is brought up to date.
        setFragmentResultListener(QPAY_RESULT_KEY) { _, bundle ->
            if (bundle.getBoolean(QPAY_RESULT_BUNDLE_KEY)) presenter.reloadPayment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The types adapter is attached to each new view; rvPrices gets its adapter only when skus
        // or server prices are bound.
        view.findViewById<RecyclerView>(R.id.rvPaymentTypes).adapter = typesAdapter

        view.findViewById<Button>(R.id.btnPay).setOnClickListener { onPayClicked() }
        view.findViewById<Button>(R.id.btnPayFromWallet).setOnClickListener {
            val tariff = walletTariff
            val slug = walletSlug
            if (tariff != null && slug != null) presenter.handlePayment(tariff, slug)
        }

        presenter.onViewCreated()
        presenter.constructPaymentType()
    }

    override fun onDestroy() {
        // Clearing the field makes any later purchaseProduct or consumePurchase call return at
        // once, and requestSku answer with an empty list.
        billingClient?.endConnection()
        billingClient = null
        super.onDestroy()
    }

    /**
     * Each payment type takes the chosen row of its own list: a store product (Google Play), a sum
     * (QPay, Viva, JCC) or a server price (phone balance); the terminal needs none.
     */
    private fun onPayClicked() {
        // Without a selected type the click does nothing.
        val typeItem = typesAdapter.selectedItems.firstOrNull() ?: return
        // The same row serves Google Play (its product) and QPay, Viva and JCC (its amountValue);
        // with no row selected the amount is empty.
        val sku = skuAdapter.selectedItems.firstOrNull()
        val amount = sku?.amountValue.orEmpty()
        // With a service to pay for, QPay, Viva and JCC go ahead even with an empty amount;
        // without one, an empty amount makes the click do nothing.
        val hasTariff = walletTariff != null
        when (typeItem.type) {
            RemotePaymentType.IN_APP -> {
                // If billing is down or the row has no store product, the warning label is shown
                // and no purchase starts.
                if (billingUnavailable || sku?.skuDetail == null) {
                    showInAppUnavailable(RemotePaymentType.IN_APP)
                    return
                }
                presenter.onInAppTypeClicked(sku.skuDetail, typeItem)
            }
            RemotePaymentType.Q_PAY -> if (hasTariff || amount.isNotEmpty()) presenter.onQPayClicked(amount)
            RemotePaymentType.VIVA -> if (hasTariff || amount.isNotEmpty()) presenter.onVivaClickedCreatePurchase(amount)
            RemotePaymentType.JCC -> if (hasTariff || amount.isNotEmpty()) presenter.onJccClicked(amount)
            // The phone balance reads the server price list, whose selection may be missing, so
            // the price passed can be null.
            RemotePaymentType.MEGAFON ->
                presenter.onMegafonTypeClicked(pricesAdapter.selectedItems.firstOrNull()?.price, typeItem)
            RemotePaymentType.TERMINAL -> presenter.onTerminalClicked(typeItem)
            RemotePaymentType.NONE -> Unit
        }
    }

    /**
     * The label shows only when billing is unavailable and the given type is Google Play, so any
     * other type hides it; without a view nothing changes.
     */
    private fun showInAppUnavailable(type: RemotePaymentType) {
        view?.findViewById<View>(R.id.tvInAppUnavailable)?.isVisible =
            billingUnavailable && type == RemotePaymentType.IN_APP
    }

    // region Google Play billing

    private fun startBilling() {
        // The fragment is the purchases listener, so every outcome of launchBillingFlow comes back
        // through onPurchasesUpdated.
        val client = BillingClient.newBuilder(requireContext())
            .setListener(this)
            .enablePendingPurchases()
            .build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                runOnUi {
                    // On success the presenter is told first, then purchases left unconsumed are
                    // looked up; on failure the warning follows the type selected so far, with
                    // NONE hiding it.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        billingUnavailable = false
                        presenter.onPaymentHelperIsInitialized()
                        queryUnconsumedPurchases()
                    } else {
                        Timber.d("Billing unavailable: %s", billingResult.debugMessage)
                        billingUnavailable = true
                        showInAppUnavailable(typesAdapter.selectedItems.firstOrNull()?.type ?: RemotePaymentType.NONE)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                // A dropped connection only sets the flag; the label changes at the next type
                // click or pay click.
                runOnUi { billingUnavailable = true }
            }
        })
    }

    /**
     * Purchases the store holds but that were never consumed (the app stopped in between) are
     * sent to the server again.
     */
    private fun queryUnconsumedPurchases() {
        // Only an OK answer is handled, so failures are dropped without a message. Only purchases
        // in the PURCHASED state are sent again; pending ones are skipped.
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { result, purchases ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryPurchasesAsync
            runOnUi {
                // Each purchase found is sent to the presenter and shows its own toast through
                // consumePreviousPurchase.
                purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .forEach { consumePreviousPurchase(it) }
            }
        }
    }

    /**
     * On OK each PURCHASED purchase is sent to the presenter and consumed in the store. A cancel
     * only hides progress, while any other code hides progress and shows the payment error.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        runOnUi {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> purchases.orEmpty()
                    .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .forEach {
                        presenter.consumePurchase(it)
                        consumePurchase(it)
                    }
                BillingClient.BillingResponseCode.USER_CANCELED -> showProgress(false)
                else -> {
                    showProgress(false)
                    showError(R.string.payment_error)
                }
            }
        }
    }

    /**
     * With no client or no ids, the presenter still gets an answer, an empty product list; a
     * failed query also answers with an empty list.
     */
    override fun requestSku(skuItems: List<String>) {
        val client = billingClient
        if (client == null || skuItems.isEmpty()) {
            presenter.constructProductItems(emptyList())
            return
        }
        // Every id is queried as a one-time (INAPP) product.
        val products = skuItems.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        client.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(products).build()
        ) { result, details ->
            runOnUi {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    presenter.constructProductItems(details)
                } else {
                    Timber.d("Product details unavailable: %s", result.debugMessage)
                    presenter.constructProductItems(emptyList())
                }
            }
        }
    }

    override fun purchaseProduct(skuDetails: ProductDetails, profile: Profile) {
        // Without a client nothing happens. The profile id goes with the purchase as its account
        // id, and only a failed launch is shown here, since the outcome arrives in
        // onPurchasesUpdated.
        val client = billingClient ?: return
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails).build())
            )
            .setObfuscatedAccountId(profile.id.toString())
            .build()
        val result = client.launchBillingFlow(requireActivity(), params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            showError(R.string.payment_error)
        }
    }

    /**
     * Consumes the purchase in the store, so the product can be bought again; the top-up is then
     * complete.
     */
    override fun consumePurchase(purchase: Purchase) {
        val client = billingClient ?: return
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { result, _ ->
            runOnUi {
                // Only a successful consume reports success to the presenter. A failed one is only
                // logged and the purchase stays unconsumed, so queryUnconsumedPurchases finds it
                // again at the next start.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    presenter.purchaseSuccessful()
                } else {
                    Timber.d("Consume failed: %s", result.debugMessage)
                }
            }
        }
    }

    override fun consumePreviousPurchase(purchase: Purchase) {
        // Unlike the fresh purchases in onPurchasesUpdated, which use the one-argument call,
        // purchases found at start go to the presenter with true as the second argument.
        presenter.consumePurchase(purchase, true)
        showPreviousPurchaseInfo()
    }

    override fun showPreviousPurchaseInfo() {
        Toast.makeText(requireContext(), R.string.payment_previous_purchase, Toast.LENGTH_LONG).show()
    }

    /**
     * The server already knows this purchase: it only has to be consumed in the store.
     */
    override fun tryToConsumePurchaseError(purchase: Purchase) {
        consumePurchase(purchase)
    }

    override fun showPurchaseError(purchase: Purchase) {
        // Retry sends the purchase to the presenter again with true; cancel leaves it unconsumed
        // in the store.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.payment_purchase_verify_error)
            .setPositiveButton(R.string.retry) { _, _ -> presenter.consumePurchase(purchase, true) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    // endregion

    override fun navigateMegafon(data: PaymentPhoneData) {
        findNavController().navigate(PaymentMainFragmentDirections.actionMegafon(data))
    }

    override fun navigateJcc(htmlForm: String) {
        findNavController().navigate(PaymentMainFragmentDirections.actionJcc(htmlForm))
    }

    override fun navigateQPay(qpayDataKey: QPayPendingTransactionData) {
        findNavController().navigate(PaymentMainFragmentDirections.actionQPay(qpayDataKey))
    }

    override fun navigateTerminal() {
        findNavController().navigate(PaymentMainFragmentDirections.actionTerminal())
    }

    /**
     * The Viva payment page opens outside the app; coming back starts the check of the transaction.
     */
    override fun redirectToCheckVivaPurchase(redirectUrl: String, transactionId: Int) {
        // The id is kept so that onActivityResult can check this transaction once the user comes
        // back.
        vivaTransactionId = transactionId
        try {
            startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)), REQUEST_CODE_VIVA)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            // If no app can open the link, the check starts at once.
            presenter.checkVivaPurchaseRepeat(transactionId)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored, so coming back from the page in any way starts the check of
        // the stored transaction.
        if (requestCode == REQUEST_CODE_VIVA && vivaTransactionId != -1) {
            presenter.checkVivaPurchaseRepeat(vivaTransactionId)
        }
    }

    override fun showJccVivaPurchaseError(purchaseVivaJccType: PurchaseVivaJccType) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.payment_card_not_confirmed, getString(purchaseVivaJccType.title)))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showCreateVivaPurchaseError() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.payment_card_start_error)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * This and the following show and bind calls do nothing while the fragment has no view.
     */
    override fun showProgress(show: Boolean) {
        view?.findViewById<View>(R.id.paymentProgress)?.isVisible = show
    }

    override fun showAdvertProgress(show: Boolean) {
        view?.findViewById<View>(R.id.advertProgress)?.isVisible = show
    }

    override fun showPaymentBlock(show: Boolean) {
        view?.findViewById<View>(R.id.pnlPaymentBlock)?.isVisible = show
    }

    override fun bindBreadcrumbs(breadcrumbs: String) {
        view?.findViewById<TextView>(R.id.tvBreadcrumbs)?.text = breadcrumbs
    }

    /**
     * The service's price against the wallet: with enough money it is paid from the wallet,
     * otherwise the missing part is topped up below.
     */
    override fun bindWalletBlock(slug: String?, tariff: TariffEntity, balance: Double?) {
        // Without a view nothing is stored, so the wallet button and the empty-amount rule keep
        // using the earlier tariff.
        val view = view ?: return
        walletTariff = tariff
        walletSlug = slug
        val context = requireContext()
        // A balance counts as enough when it is at least the price, and a null balance never does;
        // for example, 50.0 against a price of 50 pays from the wallet, while 49.99 does not.
        val enough = balance != null && balance.toBigDecimal() >= tariff.priceBigDecimal
        view.findViewById<TextView>(R.id.tvServiceTitle).text =
            listOfNotNull(tariff.name, tariff.daysStr).joinToString(", ")
        val balancePay = LayoutBalancePayBinding.bind(view.findViewById(R.id.containerBalancePay))
        // A null balance is shown as zero.
        balancePay.tvBalance.text = CustomFormats.formatPriceExact(context, balance ?: 0.0)
        balancePay.tvToPayTitle.setText(if (enough) R.string.paid_rise_to_pay else R.string.paid_rise_to_pay_extra)
        // The server's preformatted strings are used first; the number is formatted here only when
        // that string is null.
        balancePay.tvToPay.text = if (enough) {
            tariff.priceStr ?: CustomFormats.formatPriceExact(context, tariff.priceBigDecimal.toDouble())
        } else {
            tariff.toPayStr ?: CustomFormats.formatPriceExact(context, tariff.toPay)
        }
        // The button needs enough money and a slug, the same pair its click handler checks.
        view.findViewById<View>(R.id.btnPayFromWallet).isVisible = enough && slug != null
        view.findViewById<View>(R.id.tvTopUpHint).isVisible = !enough
    }

    override fun bindPaymentTypes(types: List<PaymentTypeItem>) {
        typesAdapter.setNewList(types)
        // The warning follows the type the presenter marked as selected; with none, it is hidden.
        showInAppUnavailable(types.firstOrNull { it.isSelected }?.type ?: RemotePaymentType.NONE)
    }

    override fun bindSkuItems(items: List<SkuItem>) {
        skuAdapter.setNewList(items)
        // Attaching this adapter replaces the server prices on rvPrices, and bindServerPrices does
        // the reverse, so only the list bound last is shown.
        view?.findViewById<RecyclerView>(R.id.rvPrices)?.adapter = skuAdapter
    }

    override fun bindServerPrices(serverPrices: List<PaymentPriceItem>) {
        pricesAdapter.setNewList(serverPrices)
        view?.findViewById<RecyclerView>(R.id.rvPrices)?.adapter = pricesAdapter
    }

    override fun clearPrices() {
        // Both adapters are cleared, whichever one rvPrices shows.
        skuAdapter.clear()
        pricesAdapter.clear()
    }

    override fun showSumLabel(show: Boolean) {
        view?.findViewById<View>(R.id.tvSumLabel)?.isVisible = show
    }

    /**
     * Inside the payment activity the activity closes with RESULT_OK; inside another graph (the
     * menu) the payment steps are left.
     */
    override fun closeScreen() {
        if (activity is NewPaymentActivity) {
            super.closeScreen()
        } else if (!findNavController().popBackStack()) {
            activity?.setResult(Activity.RESULT_OK)
        }
    }

    /**
     * Runs a billing answer on the main thread, and drops it when the fragment has no activity or
     * is no longer added, so a late answer touches neither the presenter nor the views.
     */
    private fun runOnUi(block: () -> Unit) {
        val activity = activity ?: return
        activity.runOnUiThread {
            if (isAdded) block()
        }
    }

    /**
     * The two result keys must be the ones other screens pass to setFragmentResult for the
     * listeners in onCreate to fire.
     */
    private companion object {
        const val REQUEST_CODE_VIVA = 4321
        const val JCC_RESULT_KEY = "payment_check_key"
        const val QPAY_RESULT_KEY = "payment_success_key"
        const val QPAY_RESULT_BUNDLE_KEY = "payment_success_bundle_key"
    }
}
