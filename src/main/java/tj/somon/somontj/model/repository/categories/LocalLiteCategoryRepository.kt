/*
 * Wraps LiteCategoryDao so callers always get a Single and never an empty Maybe; clearing and
 * inserting pass straight through to the DAO.
 */
package tj.somon.somontj.model.repository.categories

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import tj.somon.somontj.model.data.server.response.LiteCategoryRemote

class LocalLiteCategoryRepository @Inject constructor(
	private val liteCategoryDao: LiteCategoryDao
) {

	fun getLiteCategories(): Single<List<LiteCategoryRemote>> {
		// An empty Maybe would make toSingle fail with NoSuchElementException, so it is swapped
		// for an empty list first.
		return liteCategoryDao.getAll()
			.switchIfEmpty(Maybe.fromCallable {
				emptyList<LiteCategoryRemote>()
			})
			.toSingle()
	}

	fun clearCategories(): Completable = liteCategoryDao.deleteAll()

	fun insertLiteCategory(vararg categories: LiteCategoryRemote): Completable = liteCategoryDao.insertAll(*categories)
}
