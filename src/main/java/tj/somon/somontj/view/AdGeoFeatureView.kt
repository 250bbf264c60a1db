/*
 * Wraps one geocoder picker for an ad form, keeping the chosen GeoPoint and showing it in the
 * picker. Picker taps send the current point and the cities from cityEditableItem to callback.
 * Clearing empties that same point, redraws it and notifies callback. checkErrors shows any server
 * validation message for the geometry field.
 */
package tj.somon.somontj.view

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import org.json.JSONObject
import tj.somon.somontj.databinding.AdGeoFeatureViewBinding
import tj.somon.somontj.model.advert.CityEditableItem
import tj.somon.somontj.ui.geopoint.GeoPoint
import tj.somon.somontj.utils.Views
import tj.somon.somontj.view.util.BaseAdView

class AdGeoFeatureView @JvmOverloads constructor(
        context: Context,
) : BaseAdView(context) {

    var callback: OnGeoFeatureListener? = null
    private val cityEditableItem = CityEditableItem()
    private lateinit var binding: AdGeoFeatureViewBinding

    /**
     * Starts empty; bindGeoData replaces it only with a non-null point, and the clear action
     * empties it in place.
     */
    private var geoPoint = GeoPoint()

    init {
        init()
    }

    private fun init() {
        binding = AdGeoFeatureViewBinding.inflate(LayoutInflater.from(context), this, true)

        with(binding.pickerGeoCoder) {
            setActionListener {
                callback?.geoCoderClicked(geoPoint, cityEditableItem.cities)
            }

            setOnClearActionListener {
                geoPoint.clear()
                // clear() changes the instance in place, so value is assigned again to make the
                // picker redraw the now-empty point.
                value = geoPoint

                callback?.geoPointCleared()
            }

            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            setRawInputType(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE)
        }
    }

    fun bindTitle(title: String) {
        binding.pickerGeoCoder.setHint(title)
    }

    fun bindGeoData(geoPoint: GeoPoint?) {
        // A null argument keeps the previous point, and the picker simply shows it again.
        geoPoint?.let { this.geoPoint = geoPoint }

        binding.pickerGeoCoder.value = this.geoPoint
    }

    override fun checkErrors(errorJson: JSONObject): Boolean {
        val text = Views.getValidateErrorString("geometry", errorJson)

        binding.pickerGeoCoder.setError(text)

        // Returns true only when a non-empty message was found; an empty one is still passed to
        // setError.
        return !TextUtils.isEmpty(text)
    }
}
