/*
 * Keeps city and district data in the forms other code needs. It replaces the stored Realm cities
 * and districts from a server response, turns a selection map into comma-separated text, and
 * flattens AdCity lists or city-to-district multimaps into id arrays. The id helpers hold no
 * state, and they grow their arrays through concat, which copies the array on each addition.
 */
package tj.somon.somontj.realm

import android.text.TextUtils

import com.google.common.collect.HashMultimap
import com.google.common.primitives.Ints
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Response

import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.model.data.server.response.CityRemote
import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.ui.filter.AdCity

object Cities {

    /**
     * Stores the city list of a successful cities/ response (the raw Call of the older screens) in
     * Realm in place of the stored cities and districts, in one transaction. A response without a
     * body stores nothing; a body that is not a city list throws.
     */
    @JvmStatic
    fun processCityResponse(response: Response<ResponseBody>) {
        val body = response.body() ?: return
        // The use block closes the reader once Gson has parsed it.
        val cities: List<CityRemote> = body.charStream().use { reader ->
            Gson().fromJson(reader, object : TypeToken<List<CityRemote>>() {}.type)
        }
        SafeRealm.get().realm().use { realm ->
            realm.executeTransaction { r ->
                r.where(City::class.java).findAll().deleteAllFromRealm()
                r.where(District::class.java).findAll().deleteAllFromRealm()
                r.copyToRealm(cities.map { it.toDomain() })
            }
        }
    }

    /**
     * Names cities with no districts first, then every district of the other cities, all joined by
     * ", ". For example, {A: [], B: [b1, b2]} gives "A, b1, b2", so a city with districts appears
     * only through its districts.
     */
    fun toWordy(citiesMap: Map<City, List<District>>): String =
            if (citiesMap.isEmpty()) {
                ""
            } else {
                val cities = mutableListOf<City>()
                val districts = mutableListOf<District>()

                for (city in citiesMap) {
                    if (city.value.isEmpty())
                        cities.add(city.key)
                    else
                        districts.addAll(city.value)
                }

                val stringBuilder = StringBuilder()

                cities.forEach {
                    if (stringBuilder.isNotEmpty())
                        stringBuilder.append(", ")
                    stringBuilder.append(it.name)
                }

                val districtsNames = districts.map { it.name }
                val districtsString = TextUtils.join(", ", districtsNames)

                // The separator is added only when both parts are non-empty, so the text never
                // starts or ends with a comma.
                if (stringBuilder.isNotEmpty() && districtsString.isNotEmpty())
                    stringBuilder.append(", ")

                stringBuilder.append(districtsString)
                stringBuilder.toString()
            }
    @JvmStatic
    fun toIdCitiesWithoutDistricts(list: List<AdCity>?): IntArray? {
        if (list == null) return null
        var buffer = intArrayOf()
        for (city in list) {
            if (city.districts == null || city.districts!!.isEmpty()) {
                if (city.cityId == -1) {
                    return null
                }
                buffer = concat(buffer, city.cityId)
            }
        }
        return buffer
    }

    @JvmStatic
    fun toIdDistricts(cities: List<AdCity>): IntArray {
        var buffer = intArrayOf()
        for (city in cities) {
            if (city.districts != null && !city.districts!!.isEmpty()) {
                buffer = Ints.concat(buffer, city.districts)
            }
        }
        return buffer
    }

    @JvmStatic
    fun getSelectedCityIds(aInstance: HashMultimap<Int, Int>): IntArray {
        val cities = aInstance.asMap()
        var selectedCityIdArr = IntArray(0)
        for ((cityId, districtIds) in cities) {
            if (cityId == -1) continue
            if (districtIds == null || districtIds.isEmpty()) {
                selectedCityIdArr = concat(selectedCityIdArr, cityId)
            } else {
                for (districtId in districtIds) {
                    if (districtId == -1) {
                        selectedCityIdArr = concat(selectedCityIdArr, cityId)
                    }
                }
            }
        }
        return selectedCityIdArr
    }

    @JvmStatic
    fun getSelectedDistrictIds(aInstance: HashMultimap<Int, Int>): IntArray {
        val cities = aInstance.asMap()
        var districtsIdsArr = IntArray(0)
        for ((_, districtIds) in cities) {
            if (districtIds == null || districtIds.isEmpty()) continue
            for (districtId in districtIds) {
                if (districtId != -1) {
                    districtsIdsArr = concat(districtsIdsArr, districtId)
                }
            }
        }
        return districtsIdsArr
    }

    /**
     * Returns a new array with value appended and leaves ids unchanged.
     */
    private fun concat(ids: IntArray, value: Int): IntArray {
        return Ints.concat(ids, intArrayOf(value))
    }
}
