/*
 * Lets the user pick cities, or districts inside a city, and returns the choice as a HashMultimap
 * from city id to district ids. As a district, ALL_PLACES_ID marks a whole city; as a key, it
 * stands for the All cities row. Boolean extras written by getStartIntent set the behaviour and
 * are read back by the is… helpers whenever needed. Three FastItemAdapters take turns in one
 * RecyclerView: the city list, an optional district list for mCurrentCity, and a flat search list
 * of cities and tagged districts. All their click and selection listeners write into the one
 * mSelectedCityDistricts map. loadFromNetwork fills the city and search lists, district rows load
 * when a city is opened, and proceedSelection returns the result, from the Continue button or at
 * once in finish-on-selection mode.
 */
package tj.somon.somontj.ui.city

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.google.common.collect.HashMultimap
import com.mikepenz.fastadapter.IItemAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.materialize.util.KeyboardUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivityChoosePlaceBinding
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.utils.Strings

/**
 * Meant to be started through getStartIntent: each flag falls back to a default when its extra is
 * missing, and isFinishOnSelection defaults to true while every other flag defaults to false.
 */
class ChoosePlaceActivity : AppCompatActivity() {

    companion object {

        /**
         * Extra keys for the option flags, each read back by a matching is… helper or in onCreate;
         * INTENT_SELECTION carries the starting selection.
         */
        private const val INTENT_SHOW_ALL_CITIES = "tj.somon.somontj.choose.place.show_all_cities"
        private const val INTENT_SHOW_SELECTION_ICON = "tj.somon.somontj.choose.place.show_selection_icon"
        private const val INTENT_SHOW_DISTRICTS = "tj.somon.somontj.choose.place.show_districts"
        private const val INTENT_SHOW_ALL_DISTRICTS_ALLOW = "tj.somon.somontj.choose.place.all_districts_select.allow"
        private const val INTENT_DISTRICT_MULTI_SELECT_ALLOW = "tj.somon.somontj.choose.place.districts_multi_select.allow"
        private const val INTENT_CITY_MULTI_SELECT_ALLOW = "tj.somon.somontj.choose.place.city_multi_select.allow"
        private const val INTENT_FINISH_ON_SELECTION = "tj.somon.somontj.choose.place.finish_on_selection"
        private const val INTENT_SELECTION = "tj.somon.somontj.choose.place.selection"
        private const val INTENT_BACK_BTN = "tj.somon.somontj.choose.place.back"
        private const val INTENT_SKIP_CITY = "tj.somon.somontj.skip.city.enabled"

        /**
         * Key of the result extra holding the selected HashMultimap, set only by proceedSelection
         * together with RESULT_OK.
         */
        internal const val RESULT_SELECTED_PLACES = "result.selected.places"

        /**
         * Id of the synthetic All cities and All districts rows, and the district value
         * addSelectedCity stores for a whole city; choosing city 5 without districts stores the
         * entry (5, -1).
         */
        private const val ALL_PLACES_ID = -1

        /**
         * Packs every option into extras; aSelection may be null, in which case onCreate starts
         * with an empty selection, otherwise its entries pre-tick rows once the lists are filled.
         */
        @JvmStatic
        fun getStartIntent(
                aContext: Context,
                aShowAllCities: Boolean,
                aShowSelectionIcon: Boolean,
                aShowDistricts: Boolean,
                aAllowAllDistrictsSelection: Boolean,
                aAllowDistrictMultiSelection: Boolean,
                aAllowCityMultiSelection: Boolean,
                aFinishOnSelection: Boolean,
                aSelection: HashMultimap<Int, Int>?,
                aDisplayBackBtn: Boolean,
                aSkipCity: Boolean
        ) : Intent {

            val intent = Intent(aContext, ChoosePlaceActivity::class.java)
            intent.putExtra(INTENT_SHOW_ALL_CITIES, aShowAllCities)
            intent.putExtra(INTENT_SHOW_SELECTION_ICON, aShowSelectionIcon)
            intent.putExtra(INTENT_SHOW_DISTRICTS, aShowDistricts)
            intent.putExtra(INTENT_SHOW_ALL_DISTRICTS_ALLOW, aAllowAllDistrictsSelection)
            intent.putExtra(INTENT_DISTRICT_MULTI_SELECT_ALLOW, aAllowDistrictMultiSelection)
            intent.putExtra(INTENT_CITY_MULTI_SELECT_ALLOW, aAllowCityMultiSelection)
            intent.putExtra(INTENT_FINISH_ON_SELECTION, aFinishOnSelection)
            intent.putExtra(INTENT_SELECTION, aSelection)
            intent.putExtra(INTENT_BACK_BTN, aDisplayBackBtn)
            intent.putExtra(INTENT_SKIP_CITY, aSkipCity)
            return intent
        }
    }

