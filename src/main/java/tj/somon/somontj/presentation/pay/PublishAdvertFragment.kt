/*
 * Draws what the presenter sends through the view calls and turns taps back into presenter calls.
 * The premium, top and regular blocks follow one pattern: show the panel with its texts and advert
 * card, keep the default tariff, label the pay button with the price, and show a no-money note
 * when the wallet is short. Premium and top can also show a pending payment. The free and continue
 * blocks need no tariff. The fragment keeps only the three current tariffs, and all other state
 * comes from the presenter. Injection must finish before super.onCreate, and loadContent runs once
 * for each created view.
 */
package tj.somon.somontj.presentation.pay

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.domain.remote.WaitingTransactionPublish
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.model.advert.PublishBlock
import tj.somon.somontj.ui.payment.BasePaymentFragment
import tj.somon.somontj.ui.payment.NewPaymentActivity
import tj.somon.somontj.view.AdvertStatus
import tj.somon.somontj.view.GridAdvertContainerView
import tj.somon.somontj.view.util.TariffPriceView

/**
 * The "publish your ad" screen shown after an advert is posted or edited (and from its page or a
 * push): premium, top and paid-placement offers with their tariffs, paid from the wallet, or the
 * way on to the advert's page when nothing needs paying. A short wallet leads to the top-up screen.
 */
class PublishAdvertFragment : BasePaymentFragment(), PublishAdvertView {

    /**
     * The payment component builds this in onCreate, and Moxy receives it through
     * providePresenter; the fragment itself calls only presenter.
     */
    @Inject
    lateinit var ignoredPresenter: PublishAdvertPresenter

    @InjectPresenter
    lateinit var presenter: PublishAdvertPresenter

    @ProvidePresenter
    fun providePresenter(): PublishAdvertPresenter = ignoredPresenter

    override val layoutRes: Int = R.layout.fragment_publish_advert

    /**
     * It is attached to rvDiscounts in onViewCreated, and bindDiscounts replaces its items with
     * one DiscountItem per string.
     */
    private val discountsAdapter = GroupieAdapter()

    /**
     * These are the tariffs the pay buttons use. Only the set...DefaultTariff calls write them; a
     * choice made in a tariff dialog goes to the presenter's ...TariffChanged methods instead.
     */
    private var premiumTariff: TariffEntity? = null
    private var topTariff: TariffEntity? = null
    private var regularTariff: TariffEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter must be injected before super.onCreate asks providePresenter for it.
        Application.instance.componentHolder.appComponent.paymentComponentBuilder().build().inject(this)
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        // When the arguments hold no advert id, the presenter gets -1.
        presenter.saveAdvertId(arguments.getInt(EXTRA_AD_ITEM_ID, -1))
        // A missing or mistyped extra falls back to DETAIL_AD or to a default-constructed
        // PaymentAnalyticsData.
        presenter.saveOpenSourceAndAnalyticsData(
            readSerializable(arguments, EXTRA_AD_AFTER_CREATING) ?: PublishScreenOpenSource.DETAIL_AD,
            readParcelable(arguments, EXTRA_PAYMENT_ANALYTICS) ?: PaymentAnalyticsData()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            // The toolbar arrow acts like the system back press.
            requireActivity().onBackPressed()
        }
        view.findViewById<RecyclerView>(R.id.rvDiscounts).adapter = discountsAdapter

        // A tap on a price only notifies the presenter; the fragment opens no dialog by itself.
        view.findViewById<TariffPriceView>(R.id.premiumPriceView).setOnClickListener { presenter.premiumPriceClicked() }
        view.findViewById<TariffPriceView>(R.id.topPriceView).setOnClickListener { presenter.topPriceClicked() }
        view.findViewById<TariffPriceView>(R.id.regularPriceView).setOnClickListener { presenter.regularPriceClicked() }

