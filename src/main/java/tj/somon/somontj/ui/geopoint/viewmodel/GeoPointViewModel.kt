/*
 * Produces a text label, selector, for the chosen place. It is rebuilt from a private city and the
 * public coordinates. A set city wins; otherwise the coordinates are named through cityInteractor;
 * with neither, a fixed unspecified-position string is shown. setLocation takes each new point,
 * first dropping an unsuitable city.
 */
package tj.somon.somontj.ui.geopoint.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.extension.distanceTo
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.extension.toLatLng
import tj.somon.somontj.model.City
import tj.somon.somontj.model.interactor.city.CityInteractor

class GeoPointViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var cityInteractor: CityInteractor

    val coordinates = MutableLiveData<LatLng>()
    private val city = MutableLiveData<City>()
    val selector: MediatorLiveData<String> = MediatorLiveData()

    init {
        // Injection comes first in init, since updateSelector reading cityInteractor while the
        // lateinit field is unset would throw.
        application.getAppComponent().inject(this)

        selector.addSource(city) {
            updateSelector()
        }

        selector.addSource(coordinates) {
            updateSelector()
        }

        coordinates.observeForever {
            updateSelector()
        }
    }

    private fun updateSelector(){
        val city = city.value
        if (city != null) {
            selector.value = city.name
        } else if (coordinates.value != null) {
            val point = coordinates.value!!
            // The lookup is asynchronous. Each entry becomes "city name, name", and entries are
            // joined with ", ", so two entries give "A, X, B, Y". An empty list or an error leaves
            // an empty label.
            cityInteractor.geoPointName(point).subscribeBy(
                onSuccess = { list ->
                    // An answer for a point left since (setLocation asks for the old one too) is stale.
                    if (point != coordinates.value) return@subscribeBy
                    val address = list.map { "${it.city?.name}, ${it.name}" }.joinToString()
                    if (address.isNotEmpty()) {
                        selector.value = address
                        return@subscribeBy
                    }
                    selector.value = ""
                },
                onError = {
                    if (point == coordinates.value) selector.value = ""
                }
            )
        } else {
            selector.value = getApplication<Application>().getString(R.string.position_unspecified)
        }
    }

    fun setLocation(position: LatLng) {
        city.value?.let { city ->
            if (city.coordinates == null) {
                this.city.value = null
            } else {
                // The city is kept only when the new point lies within 1000 of it as measured by
                // distanceTo; a distance of 1500 clears it, and the label falls back to the
                // looked-up name.
                val distance = position.distanceTo(city.coordinates!!.toLatLng())
                if (distance > 1000f) this.city.value = null
            }
        } ?: run {
            city.value = null
        }

        // This is set after the city check, so the update it triggers already sees the cleared
        // city.
        coordinates.value = position
    }

}
