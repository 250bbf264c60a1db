/*
 * A two-level place picker in a single RecyclerView. The city list is refreshed and read through
 * the interactor; tapping a city with districts swaps in a second adapter holding that city's
 * districts, and openCity records which list is showing. The search box filters whichever adapter
 * is current with one shared predicate. A city without districts, or any district row, publishes
 * the result and closes the picker; back returns from districts to cities, or leaves.
 */
package tj.somon.somontj.ui.city

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.NavHostFragment
import com.google.common.collect.HashMultimap
import com.mikepenz.fastadapter.IItemAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentChoosePlaceBinding
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.model.City
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.utils.Strings

/**
 * The place picker as a screen of a navigation flow (the profile's city): one city, and one of
 * its districts when it has any. The choice is handed back as a fragment result under
 * REQUEST_KEY, holding a HashMultimap<Int, Int> of city id to district id (ALL_PLACES_ID for the
 * whole city) under ChoosePlaceActivity.RESULT_SELECTED_PLACES, the same form the activity returns.
 */
class ChoosePlaceFragment : Fragment() {

    @Inject
    lateinit var cityInteractor: CityInteractor

    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    @Inject
    lateinit var schedulers: SchedulersProvider

    /**
     * Null between onDestroyView and the next onCreateView, which is why every later use goes
     * through a safe call.
     */
    private var binding: FragmentChoosePlaceBinding? = null
    private val disposables = CompositeDisposable()

    private val cityAdapter = FastItemAdapter<PlaceItem>()
    private val districtAdapter = FastItemAdapter<PlaceItem>()
    /**
     * Kept so that a tapped city row, which holds only an id, can be resolved back to its City and
     * districts.
     */
    private var cities: List<City> = emptyList()

    /** The city whose districts are listed, or null while the cities are listed. */
    private var openCity: City? = null

    /**
     * An empty query passes every row; otherwise the row's name text must contain the query,
     * ignoring case. Example: the query "an" keeps a row named "Kaan".
     */
    private val placeFilter = IItemAdapter.Predicate<PlaceItem> { item, constraint ->
        TextUtils.isEmpty(constraint) || Strings.containsIgnoreCase(item.name?.text.toString(), constraint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before any later
        // lifecycle step.
        Application.instance.componentHolder.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentChoosePlaceBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return

        viewBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        viewBinding.toolbar.setNavigationOnClickListener { onBack() }
        // A city or district is taken as soon as it is tapped.
        viewBinding.btnContinue.visibility = View.GONE

        cityAdapter.itemFilter.withFilterPredicate(placeFilter)
        districtAdapter.itemFilter.withFilterPredicate(placeFilter)
        // Returning true marks the click as handled.
        cityAdapter.withOnClickListener { _, _, item, _ ->
            onCityClicked(item.placeId)
            true
        }
        districtAdapter.withOnClickListener { _, _, item, _ ->
            openCity?.let { finishWith(it.id, item.placeId) }
            true
        }

        viewBinding.svFilter.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Only the list on screen is filtered; switching lists clears the query, so the
                // other adapter is never left holding a stale filter.
                currentAdapter().filter(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean = false
        })

        // showCities sets the title, hint and adapter at once; the cities fill in when loadCities
        // succeeds.
        showCities()
        loadCities()
    }

    override fun onDestroyView() {
        // clear, unlike dispose, lets the same composite take new loads when the view is created
        // again.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    private fun currentAdapter() = if (openCity == null) cityAdapter else districtAdapter

    private fun loadCities() {
        // doFinally hides the bar again on success, on error, or when the load is disposed.
        binding?.progressBar?.visibility = View.VISIBLE
        disposables.add(
            cityInteractor.loadCities()
                .andThen(cityInteractor.getCities())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doFinally { binding?.progressBar?.visibility = View.GONE }
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onSuccess = { loaded ->
                        cities = loaded
                        cityAdapter.setNewList(loaded.map { city ->
                            PlaceItem(city.id).withName(city.name).withHasSubitems(city.cityDistricts.isNotEmpty())
                        })
                    }
                )
        )
    }

    private fun onCityClicked(cityId: Int) {
        // An id not found in the loaded cities is ignored.
        val city = cities.firstOrNull { it.id == cityId } ?: return
        if (city.cityDistricts.isEmpty()) {
            // A city without districts is chosen as a whole straight away, with ALL_PLACES_ID as
            // its district.
            finishWith(city.id, ALL_PLACES_ID)
            return
        }
        openCity = city
        // The whole city comes first, then its districts by name.
        val rows = mutableListOf(PlaceItem(ALL_PLACES_ID).withName(getString(R.string.all_districts)).withArrow(true))
        // Districts are sorted by name, a missing name counting as empty, so unnamed districts
        // come first.
        rows.addAll(city.cityDistricts.sortedBy { it.name.orEmpty() }.map { district ->
            PlaceItem(district.id).withName(district.name.orEmpty()).withArrow(true)
        })
        districtAdapter.setNewList(rows)
        binding?.toolbar?.title = city.name
        binding?.svFilter?.queryHint = getString(R.string.choose_place_district_hint)
        // Clears the query text without submitting it.
        binding?.svFilter?.setQuery(null, false)
        binding?.rvCities?.adapter = districtAdapter
    }

    private fun showCities() {
        openCity = null
        binding?.toolbar?.setTitle(R.string.listing_city)
        binding?.svFilter?.queryHint = getString(R.string.choose_place_city_hint)
        binding?.svFilter?.setQuery(null, false)
        binding?.rvCities?.adapter = cityAdapter
    }

    /** From the districts back to the cities; from the cities out of the picker without a choice. */
    private fun onBack() {
        if (openCity != null) showCities() else close()
    }

    private fun finishWith(cityId: Int, districtId: Int) {
        // The result holds exactly one entry. Example: city 5 taken as a whole gives {5=[-1]}.
        val selection = HashMultimap.create<Int, Int>()
        selection.put(cityId, districtId)
        setFragmentResult(REQUEST_KEY, Bundle().apply {
            putSerializable(ChoosePlaceActivity.RESULT_SELECTED_PLACES, selection)
        })
        close()
    }

    private fun close() {
        // findNavController throws when the fragment is not in a navigation host; that case, like
        // a navigateUp that returns false, falls back to popping the parent fragment manager.
        val navController = runCatching { NavHostFragment.findNavController(this) }.getOrNull()
        if (navController == null || !navController.navigateUp()) {
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        /** The fragment-result key the chosen place is published under. */
        const val REQUEST_KEY = "tj.somon.somontj.choose_place.result"

        /** As a district id it means the whole city. */
        private const val ALL_PLACES_ID = -1
    }
}
