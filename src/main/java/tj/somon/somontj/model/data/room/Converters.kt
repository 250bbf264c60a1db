/*
 * Converts between JSON text and lists or remote model objects using one shared Gson instance, and
 * between Date and epoch milliseconds. Most methods come in pairs: a from-method serializes and
 * the matching to-method parses the text back. The nullable list parsers turn null or empty text
 * into an empty list. The single-object parsers pass null through as null.
 */
package tj.somon.somontj.model.data.room

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import tj.somon.somontj.domain.remote.AttributeVisibleRemote
import tj.somon.somontj.domain.remote.CloudinaryVideoRemote
import tj.somon.somontj.domain.remote.CoordinatesRemote
import tj.somon.somontj.domain.remote.CustomFieldsRemote
import tj.somon.somontj.model.data.server.response.CityRemote
import tj.somon.somontj.model.data.server.response.CreditAttributeRemote
import tj.somon.somontj.model.data.server.response.DistrictRemote

object Converters {
    /**
     * Every converter shares this one Gson instance; Gson is thread-safe, so concurrent calls need
     * no locking.
     */
    private val gson = Gson()

    fun fromString(value: String): ArrayList<String> {
        // The anonymous TypeToken subclass keeps the ArrayList<String> type argument at runtime,
        // which erasure would otherwise drop, so Gson knows the element type.
        val listType = object : TypeToken<ArrayList<String>>() {}.type
        return gson.fromJson(value, listType)
    }

    fun fromArrayList(list: ArrayList<String>): String? {
        return gson.toJson(list)
    }

    @JvmStatic
    fun fromStringToStringList(s: String?): List<String> {
        val type = object : TypeToken<List<String>>() {}.type
        return if (s == null || s.isEmpty()) emptyList() else gson.fromJson(s, type)
    }

    @JvmStatic
    fun fromStringList(list: List<String>): String {
        return gson.toJson(list)
    }

    @JvmStatic
    fun fromStringToIntList(s: String?): List<Int> {
        val type = object : TypeToken<List<Int>>() {}.type
        // Pairs with fromIntList: a null list is written as "" and read back here as an empty
        // list, not as null.
        return if (s == null || s.isEmpty()) emptyList() else gson.fromJson(s, type)
    }

    @JvmStatic
    fun fromIntList(list: List<Int>?): String {
        // A null list becomes an empty string rather than null, e.g. null gives "" and listOf(1,
        // 2) gives "[1,2]".
        return if (list != null) gson.toJson(list) else ""
    }

    @JvmStatic
    fun toDate(l: Long?): Date? {
        // Dates are stored as epoch milliseconds, e.g. 0L gives the epoch instant; null stays null
        // in both directions.
        return l?.let { Date(it) }
    }

    @JvmStatic
    fun fromDate(date: Date?): Long? {
        return date?.time
    }

    @JvmStatic
    fun toCoordinates(s: String?): CoordinatesRemote? {
        return s?.let { gson.fromJson(it, CoordinatesRemote::class.java)}
    }

    @JvmStatic
    fun fromCoordinates(remote: CoordinatesRemote?): String? {
        return remote?.let { gson.toJson(it) }
    }

    @JvmStatic
    fun toAttributeList(s: String?): List<AttributeVisibleRemote> {
        val type = object : TypeToken<List<AttributeVisibleRemote>>() {}.type
        // Gson returns null for the JSON text "null", which fromAttributeList writes for a null
        // list; the elvis below turns that into an empty list.
        val list = if (s == null || s.isEmpty()) emptyList<AttributeVisibleRemote>() else gson.fromJson<List<AttributeVisibleRemote>>(s, type)
        return list ?: emptyList()
    }

    @JvmStatic
    fun fromAttributeList(list: List<AttributeVisibleRemote>?): String? {
        // There is no null check here: Gson serializes a null list as the text "null".
        return gson.toJson(list)
    }

    @JvmStatic
    fun toCreditAttribute(s: String?): CreditAttributeRemote? {
        return s?.let { gson.fromJson(it, CreditAttributeRemote::class.java) }
    }

    @JvmStatic
    fun fromCreditAttribute(remote: CreditAttributeRemote?): String? {
        return remote?.let { gson.toJson(it) }
    }

    @JvmStatic
    fun toCloudinaryVideo(s: String?): CloudinaryVideoRemote? {
        return s?.let { gson.fromJson(it, CloudinaryVideoRemote::class.java) }
    }

    @JvmStatic
    fun fromCloudinaryVideo(remote: CloudinaryVideoRemote?): String? {
        return remote?.let { gson.toJson(it) }
    }

    @JvmStatic
    fun fromCity(remote: CityRemote?): String? {
        return remote?.let { gson.toJson(it) }
    }

    @JvmStatic
    fun toCity(s: String?): CityRemote? {
        return s?.let { gson.fromJson(it, CityRemote::class.java) }
    }

    @JvmStatic
    fun fromStringToDistrictRemoteList(s: String?): List<DistrictRemote> {
        val type = object : TypeToken<List<DistrictRemote>>() {}.type
        return if (s == null || s.isEmpty()) emptyList() else gson.fromJson(s, type)
    }

    @JvmStatic
    fun fromDistrictRemoteList(list: List<DistrictRemote>?): String? {
        // Unlike fromIntList, a null list stays null here instead of becoming text.
        return list?.let { gson.toJson(it) }
    }

    @JvmStatic
    fun fromStringToCustomFieldsList(s: String?): List<CustomFieldsRemote> {
        val type = object : TypeToken<List<CustomFieldsRemote>>() {}.type
        return if (s == null || s.isEmpty()) emptyList() else gson.fromJson(s, type)
    }

    @JvmStatic
    fun fromCustomFieldsList(list: List<CustomFieldsRemote>): String {
        return gson.toJson(list)
    }
}
