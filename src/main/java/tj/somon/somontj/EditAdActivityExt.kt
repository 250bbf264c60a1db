/*
 * Registers the two activity-result launchers for the place and map-point steps of ad editing. The
 * place launcher stores the chosen districts. When the geo-point feature is on, it looks up the
 * city and district and opens the map picker through the passed geoLauncher. The geo launcher's
 * callback hands the picked title and LatLng to nextStepAfterGeoData, so geoLauncher must be
 * registered first and passed into placeLauncher.
 */
package tj.somon.somontj

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.maps.model.LatLng
import com.google.common.collect.HashMultimap
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import tj.somon.somontj.extension.toLatLng
import tj.somon.somontj.model.AdAttributeDescription
import tj.somon.somontj.model.Coordinates
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.ui.geopoint.GeoPointMapActivity

fun PlaceHandler.geoLauncher(): ActivityResultLauncher<Intent> = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
) { result ->

    val latLng = result.data?.getParcelableExtra<LatLng>("EXTRA_LAT_LNG")
    // A missing title becomes an empty string, while a missing point stays null.
    val placeInfo = result.data?.getStringExtra("place_title").orEmpty()

    nextStepAfterGeoData(placeTitle = placeInfo, latLng = latLng)
}

fun PlaceHandler.placeLauncher(
    context: () -> Context,
    geoLauncher: ActivityResultLauncher<Intent>,
    cityInteractor: () -> CityInteractor,
    disposeOnStop: (Disposable) -> Unit,
) = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
) { result ->
    val data = result.data ?: return@registerForActivityResult
    val selectedPlaces: HashMultimap<Int, Int> =
        data.getSerializableExtra("result.selected.places") as HashMultimap<Int, Int>
    saveDistricts(selectedPlaces)

    if (hasGeoPointFeature()) {
        // Only the first city key is used, and its first district's coordinates win over the
        // city's. For example, districts [A, B] give A's point and the title "City, A", and no
        // districts give the city point and "City". Null coordinates send Coordinates(-1.0, -1.0)
        // with a null LatLng.
        val singleCity = cityInteractor().getCitiesWithDistricts(selectedPlaces.asMap())
            .subscribeBy(onError = { nextStepAfterGeoData(placeTitle = null, latLng = null) },
                onSuccess = { itm ->
                    val city = itm.keys.first()
                    val districtList = itm[city]
                    val coordinates: Coordinates? = if (districtList?.isNotEmpty() == true) {
                        districtList.first().coordinates
                    } else {
                        city.coordinates
                    }
                    val districtName = districtList?.firstOrNull()?.name
                    val cityAndDistrict = if (districtName != null) "${city.name}, $districtName"
                    else "${city.name}"
                    geoLauncher.launch(
                        GeoPointMapActivity.getStartIntent(context(),
                            coordinates ?: Coordinates(-1.0, -1.0),
                            context().getString(R.string.location),
                            cityAndDistrict,
                            coordinates?.toLatLng())
                    )
                })
        // Disposal is handed to the caller so the lookup is cancelled on stop.
        disposeOnStop(singleCity)
    } else {
        // Without the geo feature, the map step is skipped.
        nextStepAfterGeoData(
            placeTitle = null,
            latLng = null,
        )
    }
}

/**
 * Returns false for an empty map.
 */
fun EditAdActivity.hasGeoPointFeature(
    availableAttributes: Map<String, AdAttributeDescription>,
) = availableAttributes.values.any { it.isGeoAttrDescription() }
