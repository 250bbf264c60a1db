/*
 * Issues category requests through ApiService and returns the Singles unchanged except for
 * threading. Four of the five calls subscribe on the io scheduler from SchedulersProvider, so the
 * network work leaves the caller's thread.
 */
package tj.somon.somontj.model.repository.categories

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.model.data.server.response.CategoryLiteResponse
import tj.somon.somontj.model.data.server.response.CategoryResponse
import tj.somon.somontj.model.data.server.response.CountResponse
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.request.FindCategoryIdRequest
import tj.somon.somontj.retrofit.response.FindCategoryIdResponse

class RemoteCategoryRepository @Inject constructor(
	private val api: ApiService,
	private val schedulers: SchedulersProvider
) {

	fun getCategoryIdByLink(url: String): Single<FindCategoryIdResponse> {
		return api.getCategoryIdByLink(FindCategoryIdRequest(url)).subscribeOn(schedulers.io())
	}

	/**
	 * Returns the Retrofit Response rather than the body, so a non-2xx reply reaches the caller
	 * with its status code instead of arriving as an error.
	 */
	fun getFullTree(): Single<Response<List<CategoryResponse>>> {
		return api.getFullTree().subscribeOn(schedulers.io())
	}

	fun getLiteTree(): Single<Response<List<CategoryLiteResponse>>> {
		return api.getLiteTree().subscribeOn(schedulers.io())
	}

	fun getCategoriesByType(type: Int): Single<List<Suggested>> {
		// No subscribeOn here, so the request runs on whatever thread subscribes.
		return api.getSimpleItemsTreeByType(type)
	}

	fun categoriesCount(cities: String?, dates: String?): Single<List<CountResponse>> {
		return api.itemsCount(cities, dates).subscribeOn(schedulers.io())
	}
}
