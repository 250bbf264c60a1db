/*
 * Shows an ad-search filter screen and returns the edited filter to its caller. It is opened with
 * an AdFilter extra and finishes at once if that extra is missing. The screen then restores search
 * text, prices, the exchange flag, category, sort order, location and attribute values from that
 * filter. A single shared AdFilter.Builder and the attribute multimap mQueryMultiMap are mutated
 * by every control, child-screen result and reset. Almost every change calls requestAdsCount,
 * which cancels the pending count and asks the server for a new one so the footer count stays
 * current. Pressing apply saves the geographic choice in AppSettings and returns buildFilter()
 * under the same extra key.
 */
package tj.somon.somontj.ui.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import com.google.common.collect.HashMultimap

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith

import java.math.BigDecimal

import javax.inject.Inject

import timber.log.Timber

import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.Application
import tj.somon.somontj.BuildConfig
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivityFiltersBinding
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.extension.parseToPrice
import tj.somon.somontj.extension.toLatLng
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.AdAttributeDescription
import tj.somon.somontj.model.ViewType
import tj.somon.somontj.model.advert.CategoryValue
import tj.somon.somontj.model.advert.MultiChoice
import tj.somon.somontj.model.advert.StringValue
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.interactor.ads.AdsInteractor
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.model.system.FilterType
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.realm.States
import tj.somon.somontj.retrofit.response.ApiSetting
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.ui.categories.select.SelectCategoryActivity
import tj.somon.somontj.ui.city.ChoosePlaceActivity
import tj.somon.somontj.ui.listing.AdListMVP
import tj.somon.somontj.utils.AppSettings
import tj.somon.somontj.utils.Strings
import tj.somon.somontj.utils.Views
import tj.somon.somontj.view.BaseEditComponent
import tj.somon.somontj.view.EditTextComponent
import tj.somon.somontj.view.PickerComponent
import tj.somon.somontj.view.text.SimpleTextWatcher

class FiltersActivity : BaseActivity() {

    /**
     * Attribute descriptions for the current category; cleared when loadAttributesViews
     * subscribes, then filled on success and read by inflateAttributesViews to build the attribute
     * controls.
     */
    private val adAttributeDescriptions = mutableListOf<AdAttributeDescription>()
    /**
     * Selected attribute values keyed by attribute name (or min/max key). A key can hold several
     * values for multiple-choice attributes, and a HashMultimap keeps each key/value pair once. It
     * is handed to the builder on every buildFilter.
     */
    private val mQueryMultiMap = HashMultimap.create<String, String>()
    /**
     * -1 means no category is chosen; every other value is a category id used for attribute
     * loading and the filter.
     */
    private var mCategoryId = -1
    /**
     * Shared across calls, so location, polygon and cities set from child-screen results persist
     * until clearGeoLevels or a new result overwrites them.
     */
    private val filterBuilder = AdFilter.Builder()
    /**
     * City id to district ids chosen in the place picker; prepareCity stores -1 as the district
     * for a city taken whole.
     */
    private var citiesWithDistricts = HashMultimap.create<Int, Int>()
    private var adsCount = 0

    @Inject
    lateinit var adsInteractor: AdsInteractor
    @Inject
    lateinit var categoryInteractor: CategoryInteractor
    @Inject
    lateinit var settingsInteractor: SettingsInteractor
    @Inject
    lateinit var cityInteractor: CityInteractor
    @Inject
    lateinit var schedulers: SchedulersProvider
    @Inject
    lateinit var eventTracker: EventTracker
    /**
     * Holds only the latest count request, so requestAdsCount can cancel a count that is still
     * running before starting a new one.
     */
    private var countDisposible: Disposable? = null

    /**
     * Kept so resetFilter can restore the default "newest" order with the same StringValue
     * instance that is in the order list.
     */
    private var mNewestOrder: StringValue? = null

    lateinit var binding: ActivityFiltersBinding

