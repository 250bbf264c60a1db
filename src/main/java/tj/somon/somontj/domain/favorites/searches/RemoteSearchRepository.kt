/*
 * Saved searches are managed here against ApiService, with a Realm copy of the list kept as a
 * local cache. Network list loads go through loadFromNetwork, which rebuilds each model's titles
 * from verboseTitles and replaces the whole Realm cache before the list is emitted. Cached reads
 * turn Realm rows back into plain SavedSearchModel objects and fall back to the network when the
 * cache is empty. switchNotification parses the raw response body by hand in parseSavedSearch,
 * which orders range attributes in pairs. The remaining write calls are passed through, subscribed
 * on the io scheduler.
 */
package tj.somon.somontj.domain.favorites.searches

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList
import java.io.InputStreamReader
import javax.inject.Inject
import tj.somon.somontj.model.AttributeRealmModel
import tj.somon.somontj.model.SavedSearchRealmModel
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.retrofit.ApiService

class RemoteSearchRepository @Inject constructor(
    private val apiService: ApiService
) : SearchRepository {

    override fun saveSearch(rawQuery: String): Completable {
        // The same string is sent as both the friendly URL and the raw query.
        val savedSearch = PostSearchModel().apply {
            friendly_url = rawQuery
            raw_query = rawQuery
        }
        return apiService.saveSearches(savedSearch)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Always reads from the network, so it also rewrites the Realm cache; if no loaded search has
     * the given id, firstOrError emits a NoSuchElementException.
     */
    fun getSavedSearch(savedSearch: Int): Single<SavedSearchModel> {
        return favoriteSearch(false)
            .toObservable()
            .flatMapIterable { models -> models }
            .filter { model -> model.id == savedSearch }
            .firstOrError()
    }

    override fun favoriteSearch(fromCache: Boolean): Single<List<SavedSearchModel>> {
        return if (fromCache) {
            // use closes the Realm when the block exits, including on the early return, so every
            // value is first copied into plain lists and objects that stay valid afterwards.
            SafeRealm.get().realm.use { realm ->
                val realmSavedSearches = realm.where(SavedSearchRealmModel::class.java).findAll()
                // An empty cache is not an answer: control falls through to the network load
                // below.
                if (!realmSavedSearches.isEmpty()) {
                    val savedSearches = realmSavedSearches.map { savedSearchRealm ->
                        SavedSearchModel().apply {
                            id = savedSearchRealm.id
                            rawQuery = savedSearchRealm.rawQuery
                            totalAvertCount = savedSearchRealm.totalAvertCount
                            newAds = savedSearchRealm.newAds.toList()
                            isPushActive = savedSearchRealm.isActivePush
                            titles = savedSearchRealm.titles.map {
                                Attribute(
                                    it.key,
                                    it.title,
                                    it.values.toList()
                                )
                            }
                        }
                    }
                    return Single.just(savedSearches).subscribeOn(Schedulers.io())
                }
            }
            loadFromNetwork()
        } else {
            loadFromNetwork()
        }
    }

    override fun switchNotification(id: Int, isActive: Boolean): Single<SavedSearchModel> {
        return apiService.switchNotification(id, PushActive(isActive))
            .map {
                // The body is read as a single JSON object, and use closes the reader once parsing
                // ends.
                val jsonObject = InputStreamReader(it.byteStream()).use { reader ->
                    JsonParser().parse(reader).asJsonObject
                }
                parseSavedSearch(jsonObject)
            }
            .subscribeOn(Schedulers.io())
    }

    override fun delete(id: Int): Completable {
        return apiService.deleteFavoriteSearch(id)
            .subscribeOn(Schedulers.io())
    }

    override fun resetNewAdsCount(id: Int): Completable {
        return apiService.cleanFavoriteSearchNewAds(id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The cache write happens inside map, so it runs on the io thread before subscribers receive
     * the list.
     */
    private fun loadFromNetwork(): Single<List<SavedSearchModel>> {
        return apiService.favoriteSearch(50)
            .subscribeOn(Schedulers.io())
            .map { savedSearchResponse ->
                savedSearchResponse.results.forEach { item ->
                    val attributes = mutableListOf<Attribute>()
                    // Each verboseTitles entry becomes one Attribute of its key, title and values;
                    // an empty map leaves titles as an empty list.
                    if (!item.verboseTitles.isEmpty()) {
                        item.verboseTitles.forEach {
                            attributes.add(
                                Attribute(
                                    it.key,
                                    it.value.title,
                                    it.value.values
                                )
                            )
                        }
                    }
                    // titles is always replaced, so any titles the server sent directly are
                    // overwritten.
                    item.titles = attributes
                }
                storeToRealmCache(savedSearchResponse.results)
                savedSearchResponse.results
            }
    }

    /**
     * The cache is rebuilt from scratch: one transaction deletes all saved-search and attribute
     * rows, and a second one inserts the new list.
     */
    private fun storeToRealmCache(savedSearchList: List<SavedSearchModel>) {
        SafeRealm.get().realm.use {
            it.beginTransaction()
            it.where(SavedSearchRealmModel::class.java).findAll().deleteAllFromRealm()
            // Attribute rows live in their own table, and Realm does not delete linked objects
            // along with their parent, so they are cleared here separately.
            it.where(AttributeRealmModel::class.java).findAll().deleteAllFromRealm()
            it.commitTransaction()

            it.beginTransaction()
            savedSearchList.forEach { savedSearch ->
                val realmSavedSearch = SavedSearchRealmModel(savedSearch.id, savedSearch.rawQuery).apply {
                    // A null newAds or titles leaves that Realm field as the constructor set it.
                    if (savedSearch.newAds != null) {
                        val newAds = RealmList<Int>()
                        savedSearch.newAds.forEach { id ->
                            newAds.add(id)
                        }
                        this.newAds = newAds
                    }
                    totalAvertCount = savedSearch.totalAvertCount
                    if (savedSearch.titles != null) {
                        val titles = RealmList<AttributeRealmModel>()
                        savedSearch.titles.forEach { attrs ->
                            titles.add(
                                AttributeRealmModel(
                                    attrs.key,
                                    attrs.title,
                                    RealmList(*attrs.values.toTypedArray())
                                )
                            )
                        }
                        this.titles = titles
                        isActivePush = savedSearch.isPushActive
                    }
                }
                // Every search is written within the same transaction, and all are committed
                // together on the next commit.
                it.copyToRealmOrUpdate(realmSavedSearch)
            }
            it.commitTransaction()
        }
    }

    /**
     * id, raw_query, new_adverts and verbose_title must be present, or reading them throws;
     * adverts_cnt and push_active default to 0 and false.
     */
    private fun parseSavedSearch(savedSearchJsonObject: JsonObject): SavedSearchModel {
        val savedSearchId = savedSearchJsonObject["id"].asInt
        val adsCounts = savedSearchJsonObject["adverts_cnt"]?.asInt ?: 0
        val isPushActive =
            savedSearchJsonObject.getAsJsonPrimitive("push_active")?.asBoolean ?: false
        val rawQuery = savedSearchJsonObject["raw_query"].asString
        val newAdsJsonArray = savedSearchJsonObject["new_adverts"].asJsonArray
        val newAdsArray = newAdsJsonArray.map { it.asInt }.toList()
        val verboseTitle = savedSearchJsonObject["verbose_title"].asJsonObject
        // mutableMapOf keeps insertion order, so attributes keep the order of the verbose_title
        // keys, which the pairing loop below depends on.
        val attributesMap = mutableMapOf<String, Attribute>()
        verboseTitle.entrySet().forEach { entry ->
            val key = entry.key
            val value = entry.value
            // Only object entries carrying a name and a value become attributes; primitive entries
            // are skipped.
            if (!value.isJsonPrimitive && value.isJsonObject) {
                val obj = value.asJsonObject
                val name = obj["name"].asString
                val valueRaw = obj["value"]
                // A primitive value becomes a one-element list and an array becomes a list of
                // strings; other value kinds are skipped.
                when {
                    valueRaw.isJsonPrimitive -> {
                        val strVal = valueRaw.asString
                        attributesMap[key] =
                            Attribute(
                                key,
                                name,
                                listOf(strVal)
                            )
                    }
                    valueRaw.isJsonArray -> {
                        val strValue = valueRaw
                            .asJsonArray
                            .map { it.asString }
                            .toList()
                        attributesMap[key] =
                            Attribute(
                                key,
                                name,
                                strValue
                            )
                    }
                }
            }
        }
        val attributesResult = mutableListOf<Attribute>()
        // Range attributes are kept together: the "min" one followed by its "max" pair
        attributesMap.forEach { entry ->
            val key = entry.key
            val attribute = entry.value
            when {
                // Example: for keys price_min, price_max and rooms, price_min adds itself and then
                // price_max, price_max is skipped because its min exists, and rooms is added,
                // giving price_min, price_max, rooms.
                key.endsWith("min") -> {
                    // Removes the three-character suffix, so price_min becomes price_.
                    val keyWithoutMin = key.substring(0, key.length - 3)
                    val secondKey = keyWithoutMin + "max"
                    attributesResult.add(attribute)
                    val second = attributesMap[secondKey]
                    if (second != null) {
                        attributesResult.add(second)
                    }
                }
                key.endsWith("max") -> {
                    val keyWithoutMax = key.substring(0, key.length - 3)
                    val secondKey = keyWithoutMax + "min"
                    // A max with no matching min, such as a lone area_max, keeps its own position.
                    if (!attributesMap.containsKey(secondKey)) {
                        attributesResult.add(attribute)
                    }
                }
                else -> attributesResult.add(attribute)
            }
        }
        return SavedSearchModel().apply {
            id = savedSearchId
            totalAvertCount = adsCounts
            newAds = newAdsArray
            this.rawQuery = rawQuery
            titles = attributesResult
            this.isPushActive = isPushActive
        }
    }
}
