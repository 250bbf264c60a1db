/*
 * Editable picker value for a city filter: an ordered map from each chosen city to its selected
 * districts. An empty map means no restriction and is captioned with the all-cities string.
 * Otherwise Cities.toWordy builds the caption. The map goes through a Parcel with writeMap and
 * readMap, using City's class loader to rebuild the entries.
 */
package tj.somon.somontj.ui.filter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap
import tj.somon.somontj.R
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.realm.Cities
import tj.somon.somontj.view.PickerComponent

class FilterCity : PickerComponent.EditableItem {
    /**
     * A LinkedHashMap keeps insertion order. The parcel constructor also fills a LinkedHashMap, so
     * that order survives parceling.
     */
    var cities: Map<City, List<District>> = LinkedHashMap()

    constructor()

    private constructor(parcel: Parcel) {
        val readCities = LinkedHashMap<City, List<District>>()
        // cities is pointed at the empty map before readMap fills that same map in place.
        cities = readCities
        parcel.readMap(readCities, City::class.java.classLoader)
    }

    override fun isValid(): Boolean {
        val cityNames = cities.keys
        // values is non-empty exactly when keys is, so this is true whenever at least one city is
        // chosen, even one with an empty district list.
        return cities.values.isNotEmpty() || cityNames.isNotEmpty()
    }

    override fun getCaption(context: Context): String {
        return fillCityData(context)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(cities)
    }

    override fun describeContents(): Int {
        return 0
    }

    private fun fillCityData(context: Context): String {
        if (cities.isEmpty()) {
            return context.getString(R.string.all_cities)
        } else {
            return Cities.toWordy(cities)
        }
    }

    override fun clear() {
        // A new map is assigned rather than cleared, since the property's declared type is the
        // read-only Map.
        cities = LinkedHashMap()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FilterCity> = object : Parcelable.Creator<FilterCity> {
            override fun createFromParcel(source: Parcel): FilterCity {
                return FilterCity(source)
            }

            override fun newArray(size: Int): Array<FilterCity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