    private lateinit var binding: ActivityChoosePlaceBinding

    @Inject lateinit var schedulers: SchedulersProvider
    @Inject lateinit var cityInteractor: CityInteractor
    @Inject lateinit var settingsInteractor: SettingsInteractor
    /**
     * City list, set up in onCreate before it is first shown.
     */
    private lateinit var mCityAdapter: FastItemAdapter<PlaceItem>
    /**
     * Created only when districts are shown, so it stays null otherwise and is reached through
     * safe calls.
     */
    private var mDistrictAdapter: FastItemAdapter<PlaceItem>? = null
    /**
     * Flat list of all cities plus, for cities with districts, their districts tagged with the
     * city id; on screen only while a search query is typed.
     */
    private lateinit var mAllFilteredAdapter: FastItemAdapter<PlaceItem>
    /**
     * List that was on screen before searching began, restored when the query empties or back is
     * pressed.
     */
    private var mLastUsedAdapter: FastItemAdapter<PlaceItem>? = null

    /**
     * The selection as city id to district ids; a whole city is (city, ALL_PLACES_ID), and
     * fillCityAdapter ticks the All cities row when ALL_PLACES_ID is present as a key.
     */
    private val mSelectedCityDistricts: HashMultimap<Int, Int> = HashMultimap.create()

    /**
     * Outer cities-and-settings request; cancelAllRequestsIfAny sets it to null only if it was
     * still running, and onStart reloads only when it is null.
     */
    private var mSubscribe: Disposable? = null

    /**
     * The city-list and search-list loads started after the outer request succeeds; disposed and
     * emptied by cancelAllRequestsIfAny.
     */
    private val mListLoads = mutableListOf<Disposable>()

    /**
     * Latest district load; fillDistrictAdapter disposes it before starting another, so an older
     * city's districts cannot overwrite a newer one's.
     */
    private var mDistrictLoad: Disposable? = null

    /**
     * City whose districts are listed; addSelectedDistrict and removeSelectedDistrict key their
     * entries by it, so callers set it before the district list is filled and shown.
     */
    private var mCurrentCity = 0

    override fun onCreate(bundle: Bundle?) {
        // Injection runs before anything else so the @Inject interactors exist when
        // loadFromNetwork runs at the end of this method.
        Application.getInstance().componentHolder.appComponent.inject(this)
        super.onCreate(bundle)

        binding = ActivityChoosePlaceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            // The up arrow appears only when the caller asked for a back button, and its click is
            // routed to proceedBackClick.
            if (intent.getBooleanExtra(INTENT_BACK_BTN, false)) {
                setDisplayHomeAsUpEnabled(true)
            }
        }

        // getStartIntent wrote this extra as a HashMultimap; its entries are copied into the
        // activity's own map, which the fill methods read to mark rows selected.
        val startSelection = intent.getSerializableExtra(INTENT_SELECTION) as HashMultimap<Int, Int>?
        startSelection?.let {
            mSelectedCityDistricts.putAll(it)
        }

        binding.btnContinue.apply {
            setSingleOnClickListener {
                proceedSelection()
            }
            // With finish-on-selection the choice is returned on click, so the Continue button is
            // hidden.
            visibility = if (isFinishOnSelection()) View.GONE else View.VISIBLE
        }

        if (isShowDistricts()) {
            setupDistrictAdapter(bundle)
        }

        // The city adapter must exist before switchToCities puts it in the RecyclerView; the
        // search adapter is set up next, and the query listener that uses it is attached only
        // after that.
        setupCityAdapter(bundle)
        switchToCities(isClearQuery = true)

        setupFilteredAllAdapter(bundle)

        binding.svFilter.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // An emptied query goes back to the list used before searching; the query is
                // already empty so it is not cleared again, and the search filter is reset.
                if (TextUtils.isEmpty(newText)) {
                    switchToLastUsedAdapter(isClearQuery = false)
                    mAllFilteredAdapter.filter(null)
                    return true
                }

