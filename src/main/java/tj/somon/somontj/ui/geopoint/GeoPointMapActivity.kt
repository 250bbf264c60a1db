/*
 * Shows a Google map on which the user confirms or moves a point, then returns that point to the
 * caller. onCreate reads the intent extras, seeds viewModel.coordinates and asks for the map
 * asynchronously. onStart picks the first camera position from the seeded value, the device's last
 * location or the "coordinates" extra. The map starts locked until editPoint is tapped, and a
 * camera move requested before the map exists waits in mPendingMoveCamera. When the camera
 * settles, its centre goes to viewModel.setLocation, except for the first settle after a
 * programmatic move, which mAutoComplete marks.
 */
package tj.somon.somontj.ui.geopoint

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.sangcomz.fishbun.util.UiUtil
import `in`.madapps.placesautocomplete.PlaceAPI
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivityGeoPointBinding
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.model.Coordinates
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.ui.geopoint.viewmodel.GeoPointViewModel

class GeoPointMapActivity : BaseActivity(), OnMapReadyCallback, GoogleMap.OnCameraMoveListener,
        GoogleMap.OnCameraIdleListener {

    private var mResolvingError = false

    private var mFusedLocationClient: FusedLocationProviderClient? = null

    private var mMap: GoogleMap? = null
    /**
     * Holds a camera move requested while the map or the map fragment's view was missing;
     * onMapReady posts it and onStop drops it.
     */
    private var mPendingMoveCamera: Runnable? = null

    /**
     * Disposed in onStop and before each idle-driven location update.
     */
    private var mSubscribe: Disposable? = null
    /**
     * Set by moveCameraToInitialPosition so that the next onCameraIdle skips exactly one location
     * update and then clears the flag.
     */
    private var mAutoComplete = false

    @Inject
    lateinit var cityInteractor: CityInteractor

    private val viewModel: GeoPointViewModel by viewModels()

    lateinit var binding: ActivityGeoPointBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        getAppComponent().inject(this)

        binding = ActivityGeoPointBinding.inflate(layoutInflater)
        binding.setVm(viewModel)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        enableToolbarWithHomeAsUp()

        // Without a saved bundle this is false.
        mResolvingError = bundle?.getBoolean("resolving_error", false) ?: false

        val title = intent.getStringExtra("activity_title")
        setTitle(title)

        // May be null; onStart then falls back to the device location or the "coordinates" extra.
        val coordinates = intent.getParcelableExtra<LatLng?>("EXTRA_LOCATION")
        val placeTitle = intent.getStringExtra("place_title")
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?

        viewModel.coordinates.value = coordinates
        // onMapReady may run after onStart, which is why camera moves can be queued.
        mapFragment?.getMapAsync(this)

        binding.locationDescription.setText(placeTitle)

        // The result is set before finish so the caller sees RESULT_OK; the skip button finishes
        // without setting one.
        binding.btnNextAction.setOnClickListener {
            applyResult()
            this.finish()
        }

        binding.btnSkipAction.setOnClickListener {
            this.finish()
        }

        // Unlocks the gestures and the my-location button that onMapReady turned off; the button
        // hides itself, so unlocking happens once.
        binding.editPoint.setOnClickListener {
            binding.editPoint.visibility = View.GONE

            mMap?.uiSettings?.setMyLocationButtonEnabled(true)

            mMap?.uiSettings?.setScrollGesturesEnabled(true)
            mMap?.uiSettings?.setZoomGesturesEnabled(true)
            mMap?.uiSettings?.setRotateGesturesEnabled(true)
            mMap?.uiSettings?.setZoomControlsEnabled(true)

        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    /**
     * The coordinates can be null if nothing seeded them and no camera idle has set them yet.
     */
    private fun applyResult() {
        setResult(Activity.RESULT_OK,
                Intent().putExtra("EXTRA_LAT_LNG", viewModel.coordinates.value)
                        .putExtra("place_title", viewModel.selector.value))
    }

    private val placesApi: PlaceAPI by lazy {
        PlaceAPI.Builder()
                .apiKey(getString(R.string.google_maps_key))
                .build(this)
    }

    /**
     * Registered as a field initializer because registration must happen before the activity is
     * started; on denial nothing happens.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            enableMyLocation()
        }
    }

    private fun showLocationSettingDialog() {
        // Interval values are milliseconds: 30 * 1000 = 30 s between updates, at most one every 5
        // s.
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 30 * 1000
            fastestInterval = 5 * 1000
        }
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        builder.setAlwaysShow(true)
        // Only failure is handled; when the settings already fit, nothing follows from this check.
        val result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())

        result.addOnFailureListener(this) { exception ->
            if (exception is ResolvableApiException) {
                try {
                    // The system dialog's outcome returns to onActivityResult with request code
                    // 789.
                    exception.startResolutionForResult(this, 789)
                } catch (sendException: IntentSender.SendIntentException) {
                    Timber.e(sendException)
                }
            }
        }
    }

    /**
     * Runs on every start, so coming back from the background recentres the camera.
     */
    override fun onStart() {
        super.onStart()

        val coordinates = viewModel.coordinates.value
        if (coordinates != null) {
            moveCameraToInitialPosition(coordinates)
        } else if (!requestLocationPermission()) {
            requestLocation()
        } else {
            moveCameraToInitialPosition(null)
        }
    }

    override fun onStop() {
        super.onStop()

        // The runnable is removed from the view's queue in case onMapReady already posted it.
        mPendingMoveCamera?.let { mapFragmentView?.removeCallbacks(it) }
        mPendingMoveCamera = null

        disposeSubscribe()
    }

    override fun onMapReady(aMap: GoogleMap) {
        aMap.setMapStyle(MapStyleOptions
                .loadRawResourceStyle(this, R.raw.style_json))

        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isCompassEnabled = true
        aMap.uiSettings.isMyLocationButtonEnabled = false

        aMap.isBuildingsEnabled = true

        // Gestures stay off so the map is read-only until editPoint is tapped.
        aMap.uiSettings.setScrollGesturesEnabled(false)
        aMap.uiSettings.setZoomGesturesEnabled(false)
        aMap.uiSettings.setRotateGesturesEnabled(false)
        aMap.uiSettings.isTiltGesturesEnabled = false

        // The camera target that onCameraIdle reports is the centre of the area below this top
        // padding.
        val paddingTop = UiUtil.getDimension(this, R.dimen.geo_map_padding)

        aMap.setPadding(0, paddingTop, 0, 0)

        aMap.setOnCameraMoveListener(this)
        aMap.setOnCameraIdleListener(this)

        aMap.setOnMyLocationButtonClickListener {
            showLocationSettingDialog()
            // Returning false keeps the default behaviour of centring on the user's position.
            false
        }

        mMap = aMap

        // Without permission this asks through the launcher; its grant callback enables the
        // location layer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            enableMyLocation()
        } else {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)

        }

        // The field is cleared before posting, so a queued move runs once.
        val pendingMoveCamera = mPendingMoveCamera
        if (pendingMoveCamera != null) {
            mPendingMoveCamera = null
            mapFragmentView?.post(pendingMoveCamera)
        }

    }


    private fun enableMyLocation() {
        mMap?.isMyLocationEnabled = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Whatever the user chose in the settings dialog, the camera goes to the "coordinates"
        // extra.
        if (requestCode == 789) {
            moveCameraToInitialPosition(null)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 788 is the code used by requestLocationPermission; after a grant the location layer is
        // enabled and the last location is fetched.
        if (requestCode == 788) {

            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mMap?.isMyLocationEnabled = true

                requestLocation()
            }
        }
    }


    override fun onCameraMove() {
    }

    override fun onCameraIdle() {
        // Skips the settle caused by moveCameraToInitialPosition so that the programmatic move is
        // not saved as a user choice.
        if (mAutoComplete) {
            Timber.v("Manual address choose")
            mAutoComplete = false

            return
        }

        if (mMap != null) {
            disposeSubscribe()

            // The centre of the padded map area becomes the selected location in the view model.
            mMap?.cameraPosition?.target?.let { viewModel.setLocation(it) }
        }
    }

    private fun requestLocation() {
        // lastLocation gives only a cached fix and can be null; null and failure both fall back to
        // the "coordinates" extra.
        mFusedLocationClient?.lastLocation
            ?.addOnSuccessListener(this) { location ->

                val coordinates = if (location == null) {
                    Timber.w("getLastLocation: null")

                    null
                } else {
                    LatLng(location.latitude, location.longitude)
                }

                moveCameraToInitialPosition(coordinates)
            }
            ?.addOnFailureListener(this) { exception ->
                Timber.w(exception, "getLastLocation")

                moveCameraToInitialPosition(null)
            }
    }

    private fun moveCameraToInitialPosition(locationCoordinates: LatLng?) {
        // A null argument means the "coordinates" extra from getStartIntent is used; if that is
        // also missing, no move happens.
        val coordinates = locationCoordinates ?: intent.getParcelableExtra<LatLng>("coordinates")

        // Set even when no move follows, in which case the next idle, for example a user pan, is
        // skipped.
        mAutoComplete = true

        if (coordinates != null) {
            // Zoom comes from the city_map_zoom integer resource converted to a float.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(coordinates,
                resources.getInteger(R.integer.city_map_zoom).toFloat())

            // Only move the camera once the activity is resumed and the map is ready
            val moveCameraRunnable = Runnable {
                // Checked again when the runnable runs, because the map or lifecycle state may
                // have changed since it was posted.
                if (mMap != null && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    mMap?.moveCamera(cameraUpdate)
                }
            }

            val mapFragmentView = mapFragmentView

            // A later request made before the map is ready replaces the queued one, so only the
            // newest move runs.
            if (mMap == null || mapFragmentView == null) {
                mPendingMoveCamera = moveCameraRunnable
            } else {
                mapFragmentView.post(moveCameraRunnable)
            }
        }
    }

    /**
     * Looked up on each access; it is null until the fragment's view exists.
     */
    private val mapFragmentView: View?
        get() {
            val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            return fragment?.view
        }

    private fun disposeSubscribe() {
        mSubscribe?.dispose()
    }

    /**
     * Returns true only when a request was started; its answer comes to
     * onRequestPermissionsResult.
     */
    private fun requestLocationPermission(): Boolean {
        if (needsPermission()) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    788)

            return true
        }
        return false
    }

    private fun needsPermission() = ContextCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED


    companion object {

        /**
         * aCoordinates becomes the fallback "coordinates" extra and aLocation the EXTRA_LOCATION
         * seed.
         */
        fun getStartIntent(aContext: Context,
                           aCoordinates: Coordinates,
                           aActivityTitle: String,
                           aPlaceTitle: String?,
                           aLocation: LatLng?): Intent {
            return Intent(aContext, GeoPointMapActivity::class.java)
                .putExtra("coordinates", LatLng(aCoordinates.latitude, aCoordinates.longitude))
                .putExtra("activity_title", aActivityTitle)
                .putExtra("EXTRA_LOCATION", aLocation)
                .also { if (!TextUtils.isEmpty(aPlaceTitle)) it.putExtra("place_title", aPlaceTitle) }
        }
    }
}
