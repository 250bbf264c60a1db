// The top-level constants get their own JVM class: DetailFragmentKt is the facade of DetailFragmentKt.kt.
@file:JvmName("DetailFragmentFile")

package tj.somon.somontj.ui.personal.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutMyAdDetailBinding
import tj.somon.somontj.domain.entity.Control
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.remote.WaitingTransaction
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.extension.openBrowser
import tj.somon.somontj.model.helpers.AdItemHelper
import tj.somon.somontj.model.helpers.FormatHelper
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.createadvert.base.CommonAdDetailPresenter
import tj.somon.somontj.presentation.pay.docs.DocsVerificationSheetFragment
import tj.somon.somontj.presentation.pay.docs.DocsVerifyListener
import tj.somon.somontj.ui.personal.deactivateadvert.view.DeactivateAdvertSheetFragment
import tj.somon.somontj.ui.personal.deactivateadvert.view.DeactivateStepSheetFragment

/**
 * Shows the details of one of the user's own adverts and the actions allowed on it, from values
 * passed in the fragment's arguments. newInstance packs the advert, category, profile and an
 * optional tariff and slug into a Bundle under these keys; onCreate unpacks them, and
 * onViewCreated renders them through updateView. Action buttons, the waiting-transaction list and
 * the verification and deactivation sheets all report back to the parent fragment's presenter,
 * which reloads the advert. Work started here, such as the verification request, is held in a
 * CompositeDisposable that is cleared when the view is destroyed.
 */
private const val ARGUMENT_ADVERT = "tj.somon.somontj.advert"
private const val ARGUMENT_CATEGORY = "tj.somon.somontj.category"
private const val ARGUMENT_PROFILE = "tj.somon.somontj.getProfile"
private const val ARGUMENT_TARIFF = "tj.somon.somontj.tariff"
private const val ARGUMENT_SLUG = "tj.somon.somontj.slug"

class DetailFragment : Fragment(), DocsVerifyListener {

    @Inject
    lateinit var profileInteractor: ProfileInteractor
    private lateinit var binding: LayoutMyAdDetailBinding
    private val compositeDisposable = CompositeDisposable()

    private var advert: MyAdvert? = null
    private var category: Category? = null
    private var profile: Profile? = null
    private var tariff: TariffEntity? = null
    private var slug = ""

    /**
     * Created on first use and then reused, so each later update of the transaction list goes to
     * the same adapter; NONE skips locking, so it must only be touched from the main thread.
     */
    private val waitingTransactionAdapter: GroupieAdapter by lazy(LazyThreadSafetyMode.NONE) {
        createWaitingTransactionAdapter()
    }

    /**
     * Read from the parent fragment once and cached. If there is no parent this is null and every
     * presenter call here is skipped. A parent of any other type makes the cast throw.
     */
    private val commonAdDetailPresenter: CommonAdDetailPresenter? by lazy(LazyThreadSafetyMode.NONE) {
        (parentFragment as GeneralAdDetailFragment?)?.mPresenter
    }

    /**
     * Registered as a property initializer because the launcher must exist before the fragment is
     * started. The advert is reloaded whatever result comes back.
     */
    private val docVerificationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            commonAdDetailPresenter?.loadAdvert()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first so that profileInteractor is set before anything can use it.
        requireActivity().getAppComponent().inject(this)

