/*
 * Wraps CategoryDao for callers, moving Rx reads onto the io scheduler and turning the sentinel
 * parent -1 into root-level queries. Write methods and getCategoryById call the DAO directly on
 * the caller's thread. The private recursive parents walk yields a category together with all its
 * ancestors. Both attribute lookup and getParents build on that walk.
 */
package tj.somon.somontj.model.repository.categories

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.toCompletable
import tj.somon.somontj.model.AdAttributeDescription
import tj.somon.somontj.model.data.room.CategoryEntity
import tj.somon.somontj.model.data.room.CategoryLiteEntity
import tj.somon.somontj.model.data.server.response.CountResponse
import tj.somon.somontj.model.interactor.attributesFromString
import tj.somon.somontj.model.interactor.toCategory
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.Category
import javax.inject.Inject

class CategoryRepository @Inject constructor(
        private val schedulers: SchedulersProvider,
        private val categoryDao: CategoryDao
) {
    fun getCategoryListByParent(parent: Int): Single<List<CategoryEntity>> {
        return categoryDao.getCategoryListByParent(parent)
                .subscribeOn(schedulers.io())
    }

    /**
     * Example: parent -1 counts categories with no parent, while parent 5 counts the direct
     * children of 5.
     */
    fun getCountSubCategoriesByParent(parent: Int): Single<Int> {
        return if (parent == -1) {
            categoryDao.getCountSubCategoriesByParent()
                    .subscribeOn(schedulers.io())
        } else {
            categoryDao.getCountSubCategoriesByParent(parent)
                    .subscribeOn(schedulers.io())
        }
    }

    /**
     * With -1 the counts of all root categories are summed; otherwise this is the single
     * category's own count. toSingle(0) turns an empty result into 0.
     */
    fun getSumAdsByParent(parent: Int): Single<Int> {
        return if (parent == -1) {
            categoryDao.getSumAdsByParent()
                    .toSingle(0 )
                    .subscribeOn(schedulers.io())
        } else {
            categoryDao.getSumAdsByParent(parent)
                    .toSingle(0)
                    .subscribeOn(schedulers.io())
        }
    }

    /**
     * Wrapping the call in a lambda defers the delete until subscription, so it runs on io rather
     * than at call time.
     */
    fun deleteAll(): Completable = { categoryDao.deleteAll() }
            .toCompletable()
            .subscribeOn(schedulers.io())

    fun getRootCategory(): Single<List<CategoryEntity>> {
        return categoryDao.getRootLevel()
                .subscribeOn(schedulers.io())
    }

    /**
     * No scheduler is applied: these block the calling thread.
     */
    fun updateData(vararg categories: CategoryEntity) = categoryDao.updateData(*categories)

    fun updateDataLite(vararg categories: CategoryLiteEntity) = categoryDao.updateLite(categories)

    fun updateCountInCategory(counts: List<CountResponse>) = categoryDao.updateCount(counts)

    fun getCategory(id: Int): Maybe<CategoryEntity> = categoryDao.getCategory(id)
            .subscribeOn(schedulers.io())

    fun getCategoryById(id: Int): CategoryEntity? = categoryDao.getCategoryById(id)

    /**
     * Parses the features string of the category and of each ancestor and flattens them into one
     * list. An unknown id gives an empty list.
     */
    fun getAttributesByCategoryId(id: Int): Single<List<AdAttributeDescription>> {
        return categoryDao.getCategory(id)
                .subscribeOn(schedulers.io())
                .toObservable()
                .flatMap(::parents)
                .map(CategoryEntity::features)
                .flatMap { Observable.fromIterable(it.attributesFromString()) } // ! Order is not preserved
                .toList()
    }

    /**
     * Where names repeat, associateBy keeps the last attribute in list order.
     */
    fun getMapAttributesByCategoryId(id: Int): Single<Map<String, AdAttributeDescription>> {
        return getAttributesByCategoryId(id)
                .map {
                    it.associateBy { lit -> lit.name }
                }
    }

    /**
     * Yields the category and its ancestors as Category models, or an empty list for an unknown
     * id.
     */
    fun getParents(categoryId: Int): Single<List<Category>> {
        return categoryDao.getCategory(categoryId)
                .subscribeOn(schedulers.io())
                .toObservable()
                .flatMap(::parents)
                .toList()
                .toObservable()
                .flatMapIterable { it }
                .map(CategoryEntity::toCategory)
                .toList()
    }

    /**
     * Example: 12 has parent 5, and 5 has no parent, so 5 and 12 are emitted. A parent id with no
     * row ends the walk there, because its empty Maybe emits nothing.
     */
    private fun parents(entity: CategoryEntity): Observable<CategoryEntity> {
        return if (entity.parent == null) {
            Observable.just(entity)
        } else {
            val parent = Observable.just(entity.parent)
                    .flatMap { categoryDao.getCategory(it).toObservable() }
                    .flatMap(::parents)

            // merge emits items as they arrive, so ancestors are not guaranteed to precede the
            // entity.
            Observable.merge(parent, Observable.just(entity))
        }
    }
}
