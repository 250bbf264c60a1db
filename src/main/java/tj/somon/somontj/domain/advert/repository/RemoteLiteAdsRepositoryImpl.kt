package tj.somon.somontj.domain.advert.repository

import io.reactivex.Single

import javax.inject.Inject

import tj.somon.somontj.model.AllTypeLiteAdsPage
import tj.somon.somontj.model.data.server.response.CustomGalleryRemote
import tj.somon.somontj.model.data.server.response.RecommendationRemote
import tj.somon.somontj.model.interactor.ads.PageInfo
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.realm.Cities
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.ui.filter.AdFilter

/**
 * Listing adverts from the server: the listing pages for a filter, their count, the custom
 * galleries and the home screen recommendations.
 */
class RemoteLiteAdsRepositoryImpl @Inject constructor(private val apiService: ApiService) {

    fun recommendations(): Single<List<RecommendationRemote>> = apiService.recommendations()

    /** The galleries of a category, or of all categories when category is null. */
    fun customGallery(category: Category?): Single<List<CustomGalleryRemote>> =
        apiService.customGallery(category?.id)

    /** How many adverts match the filter. */
    fun advertCount(filter: AdFilter): Single<Int> =
        apiService.advertCount(queryParams(filter)).map { it.count }

    /**
     * A page of the listing: the first page for the filter, or the page the previous one named
     * as next.
     */
    fun allTypeAdverts(filter: AdFilter, pageInfo: PageInfo): Single<AllTypeLiteAdsPage> =
        if (pageInfo.nextPage.isNotEmpty()) {
            apiService.allTypeAdverts(pageInfo.nextPage)
        } else {
            apiService.allTypeAdverts(queryParams(filter) + (PAGE_SIZE to pageInfo.pageSize.toString()))
        }

    companion object {
        const val RUBRIC = "rubric"
        const val PRICE_MIN = "price_min"
        const val PRICE_MAX = "price_max"
        const val SEARCH = "q"
        const val EXCHANGE = "exchange"
        const val ORDER = "order_by"
        const val CITIES = "cities"
        const val DISTRICTS = "city_districts"
        const val LATITUDE = "lat"
        const val LONGITUDE = "lng"
        const val RADIUS = "radius"
        const val POLYGON = "polygon"
        const val OTHER_REGIONS = "other_regions"
        const val PAGE_SIZE = "page_size"

        /**
         * The query parameters of a listing filter. A parameter with several values (attributes,
         * cities, districts) is sent once with its values joined by commas, e.g. "cities=1,5".
         * Unset parts of the filter are left out.
         */
        @JvmStatic
        fun queryParams(filter: AdFilter): Map<String, String> {
            val params = LinkedHashMap<String, String>()
            if (filter.category != -1) params[RUBRIC] = filter.category.toString()
            filter.minPrice?.let { params[PRICE_MIN] = it.toPlainString() }
            filter.maxPrice?.let { params[PRICE_MAX] = it.toPlainString() }
            filter.searchString?.takeIf { it.isNotBlank() }?.let { params[SEARCH] = it }
            if (filter.isOnlyExchange) params[EXCHANGE] = "true"
            filter.order?.takeIf { it.isNotEmpty() }?.let { params[ORDER] = it }
            val cities = filter.cities
            if (cities.isNotEmpty()) {
                Cities.toIdCitiesWithoutDistricts(cities)?.takeIf { it.isNotEmpty() }
                    ?.let { params[CITIES] = it.joinToString(",") }
                Cities.toIdDistricts(cities).takeIf { it.isNotEmpty() }
                    ?.let { params[DISTRICTS] = it.joinToString(",") }
            }
            filter.location?.let {
                params[LATITUDE] = it.latitude.toString()
                params[LONGITUDE] = it.longitude.toString()
                params[RADIUS] = it.radius.toString()
            }
            filter.mapPolygon?.let { params[POLYGON] = it.polygon }
            if (filter.isOtherRegion) params[OTHER_REGIONS] = "true"
            for ((key, values) in filter.queryParams.asMap()) {
                val joined = values.filter { it.isNotEmpty() }.joinToString(",")
                if (joined.isNotEmpty()) params[key] = joined
            }
            return params
        }
    }
}