                // The first typed character swaps in the search list and remembers the previous
                // one; later characters only refilter it.
                val adapter = switchToFilteredAdapter()
                adapter!!.filter(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Submit is left to default handling, since filtering already follows each
                // keystroke.
                return false
            }
        })

        // Loading starts here, so onStart finds mSubscribe set and does not start a second load.
        loadFromNetwork()
    }

    /**
     * A load disposed here before it completed is started again in onStart.
     */
    override fun onStart() {
        super.onStart()
        if (mSubscribe == null) {
            loadFromNetwork()
        }
    }

    override fun onStop() {
        // Pending list loads are disposed when the screen stops, so their callbacks do not run
        // against a stopped screen.
        cancelAllRequestsIfAny()
        super.onStop()
    }

    override fun onCreateOptionsMenu(aMenu: Menu): Boolean {
        super.onCreateOptionsMenu(aMenu)
        menuInflater.inflate(R.menu.choose_place_menu, aMenu)
        return true
    }

    override fun onPrepareOptionsMenu(aMenu: Menu): Boolean {
        val deselect = aMenu.findItem(R.id.menu_deselect_all)
        // Deselect all is offered only when choices are gathered for the Continue button.
        deselect.isVisible = !isFinishOnSelection()
        return super.onPrepareOptionsMenu(aMenu)
    }

    override fun onOptionsItemSelected(aItem: MenuItem): Boolean {
        when (aItem.itemId) {
            android.R.id.home -> {
                proceedBackClick()
                return true
            }

            R.id.menu_deselect_all -> {
                // On the city list the whole selection is cleared; on the district list only
                // mCurrentCity's entries go; while the search list is shown nothing changes.
                if (binding.rvCities.adapter === mCityAdapter) {
                    mSelectedCityDistricts.clear()
                    mCityAdapter.deselect()
                } else if (binding.rvCities.adapter === mDistrictAdapter) {
                    removeSelectedCity(mCurrentCity)
                    mDistrictAdapter?.deselect()
                }
                return true
            }
        }

        return super.onOptionsItemSelected(aItem)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // System back follows the same path as the up arrow.
        proceedBackClick()
    }

    private fun proceedSelection() {
        // An empty selection returns nothing and leaves the screen open.
        if (mSelectedCityDistricts.isEmpty) {
            return
        }
        val data = Intent()
        data.putExtra(RESULT_SELECTED_PLACES, mSelectedCityDistricts)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Configures the search list: a row with a null tag is a city, and a row tagged with a city id
     * is a district of that city. The pre-click listener handles opening cities and re-clicks, and
     * the selection listener writes to mSelectedCityDistricts.
     */
    private fun setupFilteredAllAdapter(bundle: Bundle?) {
        mAllFilteredAdapter = FastItemAdapter()
        mAllFilteredAdapter
                .withAllowDeselection(!isFinishOnSelection())
                .withMultiSelect(isCityMultiSelection())
                .withSavedInstanceState(bundle)
                .withSelectable(true)
                .withSelectWithItemUpdate(true)
                .withOnPreClickListener { _, _, item, _ ->
                    val convertedTag = item.tag == null
                    val hasTag = item.tag != null
                    // A city with districts is opened rather than selected: the query is cleared
                    // and the city list shown, then its districts are loaded and displayed;
                    // returning true skips the adapter's own selection toggle.
                    if (convertedTag && item.hasSubitems()) {
                        // Process click on city
                        switchToCities(isClearQuery = true)
                        mCurrentCity = item.placeId
                        fillDistrictAdapter(item.placeId)
                        switchToDistricts(isClearQuery = true)
                        return@withOnPreClickListener true
                    } else if (hasTag && mSelectedCityDistricts.containsEntry(item.tag, ALL_PLACES_ID)) {
                        (mDistrictAdapter?.adapterItems ?: emptyList()).firstOrNull { it.placeId == ALL_PLACES_ID }?.let {
                            // Picking a district of a city already chosen as a whole unticks the
                            // All districts row in the district list.
                            mDistrictAdapter?.getAdapterPosition(it)?.let { position ->
                                mDistrictAdapter?.deselect(position)
                            }
                        }
                    }

                    // Clicking a leaf row that is already selected, in single finish-on-selection
                    // mode, returns the current selection instead of toggling it off.
                    if (item.isSelected && !item.hasSubitems() && !isCityMultiSelection() && isFinishOnSelection()) {
                        proceedSelection()
                        return@withOnPreClickListener true
                    }

                    return@withOnPreClickListener false
                }
                .withSelectionListener { item: PlaceItem?, selected: Boolean ->
                    if (binding.rvCities.adapter !== mAllFilteredAdapter) {
                        return@withSelectionListener
                    }
                    // The tag splits rows into exactly these two cases: cities have none,
                    // districts carry their city's id.
                    val isCity = item!!.tag == null
                    val isDistrict = item.tag != null
                    if (selected) {
                        // Process select event
                        if (isCity && !item.hasSubitems()) {
                            // Leaf city in single mode replaces the previous choice; {3:[-1]}
                            // becomes {7:[-1]} after picking city 7, and the All cities row is
                            // unticked.
                            if (!isCityMultiSelection()) {
                                mSelectedCityDistricts.clear()
                            }
                            addSelectedCity(item.placeId)
                            deselectAllCitiesItem()

                            if (!isCityMultiSelection()) {
                                // Single mode with finish returns at once; otherwise the city list
                                // is cleared so that only this city shows ticked there.
                                if (isFinishOnSelection()) {
                                    proceedSelection()
                                    return@withSelectionListener
                                }
                                mCityAdapter.deselect()
                            }
                            // The pick is mirrored onto the same row of the city list, so it
                            // appears selected when the user leaves search.
                            mCityAdapter.adapterItems
                                    .firstOrNull { it.placeId == item.placeId }
                                    ?.apply {
                                        withSetSelected(true)
                                        mCityAdapter.notifyAdapterDataSetChanged()
                                    }
                        } else if (isCity) {
                            // A city with districts that still reaches selection opens its
                            // district list instead of being stored.
                            fillDistrictAdapter(item.placeId)
                            mCurrentCity = item.placeId
                            switchToDistricts(isClearQuery = true)
                        } else if (isDistrict) {
                            val tag = item.tag as Int
                            if (!isCityMultiSelection()) {
                                // Single-city mode keeps only entries of this district's city;
                                // {3:[-1], 5:[7]} becomes {5:[7]} when a district of city 5 is
                                // picked.
                                val iter = mSelectedCityDistricts.asMap().entries.iterator()
                                while (iter.hasNext()) {
                                    if (iter.next().key != tag) {
                                        iter.remove()
                                    }
                                }

                                mCityAdapter.deselect()
                            }

                            deselectAllCitiesItem()
                            // This adds a district under its city and drops a whole-city entry for
                            // the same city.
                            mSelectedCityDistricts.remove(tag, ALL_PLACES_ID)
                            // Worked cases: {5:[-1]} becomes {5:[12]} when district 12 of city 5
                            // is picked, and {5:[7]} becomes {5:[7, 12]}.
                            mSelectedCityDistricts.put(tag, item.placeId)

                            // A single district pick in finish mode returns immediately.
                            if (!isDistrictMultiSelection() && isFinishOnSelection()) {
                                proceedSelection()
                            }
                        }
                    } else {
                        // Process deselect event
                        if (isCity) {
                            // Deselecting a city row drops the city together with all its
                            // districts.
                            removeSelectedCity(item.placeId)
                        } else if (isDistrict) {
                            val tag = item.tag as Int
                            // Only this one pair is removed; Guava drops the city key itself once
                            // its last value is gone.
                            mSelectedCityDistricts.remove(tag, item.placeId)
                        }
                    }
                }

        // Each filter call narrows the search list with mPlaceFilterPredicate.
        mAllFilteredAdapter.itemFilter
                .withFilterPredicate(mPlaceFilterPredicate)
    }

    private fun hideLoadingProgress() {
        binding.progressBar.visibility = View.GONE
    }

    private fun showLoadingProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Unticks the first row carrying ALL_PLACES_ID, if the city list has one, and stops there.
     */
    private fun deselectAllCitiesItem() {
        mCityAdapter.adapterItems.forEach { citiesItem ->
            if (citiesItem.placeId == ALL_PLACES_ID) {
                val position = mCityAdapter.getAdapterPosition(citiesItem)
                mCityAdapter.deselect(position)
                return
            }
        }
    }

    // MARK: Search specific
    private fun switchToFilteredAdapter(): FastItemAdapter<*>? {
        // The current list is remembered only when leaving a non-search list, so mLastUsedAdapter
        // keeps the list from before the search while more letters are typed.
        var currentAdapter = binding.rvCities.adapter as FastItemAdapter<PlaceItem>
        if (currentAdapter !== mAllFilteredAdapter) {
            mLastUsedAdapter = currentAdapter
            currentAdapter = mAllFilteredAdapter
            binding.rvCities.adapter = currentAdapter
        }

        return binding.rvCities.adapter as FastItemAdapter<*>?
    }

    /**
     * Goes back to the remembered list and forgets it; when nothing is remembered it only logs a
     * warning and the current list stays.
     */
    private fun switchToLastUsedAdapter(isClearQuery: Boolean) {
        if (mLastUsedAdapter === mCityAdapter) {
            mLastUsedAdapter = null
            switchToCities(isClearQuery)
        } else if (mLastUsedAdapter === mDistrictAdapter) {
            mLastUsedAdapter = null
            switchToDistricts(isClearQuery)
        } else {
            Timber.w("switchToLastUsedAdapter: ??? %s", mLastUsedAdapter)
        }
    }

    /**
     * Shows the district list titled with districtName when given, otherwise with a title chosen
     * by the district multi-selection flag.
     */
    private fun switchToDistricts(isClearQuery: Boolean, districtName: String? = null) {
        supportActionBar?.apply {
            if (districtName != null) {
                title = districtName
            } else {
                if (isDistrictMultiSelection()) {
                    setTitle(R.string.district_filter)
                } else {
                    setTitle(R.string.select_district)
                }
            }
        }

        binding.svFilter.queryHint = getString(R.string.choose_place_district_hint)

        if (isClearQuery) {
            binding.svFilter.setQuery(null, false)
        }

        binding.rvCities.apply {
            // Focus moves to the list and the keyboard is hidden so the rows are not covered.
            requestFocus()
            adapter = mDistrictAdapter
        }

        KeyboardUtil.hideKeyboard(this@ChoosePlaceActivity)
    }

    private fun switchToCities(isClearQuery: Boolean) {
        supportActionBar?.apply {
            // Mirrors switchToDistricts for the city list, with a fixed title and the city hint.
            setTitle(R.string.select_city)
        }

        binding.svFilter.apply {
            queryHint = getString(R.string.choose_place_city_hint)
        }

        if (isClearQuery) {
            binding.svFilter.setQuery(null, false)
        }

        binding.rvCities.apply {
            requestFocus()
            adapter = mCityAdapter
        }

        KeyboardUtil.hideKeyboard(this@ChoosePlaceActivity)
    }


    /**
     * Back steps out one level: from search to the list before it, from districts to cities, and
     * from cities out of the screen with RESULT_CANCELED.
     */
    private fun proceedBackClick() {
        if (binding.rvCities.adapter === mAllFilteredAdapter) {
            switchToLastUsedAdapter(isClearQuery = true)
        } else if (binding.rvCities.adapter === mCityAdapter) {
            setResult(RESULT_CANCELED)
            finish()
        } else {
            switchToCities(isClearQuery = true)
        }
    }

    /**
     * Configures the city list: rows can be unticked only when choices are gathered for Continue,
     * and multi-select follows the city flag.
     */
    private fun setupCityAdapter(bundle: Bundle?) {
        mCityAdapter = FastItemAdapter()

        mCityAdapter
                .withAllowDeselection(!isFinishOnSelection())
                .withMultiSelect(isCityMultiSelection())
                .withSavedInstanceState(bundle)
                .withSelectable(true)
                .withSelectWithItemUpdate(true)
                .withOnPreClickListener { _, _, item, position ->
                    if (item.placeId == ALL_PLACES_ID) {
                        // All cities drops every entry and becomes the only ticked row; returning
                        // true skips the adapter's own toggle, so this click cannot untick it.
                        mSelectedCityDistricts.clear()
                        mCityAdapter.deselect()
                        mCityAdapter.select(position)
                        return@withOnPreClickListener true
                    } else if (mSelectedCityDistricts.containsKey(ALL_PLACES_ID)) {
                        // Any other row unticks All cities when that had been chosen.
                        deselectAllCitiesItem()
                    }

                    // A city with districts opens its district list, titled with the city's name,
                    // without being selected.
                    if (item.hasSubitems()) {
                        mCurrentCity = item.placeId
                        fillDistrictAdapter(item.placeId)
                        switchToDistricts(isClearQuery = true, districtName = item.name?.getText(this))
                        return@withOnPreClickListener true
                    }

                    // A re-click on a selected leaf city in single finish mode returns the
                    // selection.
                    if (item.isSelected && !item.hasSubitems() && !isCityMultiSelection() && isFinishOnSelection()) {
                        proceedSelection()
                    }

                    return@withOnPreClickListener false
                }
                .withSelectionListener { item: PlaceItem?, selected: Boolean ->
                    if (selected) {
                        // A city with districts that reaches selection opens its district list
                        // here too instead of being stored.
                        if (item != null && item.hasSubitems()) {
                            fillDistrictAdapter(item.placeId)
                            mCurrentCity = item.placeId
                            switchToDistricts(isClearQuery = true, districtName = item.name?.getText(this))
                        } else {
                            // Leaf city: single mode replaces the whole selection, so {3:[-1]}
                            // becomes {8:[-1]}, and finish mode then returns right away.
                            if (!isCityMultiSelection()) {
                                mSelectedCityDistricts.clear()
                            }
                            item?.let { addSelectedCity(it.placeId) }
                            if (!isCityMultiSelection() && isFinishOnSelection()) {
                                proceedSelection()
                            }
                        }
                    } else {
                        // Deselecting removes the city together with all its districts.
                        item?.let { removeSelectedCity(it.placeId) }
                    }
                }
    }

    private fun removeSelectedCity(cityId: Int) {
        mSelectedCityDistricts.removeAll(cityId)
    }

    private fun addSelectedCity(cityId: Int) {
        mSelectedCityDistricts.put(cityId, ALL_PLACES_ID)
    }

    /**
     * Configures the district list for mCurrentCity: rows can always be unticked, and multi-select
     * follows the district flag.
     */
    private fun setupDistrictAdapter(bundle: Bundle?) {
        val districtAdapter = FastItemAdapter<PlaceItem>()
        mDistrictAdapter = districtAdapter

        districtAdapter
                .withAllowDeselection(true)
                ?.withMultiSelect(isDistrictMultiSelection())
                ?.withSavedInstanceState(bundle)
                ?.withSelectable(true)
                ?.withSelectWithItemUpdate(true)
                ?.withOnPreClickListener { _, _, item, position ->
                    if (item.placeId == ALL_PLACES_ID) {
                        // All districts drops this city's entries, leaves only this row ticked,
                        // and skips the adapter's own toggle.
                        mSelectedCityDistricts.removeAll(mCurrentCity)
                        mDistrictAdapter?.deselect()
                        mDistrictAdapter?.select(position)
                        return@withOnPreClickListener true
                    } else if (mSelectedCityDistricts.containsEntry(mCurrentCity, ALL_PLACES_ID)) {
                        (mDistrictAdapter?.adapterItems ?: emptyList()).firstOrNull { it.placeId == ALL_PLACES_ID }?.let {
                            // Picking a district while the whole city is chosen unticks the All
                            // districts row.
                            mDistrictAdapter?.getAdapterPosition(it)?.let { districtPosition ->
                                mDistrictAdapter?.deselect(districtPosition)
                            }
                        }
                    }

                    return@withOnPreClickListener false
                }
                ?.withSelectionListener { item: PlaceItem?, selected: Boolean ->
                    if (!isCityMultiSelection()) {
                        val iter = mSelectedCityDistricts.asMap().entries.iterator()
                        while (iter.hasNext()) {
                            if (iter.next().key != mCurrentCity) {
                                iter.remove()
                            }
                        }
                        mCityAdapter.deselect()
                    }

                    if (selected) {
                        // Single-district mode clears the whole map before adding, so {5:[7]}
                        // becomes {5:[9]} after picking district 9.
                        if (!isDistrictMultiSelection()) {
                            mSelectedCityDistricts.clear()
                        }
                        addSelectedDistrict(item!!.placeId)

                        if (!isDistrictMultiSelection() && isFinishOnSelection()) {
                            proceedSelection()
                        }
                    } else {
                        removeSelectedDistrict(item!!.placeId)
                    }
                }
    }

    private fun removeSelectedDistrict(districtId: Int) {
        // Entries are keyed by mCurrentCity, so these two helpers act on whichever city the
        // district list was last opened for.
        mSelectedCityDistricts.remove(mCurrentCity, districtId)
    }

    private fun addSelectedDistrict(districtId: Int) {
        mSelectedCityDistricts.put(mCurrentCity, districtId)
    }

    private fun isAllowAllDistrictsShow(): Boolean {
        return intent.getBooleanExtra(INTENT_SHOW_ALL_DISTRICTS_ALLOW, false)
    }

    private fun isShowDistricts(): Boolean {
        return intent.getBooleanExtra(INTENT_SHOW_DISTRICTS, false)
    }

    private fun isShowSelectionIcon(): Boolean {
        return intent.getBooleanExtra(INTENT_SHOW_SELECTION_ICON, false)
    }

    private fun isDistrictMultiSelection(): Boolean {
        return intent.getBooleanExtra(INTENT_DISTRICT_MULTI_SELECT_ALLOW, false)
    }

    private fun isCityMultiSelection(): Boolean {
        return intent.getBooleanExtra(INTENT_CITY_MULTI_SELECT_ALLOW, false)
    }

    private fun isFinishOnSelection(): Boolean {
        // Unlike the other flags, this one defaults to true when the extra is missing.
        return intent.getBooleanExtra(INTENT_FINISH_ON_SELECTION, true)
    }

    private fun isShowAllCities(): Boolean {
        return intent.getBooleanExtra(INTENT_SHOW_ALL_CITIES, false)
    }

    // MARK: Network part

    private fun loadFromNetwork() {
        // Any earlier load is cancelled first so two loads do not both fill the lists.
        cancelAllRequestsIfAny()
        showLoadingProgress()

        // Cities excluded from posting are only skipped when INTENT_SKIP_CITY is set
        val extraSkipCity = intent.getBooleanExtra(INTENT_SKIP_CITY, false)
        // Cities are refreshed first, then API settings are fetched; the chain runs on the io
        // scheduler, delivers on the main thread, and hides the progress bar however it ends.
        val disposable = cityInteractor
            .loadCities()
            .andThen(settingsInteractor.apiSettings())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoadingProgress() }.subscribe(
                { settings ->
                    val excludeCities = if (extraSkipCity) settings.excludeCityFromPosting else null
                    // No skip flag, or no list in the settings, gives an empty skip list, so no
                    // city is left out.
                    val skipCitiesId = excludeCities ?: listOf()
                    // The outer request is held in mSubscribe and these two list loads in
                    // mListLoads.
                    mListLoads.add(fillCityAdapter(skipCitiesId))
                    mListLoads.add(fillAllFilteredAdapter(skipCitiesId))
                },
                { throwable: Throwable ->
                    handleNetworkError()
                    // The retry dialog is shown and the error is also passed to ErrorHandling.
                    ErrorHandling.handleHttpError(throwable)
                }
            )

        // Kept for onStart and cancelAllRequestsIfAny.
        mSubscribe = disposable
    }

    private fun cancelAllRequestsIfAny() {
        // mSubscribe is set to null only when it was still running at cancel time.
        mSubscribe?.let {
            if (!it.isDisposed) {
                it.dispose()
                mSubscribe = null
            }
        }
        mListLoads.forEach {
            if (!it.isDisposed) {
                it.dispose()
                mSubscribe = null
            }
        }
        // Emptied so disposables already handled are not held or checked again on the next call.
        mListLoads.clear()

        hideLoadingProgress()
    }

    private fun handleNetworkError() {
        // The dialog's retry action runs loadFromNetwork again, which first cancels whatever is
        // still pending.
        AlertDialogFactory.createDialog(
                this, getString(R.string.loading_error_title), getString(R.string.loading_error_default_message), getString(R.string.retry),
                content@{ _, _ ->
                    loadFromNetwork()
                }, null, null, null)
    }

    // MARK: Adapters Fill part -------------------------------------------------------------------------------------------


    private fun fillCityAdapter(skipIds: List<Int>): Disposable {
        // Builds the city list from cities not in skipIds. An optional All cities row comes first,
        // ticked when the selection has the ALL_PLACES_ID key. Each city is marked as having
        // districts only when districts are shown and it has some, and ticked when the selection
        // holds any entry for it.
        return cityInteractor
                .getCities(skipIds)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.ui())
                .subscribeBy(
                        onError = {
                            handleNetworkError()
                        },
                        onSuccess = { allCities: List<City> ->
                            val list = mutableListOf<PlaceItem>()
                            if (isShowAllCities()) {
                                list.add(createPlaceViewModel(
                                        ALL_PLACES_ID,
                                        getString(R.string.all_cities),
                                        isShowSelectionIcon()).withSetSelected(
                                        mSelectedCityDistricts.containsKey(ALL_PLACES_ID)))
                            }

                            list.addAll(allCities.map { city: City ->
                                createPlaceViewModel(
                                        city.id,
                                        city.name,
                                        isShowSelectionIcon()
                                )
                                        .withHasSubitems(isShowDistricts() && !city.cityDistricts.isEmpty())
                                        .withSetSelected(mSelectedCityDistricts.containsKey(city.id))
                            })


                            mCityAdapter.setNewList(list)
                        }
                )
    }

    private fun fillDistrictAdapter(cityId: Int): Disposable {
        // The previous district request is disposed so only the city opened last fills the list.
        mDistrictLoad?.dispose()
        // Loads one city and lists its districts, ticking each one whose (cityId, districtId) pair
        // is in the selection; on error the city list is shown again together with the retry
        // dialog.
        return cityInteractor
                .getCity(cityId)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.ui())
                .subscribeBy(
                        onError = {
                            switchToCities(isClearQuery = true)
                            handleNetworkError()
                        },
                        onSuccess = { city ->
                            val list = mutableListOf<PlaceItem>()
                            val districts = city.cityDistricts
                            if (!districts.isEmpty()) {
                                // Reached only when the city has districts; the All districts row
                                // is added only when the caller allowed it, ticked when the city
                                // is chosen whole.
                                if (isAllowAllDistrictsShow()) {
                                    list.add(createPlaceViewModel(
                                            ALL_PLACES_ID,
                                            getString(R.string.all_districts),
                                            isShowSelectionIcon()).withArrow(true).withSetSelected(
                                            mSelectedCityDistricts.containsEntry(cityId, ALL_PLACES_ID)))
                                }

                                list.addAll(districts.map { district: District ->
                                    createPlaceViewModel(
                                            district.id,
                                            district.name ?: "",
                                            isShowSelectionIcon()
                                    )
                                            .withArrow(true)
                                            .withSetSelected(mSelectedCityDistricts.containsEntry(cityId, district.id))
                                })

                                // Selected districts first, then by name
                                mDistrictAdapter?.setNewList(list.sortedWith(compareBy({ !it.isSelected }, { it.name?.getText(this) })))
                            }
                        }
                ).also { mDistrictLoad = it }
    }

    internal fun fillAllFilteredAdapter(skipIds: List<Int>): Disposable {
        // Builds the flat search list from the same skip list: each city, followed by its
        // districts tagged with the city id when districts are shown; the search listeners tell
        // districts from cities by that tag.
        return cityInteractor
                .getCities(skipIds)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.ui())
                .subscribeBy(
                        onError = {
                            handleNetworkError()
                        },
                        onSuccess = { allCities: List<City> ->
                            val list = mutableListOf<PlaceItem>()

                            for (city: City in allCities) {
                                val cityId = city.id
                                val cityDistricts = city.cityDistricts
                                val hasSubItems = isShowDistricts() && !cityDistricts.isEmpty()

                                val cityModel = createPlaceViewModel(
                                        cityId,
                                        city.name,
                                        isShowSelectionIcon()
                                ).withHasSubitems(hasSubItems)
                                // A city that opens districts is not ticked itself, its districts
                                // carry the ticks; selection {5:[12]} ticks district 12 but not
                                // city 5 when 5 has districts.
                                cityModel.withSetSelected(!cityModel.hasSubitems() && mSelectedCityDistricts.containsKey(cityId))

                                list.add(cityModel)

                                if (hasSubItems) {
                                    for (district: District in cityDistricts) {
                                        val districtId = district.id
                                        val districtModel = createPlaceViewModel(
                                                districtId,
                                                district.name ?: "",
                                                isShowSelectionIcon()
                                        )
                                                .withSetSelected(mSelectedCityDistricts.containsEntry(cityId, districtId))
                                                ?.withTag(cityId)

                                        if (districtModel != null) {
                                            list.add(districtModel)
                                        }
                                    }
                                }
                            }

                            list.sortWith { first, second -> first.name?.text.toString().compareTo(second.name?.text.toString()) }
                            mAllFilteredAdapter.setNewList(list)
                        }
                )
    }

    private fun createPlaceViewModel(id: Int, name: String, isShowSelectionIcon: Boolean): PlaceItem {
        val model = PlaceItem(id).withName(name)

        if (isShowSelectionIcon) {
            // The check drawable is set as the selected icon only when the caller asked for
            // selection icons.
            model.withSelectedIcon(R.drawable.ic_check_orange)
        }

        return model
    }

    // MARK: Filter part -------------------------------------------------------------------------------------------

    private val mPlaceFilterPredicate = IItemAdapter.Predicate<PlaceItem> { aItem, aFilterBy ->
        if (TextUtils.isEmpty(aFilterBy)) {
            // An empty query answers true for every row.
            return@Predicate true
        }

        // The All row answers true for any query; other rows answer whether their name contains
        // the query, ignoring case.
        if (aItem.placeId == ALL_PLACES_ID || aItem.placeId == ALL_PLACES_ID) {
            true
        } else Strings.containsIgnoreCase(aItem.name?.text.toString(), aFilterBy)
    }
}
