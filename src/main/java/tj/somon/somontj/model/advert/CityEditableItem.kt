package tj.somon.somontj.model.advert

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.common.collect.HashMultimap

import java.util.LinkedHashMap

import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.realm.Cities
import tj.somon.somontj.view.PickerComponent

/**
 * The place of an ad in the editor: the chosen city ids with their district ids
 * (citiesWithDistricts; a city without districts maps to nothing), and the same choice resolved to
 * City and District objects (cities) for showing it.
 */
class CityEditableItem : PickerComponent.EditableItem {

    var citiesWithDistricts: HashMultimap<Int, Int> = HashMultimap.create()

    var cities: Map<City, List<District>> = LinkedHashMap()

    constructor()

    private constructor(parcel: Parcel) {
        @Suppress("UNCHECKED_CAST")
        citiesWithDistricts = (parcel.readSerializable() as? HashMultimap<Int, Int>) ?: HashMultimap.create()
        val readCities = LinkedHashMap<City, List<District>>()
        parcel.readMap(readCities, City::class.java.classLoader)
        cities = readCities
    }

    override fun isValid(): Boolean = cities.isNotEmpty() || !citiesWithDistricts.isEmpty

    /**
     * The city and district names, e.g. "Dushanbe, Sino"; null while nothing is chosen.
     */
    override fun getCaption(context: Context): String? =
        if (cities.isEmpty()) null else Cities.toWordy(cities)

    override fun clear() {
        citiesWithDistricts = HashMultimap.create()
        cities = LinkedHashMap()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(citiesWithDistricts)
        dest.writeMap(cities)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CityEditableItem> = object : Parcelable.Creator<CityEditableItem> {
            override fun createFromParcel(source: Parcel): CityEditableItem = CityEditableItem(source)

            override fun newArray(size: Int): Array<CityEditableItem?> = arrayOfNulls(size)
        }
    }
}
