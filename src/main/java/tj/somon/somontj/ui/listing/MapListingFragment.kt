/*
 * Draws the listing on a map once both the map and the adverts are there. show stores the filtered
 * adverts and any saved view state, and showMarkers, called from show and from the map-ready
 * callback, redraws when the second of them arrives. placeCamera then applies a pending saved
 * camera, or else fits the camera to the markers the first time there are any. The map and binding
 * are cleared with the view, so late callbacks find nothing to draw on.
 */
package tj.somon.somontj.ui.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentMapListingBinding
import tj.somon.somontj.extension.toLatLng
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.ui.base.AdChanges
import tj.somon.somontj.ui.listing.model.CategoryType

/**
 * The listing on a map: one marker per advert that has coordinates. Tapping a marker shows that
 * advert's card at the bottom; tapping the card opens the advert. When the map stops moving, the
 * visible area is reported so the listing can be narrowed to it.
 */
class MapListingFragment : BaseListingFragment() {

    private var binding: FragmentMapListingBinding? = null
    private var map: GoogleMap? = null

    /**
     * Kept across calls so markers can be drawn from the map-ready callback when the adverts
     * arrived first.
     */
    private var ads: List<LiteAd> = emptyList()
    /**
     * Waits here until a map exists to apply its camera; a null state from show leaves an earlier
     * one pending.
     */
    private var pendingState: ListingViewState? = null
    private var cameraPlaced = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentMapListingBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync { googleMap ->
            map = googleMap
            googleMap.uiSettings.isZoomControlsEnabled = true
            googleMap.setOnCameraIdleListener {
                // Reports the bounds of what is on screen after every pan or zoom, including moves
                // made by placeCamera.
                listingCallback?.onCameraIdle(googleMap.projection.visibleRegion.latLngBounds)
            }
            googleMap.setOnMarkerClickListener { marker ->
                (marker.tag as? LiteAd)?.let { showSelectedAd(it) }
                // Returning true consumes the tap, so the map neither centres on the marker nor
                // opens its info window.
                true
            }
            googleMap.setOnMapClickListener { binding?.selectedAd?.isVisible = false }
            showMarkers()
        }
    }

    override fun onDestroyView() {
        map = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Places the adverts on the map. The saved camera, when given, is restored once; otherwise the
     * camera is fitted to the first adverts that arrive.
     */
    override fun show(adChanges: AdChanges, listingViewState: ListingViewState?, error: String?, category: Category?) {
        // Drops placeholder rows, adverts of the empty category and adverts without coordinates:
        // an item with id 2_000_000_000 never gets a marker, since ids from NATIVE_ROW_ID_START on
        // are excluded.
        ads = adChanges.mAds.filter { it.id < NATIVE_ROW_ID_START && it.category != CategoryType.EMPTY.id && it.coordinates != null }
        if (listingViewState != null) pendingState = listingViewState
        showMarkers()
    }

    private fun showMarkers() {
        // Before the map is ready nothing is drawn; the getMapAsync callback calls this again.
        val googleMap = map ?: return
        googleMap.clear()
        val points = ArrayList<LatLng>(ads.size)
        for (ad in ads) {
            val position = ad.coordinates.toLatLng()
            points.add(position)
            googleMap.addMarker(MarkerOptions().position(position).title(ad.title))?.tag = ad
        }
        placeCamera(googleMap, points)
    }

    private fun placeCamera(googleMap: GoogleMap, points: List<LatLng>) {
        val state = pendingState
        val savedPosition = state?.mapCameraPosition
        if (savedPosition != null) {
            // A saved position without a zoom opens at DEFAULT_ZOOM, 12; setting cameraPlaced
            // stops a later load from refitting over it.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(savedPosition, state.mapCameraZoom ?: DEFAULT_ZOOM))
            pendingState = null
            cameraPlaced = true
            return
        }
        // Fitted only once: later loads come from moving the map, which must not move it back.
        if (cameraPlaced || points.isEmpty()) return
        cameraPlaced = true
        // One advert gives bounds with no extent, so the camera centres on it at zoom 12 instead.
        if (points.size == 1) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points[0], DEFAULT_ZOOM))
        } else {
            val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
            val padding = resources.getDimensionPixelSize(R.dimen.geo_map_padding)
            // newLatLngBounds with padding needs a laid-out map view, so the move waits for
            // layout.
            val mapView = childFragmentManager.findFragmentById(R.id.map)?.view ?: return
            mapView.doOnLayout {
                // Skips the move when the view was destroyed or replaced before layout, since
                // onDestroyView clears map.
                if (map === googleMap) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
                }
            }
        }
    }

    private fun showSelectedAd(ad: LiteAd) {
        val card = binding?.selectedAd ?: return
        card.listingUICallback = listingCallback
        card.bind(ad)
        card.isVisible = true
    }

    override fun showLoadingProgress() {
        super.showLoadingProgress()
        binding?.progress?.isVisible = true
    }

    override fun hideLoadingProgress(animate: Boolean, force: Boolean) {
        super.hideLoadingProgress(animate, force)
        binding?.progress?.isVisible = false
    }

    override fun showProgress(show: Boolean) {
        binding?.progress?.isVisible = show
    }

    companion object {
        /** Rows from this id on are placeholders (ad slots, titles), not adverts. */
        private const val NATIVE_ROW_ID_START = 2_000_000_000
        private const val DEFAULT_ZOOM = 12f

        fun newInstance(): BaseListingFragment {
            val fragment = MapListingFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