        arguments?.let {
            advert = it.getSerializable(ARGUMENT_ADVERT) as MyAdvert?
            category = it.getParcelable(ARGUMENT_CATEGORY)
            profile = it.getParcelable(ARGUMENT_PROFILE)
            // The slug is read only when a tariff key exists. newInstance writes that key only for
            // a non-null tariff, so without one the slug stays empty and no payment dialog is
            // shown.
            if (it.containsKey(ARGUMENT_TARIFF)) {
                tariff = it.getSerializable(ARGUMENT_TARIFF) as TariffEntity?
                slug = it.getString(ARGUMENT_SLUG) ?: ""
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutMyAdDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation. Because tariff is never cleared, the payment dialog appears
        // again each time the view is recreated.
        updateView()

        binding.pnlStatus.setOnClickListener {
            commonAdDetailPresenter?.switchToHistory()
        }

        binding.btnView.setSingleOnClickListener {
            commonAdDetailPresenter?.onView()
        }
    }

    override fun onDestroyView() {
        // clear() cancels the pending verification request so its callbacks do not reach a view
        // that is gone. Unlike dispose(), it leaves the container usable if the view is created
        // again.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun updateView() {
        advert?.let {
            showDetail(it)
            showButtons(it)
        }

        showCategory(category)

        profile?.let {
            showEmail(it.email)
            // This runs after showButtons, so a banned profile disables every action button,
            // whatever the controls said.
            setAllButtonsEnabled(!it.isBanned)
        }

        tariff?.let {
            showPaymentSuccessDialog(it, slug)
        }
    }

    private fun showPaymentSuccessDialog(tariff: TariffEntity, slug: String) {
        // The slug is matched without regard to case, so "TOP" and "top" give the same text. Any
        // other slug, including the empty default, falls back to the generic tariff message.
        val defMessage = when {
            "premium_top".equals(slug, ignoreCase = true) -> getString(R.string.top_premium_sent_to_payment, tariff.daysStr)
            "top".equals(slug, ignoreCase = true) -> getString(R.string.top_sent_to_payment, tariff.daysStr)
            "update".equals(slug, ignoreCase = true) -> getString(R.string.raise_sent_to_payment)
            else -> getString(R.string.tariff_sent_to_payment, tariff.daysStr)
        }
        // A non-empty error from the tariff replaces the success text completely.
        val messageText = if (tariff.error.isNotEmpty()) tariff.error else defMessage

        AlertDialogFactory.createDialog(
            requireActivity(),
            messageText,
            getString(R.string.ok),
            null
        )?.show()
    }

    private fun showCategory(category: Category?) {
        binding.tvCategory.text = category?.name ?: ""
    }

    private fun showEmail(aEmail: String) {
        binding.tvEmail.text = aEmail
    }

    internal fun showVerificationBottomSheetDialog() {
        // The loader is shown on subscribe and hidden in doFinally, so it is hidden on success, on
        // error and on disposal.
        profileInteractor
            .passVerificationUrl()
            .doOnSubscribe {
                binding.loader.loader.visibility = View.VISIBLE
            }
            .doFinally {
                binding.loader.loader.visibility = View.GONE
            }
            .subscribeBy(onError = {
                showError(getString(R.string.verification_error) + "\n" + it.localizedMessage)
            }, onSuccess = {
                if (it.success == true) {
                    // The sheet is shown only when success is exactly true; a null flag counts as
                    // failure. The sheet takes its arguments from the response.
                    val bottomSheet = DocsVerificationSheetFragment()
                    bottomSheet.arguments = it.toBundle()
                    bottomSheet.show(childFragmentManager)
                } else {
                    showError(getString(R.string.activity_remove_account_error))
                }
            })
            .also { compositeDisposable.add(it) }
    }

    private fun showError(string: String) {
        AlertDialogFactory.createDialog(
            requireActivity(),
            string, getString(R.string.ok), null
        )?.show()
    }

    private fun showButtons(advert: MyAdvert) {
        // Controls with a null action are skipped, and unknown actions match no branch and are
        // ignored. A button with no matching control keeps its visibility from the layout.
        advert.controls.forEach { control ->
            when (control.action ?: return@forEach) {
                "activate" -> {
                    initButton(control, binding.btnPublish, publishAction(advert, this))
                }
                "update" -> {
                    initButton(control, binding.btnRefresh, refreshAction(advert, this))
                }
                "deferred_remove" -> {
                    initButton(control, binding.btnPostponedDelete, postponedDeleteAction(advert, this))
                }
                "pay" -> {
                    initButton(control, binding.btnPay, payAction(advert, this))
                }
                "top" -> {
                    initButton(control, binding.btnTop, topAction(advert, this))
                }
                "edit" -> {
                    initButton(control, binding.btnEdit, editAction(advert, this))
                }
                "deactivate" -> {
                    // The success and failure handlers are built from this fragment. The advert id
                    // comes from the field, which holds the same advert passed to showButtons.
                    initButton(control, binding.btnHide) {
                        DeactivateAdvertSheetFragment.show(
                            requireActivity().supportFragmentManager,
                            this@DetailFragment.advert?.id,
                            RemoveType.TYPE_HIDE,
                            hideSuccessAction(this),
                            hideFailureAction(this)
                        )
                    }
                }
                "cancel_remove" -> {
                    initButton(control, binding.btnRestore, restoreAction(advert, this))
                }
            }
        }
    }

    private fun initUI(advert: MyAdvert) {
        // The status is used directly as an index, so a value outside the bounds of the string
        // array throws.
        val status = resources.getStringArray(R.array.advert_statuses)[advert.status]

        var partStatus = ""
        // Parts are joined by addDot. With a waiting-payment text "A" and a top text "B", the
        // result is "A. B". A lone deferred-remove info "X" ends up as "X. " because it is also
        // passed through addDot.
        if (advert.isNotPaid) {
            partStatus += getString(R.string.waiting_payment)
        }
        if (advert.isInPremium) {
            // The premium and top parts are added only when their end date is non-empty. The paid
            // part has no such check.
            with(advert.premiumPostingBefore.orEmpty()) {
                if (isNotEmpty()) {
                    partStatus = addDot(partStatus) + getString(R.string.premium_avaliable_for_days, advert.premiumPostingBefore)
                }
            }
        }
        if (advert.isInTop) {
            with(advert.topPostingBefore.orEmpty()) {
                if (isNotEmpty()) {
                    partStatus = addDot(partStatus) + getString(R.string.top_avaliable_for_days, advert.topPostingBefore)
                }
            }
        }
        if (advert.isPayedInPaymentRubric) {
            partStatus = addDot(partStatus) + getString(R.string.paid_avaliable_for_days, advert.paidPostingBefore)
        }
        if (advert.deferredRemoveInfo.orEmpty().isNotEmpty()) {
            partStatus = addDot(partStatus) + addDot(advert.deferredRemoveInfo.orEmpty())
        }

        if (partStatus.isNotEmpty()) {
            binding.tvStatusAdditional.visibility = View.VISIBLE
            binding.tvStatusAdditional.text = partStatus
        } else {
            binding.tvStatusAdditional.visibility = View.GONE
        }

        binding.tvStatusDate.text = status
        binding.tvStatusDate.setTextColor(
            AdItemHelper.getStatusColor(
                requireContext(),
                advert.isDeleted,
                advert.status
            )
        )

        advert.publicationDate?.run {
            binding.tvDateTime.text = FormatHelper.formatDateTime(requireContext(), this.time)
        }

        binding.tvAdNumber.text = "${advert.id}"
        binding.tvViews.text = "${advert.hitCount}"
        binding.tvViewsPhone.text = "${advert.phoneHitCount}"
        binding.tvPhone.text = FormatHelper.formatPhoneNumber(advert.phone)

        // The list is looked up through the root view, not the binding, so this needs the view to
        // exist already. It does, because it is reached from onViewCreated.
        val rvWaitingTransactions = requireView().findViewById<RecyclerView>(R.id.rvWaitingTransactions)
        val data = (advert.waitingTransactions ?: emptyList()).toMutableList()

        rvWaitingTransactions.isVisible = data.isNotEmpty()

        // The adapter is attached only when there are items. An empty list just hides the
        // RecyclerView and leaves any earlier adapter in place.
        if (data.isNotEmpty()) {
            waitingTransactionAdapter.update(mapItems(data))
            rvWaitingTransactions.adapter = waitingTransactionAdapter
        }
    }

    private fun showDetail(advert: MyAdvert) {
        initUI(advert)
    }

    /**
     * Adds a ". " separator only after text that is already there, so the first part gets no
     * leading dot. For example, "" gives "" and "Paid" gives "Paid. ".
     */
    private fun addDot(status: String) = if (status.isNotEmpty()) "$status. " else status

    private fun initButton(control: Control, button: Button, function: (Control) -> Unit) {
        button.visibility =
            if (control.isShow) View.VISIBLE else View.GONE

        button.text = control.name
        // The control is stored in the button's tag as well as being passed to the click handler.
        button.tag = control
        // The single-click wrapper passes this control to the handler when the button is clicked.
        button.setSingleOnClickListener(onSingleClick = singleClickListener(function, control))
    }

    private fun setAllButtonsEnabled(enabled: Boolean) {
        binding.btnTop.isEnabled = enabled
        binding.btnRefresh.isEnabled = enabled
        binding.btnPay.isEnabled = enabled
        binding.btnEdit.isEnabled = enabled
        binding.btnHide.isEnabled = enabled
        binding.btnPublish.isEnabled = enabled
        binding.btnPostponedDelete.isEnabled = enabled
        binding.btnRestore.isEnabled = enabled
    }

    /**
     * Each item's cancel callback captures this same list, so a cancel removes its model from the
     * list as it was when this list was mapped.
     */
    private fun mapItems(data: List<WaitingTransaction>) = data.run {
        map { model ->
            WaitingTransactionItem(
                model.getTextMessage() ?: "",
                cancelTransaction = {
                    deleteItem(this, model)
                    commonAdDetailPresenter?.loadAdvert()
                }
            )
        }
    }

    private fun deleteItem(data: List<WaitingTransaction>, model: WaitingTransaction) {
        // The local list is rebuilt without the rejected transaction only in the presenter's
        // callback. For example, with [t1, t2], rejecting t1 shows [t2].
        commonAdDetailPresenter?.transactionReject(model.getTransactionId()) {
            val updatedData = data.minus(model).toMutableList()
            waitingTransactionAdapter.update(mapItems(updatedData))
        }
    }

    override fun openLink(url: String, params: Map<String, String>) {
        // Routed through the launcher, so coming back from the browser reloads the advert.
        requireActivity().openBrowser(docVerificationLauncher, url, params)
    }

    /**
     * Shows the remove sheet on the activity's fragment manager. On success the advert is
     * reloaded. The second callback receives a count and opens the step sheet with a listener
     * built from this fragment.
     */
    internal fun showDeactivateAdvertSheetFragment(){
        DeactivateAdvertSheetFragment.show(
            requireActivity().supportFragmentManager,
            advert?.id,
            RemoveType.TYPE_REMOVE,
            {
                commonAdDetailPresenter?.loadAdvert()
            },
            { count ->
                DeactivateStepSheetFragment.show(
                    requireActivity().supportFragmentManager,
                    count,
                    deactivateStepListener(fragment = this)
                )
            }
        )
    }

    companion object {
        fun newInstance(
            aMyAdvert: MyAdvert,
            aCategory: Category,
            aProfile: Profile,
            tariff: TariffEntity?,
            slug: String?
        ): DetailFragment {
            val fragment = DetailFragment()
            val argument = Bundle()
            argument.putSerializable(ARGUMENT_ADVERT, aMyAdvert)
            argument.putParcelable(ARGUMENT_CATEGORY, aCategory)
            argument.putParcelable(ARGUMENT_PROFILE, aProfile)
            tariff?.let { argument.putSerializable(ARGUMENT_TARIFF, it) }
            // TextUtils.isEmpty treats null and "" alike, so neither puts a slug key in the
            // bundle.
            if (!TextUtils.isEmpty(slug)) {
                argument.putString(ARGUMENT_SLUG, slug)
            }
            fragment.arguments = argument
            return fragment
        }
    }
}
