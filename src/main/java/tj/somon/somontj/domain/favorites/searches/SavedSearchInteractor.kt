package tj.somon.somontj.domain.favorites.searches

import com.google.common.collect.HashMultimap

import io.reactivex.Completable
import io.reactivex.Single

import java.math.BigDecimal
import java.net.URLDecoder
import java.net.URLEncoder

import javax.inject.Inject

import tj.somon.somontj.domain.advert.repository.RemoteLiteAdsRepositoryImpl
import tj.somon.somontj.retrofit.response.LocationArea
import tj.somon.somontj.retrofit.response.MapPolygon
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.filter.AdCity
import tj.somon.somontj.ui.filter.AdFilter

/**
 * The user's saved searches: listing them, saving a listing filter as a search, and turning saved
 * queries back into filters. A search is saved as the query string the listing sends for its
 * filter (see RemoteLiteAdsRepositoryImpl.queryParams), so a filter and a saved search match when
 * their query parameters are the same.
 */
class SavedSearchInteractor(private val repository: SearchRepository) {

    /**
     * The Dagger graph hands the event tracker in as well; saved searches log no event of their
     * own.
     */
    @Inject
    constructor(repository: RemoteSearchRepository, @Suppress("UNUSED_PARAMETER") eventTracker: EventTracker) :
        this(repository)

    /** All saved searches, from the server. */
    fun loadFavoriteSearch(): Single<List<SavedSearchModel>> = repository.favoriteSearch(false)

    /**
     * The saved searches whose query is the filter's (usually none or one). fromCache allows
     * answering from the copy kept on the device.
     */
    fun getSavedSearch(filter: AdFilter, fromCache: Boolean): Single<List<SavedSearchModel>> {
        val query = rawQuery(filter)
        return repository.favoriteSearch(fromCache)
            .map { searches -> searches.filter { sameQuery(it.rawQuery, query) } }
    }

    /** Saves the filter as a search and answers with the saved search(es) now matching it. */
    fun storeSearch(filter: AdFilter): Single<List<SavedSearchModel>> =
        repository.saveSearch(rawQuery(filter))
            .andThen(getSavedSearch(filter, false))

    fun delete(id: Int): Completable = repository.delete(id)

    /** Marks the new ads of a saved search as seen. */
    fun resetNewAdCount(id: Int): Completable = repository.resetNewAdsCount(id)

    /** Turns the push for new ads of a saved search on or off. */
    fun switchNotification(id: Int, isActive: Boolean): Single<SavedSearchModel> =
        repository.switchNotification(id, isActive)

    /**
     * The listing filter of a saved query or of a listing link: the query string after "?" (or the
     * whole text when it has none), e.g. "rubric=12&price_min=100&rooms=1,2".
     */
    fun getFilterByRawQuery(url: String): AdFilter {
        val params = parse(url)
        val builder = AdFilter.Builder()
        val attributes = HashMultimap.create<String, String>()
        var cities: MutableList<AdCity>? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var radius = 0
        var order: String? = null
        for ((key, value) in params) {
            when (key) {
                RemoteLiteAdsRepositoryImpl.RUBRIC -> value.toIntOrNull()?.let { builder.withCategory(it) }
                RemoteLiteAdsRepositoryImpl.PRICE_MIN -> value.toBigDecimalOrNull()?.let { builder.withMinPrice(it) }
                RemoteLiteAdsRepositoryImpl.PRICE_MAX -> value.toBigDecimalOrNull()?.let { builder.withMaxPrice(it) }
                RemoteLiteAdsRepositoryImpl.SEARCH -> builder.withSearchString(value)
                RemoteLiteAdsRepositoryImpl.EXCHANGE -> builder.withOnlyExchange(value.toBoolean())
                RemoteLiteAdsRepositoryImpl.ORDER -> order = value
                RemoteLiteAdsRepositoryImpl.CITIES -> {
                    val list = cities ?: mutableListOf<AdCity>().also { cities = it }
                    ids(value).forEach { list.add(AdCity(it)) }
                }
                RemoteLiteAdsRepositoryImpl.DISTRICTS -> {
                    // The query does not say which city a district is in; they are kept together
                    // under an unknown city, which gives back the same query.
                    val list = cities ?: mutableListOf<AdCity>().also { cities = it }
                    val holder = AdCity()
                    ids(value).forEach { holder.addDistrict(it) }
                    list.add(holder)
                }
                RemoteLiteAdsRepositoryImpl.LATITUDE -> latitude = value.toDoubleOrNull()
                RemoteLiteAdsRepositoryImpl.LONGITUDE -> longitude = value.toDoubleOrNull()
                RemoteLiteAdsRepositoryImpl.RADIUS -> radius = value.toIntOrNull() ?: 0
                RemoteLiteAdsRepositoryImpl.POLYGON -> builder.withMapPolygon(MapPolygon(value))
                RemoteLiteAdsRepositoryImpl.OTHER_REGIONS -> builder.withOtherRegion(value.toBoolean())
                RemoteLiteAdsRepositoryImpl.PAGE_SIZE -> Unit
                else -> value.split(',').filter { it.isNotEmpty() }.forEach { attributes.put(key, it) }
            }
        }
        cities?.let { builder.withCities(it) }
        if (latitude != null && longitude != null) {
            builder.withLocation(LocationArea(latitude!!, longitude!!, radius))
        }
        // A search text sets its own order, so an explicit order is applied after it.
        order?.let { builder.withOrder(it) }
        builder.withQueryParams(attributes)
        return builder.build()
    }

    private fun ids(value: String): List<Int> = value.split(',').mapNotNull { it.trim().toIntOrNull() }

    companion object {

        /** The query string of a filter, with its parameters in a fixed order. */
        @JvmStatic
        fun rawQuery(filter: AdFilter): String =
            RemoteLiteAdsRepositoryImpl.queryParams(filter).entries
                .sortedBy { it.key }
                .joinToString("&") { "${encode(it.key)}=${encode(it.value)}" }

        private fun sameQuery(saved: String?, query: String): Boolean =
            saved != null && normalized(parse(saved)) == normalized(parse(query))

        /** Parameters with their comma-separated values as sets, so the order does not matter. */
        private fun normalized(params: List<Pair<String, String>>): Map<String, Set<String>> =
            params.filter { it.first != RemoteLiteAdsRepositoryImpl.PAGE_SIZE }
                .groupBy({ it.first }, { it.second })
                .mapValues { (_, values) -> values.flatMap { it.split(',') }.filter { it.isNotEmpty() }.toSet() }

        private fun parse(text: String): List<Pair<String, String>> {
            val query = text.substringAfter('?', text).substringBefore('#')
            return query.split('&')
                .filter { it.isNotEmpty() }
                .map { part ->
                    val key = decode(part.substringBefore('='))
                    val value = if (part.contains('=')) decode(part.substringAfter('=')) else ""
                    key to value
                }
        }

        private fun encode(text: String): String = URLEncoder.encode(text, "UTF-8")

        private fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")
    }
}
