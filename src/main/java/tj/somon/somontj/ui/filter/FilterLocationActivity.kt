/*
 * Shows a map screen where the user picks the area an ad filter covers: a circle around the camera
 * centre with a radius taken from a list, a city or other place chosen from a search list, the
 * whole country, or a polygon drawn by hand. The filter arrives in the starting intent and lives
 * in FilterLocationViewModel while it is edited. It goes back as the activity result when the user
 * applies it. Two LiveData values drive the screen: defaultPosition decides where the camera
 * starts, and locationMode switches which controls, circle, marker and polygon are shown. Camera
 * callbacks write the map centre and the chosen radius into the filter, and requestData then
 * refreshes the place name in the search box and the ad count on the apply button. The map arrives
 * asynchronously in onMapReady, so any map call made before then does nothing, because every such
 * call goes through a null-safe `map?`.
 */
package tj.somon.somontj.ui.filter

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.PolyUtil
import com.sangcomz.fishbun.util.UiUtil
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlin.math.log2
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivityFilterLocationBinding
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.extension.distanceTo
import tj.somon.somontj.extension.toLatLng
import tj.somon.somontj.model.Coordinates
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.interactor.ads.AdsInteractor
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.presentation.createadvert.base.OnKeyboardVisibilityListener
import tj.somon.somontj.retrofit.response.LocationArea
import tj.somon.somontj.retrofit.response.MapPolygon
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.ui.filter.adapter.AllModel
import tj.somon.somontj.ui.filter.adapter.CityAdapter
import tj.somon.somontj.ui.filter.adapter.CityModel
import tj.somon.somontj.ui.filter.adapter.DistModel
import tj.somon.somontj.ui.filter.adapter.MyLocationModel
import tj.somon.somontj.ui.filter.adapter.Place
import tj.somon.somontj.ui.filter.adapter.RadiusAdapter
import tj.somon.somontj.ui.filter.helper.DrawAreaHelper
import tj.somon.somontj.ui.filter.helper.cameraCenter
import tj.somon.somontj.ui.filter.helper.cameraRadius
import tj.somon.somontj.ui.filter.viewmodel.FilterLocationViewModel
import tj.somon.somontj.ui.filter.viewmodel.LocationMode.ALL_COUNTRY
import tj.somon.somontj.ui.filter.viewmodel.LocationMode.CIRCLE_AREA
import tj.somon.somontj.ui.filter.viewmodel.LocationMode.CITY
import tj.somon.somontj.ui.filter.viewmodel.LocationMode.DRAW_AREA
import tj.somon.somontj.ui.listing.ListingFragment
import tj.somon.somontj.ui.listing.NestedScrollSupportMapFragment
import tj.somon.somontj.utils.DeviceUtil

/**
 * Serves as its own map-ready and marker-click listener; the marker listener reacts only to the
 * close marker placed on a drawn polygon's first point.
 */
