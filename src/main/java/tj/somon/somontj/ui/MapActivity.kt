/*
 * Shows a map for one LatLng. getStartIntent packs the location and an optional caption into
 * extras. onCreate injects, then titles the toolbar with that caption or a default. Once the map
 * fragment delivers its map asynchronously, it adds a marker and centres the camera on the point.
 */
package tj.somon.somontj.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.statistic.EventTracker

/**
 * Shows one place on the map with a marker, e.g. where an advert is. The place and its caption
 * come from the start intent; without a place the map stays at its default view.
 */
class MapActivity : BaseActivity() {

    @Inject
    lateinit var eventTracker: EventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before any code in
        // super.onCreate can read them.
        Application.instance.componentHolder.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)
        enableToolbarWithHomeAsUp()

        val title = intent.getStringExtra(EXTRA_TITLE)
        // The marker below takes the raw extra, so its title may be null while the toolbar shows
        // the fallback.
        supportActionBar?.title = title ?: getString(R.string.geo_location)
        val location = intent.getParcelableExtra<LatLng>(EXTRA_LOCATION)

        (supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync { map ->
            map.uiSettings.isZoomControlsEnabled = true
            if (location != null) {
                map.addMarker(MarkerOptions().position(location).title(title))
                // The zoom level comes from an integer resource and is converted to the Float the
                // camera API takes.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, resources.getInteger(R.integer.city_map_zoom).toFloat()))
            }
        }
    }

    companion object {
        private const val EXTRA_LOCATION = "tj.somon.somontj.EXTRA_MAP_LOCATION"
        private const val EXTRA_TITLE = "tj.somon.somontj.EXTRA_MAP_TITLE"

        @JvmStatic
        fun getStartIntent(context: Context, location: LatLng, title: String?): Intent =
            Intent(context, MapActivity::class.java)
                .putExtra(EXTRA_LOCATION, location)
                .putExtra(EXTRA_TITLE, title)
    }
}
