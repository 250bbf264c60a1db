/*
 * Presenter for the price step of ad creation. It loads the draft's category and the
 * multi-currency setting, then sends the title, hint, price and price attribute options to the
 * view. Each edit (price text, currency, attribute toggles, districts, geo point) is written into
 * the Realm draft inside its own transaction. Price edits are also mirrored into the in-memory
 * Price shown on screen. setupCurrencies must be called before onAttach delivers its result and
 * before the currency handlers run.
 */
package tj.somon.somontj.presentation.createadvert.price

import com.google.android.gms.maps.model.LatLng
import com.google.common.collect.HashMultimap
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import tj.somon.somontj.R
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.model.AdAttributeDescription
import tj.somon.somontj.model.Coordinates
import tj.somon.somontj.model.PriceAttributeType
import tj.somon.somontj.model.SimpleCurrencyParams
import tj.somon.somontj.model.advert.Price
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.createadvert.base.BaseAdPresenter
import tj.somon.somontj.retrofit.response.ApiSetting
import tj.somon.somontj.statistic.EventTracker

@InjectViewState
class AdPricePresenter @Inject constructor(
    profileInteractor: ProfileInteractor,
    private val currencyInteractor: CurrencyInteractor,
    categoryInteractor: CategoryInteractor,
    commonRepository: CommonRepository,
    private val settingsInteractor: SettingsInteractor,
    schedulers: SchedulersProvider,
    eventTracker: EventTracker
) : BaseAdPresenter<AdPriceContract.View>(
    profileInteractor,
    categoryInteractor,
    schedulers,
    commonRepository,
    eventTracker
), AdPriceContract.Presenter {

    /**
     * Kept so that freePriceChanged can rebuild the normal attribute list after "free" is
     * unchecked. It is null when the category lookup completes empty.
     */
    private var category: Category? = null

    /**
     * Accessing this before setupCurrencies throws UninitializedPropertyAccessException in
     * bindCurrencies, onCurrenciesClicked and onCurrencyChanged.
     */
    private lateinit var currencies: List<SimpleCurrencyParams>

    /**
     * In-memory price model bound to the view. Every change handler updates it together with the
     * matching draftItem field.
     */
    private val price = Price()

    /**
     * Stays empty until the category attribute request succeeds, so hasGeoPointFeature returns
     * false before then.
     */
    private var availableAttributes: Map<String, AdAttributeDescription> = hashMapOf()

    init {
        this.schedulers = schedulers
    }

    /**
     * Sorting on a Boolean descending puts true first, and the stable sort keeps the original
     * order within each group. For example, [USD, TJS(default), EUR(selected)] becomes [TJS, EUR,
     * USD].
     */
    fun onCurrenciesClicked() {
        // Selected and default currencies come first
        currencies.sortedByDescending { it.currencyId == draftItem.currencyId || it.isDefault }
            .map { it.currencyFullName }
            .toTypedArray()
            .let { viewState.showChooseCurrenciesDialog(it) }
    }

    override fun onAttach() {
        // The category lookup is a Maybe zipped with the first settings value. If the category
        // completes empty, onComplete calls handleResult(null) and bindCurrencies is never
        // reached, so the currency picker stays unbound.
        addToDisposable(
            profileSingle.observeOn(schedulers.ui())
                .flatMapMaybe { categoryInteractor.getCategory(draftItem.category) }
                .zipWith(settingsInteractor.apiSettings().firstElement(), BiFunction { category: Category, apiSettings: ApiSetting -> category to apiSettings.isMultiCurrencyEnable })
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onError = { processError(it) },
                    onSuccess = {
                        handleResult(it.first)
                        bindCurrencies(it.second)
                    },
                    onComplete = { handleResult(null) }
                )
        )

        // Runs independently of the chain above. On success it replaces the attribute map as a
        // whole.
        addToDisposable(
            categoryInteractor.getMapAttributesByCategoryId(draftItem.category)
                .subscribeBy(
                    onError = { processError(it) },
                    onSuccess = { attributes -> availableAttributes = attributes }
                )
        )
    }

    fun setupCurrencies(inputCurrencies: List<SimpleCurrencyParams>) {
        currencies = inputCurrencies
    }

    private fun bindCurrencies(enable: Boolean) {
        // Falls back to the default currency when the draft's currencyId matches none. If neither
        // exists, null is passed to the view.
        val currencyName = currencies.find { it.currencyId == draftItem.currencyId }
            ?.currencyFullName
            ?: currencies.find { it.isDefault }
                ?.currencyFullName

        viewState.bindCurrencies(currencyName, enable)
    }

    /**
     * defaultId is stored when no currency has the given full name.
     */
    fun onCurrencyChanged(currencyName: String, defaultId: Int) {
        realm.beginTransaction()
        val actualId = currencies.find { it.currencyFullName == currencyName }
            ?.currencyId
            ?: defaultId

        draftItem.currencyId = actualId
        realm.copyToRealmOrUpdate(draftItem)
        realm.commitTransaction()
    }

    private fun handleResult(category: Category?) {
        this.category = category
        price.setPrice(draftItem.price)
        viewState.bindScreenTitle(if (isJobStep()) R.string.salary_wage else R.string.screen_title_ad_price)
        viewState.bindHint(if (isJobStep()) R.string.hint_salary else R.string.hint_price)
        viewState.bindPrice(price)
        // && binds tighter than ||, so the field is disabled for any free-stuff draft, or for a
        // job step with a negotiable price.
        val disableEditText = isJobStep() && draftItem.isNegotiablePrice || draftItem.isFreeStuff
        viewState.disablePrice(disableEditText)
        bindPriceAttributes(isJobStep(), category)
    }

    private fun bindPriceAttributes(isJobStep: Boolean, category: Category?) {
        val attributes = getPriceAttributes(category, isJobStep)
        viewState.bindPriceAttributes(attributes)
    }

    /**
     * The parsed value feeds the displayed Price, while the draft keeps the raw string as typed.
     */
    fun priceChanged(price: String?) {
        realm.beginTransaction()
        this.price.price = parsePrice(price)
        draftItem.price = price
        realm.copyToRealmOrUpdate(draftItem)
        realm.commitTransaction()
    }

    private fun negotiablePriceChanged(
        negotiablePrice: Boolean,
        price: String?
    ) {
        // On a job (salary) step, checking negotiable stores a null price and disables the field,
        // while unchecking restores the passed price. On other steps only the flag changes, and
        // disablePrice(false) re-enables the field.
        val skipPriceStorage = isJobStep() && negotiablePrice
        realm.beginTransaction()
        if (isJobStep()) {
            val actualPrice = if (skipPriceStorage) null else price
            this.price.price = parsePrice(actualPrice)
            draftItem.price = actualPrice
        }
        this.price.negotiable = negotiablePrice
        draftItem.negotiablePrice = negotiablePrice
        realm.copyToRealmOrUpdate(draftItem)
        realm.commitTransaction()
        viewState.disablePrice(skipPriceStorage)
    }

    private fun exchangePriceChanged(exchangePrice: Boolean) {
        realm.beginTransaction()
        price.exchange = exchangePrice
        draftItem.exchange = exchangePrice
        realm.copyToRealmOrUpdate(draftItem)
        realm.commitTransaction()
    }

    private fun freePriceChanged(freePrice: Boolean) {
        realm.beginTransaction()
        price.freeStuffRubric = freePrice
        draftItem.freeStuff = freePrice
        realm.copyToRealmOrUpdate(draftItem)
        realm.commitTransaction()
        viewState.disablePrice(freePrice)
        // Checking "free" swaps in getFreePriceAttributes(false). Unchecking rebuilds the list
        // from the stored category and step.
        if (freePrice) viewState.bindPriceAttributes(getFreePriceAttributes(false))
        else bindPriceAttributes(isJobStep(), category)
    }

    private fun fromPriceChanged(fromPrice: Boolean) {
        realm.beginTransaction()
        price.fromPrice = fromPrice
        draftItem.isPriceFrom = fromPrice
        realm.copyToRealmOrUpdate(draftItem)
        realm.commitTransaction()
    }

    fun priceAttributeChanged(
        priceAttributeType: PriceAttributeType,
        attrValue: Boolean,
        extraData: String?
    ) {
        // Routes each attribute toggle to its handler. extraData is used only by Negotiable, which
        // receives the current price text through it.
        when (priceAttributeType) {
            is PriceAttributeType.Exchange -> exchangePriceChanged(attrValue)
            is PriceAttributeType.Free -> freePriceChanged(attrValue)
            is PriceAttributeType.From -> fromPriceChanged(attrValue)
            is PriceAttributeType.Negotiable -> negotiablePriceChanged(attrValue, extraData)
        }
    }

    fun onDistrictsRetrieved(districts: HashMultimap<Int, Int>) {
        realm.beginTransaction()
        // Each entry overwrites city and cityDistricts, so with several entries only the last one
        // iterated remains. HashMultimap gives no iteration order.
        districts.entries().forEach { (cityId, districtId) ->
            draftItem.city = cityId
            // A district id of -1 sets the city and clears the stored districts.
            if (districtId == null || districtId != -1) {
                // Stores a single district id as text, for example 12 becomes "12".
                draftItem.cityDistricts = districtId.toString()
            } else {
                draftItem.setCityDistricts(null)
            }
        }
        realm.commitTransaction()
    }

    fun onGeoDataRetrieved(title: String?, latLng: LatLng?) {
        // A null location skips storage, but the view is still told that geo data arrived.
        latLng?.let {
            realm.beginTransaction()
            val coordinates = Coordinates()
            coordinates.latitude = it.latitude
            coordinates.longitude = it.longitude
            // copyToRealm creates a managed Coordinates object, which requires the open
            // transaction above.
            draftItem.coordinates = realm.copyToRealm(coordinates)
            draftItem.coordinatesTitle = title
            realm.commitTransaction()
        }
        viewState?.afterGeoData(draftItem.id, type)
    }

    /**
     * Depends on the attributes loaded in onAttach and is false until they arrive.
     */
    fun hasGeoPointFeature() =
        availableAttributes.any { it.value.isGeoAttrDescription }
}