class FilterLocationActivity : BaseActivity(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /** Hands the subscription to the base activity, which disposes of it with the activity. */
    @JvmName("disposeOnDestroyExt")
    private fun Disposable.disposeOnDestroy() = disposeOnDestroy(this)

    /**
     * Holds the keyboard detector that addOnLayoutListener registers on the root view.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Updated on every layout pass by the global layout listener. The clear button and the
     * camera-idle callback read it to tell whether the keyboard, and with it the suggestion list,
     * is showing.
     */
    var isKeyboardOpen = false
        private set

    @Inject
    lateinit var cityInteractor: CityInteractor

    @Inject
    lateinit var adsInteractor: AdsInteractor

    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    /**
     * Its selected item is the radius written into the filter when the camera stops, and the
     * radius saved in onDestroy.
     */
    private val radiusAdapter = RadiusAdapter()
    private val cityAdapter = CityAdapter()

    private val viewModel: FilterLocationViewModel by viewModels()

    /**
     * Holds the last camera target and radius saved in onDestroy. They are read back when the
     * screen opens without a location, city or polygon in the filter.
     */
    private val preference: SharedPreferences by lazy {
        getSharedPreferences("filter_location", Context.MODE_PRIVATE)
    }

    lateinit var binding: ActivityFilterLocationBinding

    /**
     * Null until onMapReady runs, so clicks and observers that fire earlier do nothing to the map.
     */
    var map: GoogleMap? = null
        private set
    /**
     * Both are created once in onMapReady at 0,0. Outside DRAW_AREA they then follow the camera
     * target on each camera move.
     */
    private var marker: Marker? = null
    private var circle: Circle? = null
    /**
     * Set only while a drawn area is shown. polygonClose is its close marker, and resetPolygon
     * removes the two together.
     */
    var polygon: Polygon? = null
        private set
    private var polygonClose: Marker? = null
    /**
     * Set while a drawing is in progress. It is destroyed once a shape is finished or the mode
     * leaves DRAW_AREA.
     */
    private var drawAreaHelper: DrawAreaHelper? = null

    /**
     * updateForInput disposes this search before it starts the next one, so a slow older reply
     * cannot overwrite a newer list.
     */
    private var cityTask: Disposable? = null

    /**
     * The reverse-geocode lookup for the current point. requestData disposes it on each call, so
     * only the latest point names the input box.
     */
    private var pointNameTask: Disposable? = null

    /**
     * Registered as a property because result launchers must be registered before the activity
     * starts. A grant turns on the map's location layer; a denial leaves it off.
     */
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            enableMyLocation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter from the intent replaces the one in the view model; without the extra, the
        // view model's filter is kept.
        viewModel.filter = intent.getParcelableExtra(EXTRA_FILTER) ?: viewModel.filter

        // Snapshots taken before any edit. The defaultPosition observer below uses them to pick
        // the starting camera even after the filter has changed.
        val location = viewModel.filter.location
        val cities = viewModel.filter.cities

        binding = ActivityFilterLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection has to happen before settingsInteractor is used a few lines down.
        Application.instance.componentHolder.appComponent.inject(this)

        // getMapAsync returns at once and onMapReady runs later, so map stays null for the rest of
        // onCreate.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as NestedScrollSupportMapFragment?
        mapFragment?.getMapAsync(this)

        binding.drawArea.setOnClickListener {
            // A tap while in DRAW_AREA leaves drawing: the polygon is dropped from the filter,
            // drawing gestures are turned off and the circle mode returns. Any other tap starts a
            // new drawing.
            if (viewModel.locationMode.value == DRAW_AREA) {
                val filter = AdFilter.Builder()
                    .withFilter(viewModel.filter)
                    .withMapPolygon(null)
                    .build()
                viewModel.filter = filter
                mapFragment?.setDrawEnabled(false)
                viewModel.locationMode.postValue(CIRCLE_AREA)
            } else {
                startDrawArea(mapFragment)
            }
            // The first-use hint and its lock overlay go away whatever the tap did.
            closeDrawAreaHint()
        }

        binding.cityList.adapter = cityAdapter
        binding.cityList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // With no item animator, the suggestion list, which is replaced on every keystroke, swaps
        // in at once.
        binding.cityList.itemAnimator = null

        binding.radiusList.adapter = radiusAdapter

        // Settings supply the radius choices, the default radius and a centre position. Posting
        // the centre into defaultPosition triggers the camera observer set up below.
        settingsInteractor.settings().subscribeBy(
            onSuccess = { settings ->
                settings.locationSettings?.let { locationSettings ->
                    radiusAdapter.submitList(locationSettings.radiuses ?: emptyList())

                    locationSettings.defaultRadius?.size?.let { radius ->
                        viewModel.defaultRadius = radius.toInt()
                    }

                    locationSettings.center?.let { center ->
                        viewModel.defaultPosition.postValue(center)
                    }
                }
            }
        ).disposeOnDestroy()

        binding.drawAreaLock.setOnClickListener { closeDrawAreaHint() }
        binding.zoomPlus.setOnClickListener { map?.animateCamera(CameraUpdateFactory.zoomIn()) }
        binding.zoomMinus.setOnClickListener { map?.animateCamera(CameraUpdateFactory.zoomOut()) }
        binding.myLocation.setOnClickListener {
            // Does nothing while the map or its location fix is missing; otherwise it zooms to
            // level 15 around the fix.
            map?.myLocation?.run {
                map?.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder()
                            .target(toLatLng())
                            .zoom(15f)
                            .build()
                    )
                )
            }
        }
        // A picked suggestion sets the mode and the zoom by model type. CityModel filters by that
        // one city at zoom 10. AllModel selects the area's radius and zooms so that radius fits.
        // Any other place, such as DistModel or MyLocationModel, returns to the circle with the
        // default radius at zoom 10.
        cityAdapter.listener = { model ->
            DeviceUtil.hideKeyboard(this, binding.inputBox)
            val zoom = when (model) {
                is CityModel -> {
                    viewModel.filter = AdFilter.Builder()
                        .withFilter(viewModel.filter)
                        .withCities(listOf(AdCity(model.city.id)))
                        .build()
                    // The camera move that follows is started by code rather than by a gesture, so
                    // the move-started listener leaves this CITY mode in place.
                    viewModel.locationMode.value = CITY
                    10.0f
                }
                is AllModel -> {
                    radiusAdapter.select(model.area.radius)
                    val radius = model.area.radius
                    val zoom = radiusToZoom(radius)
                    viewModel.locationMode.value = ALL_COUNTRY
                    zoom
                }
                else -> {
                    radiusAdapter.select(viewModel.defaultRadius)
                    viewModel.locationMode.value = CIRCLE_AREA
                    10.0f
                }
            }
            model.coordinates?.let { coordinates ->
                map?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(coordinates.latitude, coordinates.longitude),
                        zoom
                    )
                )
            }
            viewModel.lastPointName = model.name
            binding.inputBox.setText(model.name)
            cityAdapter.submitList(emptyList())
        }

        // Choosing a radius resizes the circle and zooms so it fits; a radius without a size
        // changes only the label. For example, size 10000 zooms to about 10.68.
        radiusAdapter.setListener { model ->
            binding.radiusList.scrollToPosition(radiusAdapter.selectedPosition)
            binding.currentRadius.text = model.name

            model.size
                ?.run { toInt() }
                ?.let { newRadius ->
                    circle?.radius = newRadius.toDouble()
                    circle?.isVisible = true

                    map?.animateCamera(CameraUpdateFactory.zoomTo(radiusToZoom(newRadius)))
                }
        }

        // The observers are tied to the map fragment's view lifecycle; without the fragment, none
        // are registered.
        mapFragment?.run { viewLifecycleOwner }?.let { viewLifecycleOwner ->
            viewModel.defaultPosition.observe(viewLifecycleOwner) { radius ->
                if (location != null) {
                    radiusAdapter.select(location.radius)
                    map?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            location.toLatLng(),
                            radiusToZoom(location.radius)
                        )
                    )
                } else if (cities != null && cities.isNotEmpty()) {
                    viewModel.filter = AdFilter.Builder()
                        .withFilter(viewModel.filter)
                        .withCities(cities)
                        .build()
                    viewModel.locationMode.value = CITY

                    // Only the first city centres the camera; the whole city list stays in the
                    // filter.
                    cityInteractor.getCity(cities[0].cityId)
                        .subscribeBy {
                            it.coordinates?.let { coordinates ->
                                map?.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        LatLng(coordinates.latitude, coordinates.longitude),
                                        10.0f
                                    )
                                )
                            }
                            viewModel.lastPointName = it.name
                            binding.inputBox.setText(it.name)
                            cityAdapter.submitList(emptyList())
                        }.disposeOnDestroy()
                } else if (polygon != null) {
                    // The zoom uses two thirds of the polygon's cameraRadius in integer math; for
                    // example, 1000 becomes radiusToZoom(666).
                    polygon?.let { poly ->
                        map?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                poly.points.cameraCenter(),
                                radiusToZoom(poly.points.cameraRadius().toInt() * 2 / 3)
                            )
                        )
                    }
                } else if (preference.contains(KEY_LATETUDE)) {
                    // Restores the camera saved in onDestroy. The coordinates come back from Float
                    // storage, so they are slightly rounded.
                    val pref = preference.getInt(KEY_RADIUS, viewModel.defaultRadius)
                    radiusAdapter.select(pref)
                    map?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                preference.getFloat(KEY_LATETUDE, 0f).toDouble(),
                                preference.getFloat(KEY_LONGETUDE, 0f).toDouble()
                            ),
                            radiusToZoom(pref)
                        )
                    )
                } else if (map?.isMyLocationEnabled == true && map!!.myLocation != null) {
                    // Reached only when the map exists, its location layer is on and a fix is
                    // available.
                    radiusAdapter.select(viewModel.defaultRadius)
                    map?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                map!!.myLocation.latitude,
                                map!!.myLocation.longitude
                            ),
                            radiusToZoom(viewModel.defaultRadius)
                        )
                    )
                } else if (radius != null) {
                    // Here `radius` is the posted default position, not a number; its own radius
                    // field sets the selection and the zoom.
                    radiusAdapter.select(radius.radius)
                    map?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            radius.toLatLng(),
                            radiusToZoom(radius.radius)
                        )
                    )
                }
            }

            viewModel.locationMode.observe(viewLifecycleOwner) {
                // Leaving DRAW_AREA removes any polygon and stops an unfinished drawing; entering
                // it keeps both.
                if (viewModel.locationMode.value != DRAW_AREA) {
                    resetPolygon()
                    drawAreaHelper?.destroy()
                    drawAreaHelper = null
                }
                // The circle shows, and the radius list accepts taps, only in CIRCLE_AREA and
                // ALL_COUNTRY; notifyDataSetChanged redraws every row in its new enabled state.
                circle?.isVisible = listOf(CIRCLE_AREA, ALL_COUNTRY).contains(it)
                binding.currentRadius.visibility = if (it == CIRCLE_AREA) View.VISIBLE else View.GONE
                binding.clearButton.visibility =
                    if (it != ALL_COUNTRY) View.VISIBLE else View.GONE
                binding.searchIcon.visibility =
                    if (it == ALL_COUNTRY) View.VISIBLE else View.GONE
                binding.inputLayout.visibility =
                    if (it != DRAW_AREA) View.VISIBLE else View.INVISIBLE
                binding.radiusList.visibility = if (it != DRAW_AREA) View.VISIBLE else View.GONE
                binding.radiusList.isEnabled = listOf(CIRCLE_AREA, ALL_COUNTRY).contains(it)
                radiusAdapter.setEnabled(
                    listOf(
                        CIRCLE_AREA,
                        ALL_COUNTRY
                    ).contains(it)
                )
                radiusAdapter.notifyDataSetChanged()
                marker?.isVisible = it != DRAW_AREA

                // In DRAW_AREA, applying is blocked and the hint shows until a polygon exists.
                // Outside it, the draw button returns and applying is allowed.
                if (it == DRAW_AREA && polygon != null) {
                    binding.drawAreaHint.visibility = View.GONE
                    binding.applyLocation.isEnabled = true
                    binding.drawArea.visibility = View.GONE
                } else if (it == DRAW_AREA && polygon == null) {
                    binding.drawAreaHint.visibility = View.VISIBLE
                    binding.applyLocation.isEnabled = false
                    binding.drawArea.visibility = View.GONE
                } else {
                    binding.drawAreaHint.visibility = View.GONE
                    binding.applyLocation.isEnabled = true
                    binding.drawArea.visibility = View.VISIBLE
                }
                // Every mode change refreshes the place name and the ad count.
                requestData()
            }
        }

        binding.backButton.setSingleOnClickListener { finish() }

        binding.applyLocation.setSingleOnClickListener {
            // A location within 10 of the default position that also has the default radius counts
            // as the whole country and is removed from the result. For example, with a default
            // radius of 50000, a location 3 away with radius 50000 is sent without a location,
            // while one with radius 10000 is kept.
            val location = viewModel.filter.location
            val defaultPosition = viewModel.defaultPosition.value
            val distance = location?.let { point ->
                defaultPosition?.let {
                    val position = it.toLatLng()
                    position?.distanceTo(point.toLatLng())
                }
            }
            val filter = if (location != null &&
                distance != null && distance < 10 &&
                (defaultPosition?.radius ?: -1) == location.radius
            ) {
                AdFilter.Builder()
                    .withFilter(viewModel.filter)
                    .withLocation(null)
                    .build()
            } else {
                viewModel.filter
            }

            // The edited filter goes back under the same key it arrived under.
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_FILTER, filter))
            finish()
        }

        binding.clearButton.setSingleOnClickListener {
            // While the keyboard is open, the button empties the query; otherwise it returns the
            // map to the whole country.
            if (isKeyboardOpen) {
                binding.inputBox.editableText.clear()
            } else {
                resetLocation()
            }
        }

        binding.inputBox.setOnFocusChangeListener { _, hasFocus ->
            when {
                // Gaining focus empties the box, which through the TextWatcher lists the full
                // suggestions. Losing focus restores the last place name, unless the camera is
                // moving.
                hasFocus -> binding.inputBox.setText("")
                !viewModel.isCameraInMove -> binding.inputBox.setText(viewModel.lastPointName)
            }
        }

        binding.inputBox.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search key runs the query and reports the action as handled.
                updateForInput()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.inputBox.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change reruns the query, including changes made by the setText calls
                // elsewhere in this class.
                updateForInput()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Suggestions show only while the keyboard is up. Closing the keyboard also drops focus,
        // which restores the place name.
        addOnLayoutListener(object : OnKeyboardVisibilityListener {
            override fun keyboardVisible(isOpen: Boolean) {
                if (!isOpen) {
                    binding.inputBox.clearFocus()
                }
                binding.cityList.visibility = if (isOpen) View.VISIBLE else View.GONE
            }
        })
        binding.drawAreaHintLayout.close.setSingleOnClickListener {
            closeDrawAreaHint()
        }
        // The same check runs again in onResume, in onMapReady and whenever the camera stops.
        checkLocationServices()
    }

    private fun closeDrawAreaHint() {
        // Acts only while the hint is still attached; once removed, the hint and its lock stay
        // gone for this activity instance.
        if (binding.root.indexOfChild(binding.drawAreaHintLayout.root) != -1) {
            binding.root.removeView(binding.drawAreaLock)
            binding.root.removeView(binding.drawAreaHintLayout.root)
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Only the close marker acts: it drops the polygon from the filter, turns off drawing
        // gestures and resets to the whole country. Returning true for every marker consumes the
        // click, so the map's default marker behaviour never runs.
        if (marker.id == polygonClose?.id) {
            binding.drawAreaHintLayout.root.visibility = View.GONE
            viewModel.filter = AdFilter.Builder()
                .withFilter(viewModel.filter)
                .withMapPolygon(null)
                .build()
            val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as NestedScrollSupportMapFragment?
            mapFragment?.setDrawEnabled(false)
            resetLocation()
        }
        return true
    }

    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        // Called only after the permission is confirmed, either already granted in onMapReady or
        // granted through the launcher.
        map?.isMyLocationEnabled = true
        checkLocationServices()
    }

    private fun updateForInput() {
        val query = binding.inputBox.text.toString()
        cityTask?.dispose()
        // A query lists matching cities that have coordinates, followed by DistModel entries. An
        // empty query lists the country entry once the default position is known, then the device
        // location if available, then every city with coordinates.
        if (query.isNotEmpty()) {
            cityTask = cityInteractor.searchCities(query)
                .subscribeBy(onSuccess = {
                    val cities = it.first
                        .filter { it.coordinates != null }
                        .map { CityModel(it) }
                    val dist = it.second
                        .map { DistModel(it) }
                    cityAdapter.submitList(cities + dist)
                })
        } else {
            cityTask = cityInteractor.getCities()
                .subscribeBy(onSuccess = {
                    val full = mutableListOf<Place>()
                    viewModel.defaultPosition.value?.let { position ->
                        full.add(AllModel(allCountryText, position))
                    }
                    if (map?.isMyLocationEnabled == true) {
                        map?.myLocation?.let { location ->
                            val name = getString(tj.somon.somontj.R.string.my_locaction)
                            val position = Coordinates(location.latitude, location.longitude)
                            full.add(MyLocationModel(name, position))
                        }
                    }
                    full.addAll(
                        it
                            .filter { it.coordinates != null }
                            .map { CityModel(it) }
                    )
                    cityAdapter.submitList(full)
                })
        }
        // The search icon shows only when the box holds the country text in ALL_COUNTRY; the clear
        // button shows for any other non-empty text.
        binding.searchIcon.visibility =
            if (viewModel.locationMode.value == ALL_COUNTRY &&
                binding.inputBox.text.toString() == allCountryText
            ) View.VISIBLE else View.GONE
        binding.clearButton.visibility =
            if (query.isNotEmpty() && binding.searchIcon.visibility != View.VISIBLE)
                View.VISIBLE else View.GONE
    }

    @SuppressLint("MissingPermission")
    private fun checkLocationServices() {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The button needs three things: the GPS provider switched on, the map's location layer
        // on, and a current fix.
        val isEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        binding.myLocation.isVisible = isEnabled && map?.isMyLocationEnabled == true && map?.myLocation != null
    }

    override fun onResume() {
        super.onResume()
        checkLocationServices()
    }

    private fun resetLocation() {
        // With no default position yet, only the mode changes and the camera stays where it is.
        viewModel.locationMode.value = ALL_COUNTRY
        viewModel.defaultPosition.value?.let { radius ->
            radiusAdapter.select(radius.radius)
            map?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    radius.toLatLng(),
                    radiusToZoom(radius.radius)
                )
            )
        }
    }

    private fun startDrawArea(mapFragment: NestedScrollSupportMapFragment?) {
        // Removing any earlier polygon first keeps at most one shape on the map.
        resetPolygon()
        // The helper turns screen points into map coordinates through the map projection and
        // reports each finished shape to showPolygon. mapFragment must be non-null here.
        drawAreaHelper = DrawAreaHelper(
            mapFragment!!,
            pointConverter = { map?.projection?.fromScreenLocation(it) },
            showPolygon = {
                resetPolygon()
                if (it.isNotEmpty()) {
                    // A finished shape is drawn, encoded with PolyUtil into the filter and fitted
                    // by the camera, and then the helper is released.
                    addPolygonFromList(it)
                    viewModel.filter = AdFilter.Builder()
                        .withFilter(viewModel.filter)
                        .withMapPolygon(MapPolygon(PolyUtil.encode(polygon?.points)))
                        .build()
                    drawAreaHelper?.destroy()
                    drawAreaHelper = null
                    map?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            polygon!!.points.cameraCenter(),
                            radiusToZoom(polygon!!.points.cameraRadius().toInt() * 2 / 3)
                        )
                    )
                } else {
                    // An empty shape starts a fresh drawing straight away.
                    startDrawArea(mapFragment)
                }
                viewModel.locationMode.postValue(viewModel.locationMode.value)
            }
        )
        // postValue runs the mode observer on a later main-thread pass. After each drawing,
        // showPolygon re-posts the current mode so the hint and apply button follow the new
        // polygon state.
        viewModel.locationMode.postValue(DRAW_AREA)
    }

    private fun resetPolygon() {
        // Does nothing when no polygon is shown.
        polygon?.remove()
        polygon = null
        polygonClose?.remove()
        polygonClose = null
    }

    private fun addPolygonFromList(list: List<LatLng>) {
        // The list must be non-empty, because the close marker sits on its first point. The fill
        // colour's alpha byte is ANDed with 0x32, so it never exceeds 0x32 whatever the resource
        // holds; the colour bits pass through unchanged.
        polygon = map?.addPolygon(
            PolygonOptions()
                .fillColor(resources.getColor(R.color.colorPrimaryTransparent20) and 0x32ffffff)
                .strokeColor(resources.getColor(R.color.colorPrimary))
                .strokeWidth(resources.getDimension(R.dimen.drawAreaStrokeWidth))
                .strokeJointType(JointType.ROUND)
                .addAll(list)
        )
        polygonClose = map?.addMarker(
            MarkerOptions()
                .position(list.first())
                .icon(this@FilterLocationActivity.bitmapDescriptorFromVector(R.drawable.ic_close))
        )
    }

    private fun Context.bitmapDescriptorFromVector(@DrawableRes vectorResId: Int): BitmapDescriptor? {
        // Rasterises the drawable at its intrinsic size into an ARGB_8888 bitmap to use as a
        // marker icon; returns null when the drawable cannot be loaded.
        return ContextCompat.getDrawable(this, vectorResId)?.run {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    // Map zoom level at which a circle of the given radius fits on screen.
    private fun radiusToZoom(radius: Int): Float {
        // Each zoom step halves the ground distance per pixel, hence log2. For example, radius
        // 1000 gives scale 700, and 2.93E9 / (700 × 256) ≈ 16350, whose log2 is about 14.0.
        val scale = radius * 0.7f
        return log2(ZOOM_0 / (scale * 256))
    }

    override fun onMapReady(aGoogleMap: GoogleMap) {
        // Stored first so that every callback registered below can reach the map.
        map = aGoogleMap
        aGoogleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                this,
                R.raw.map_style
            )
        )

        // The screen supplies its own zoom and location buttons, so the map's built-in ones are
        // turned off.
        aGoogleMap.uiSettings.isZoomControlsEnabled = false
        aGoogleMap.uiSettings.isMyLocationButtonEnabled = false
        aGoogleMap.uiSettings.setAllGesturesEnabled(true)
        aGoogleMap.uiSettings.isCompassEnabled = true
        aGoogleMap.uiSettings.isMapToolbarEnabled = false

        // With this padding, the camera target sits at the centre of the area between the top and
        // bottom paddings.
        aGoogleMap.setPadding(
            0,
            UiUtil.getDimension(this, R.dimen.mapPaddingTop),
            0,
            UiUtil.getDimension(this, R.dimen.mapPaddingBottom)
        )
        aGoogleMap.setOnMarkerClickListener(this@FilterLocationActivity)

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            enableMyLocation()
        } else {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // Re-emits the current default position so the camera observer runs again now that the map
        // exists. Earlier emissions found map null and moved nothing. Because this is postValue,
        // the observer runs after this method returns, when the circle, the marker and any
        // restored polygon are already in place. With none yet, nothing is posted: a position still
        // on its way from the settings would be replaced by that null.
        viewModel.defaultPosition.value?.let { viewModel.defaultPosition.postValue(it) }
        // The circle starts at 0,0 with radius 0. It takes its size from the radius listener and
        // its centre from camera moves.
        circle = aGoogleMap.addCircle(
            CircleOptions()
                .center(LatLng(0.0, 0.0))
                .radius(0.0)
                .strokeWidth(resources.getDimension(R.dimen.filterRadiusStroke))
                .strokeColor(Color.parseColor("#F44336"))
                .fillColor(Color.parseColor("#55555555"))
        )
        marker = aGoogleMap.addMarker(
            MarkerOptions()
                .position(LatLng(0.0, 0.0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker))
                .visible(false)
        )
        // A polygon restored from the filter reopens DRAW_AREA with the shape shown and the hint
        // closed.
        viewModel.filter.mapPolygon?.let {
            val list = PolyUtil.decode(it.polygon)
            addPolygonFromList(list)
            viewModel.locationMode.value = DRAW_AREA
            closeDrawAreaHint()
        }

        // When the camera stops in CIRCLE_AREA or ALL_COUNTRY, its target and the selected radius
        // become the filter's location, and requestData refreshes the screen. A radius without a
        // size is stored as 0, and nothing is written while the radius list is empty.
        aGoogleMap.setOnCameraIdleListener {
            binding.cityList.visibility = if (isKeyboardOpen) View.VISIBLE else View.GONE
            viewModel.isCameraInMove = false
            val position = map?.cameraPosition?.target
            if (position != null &&
                listOf(CIRCLE_AREA, ALL_COUNTRY).contains(viewModel.locationMode.value) &&
                radiusAdapter.currentList.size > 0
            ) {
                val radius = radiusAdapter.currentList[radiusAdapter.selectedPosition]
                viewModel.filter = AdFilter.Builder()
                    .withFilter(viewModel.filter)
                    .withLocation(
                        LocationArea(
                            position.latitude,
                            position.longitude,
                            radius.size?.toInt() ?: 0
                        )
                    )
                    .build()
                requestData()
            }
            checkLocationServices()
        }

        aGoogleMap.setOnCameraMoveListener {
            // The circle and marker track the camera while it moves, except during drawing.
            if (viewModel.locationMode.value != DRAW_AREA) {
                circle?.center = aGoogleMap.cameraPosition.target
                marker?.position = aGoogleMap.cameraPosition.target
                marker?.isVisible = true
            }
        }

        aGoogleMap.setOnCameraMoveStartedListener {
            binding.cityList.visibility = View.GONE
            DeviceUtil.hideKeyboard(this, binding.inputBox)
            viewModel.isCameraInMove = true
            // Only a user gesture switches to CIRCLE_AREA, and code-driven camera moves keep the
            // current mode. Leaving CITY also resets the radius to the default.
            if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE &&
                viewModel.locationMode.value != DRAW_AREA
            ) {
                if (viewModel.locationMode.value == CITY) {
                    radiusAdapter.select(viewModel.defaultRadius)
                }
                viewModel.locationMode.postValue(CIRCLE_AREA)
            }
        }

        aGoogleMap.setOnMapClickListener {
            // Any tap on the map hides the hint layout.
            binding.drawAreaHintLayout.root.visibility = View.GONE
        }
        checkLocationServices()
    }

    override fun onDestroy() {
        // Saves the camera target and the selected radius, or the default radius when none is
        // selected, for the next opening. Nothing is saved if the map never loaded.
        map?.cameraPosition?.target?.let {
            preference.edit()
                .putFloat(KEY_LATETUDE, it.latitude.toFloat())
                .putFloat(KEY_LONGETUDE, it.longitude.toFloat())
                .putInt(KEY_RADIUS, radiusAdapter.selectedItem?.size?.toInt() ?: viewModel.defaultRadius)
                .apply()
        }
        pointNameTask?.dispose()
        cityTask?.dispose()
        super.onDestroy()
    }

    private fun requestData() {
        pointNameTask?.dispose()
        // Picks the place name from the first case that applies: a drawn polygon; a point near the
        // default position with the same radius, which shows the country text; the default radius
        // within 10 of the device location, which shows the my-location text; otherwise a
        // reverse-geocode lookup.
        viewModel.filter.location?.let { point ->
            val defaultPosition = viewModel.defaultPosition.value
            val distance = defaultPosition?.let {
                val position = it.toLatLng()
                position?.distanceTo(point.toLatLng())
            }
            when {
                viewModel.filter.mapPolygon != null -> {
                    binding.inputBox.setText(getString(R.string.filter_draw))
                }
                distance != null && distance < 10 && (defaultPosition?.radius ?: -1) == point.radius -> {
                    viewModel.lastPointName = allCountryText
                    binding.inputBox.setText(viewModel.lastPointName)
                }
                radiusAdapter.selectedItem?.size?.toInt() == viewModel.defaultRadius &&
                    map?.isMyLocationEnabled == true &&
                    (map?.myLocation?.toLatLng()?.distanceTo(point.toLatLng()) ?: 11f) < 10 -> {
                    val name = getString(tj.somon.somontj.R.string.my_locaction)
                    viewModel.lastPointName = name
                    binding.inputBox.setText(viewModel.lastPointName)
                }
                else -> {
                    pointNameTask = cityInteractor.geoPointName(point.toLatLng())
                        .subscribeBy(onError = {}) {
                            // Several names are joined with ", ", and an empty result shows the
                            // custom-location text. Lookup errors are ignored, so the box keeps
                            // its current text.
                            val cityName = it.joinToString { it.name }
                                .ifEmpty { getString(R.string.custom_location) }
                            viewModel.lastPointName = cityName
                            binding.inputBox.setText(viewModel.lastPointName)
                        }
                }
            }
        }

        when {
            // Runs even without a location: a polygon keeps the draw label, and a filter with no
            // location, polygon or cities shows the country text.
            viewModel.filter.mapPolygon != null -> {
                binding.inputBox.setText(R.string.filter_draw)
            }
            viewModel.filter.location == null &&
                viewModel.filter.mapPolygon == null &&
                viewModel.filter.cities.isEmpty() -> {
                binding.inputBox.setText(allCountryText)
            }
        }
        // The button shows a blank description while the count loads. If counting fails, the
        // polygon is dropped and, in DRAW_AREA, drawing starts over.
        adsInteractor.advertCount(viewModel.filter)
            .doOnSubscribe { binding.applyLocation.setDescription(" ") }
            .subscribeBy(
                onSuccess = {
                    binding.applyLocation.setDescription(
                        resources.getQuantityString(
                            R.plurals.adsCount, it,
                            ListingFragment.adsCountFormat.format(it)
                        )
                    )
                },
                onError = {
                    viewModel.filter = AdFilter.Builder()
                        .withFilter(viewModel.filter)
                        .withMapPolygon(null)
                        .build()
                    if (viewModel.locationMode.value == DRAW_AREA) {
                        startDrawArea(
                            supportFragmentManager.findFragmentById(R.id.map) as NestedScrollSupportMapFragment?
                        )
                    }
                }
            ).disposeOnDestroy()
    }

    /**
     * Built on first use, once the activity has its resources.
     */
    private val allCountryText by lazy {
        getString(tj.somon.somontj.R.string.everywhere, getString(tj.somon.somontj.R.string.country))
    }

    private fun addOnLayoutListener(listener: OnKeyboardVisibilityListener?) {
        val parentView = binding.root
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            parentView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = parentView.rootView.height

            // The keyboard counts as open when it covers more than 15% of the screen.
            val keypadHeight = screenHeight - rect.bottom
            // For example, a root height of 2000 and a visible bottom of 1200 give 800, which is
            // more than 300, so the keyboard counts as open. The listener hears only changes, not
            // every layout pass.
            val wasOpen = isKeyboardOpen
            isKeyboardOpen = keypadHeight > screenHeight * 0.15
            if (isKeyboardOpen != wasOpen && listener != null) {
                listener.keyboardVisible(isKeyboardOpen)
            }
        }

        parentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    companion object {
        /**
         * The same key carries the filter in the starting intent and in the result.
         */
        private const val EXTRA_FILTER = "filter"
        private const val KEY_RADIUS = "last_radius"
        /**
         * These keys must match what earlier sessions stored; renaming them would lose the saved
         * position.
         */
        private const val KEY_LATETUDE = "last_latetude"
        private const val KEY_LONGETUDE = "last_longetude"
        private const val ZOOM_0 = 2.93E9f
    }
}
