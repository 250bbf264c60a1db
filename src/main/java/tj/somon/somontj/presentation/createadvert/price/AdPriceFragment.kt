/*
 * This is the price step screen. The fragment draws what the presenter sends through the contract
 * and reports edits, currency picks, attribute toggles and button presses back to it. The
 * presenter is injected with Dagger and handed to Moxy through providePresenter. onViewCreated and
 * onDestroyView bracket the view's life with onAttach and onDetach. After the server's check,
 * checkErrors either marks the price field or moves on. openNextScreen then returns to the finish
 * screen when editing, or runs the location step, whose results come back through saveDistricts
 * and nextStepAfterGeoData and end in afterGeoData.
 */
package tj.somon.somontj.presentation.createadvert.price

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.common.collect.HashMultimap
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.json.JSONObject
import ru.terrakok.cicerone.Router
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.databinding.FragmentAdPriceBinding
import tj.somon.somontj.extension.getCurrencies
import tj.somon.somontj.model.PriceAttributeType
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.Price
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.presentation.createadvert.base.BaseAdFragment
import tj.somon.somontj.statistic.EventLogger
import tj.somon.somontj.view.util.AdPriceAttributesListener

class AdPriceFragment : BaseAdFragment(), AdPriceContract.View {

    @Inject
    lateinit var router: Router

    /**
     * Dagger fills this on every creation; Moxy takes it through providePresenter only when it has
     * no presenter kept for the field below.
     */
    @Inject
    lateinit var ignoredPresenter: AdPricePresenter

    @InjectPresenter
    lateinit var presenter: AdPricePresenter

    private var binding: FragmentAdPriceBinding? = null

    @ProvidePresenter
    fun providePresenter(): AdPricePresenter = ignoredPresenter

    override val layoutRes: Int
        get() = R.layout.fragment_ad_price

    override val toolbarTitle: String
        get() = getString(R.string.screen_title_ad_price)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, where Moxy asks providePresenter for the
        // presenter.
        createAdComponent.inject(this)
        super.onCreate(savedInstanceState)
        // Placed after super.onCreate, since the presenter field is bound there.
        transitArgumentToPresenter(presenter)
        // The currency list is read from the context and passed on every creation, also when Moxy
        // returns a kept presenter.
        presenter.setupCurrencies(requireContext().getCurrencies())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentAdPriceBinding.inflate(inflater, container, false).apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.adPrice?.apply {
            // Digits only, at most 16, on one line.
            setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            setMaxLength(16)
            setMaxLines(1)
            setImeOptions(EditorInfo.IME_ACTION_DONE)
        }
        binding?.tvCurrency?.setSingleOnClickListener { presenter.onCurrenciesClicked() }
        binding?.btnNextAction?.setSingleOnClickListener { handleNextBtnClick() }
        // The step event is logged before the presenter is told the view is ready.
        sendPostAdStepEvent(presenter, "price")
        presenter.onAttach()
    }

    override fun onDestroyView() {
        // The text listener goes first, so no late edit reaches a detached presenter or a cleared
        // binding.
        binding?.adPrice?.setAfterTextChangeListener(null)
        presenter.onDetach()
        binding = null
        super.onDestroyView()
    }

    override fun onNextActionClick() {
        presenter.onNextActionClicked()
    }

    override fun showChooseCurrenciesDialog(currencies: Array<String>) {
        val context = activity ?: return
        if (context.isFinishing) return
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setTitle(R.string.choose_currency)
            .setItems(currencies) { dialog, which ->
                val name = currencies[which]
                // -1 is passed when no currency is marked default.
                val defaultId = context.getCurrencies().firstOrNull { it.isDefault }?.currencyId ?: -1
                presenter.onCurrencyChanged(name, defaultId)
                // The label changes at once, without waiting for the presenter to bind currencies.
                binding?.tvCurrency?.text = name
                dialog.dismiss()
            }
            .show()
    }

    override fun bindCurrencies(currencyName: String?, enable: Boolean) {
        binding?.tvCurrency?.apply {
            // A null name shows as empty text.
            text = currencyName.orEmpty()
            isEnabled = enable
        }
    }

    override fun bindScreenTitle(title: Int) {
        setScreenTitle(getString(title))
    }

    override fun bindHint(hint: Int) {
        binding?.adPrice?.setHint(getString(hint))
    }

    override fun bindPrice(price: Price) {
        // The listener is set after the value, so filling the field does not come back as an edit.
        binding?.adPrice?.setAfterTextChangeListener(null)
        // A null price gives setValue(null); otherwise the number is written without exponent
        // notation.
        binding?.adPrice?.setValue(price.price?.toPlainString())
        binding?.adPrice?.setAfterTextChangeListener { text -> presenter.priceChanged(text) }
    }

    override fun disablePrice(disable: Boolean) {
        binding?.adPrice?.setDisable(disable)
        // A locked price is emptied; unlocking leaves it empty.
        if (disable) binding?.adPrice?.clearValue()
    }

    override fun bindPriceAttributes(attributes: List<PriceAttributeType>) {
        binding?.priceAttributesView?.bind(attributes, object : AdPriceAttributesListener {
            override fun priceAttributeChanged(attr: PriceAttributeType, activated: Boolean) {
                // The field's current text goes along, so the presenter sees the typed price when
                // an attribute flips.
                presenter.priceAttributeChanged(attr, activated, binding?.adPrice?.getValue())
            }
        })
    }

    override fun checkErrors(json: JSONObject) {
        // Without a view, the errors are ignored and the flow does not advance.
        val adPrice = binding?.adPrice ?: return
        // The flow moves on only when the server reported nothing about the price.
        if (checkOnErrors(json, "price", adPrice)) {
            EventLogger.logEvent("PostAdValidationError")
        } else {
            EventLogger.logEvent("PostAdValidationSuccess")
            presenter.goToNextScreen("price")
        }
    }

    override fun showLoadingProgress(isLoading: Boolean) {
        // If progressLoader is null, nothing is shown.
        progressLoader?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun openNextScreen(draftId: Int, type: AdType, isEditMode: Boolean) {
        if (isEditMode) {
            backToFinishScreen(router, draftId, type)
        } else {
            // A new advert gets its place next; afterGeoData then opens the final step.
            locationStep()
        }
    }

    override fun afterGeoData(draftId: Int, type: AdType?) {
        // Without a type there is no final step to open, so nothing happens.
        type ?: return
        router.navigateTo(Screens.AdFinalStepScreen(draftId, type))
    }

    /**
     * This and the two hooks below pass the location step's questions and results straight to the
     * presenter.
     */
    override fun hasGeoPointFeature(): Boolean = presenter.hasGeoPointFeature()

    override fun saveDistricts(districtIds: HashMultimap<Int, Int>) {
        presenter.onDistrictsRetrieved(districtIds)
    }

    override fun nextStepAfterGeoData(lang: String?, geoPointFeature: LatLng?) {
        presenter.onGeoDataRetrieved(lang, geoPointFeature)
    }

    companion object {
        fun newInstance(draftItemId: Int, type: AdType?, isEditMode: Boolean): Fragment =
            AdPriceFragment().apply {
                // The type may be null and goes into the bundle that way.
                arguments = bundleOf(
                    "tj.somon.somontj.draft_item_id" to draftItemId,
                    "tj.somon.somontj.ad_type" to type,
                    "tj.somon.somontj.is_edit_mode" to isEditMode,
                )
            }
    }
}
