/*
 * Declares the category contract as RxJava streams, with no implementation here: Completable
 * methods report only completion or an error, Single yields one value, Maybe possibly none, and
 * Observable a sequence.
 */
package tj.somon.somontj.model.interactor.category

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import tj.somon.somontj.model.AdAttributeDescription
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.presentation.categoies.Category

interface CategoryInteractor {
    fun getFullTree(): Completable
    fun loadFullTree(): Completable

    fun getCategoriesByType(type: Int): Single<List<Suggested>>
    fun getCategoriesByParentId(parentId: Int): Single<List<Category>>
    /**
     * The only member returning a plain nullable value rather than a stream, so it answers
     * synchronously on the caller's thread.
     */
    fun getCategoryById(id: Int): Category?
    fun getCategoryByParentId(parentId: Int, structure: String, withRealStructure: Boolean): Observable<Category>
    fun getCategories(): Completable
    fun getSubCategoryCount(id: Int): Single<Int>
    fun getParents(id: Int): Single<List<Category>>

    fun getCategories(flatFree: Boolean, flatVip: Boolean, flatTurbo: Boolean): Observable<Category>
    fun getCategoriesLite(): Single<List<Category>>
    fun getCategory(id: Int): Maybe<Category>
    fun getAttributes(categoryId: Int): Single<List<AdAttributeDescription>>
    fun getMapAttributesByCategoryId(categoryId: Int): Single<Map<String, AdAttributeDescription>>
}
