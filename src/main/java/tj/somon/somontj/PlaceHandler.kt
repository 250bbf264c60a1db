/*
 * Contract for a host that registers activity result launchers, reports whether geo points are
 * supported, takes the chosen place title and coordinates, and stores districts as an Int-to-Int
 * multimap.
 */
package tj.somon.somontj

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.maps.model.LatLng
import com.google.common.collect.HashMultimap

interface PlaceHandler {

    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I>

    fun hasGeoPointFeature(): Boolean

    fun nextStepAfterGeoData(placeTitle: String?, latLng: LatLng?)

    fun saveDistricts(divisions: HashMultimap<Int, Int>)
}