        // Until the presenter has set a premium or top tariff, these two buttons do nothing. The
        // regular button below passes its tariff on even while it is still null.
        view.findViewById<Button>(R.id.btnPremiumPublish).setOnClickListener {
            premiumTariff?.let { presenter.btnPremiumPublishClicked(it) }
        }
        view.findViewById<Button>(R.id.btnTopPublish).setOnClickListener {
            topTariff?.let { presenter.btnTopPublishClicked(it) }
        }
        view.findViewById<Button>(R.id.btnRegularPublish).setOnClickListener {
            presenter.btnRegularPublishClicked(regularTariff)
        }
        // The free block and the continue block lead to the same presenter call.
        view.findViewById<Button>(R.id.btnFreePublish).setOnClickListener { presenter.btnPublishContinueClicked() }
        view.findViewById<Button>(R.id.btnContinue).setOnClickListener { presenter.btnPublishContinueClicked() }

        // The screen is loaded for every new view, so a return from the top-up shows the new balance.
        presenter.loadContent()
    }

    override fun showProgress(show: Boolean) {
        // The safe call makes this a no-op when there is no view, whereas the methods that use
        // requireView would throw.
        view?.findViewById<View>(R.id.publishProgress)?.isVisible = show
    }

    override fun openPaymentScreen(advertId: Int, tariff: TariffEntity, slug: String) {
        // The payment runs in its own activity and no result is awaited here.
        startActivity(NewPaymentActivity.getIntent(requireContext(), advertId, tariff, slug))
    }

    override fun bindBreadcrumbs(breadcrumbs: String) {
        requireView().findViewById<TextView>(R.id.tvBreadcrumbs).text = breadcrumbs
    }

    override fun bindDiscounts(hasDiscount: Boolean, discounts: List<String>) {
        // Visibility follows hasDiscount alone, and the items are replaced either way.
        requireView().findViewById<View>(R.id.pnlDiscounts).isVisible = hasDiscount
        discountsAdapter.update(discounts.map { DiscountItem(it) })
    }

    override fun bindPremiumAdvert(
        advert: MyAdvert,
        waitingTransaction: WaitingTransactionPublish?,
        city: City,
        districts: List<District>,
        isJobRubric: Boolean,
        block: PublishBlock?
    ) {
        val view = requireView()
        view.findViewById<View>(R.id.pnlPremiumBlock).isVisible = true
        bindBlockTexts(block, R.id.tvPremiumTitle, R.id.tvPremiumDescription)
        view.findViewById<GridAdvertContainerView>(R.id.premiumAdvertView)
            .bind(advert, city, districts, AdvertStatus.PREMIUM)
        // While a payment for this service is pending, the waiting panel takes the place of the
        // pay button.
        bindWaitingTransaction(waitingTransaction, R.id.pnlPremiumWaiting, R.id.tvPremiumWaiting,
            R.id.btnPremiumWaitingCancel, R.id.btnPremiumPublish)
    }

    override fun setPremiumDefaultTariff(tariff: TariffEntity) {
        premiumTariff = tariff
        requireView().findViewById<TariffPriceView>(R.id.premiumPriceView).bind(tariff)
    }

    override fun bindPremiumPublishBtn(price: String) {
        // The price string is passed as the format argument of publish_pay_button.
        requireView().findViewById<Button>(R.id.btnPremiumPublish).text = getString(R.string.publish_pay_button, price)
    }

    override fun moneyEnoughToPremium(enough: Boolean) {
        // The note is shown when enough is false.
        requireView().findViewById<View>(R.id.tvPremiumNoMoney).isVisible = !enough
    }

    override fun hidePremiumBlock() {
        requireView().findViewById<View>(R.id.pnlPremiumBlock).isVisible = false
    }

    override fun bindTopAdvert(
        advert: MyAdvert,
        waitingTransaction: WaitingTransactionPublish?,
        city: City,
        districts: List<District>,
        isJobRubric: Boolean,
        block: PublishBlock?
    ) {
        val view = requireView()
        view.findViewById<View>(R.id.pnlTopBlock).isVisible = true
        bindBlockTexts(block, R.id.tvTopTitle, R.id.tvTopDescription)
        view.findViewById<GridAdvertContainerView>(R.id.topAdvertView)
            .bind(advert, city, districts, AdvertStatus.TOP)
        bindWaitingTransaction(waitingTransaction, R.id.pnlTopWaiting, R.id.tvTopWaiting,
            R.id.btnTopWaitingCancel, R.id.btnTopPublish)
    }

    override fun setTopDefaultTariff(tariff: TariffEntity) {
        topTariff = tariff
        requireView().findViewById<TariffPriceView>(R.id.topPriceView).bind(tariff)
    }

    override fun bindTopPublishBtn(price: String) {
        requireView().findViewById<Button>(R.id.btnTopPublish).text = getString(R.string.publish_pay_button, price)
    }

    override fun moneyEnoughToTop(enough: Boolean) {
        requireView().findViewById<View>(R.id.tvTopNoMoney).isVisible = !enough
    }

    override fun hideTopBlock() {
        requireView().findViewById<View>(R.id.pnlTopBlock).isVisible = false
    }

    override fun bindRegularAdvert(
        advert: MyAdvert,
        city: City,
        districts: List<District>,
        isJobRubric: Boolean,
        block: PublishBlock?
    ) {
        val view = requireView()
        view.findViewById<View>(R.id.pnlRegularBlock).isVisible = true
        bindBlockTexts(block, R.id.tvRegularTitle, R.id.tvRegularDescription)
        view.findViewById<GridAdvertContainerView>(R.id.regularAdvertView)
            .bind(advert, city, districts, AdvertStatus.REGULAR)
    }

    override fun setPaymentDefaultTariff(tariff: TariffEntity) {
        regularTariff = tariff
        requireView().findViewById<TariffPriceView>(R.id.regularPriceView).bind(tariff)
    }

    override fun bindRegularPublishBtn(price: String) {
        requireView().findViewById<Button>(R.id.btnRegularPublish).text = getString(R.string.publish_pay_button, price)
    }

    override fun moneyEnoughToPayment(enough: Boolean) {
        requireView().findViewById<View>(R.id.tvRegularNoMoney).isVisible = !enough
    }

    override fun hideRegularPrice() {
        // The whole regular block is hidden, not just its price.
        requireView().findViewById<View>(R.id.pnlRegularBlock).isVisible = false
    }

    override fun bindFreeAdvert(advert: MyAdvert, city: City, districts: List<District>, isJobRubric: Boolean) {
        val view = requireView()
        view.findViewById<View>(R.id.pnlFreeBlock).isVisible = true
        // The free card is drawn with the same REGULAR status as the paid regular block.
        view.findViewById<GridAdvertContainerView>(R.id.freeAdvertView)
            .bind(advert, city, districts, AdvertStatus.REGULAR)
    }

    override fun bindContinueBlock(advert: MyAdvert) {
        val view = requireView()
        view.findViewById<View>(R.id.pnlContinueBlock).isVisible = true
        // The continue block shows only the advert's title.
        view.findViewById<TextView>(R.id.tvContinueTitle).text = advert.title
    }

    override fun showPremiumPriceDialog(tariffs: List<TariffEntity>, selected: TariffEntity?) {
        showTariffDialog(tariffs, selected) { presenter.premiumTariffChanged(it) }
    }

    override fun showTopPriceDialog(tariffs: List<TariffEntity>, selected: TariffEntity?) {
        showTariffDialog(tariffs, selected) { presenter.topTariffChanged(it) }
    }

    override fun showPaymentPriceDialog(tariffs: List<TariffEntity>, selected: TariffEntity?) {
        showTariffDialog(tariffs, selected) { presenter.regularTariffChanged(it) }
    }

    /**
     * One row per tariff ("7 days - 50 TJS"); the current one is checked and a tap chooses another.
     */
    private fun showTariffDialog(
        tariffs: List<TariffEntity>,
        selected: TariffEntity?,
        onChosen: (TariffEntity) -> Unit
    ) {
        // With no tariffs, no dialog opens and onChosen is never called.
        if (tariffs.isEmpty()) return
        // A name takes the place of daysStr, and null parts are dropped. For example, a name of
        // null, a daysStr of 30 days and a priceStr of null give just 30 days, with no separator.
        val labels = tariffs.map { tariff ->
            listOfNotNull(tariff.name ?: tariff.daysStr, tariff.priceStr).joinToString(" - ")
        }.toTypedArray()
        // The index is -1 when selected is null or is not in tariffs, which leaves no row checked.
        val checked = tariffs.indexOfFirst { it.id == selected?.id }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.publish_choose_tariff)
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                onChosen(tariffs[which])
                // A tap reports the choice before the dialog closes, so there is no confirm step.
                // Cancel closes the dialog without calling onChosen.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * The title and the description are each hidden when the block is null or when that text is
     * null or empty.
     */
    private fun bindBlockTexts(block: PublishBlock?, titleId: Int, descriptionId: Int) {
        val view = requireView()
        view.findViewById<TextView>(titleId).apply {
            text = block?.title
            isVisible = !block?.title.isNullOrEmpty()
        }
        view.findViewById<TextView>(descriptionId).apply {
            text = block?.description
            isVisible = !block?.description.isNullOrEmpty()
        }
    }

    /**
     * A payment already sent for this service is shown with a button that rejects it; while it
     * waits, the service cannot be paid again.
     */
    private fun bindWaitingTransaction(
        waitingTransaction: WaitingTransactionPublish?,
        panelId: Int,
        messageId: Int,
        cancelId: Int,
        publishId: Int
    ) {
        val view = requireView()
        // A pending payment is recognised by its transactionId. With one, the waiting panel
        // replaces the pay button; without one, the panel is hidden and the pay button shown.
        val transactionId = waitingTransaction?.transactionId
        view.findViewById<View>(panelId).isVisible = transactionId != null
        view.findViewById<View>(publishId).isVisible = transactionId == null
        if (transactionId != null) {
            view.findViewById<TextView>(messageId).text = waitingTransaction.textMessage
            // The listener captures this transactionId, so the reject goes to the payment that was
            // shown when the block was bound.
            view.findViewById<View>(cancelId).setOnClickListener {
                presenter.transactionReject(transactionId)
            }
        }
    }

    /**
     * From API 33 the typed getter is used. Below it, the untyped getter is used with a safe cast,
     * so a value of another type reads as null and the default in onCreate applies.
     */
    @Suppress("DEPRECATION")
    private fun readSerializable(bundle: Bundle, key: String): PublishScreenOpenSource? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(key, PublishScreenOpenSource::class.java)
        } else {
            bundle.getSerializable(key) as? PublishScreenOpenSource
        }

    /**
     * This uses the same API split as readSerializable; DEPRECATION is suppressed because the
     * untyped getters are deprecated.
     */
    @Suppress("DEPRECATION")
    private fun readParcelable(bundle: Bundle, key: String): PaymentAnalyticsData? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, PaymentAnalyticsData::class.java)
        } else {
            bundle.getParcelable(key)
        }

    private companion object {
        // The keys Screens.PublishAdvertScreen puts the arguments under.
        const val EXTRA_AD_ITEM_ID = "tj.somon.somontj.EXTRA_AD_ITEM_ID"
        const val EXTRA_AD_AFTER_CREATING = "tj.somon.somontj.EXTRA_AD_AFTER_CREATING"
        const val EXTRA_PAYMENT_ANALYTICS = "tj.somon.somontj.EXTRA_PAYMENT_ANALYTICS"
    }
}