    /**
     * Result of the map-based location screen: it takes location, polygon and cities from the
     * returned filter. A missing filter leaves the builder unchanged, but the label and count are
     * still refreshed.
     */
    private val locationAreaLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val filter = data?.getParcelableExtra<AdFilter>("filter")
                filter?.let {
                    filterBuilder.withLocation(it.location)
                    filterBuilder.withMapPolygon(it.mapPolygon)
                    filterBuilder.withCities(it.cities ?: emptyList())
                }
                fillCityData()
                requestAdsCount()
            }
        }

    private val requestCategoryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // The picker may return -1, meaning the category was cleared; that branch
                    // resets the category panel and the exchange box instead of loading
                    // attributes.
                    mCategoryId = it.getIntExtra("id", -1)
                    if (mCategoryId != -1){
                        clearAttrs()
                        loadAttributesViews()
                    }
                    else{
                        mCategoryId=-1
                        binding.pnlSelectCategory.clearValue()
                        binding.cbExchange.isChecked=false
                        binding.cbExchange.visibility=View.VISIBLE
                        clearAttrs()
                    }
                    requestAdsCount()
                }


            }
        }

    private val requestSelectCityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Replaces the whole map with the picker's selection, then derives the builder's
                // city list from it through States.getCities.
                citiesWithDistricts =
                    result.data!!.getSerializableExtra("result.selected.places") as HashMultimap<Int, Int>
                filterBuilder.withCities(States.getCities(citiesWithDistricts))

                fillCityData()
                requestAdsCount()
            }
        }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFiltersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection must run before any @Inject field is used below, beginning with updateCities.
        Application.getInstance()
                .componentHolder
                .getAppComponent()
                .inject(this)


        setSupportActionBar(binding.toolbar)
        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.pnlSelectCategory.setActionListener {
            requestCategoryLauncher.launch(SelectCategoryActivity.getStartIntent(this,false,true))
        }

        binding.pnlSelectCategory.setOnClearActionListener {
            mCategoryId = -1
            binding.cbExchange.visibility=View.VISIBLE
            clearAttrs()
            requestAdsCount()
        }
        // Loads the city list only for its error path; a failure shows a dialog, and success is
        // ignored.
        updateCities()

        binding.pnlSearch.setInputType(InputType.TYPE_CLASS_TEXT)
        binding.pnlSearch.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.pnlSearch.setMaxLines(1)

        // Price fields accept digits only, capped at 10 characters; buildFilter parses them with
        // parseToPrice.
        binding.pnlPriceMin.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        binding.pnlPriceMin.setMaxLength(10)
        binding.pnlPriceMin.setMaxLines(1)
        binding.pnlPriceMin.setImeOptions(EditorInfo.IME_ACTION_NEXT)

        binding.pnlPriceMax.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        binding.pnlPriceMax.setMaxLength(10)
        binding.pnlPriceMax.setMaxLines(1)
        binding.pnlPriceMax.setImeOptions(EditorInfo.IME_ACTION_DONE)
        // The order list holds four sort keys; the chosen StringValue key goes into the filter,
        // and "newest" is used whenever the panel has no value.
        binding.pnlOrder.setKey("order")
        mNewestOrder = StringValue("newest", getString(R.string.newest_first))
        val listAdsOrder =
            mutableListOf(
                mNewestOrder!!,
                StringValue("cheapest", getString(R.string.cheapest_first)),
                StringValue("expensive", getString(R.string.expensive_first)),
                StringValue("relevant", getString(R.string.relevant_first))
            )
        val onActionListener = BaseEditComponent.OnActionListener {
            AlertDialogFactory.createListDialog(
                this,
                getString(R.string.order),
                listAdsOrder
            ){ _, which ->
                val value = listAdsOrder[which]
                binding.pnlOrder.setValue(value)
                requestAdsCount()
            }

        }
        binding.pnlOrder.setActionListener(onActionListener)
        binding.pnlOrder.setRequired(true)

        // The city panel gets its click handler only after settings arrive, because the target
        // screen depends on locationSettings.radiuses.
        disposeOnDestroy(
            settingsInteractor.settings()
            .subscribe { settings ->
                binding.pnlSelectCity.setActionListener { handleCityClick(settings) }
            }
        )

        binding.pnlSelectCity.setOnClearActionListener {
            clearGeoLevels()
            requestAdsCount()
        }

        // Before returning, the geographic choice is written to AppSettings. The builder's city
        // list is saved only when there is no city/district map, so the map takes precedence.
        binding.applyFilter.setSingleOnClickListener {
            eventTracker.logEvent(Event.ListingsFilter, AnalyticsType.DEFAULT)
            AppSettings.setSelectedCity(this, citiesWithDistricts)
            AppSettings.setLocationArea(this, filterBuilder.location)
            if (citiesWithDistricts.isEmpty() && !filterBuilder.mCities.isNullOrEmpty())
                AppSettings.setCities(this, filterBuilder.mCities)
            AppSettings.setMapPolygon(this, filterBuilder.mMapPolygon)
            setResult(RESULT_OK, Intent().putExtra(EXTRA_AD_FILTER, buildFilter()))
            finish()
        }

        // initData fills the fields before the text watchers and the exchange listener are
        // attached. The restored values therefore do not each fire a count; one count is requested
        // explicitly afterwards.
        initData(listAdsOrder)
        addTextWatchers()

        binding.cbExchange.setOnCheckedChangeListener { _, _ ->
            requestAdsCount()
        }

        requestAdsCount()
    }

    /**
     * When the server settings define search radiuses, the map/radius screen gets the current
     * filter. Otherwise the place picker opens, pre-selected with citiesWithDistricts and
     * configured by BuildConfig flags.
     */
    private fun handleCityClick(setting: ApiSetting) {
        if (setting.locationSettings?.radiuses != null) {
            val intent = Intent(this, FilterLocationActivity::class.java).putExtra("filter", buildFilter())
            locationAreaLauncher.launch(intent)
        } else {
            requestSelectCityLauncher.launch(
                ChoosePlaceActivity.getStartIntent(
                    this,
                    true,
                    true,
                    BuildConfig.FILTER_SECOND_GEO_LEVEL,
                    BuildConfig.FILTER_SECOND_GEO_LEVEL,
                    BuildConfig.MULTI_SELECT_FILTER,
                    BuildConfig.MULTI_SELECT_FILTER,
                    false,
                    citiesWithDistricts,
                    true,
                    false
                )
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels a running count when the screen leaves the foreground; disposables of other
        // requests are handled by the base class helpers.
        countDisposible?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation discards edits: the result is RESULT_CANCELED, with no filter.
                setResult(Activity.RESULT_CANCELED)
                finish()
                true
            }
            R.id.action_reset -> {
                resetFilter()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.filter_action, menu)
        return true
    }

    /**
     * Writes the current UI state into the shared builder and builds a filter from it. Geographic
     * fields already in the builder carry over unchanged. An empty search becomes null, and
     * business type is always ALL.
     */
    private fun buildFilter(): AdFilter {
        val builder = filterBuilder
            .withCategory(mCategoryId)
            .withSearchString(if (!binding.pnlSearch.value.isNullOrEmpty()) binding.pnlSearch.value else null)
            .withMinPrice(binding.pnlPriceMin.value.parseToPrice())
            .withMaxPrice(binding.pnlPriceMax.value.parseToPrice())
            .withOnlyExchange(binding.cbExchange.isChecked)
            .withBusinessType(AdListMVP.BusinessType.ALL)

        // No selected order falls back to "newest"; otherwise the panel value is cast to
        // StringValue and its key is used.
        val order = if (binding.pnlOrder.getValue() == null) "newest" else (binding.pnlOrder.getValue() as StringValue).key

        return builder
            .withOrder(order)
            .withQueryParams(mQueryMultiMap)
            .build()
    }

    /**
     * First looks up the current category. If the category lacks the MAP view type, the builder's
     * coordinate is dropped before counting. A lookup that completes empty, for example with no
     * category, still counts through onComplete. Errors go to the HTTP error handler and leave the
     * last count shown.
     */
    fun requestAdsCount() {
        countDisposible?.dispose()
        // Zeroed before the new request, so adsCount is 0 until the new count arrives.
        adsCount = 0

        disposeOnDestroy(
            categoryInteractor.getCategory(mCategoryId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onError = { error -> ErrorHandling.handleHttpError(error) },
                    onComplete = this::requestAdvertCount,
                    onSuccess = { category ->
                        if (!category.availableViewTypes.contains(ViewType.MAP)) filterBuilder.withCoordinate(null)
                        requestAdvertCount()
                    }
                )
        )
    }

    /**
     * Sends the built filter to the count endpoint and shows the result through the n_items plural
     * resource, so quantity 1 and quantity 5 can pick different plural forms.
     */
    private fun requestAdvertCount() {
        countDisposible = adsInteractor.advertCount(buildFilter())
            .subscribeBy(
                onError = { error -> ErrorHandling.handleHttpError(error) },
                onSuccess = {
                    adsCount = it
                    binding.adsCount.text = resources.getQuantityString(R.plurals.n_items, adsCount, adsCount)
                }
            )
        // Also registered with disposeOnDestroy, so the request is disposed on destroy even if
        // requestAdsCount is never called again.
        countDisposible?.let { disposeOnDestroy(it) }
    }

    /**
     * Removes the attribute views, the builder's params and the chosen attribute values in
     * mQueryMultiMap.
     */
    private fun clearAttrs() {
        mQueryMultiMap.clear()
        filterBuilder.withQueryParams(HashMultimap.create())
        binding.attrsContainer.removeAllViews()
        // With no attribute fields after it, the max price field gets the Done action again;
        // attribute fields use Next.
        binding.pnlPriceMax.setImeOptions(EditorInfo.IME_ACTION_DONE)
    }

    /**
     * Fetches the category and its attributes together. A failing attribute request becomes an
     * empty list, so the category still shows without attribute controls.
     */
    private fun loadAttributesViews() {
        if (mCategoryId == -1) {
            binding.pnlPriceMax.setImeOptions(EditorInfo.IME_ACTION_DONE)
            binding.cbExchange.visibility = View.VISIBLE
            return
        }

        val categorySingle = categoryInteractor.getCategory(mCategoryId)
        val attributeSingle = categoryInteractor.getAttributes(mCategoryId)
            .onErrorResumeNext(Single.just(emptyList()))
            .toMaybe()
        // Zipping the category Single with the attribute Maybe gives a Maybe, which completes
        // empty when the attributes Maybe is empty. That case and any error fall to
        // setAttributeDefaultBehavior.
        val both: Maybe<Pair<Category, List<AdAttributeDescription>>> = categorySingle
            .zipWith(attributeSingle)

        disposeOnDestroy(
            both.doOnSubscribe { adAttributeDescriptions.clear() }
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onError = { setAttributeDefaultBehavior() },
                    onComplete = { setAttributeDefaultBehavior() },
                    onSuccess = { (category, attributes) ->
                        binding.pnlSelectCategory.setValue(CategoryValue(category.id, category.name))

                        if (category.isJobRubric) {
                            // Job categories hide the exchange option and uncheck it; unchecking
                            // fires the checkbox listener and so a new count.
                            binding.cbExchange.visibility = View.GONE
                            binding.cbExchange.isChecked = false
                        } else {
                            binding.cbExchange.visibility = View.VISIBLE
                        }

                        adAttributeDescriptions.addAll(attributes)
                        inflateAttributesViews()
                    }
                )
        )
    }

    private fun setAttributeDefaultBehavior() {
        // Shows an empty category value (id -1) but leaves mCategoryId unchanged.
        binding.pnlSelectCategory.setValue(CategoryValue(-1, null))
        binding.cbExchange.visibility = View.VISIBLE
    }

    private fun initData(listAdsOrder: List<StringValue>) {
        val intent = intent
        if (intent.hasExtra(EXTRA_AD_FILTER)) {
            val aAdFilter: AdFilter? = intent.getParcelableExtra(EXTRA_AD_FILTER)
            // The incoming filter seeds the shared builder, so its geographic fields and other
            // settings become the starting state.
            filterBuilder.withFilter(aAdFilter)
            binding.pnlSearch.setValue(aAdFilter!!.searchString)
            initPrice(aAdFilter.minPrice,binding.pnlPriceMin)
            initPrice(aAdFilter.maxPrice,binding.pnlPriceMax)
            binding.cbExchange.isChecked = aAdFilter.isOnlyExchange
            val category = aAdFilter.category
            // Stored attribute values are restored only with a category, because the attribute
            // controls that read them exist only for a category.
            if (category != -1) {
                mCategoryId = category
                mQueryMultiMap.putAll(aAdFilter.queryParams)
                loadAttributesViews()
            }
            // A filter that arrives with a category locks the category panel; only an
            // uncategorised filter lets the user choose one.
            binding.pnlSelectCategory.isEnabled = category == -1

            // An order key that is not among the four known keys leaves the panel empty, and
            // buildFilter then sends "newest".
            val order = listAdsOrder.firstOrNull { it.key == aAdFilter.order }
            if (order != null) {
                binding.pnlOrder.setValue(order)
            }
            prepareCity(aAdFilter)
        } else {
            finish()
        }
    }

    /**
     * Returns every control to its default: no search, prices, category, exchange flag, location
     * or attributes, with the order set to newest. The category panel is unlocked again, and a
     * single count is requested at the end.
     */
    private fun resetFilter() {
        binding.pnlSearch.setValue(null)
        binding.pnlPriceMin.setValue(null)
        binding.pnlPriceMax.setValue(null)
        binding.pnlSelectCategory.clearValue()
        binding.cbExchange.isChecked=false
        clearGeoLevels()
        mCategoryId = -1
        binding.pnlSelectCategory.isEnabled = true
        filterBuilder.withCoordinate(null)
        mQueryMultiMap.clear()
        binding.pnlOrder.setValue(mNewestOrder!!)
        clearAttrs()
        citiesWithDistricts.clear()
        requestAdsCount()
    }

    /**
     * Vertical container with the attribute's verbose name as a title; -1 and -2 are MATCH_PARENT
     * and WRAP_CONTENT, and the title gets a start margin and a bottom margin from dimension
     * resources.
     */
    private fun createLinearLayoutWithTitle(description: AdAttributeDescription): LinearLayout {
        val layout = LinearLayout(this, null)
        layout.layoutParams = LinearLayout.LayoutParams(-1, -2)
        layout.orientation = LinearLayout.VERTICAL
        val title = TextView(this)
        title.text = description.verboseName
        val titleParams = LinearLayout.LayoutParams(-1, -2)
        titleParams.setMargins(resources.getDimensionPixelSize(R.dimen.filters_padding), 0, 0, resources.getDimensionPixelSize(R.dimen.layout_filter_margin_title_bottom))
        layout.addView(title, titleParams)
        return layout
    }

    /**
     * Range attribute with fixed choices: a "from" picker and a "to" picker side by side, each
     * weight 1, so they split the row equally.
     */
    private fun spawnIntervalChoicesView(description: AdAttributeDescription) {
        val layout = createLinearLayoutWithTitle(description)

        binding.attrsContainer.addView(layout)

        val inner = LinearLayout(this, null)
        layout.addView(inner)

        inner.orientation = LinearLayout.HORIZONTAL
        val innerParams = LinearLayout.LayoutParams(-1, -2)
        innerParams.width = -1
        innerParams.setMargins(resources.getDimensionPixelSize(R.dimen.filters_padding), 0, 0, 0)
        inner.layoutParams = innerParams

        val minParams = LinearLayout.LayoutParams(-1, -2)
        minParams.weight = 1f
        addMin(description, inner, minParams)

        val maxParams = LinearLayout.LayoutParams(-1, -2)
        maxParams.weight = 1f
        addMax(description, inner, maxParams)
    }

    private fun addMin(
        description: AdAttributeDescription,
        inner: LinearLayout,
        minParams: LinearLayout.LayoutParams
    ) {
        val min = initPicker(
            description, description.minName, getString(R.string.from),
            description.minFilterChoices
        )
        inner.addView(min, minParams)
    }

    private fun addMax(
        description: AdAttributeDescription,
        inner: LinearLayout,
        maxParams: LinearLayout.LayoutParams
    ) {
        val max = initPicker(
            description, description.maxName, getString(R.string.to),
            description.maxFilterChoices
        )
        inner.addView(max, maxParams)
    }

    /**
     * Builds a picker whose choices come from Views.getAvailableValues with a placeholder labelled
     * with the "general" string. values[0] is used both as the cleared value and as the default
     * when nothing is stored.
     */
    private fun initPicker(
        description: AdAttributeDescription, key: String,
        hint: String?, choices: Map<String, String>
    ): PickerComponent<StringValue> {
        val picker = PickerComponent<StringValue>(this, null)
        val title = description.verboseName

        picker.setHint(hint)
        picker.key = key
        picker.setStatusViewEnabled(false)

        val general = StringValue.PLACE_HOLDER_VALUE
        general.value = getString(R.string.general)
        val values = Views.getAvailableValues(description, choices, true, general)
        picker.setActionListener {
            AlertDialogFactory.createListDialog(
                this,
                title,
                values
            ){ _, which ->
                picker.setValue(values[which])
            }

        }
        picker.setOnClearActionListener {
            picker.setValue(values[0])
        }

        // Restores the first stored value for this key; otherwise shows values[0].
        if (mQueryMultiMap.containsKey(key)) {
            val aStrings = mQueryMultiMap[key]
            picker.setValue(Views.getAvailableValuesByKey(description, aStrings.first()))
        } else {
            picker.setValue(values[0])
        }
        // The value listener is attached after the initial setValue above, so restoring a value
        // does not rewrite the map or request a count.
        picker.setValueListener { stringValue ->
            // "-" is the placeholder key and means no restriction for this attribute
            if ("-" == stringValue?.key) {
                mQueryMultiMap.removeAll(key)
            } else {
                // Removing before putting keeps exactly one value for a single-choice key,
                // replacing rather than adding.
                mQueryMultiMap.removeAll(key)
                mQueryMultiMap.put(key, stringValue?.key)
            }
            requestAdsCount()
        }
        return picker
    }

    /**
     * Creates one control per description marked for filtering, according to its filter type;
     * other filter types get no control, and descriptions not used in filters are only logged.
     */
    private fun inflateAttributesViews() {
        for (description in adAttributeDescriptions) {
            if (description.isUsedInFilter) {
                when (description.filterType) {
                    FilterType.INPUT -> spawnInputFieldView(description)
                    FilterType.SINGLE_CHOICE -> spawnSingleChoice(description)
                    FilterType.MULTIPLE_CHOICE -> spawnMultipleChoice(description)
                    FilterType.RANGE -> spawnIntervalView(description)
                    FilterType.OPTIONS_RANGE -> spawnIntervalChoicesView(description)
                    else -> {}
                }
            } else {
                Timber.v(
                    "Skipped attribute (not used in filter): %s (%s)",
                    description.name, description.verboseName
                )
            }
        }
    }

    private fun initPrice(
        aBigDecimal: BigDecimal?,
        pnlPrice: EditTextComponent
    ) {
        // Only positive amounts are shown: a stored 0 or null leaves the field empty, while 1500
        // appears as "1500".
        if (aBigDecimal != null && aBigDecimal.compareTo(BigDecimal.ZERO) > 0)
            pnlPrice.setValue(aBigDecimal.toString())
    }

    /**
     * Each edit of prices or search requests a new count, and the previous request is cancelled in
     * requestAdsCount, so only the last keystroke's count is shown.
     */
    private fun addTextWatchers() {
        binding.pnlPriceMax.addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                requestAdsCount()
            }
        })
        binding.pnlPriceMin.addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                requestAdsCount()
            }
        })
        binding.pnlSearch.addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                requestAdsCount()
            }
        })
    }

    /**
     * Flattens the filter's cities into citiesWithDistricts. A city 5 with districts [10, 11]
     * gives (5,10) and (5,11), and a city 7 with no districts gives (7,-1).
     */
    private fun prepareCity(filter: AdFilter) {
        citiesWithDistricts.clear()
        for (city in filter.getCities()) {
            val districts = city.districts
            if (districts != null && districts.isNotEmpty()) {
                for (d in districts) {
                    citiesWithDistricts.put(city.cityId, d)
                }
            } else {
                citiesWithDistricts.put(city.cityId, -1)
            }
        }
        fillCityData()
    }

    private fun updateCities(): Unit {
        disposeOnStop(
            cityInteractor.loadCities().subscribe({}, { e ->
                handleNetworkError(Strings.errorText(e))
            })
        )
    }

    /**
     * Shows the error dialog with the given message; both buttons only close it.
     */
    private fun handleNetworkError(message: String) {
        AlertDialogFactory.createDialog(
            this,
            getString(R.string.error_title),
            message,
            getString(R.string.repeat_try),
            { _, _ -> }, getString(R.string.cancel),
            null, null)
    }

    /**
     * Free-text attribute keyed by description.name; a stored value is placed in the field before
     * the change listener is attached.
     */
    private fun spawnInputFieldView(description: AdAttributeDescription) {
        val field = Views.spawnEditTextView(this, description)
        binding.attrsContainer.addView(field)
        field.setStatusViewVisible(false)
        field.setClearButtonEnabled(false)
        if (mQueryMultiMap.containsKey(description.name)) {
            val aStrings = mQueryMultiMap[description.name]
            val first = aStrings.first()
            field.value = first
        }
        field.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        field.setAfterTextChangeListener { singleLine ->
            if (TextUtils.isEmpty(singleLine)) {
                mQueryMultiMap.removeAll(description.name)
            } else {
                mQueryMultiMap.removeAll(description.name)
                mQueryMultiMap.put(description.name, singleLine.toString())
            }
            requestAdsCount()
        }
    }

    /**
     * Single-choice attribute keyed by its name, using the verbose name as the picker hint; the
     * status view is enabled but starts hidden.
     */
    private fun spawnSingleChoice(description: AdAttributeDescription) {
        val picker = initPicker(
            description, description.getName(), description.getVerboseName(),
            description.filterChoices
        )
        picker.setStatusViewEnabled(true)
        picker.setStatusViewVisible(false)
        binding.attrsContainer.addView(picker)
    }

    /**
     * Numeric range attribute: two text fields under a shared title, writing to the attribute's
     * minName and maxName keys.
     */
    private fun spawnIntervalView(description: AdAttributeDescription) {
        val layout = createLinearLayoutWithTitle(description)
        binding.attrsContainer.addView(layout)

        val inner = LinearLayout(this, null)
        inner.orientation = LinearLayout.HORIZONTAL
        val innerParams = LinearLayout.LayoutParams(-1, -2)
        innerParams.setMargins(resources.getDimensionPixelSize(R.dimen.filters_padding), 0, 0, 0)
        inner.layoutParams = innerParams
        layout.addView(inner)

        initTextComponent(description, inner, description.minName, getString(R.string.from))
        initTextComponent(description, inner, description.maxName, getString(R.string.to))
    }

    /**
     * Each field writes its text under keyName: empty text removes the key and anything else
     * replaces it. A value already stored under that key is restored into the field before it is
     * added to the row.
     */
    private fun initTextComponent(description: AdAttributeDescription, inner: LinearLayout, keyName: String, componentHint: String): EditTextComponent {
        val innerParams = LinearLayout.LayoutParams(-1, -2)
        innerParams.weight = 1f
        val pnlInner = Views.spawnEditTextView(this, description)
        pnlInner.setStatusViewEnabled(false)
        pnlInner.setStatusViewVisible(false)
        pnlInner.setClearButtonEnabled(false)
        pnlInner.setHint(componentHint)
        pnlInner.setKey(keyName)
        pnlInner.setAfterTextChangeListener { string ->
            if (TextUtils.isEmpty(string)) {
                mQueryMultiMap.removeAll(keyName)
            } else {
                mQueryMultiMap.removeAll(keyName)
                mQueryMultiMap.put(keyName, string.toString())
            }
            requestAdsCount()
        }
        if (mQueryMultiMap.containsKey(keyName)) {
            val aStrings = mQueryMultiMap[keyName]
            pnlInner.setValue(aStrings.first())
        }
        inner.addView(pnlInner, innerParams)
        return pnlInner
    }

    /**
     * Multiple-choice attribute whose key comes from the created component; the component is
     * attached to attrsContainer by Views.spawnMultipleChoice.
     */
    private fun spawnMultipleChoice(description: AdAttributeDescription) {
        val multipleChoiceComponent = Views.spawnMultipleChoice(
            this, binding.attrsContainer,
            description
        )
        multipleChoiceComponent.setClearButtonVisible(true)
        multipleChoiceComponent.setStatusViewVisible(false)
        val key = multipleChoiceComponent.key
        multipleChoiceComponent.setOnClearActionListener {
            mQueryMultiMap.removeAll(key)
            requestAdsCount()
        }
        // Replaces every stored value for the key with the selected choice keys; a null selection
        // leaves the key removed.
        multipleChoiceComponent.setValueListener { multiChoice ->
            val value: Map<String, String>? = multiChoice?.value
            mQueryMultiMap.removeAll(key)
            for (k in value?.keys ?: emptySet()) {
                mQueryMultiMap.put(key, k)
            }
            requestAdsCount()
        }
        // Restoration keeps only stored keys that still exist in filterChoices. With stored keys
        // {"a","x"} and choices {a,b}, only "a" is selected, paired with its display text.
        if (mQueryMultiMap.containsKey(key)) {
            val selectedKeys = mQueryMultiMap[key]
            val filterChoices = description.filterChoices
            val multiChoice = MultiChoice()
            val localChoices = multiChoice.value
            localChoices.clear()
            for (k in selectedKeys) {
                if (filterChoices.containsKey(k)) {
                    localChoices.put(k, filterChoices[k])
                }
            }
            multipleChoiceComponent.setValue(multiChoice)
        }
    }

    /**
     * Clears all three geographic sources (radius location, city list, drawn polygon) plus the
     * picker map, and empties the city panel.
     */
    private fun clearGeoLevels() {
        filterBuilder.withLocation(null)
        filterBuilder.withCities(emptyList())
        filterBuilder.withMapPolygon(null)
        citiesWithDistricts.clear()
        binding.pnlSelectCity.setValue(null)
    }

    /**
     * Picks one label source in priority order: the city/district map, then the builder's city
     * list, then a radius location, then a drawn polygon. If none is set, the panel is cleared.
     * Errors in the lookups are ignored, leaving the previous label.
     */
    private fun fillCityData() {
        if (!citiesWithDistricts.isEmpty) {
            disposeOnStop(cityInteractor.getCitiesWithDistricts(citiesWithDistricts.asMap())
                    .subscribeBy(
                            onSuccess = {
                                binding.pnlSelectCity.setValue(FilterCity().also { filterCity ->
                                    filterCity.cities = it
                                })
                            },
                            onError = {}
                    ))
        } else if (!filterBuilder.mCities.isNullOrEmpty()) {
            val ids = ArrayList<Int>(filterBuilder.mCities.size)
            for (city in filterBuilder.mCities) ids.add(city.cityId)
            disposeOnStop(cityInteractor.getCitiesByIds(ids)
                    .subscribeBy(
                            onSuccess = {
                                binding.pnlSelectCity.setValue(FilterDistinct().also { filterCity ->
                                    filterCity.setCity(it.toMutableList())
                                })
                            },
                            onError = {}))
        } else {
            val location = filterBuilder.location
            if (location != null) {
                disposeOnStop(cityInteractor.geoPointName(location.toLatLng())
                        .subscribeBy(
                                onSuccess = { cities ->
                                    binding.pnlSelectCity.setValue(FilterArea().also {
                                        // City names at the location are joined with Kotlin's
                                        // default ", " separator, and the radius is shown
                                        // alongside.
                                        it.locationName = cities.joinToString { city -> city.name }
                                        it.radius = location.radius
                                    })
                                },
                                onError = {}))
            } else if (filterBuilder.mMapPolygon != null) {
                binding.pnlSelectCity.setValue(FilterArea().also {
                    it.locationName = getString(R.string.filter_location_drawn_area)
                    it.polygon = true
                })
            } else {
                binding.pnlSelectCity.clearValue()
            }
        }
    }

    companion object {

        /**
         * The same key carries the filter into this screen and back out in the result intent.
         */
        private const val EXTRA_AD_FILTER = "tj.somon.somontj.EXTRA_AD_FILTER"

        /**
         * Builds the intent that opens this screen with the given filter; without that extra,
         * initData finishes the screen at once.
         */
        fun getStartIntent(
                aContext: Context, aAdFilter: AdFilter): Intent {
            return Intent(aContext, FiltersActivity::class.java)
                .putExtra(EXTRA_AD_FILTER, aAdFilter)
        }

    }
}
