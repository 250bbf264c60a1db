/*
 * Room access to the category table: reads return RxJava Single/Maybe or a blocking nullable row,
 * and writes run on the caller's thread. The table can be refreshed in two ways: updateData
 * replaces every row in one transaction, while updateLite marks every row outdated, rewrites each
 * incoming category by id with the flag cleared, then deletes rows still flagged. Ad counts live
 * in their own column and are written separately through updateCount, so neither refresh path
 * needs them.
 */
package tj.somon.somontj.model.repository.categories

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Maybe
import io.reactivex.Single
import tj.somon.somontj.model.data.room.CategoryEntity
import tj.somon.somontj.model.data.room.CategoryLiteEntity
import tj.somon.somontj.model.data.server.response.CountResponse

@Dao
interface CategoryDao {

    @Query("DELETE FROM category")
    fun deleteAll()

    @Insert
    fun insertAll(vararg users: CategoryEntity)

    /**
     * Children of one parent, in ascending order_id order.
     */
    @Query("SELECT * FROM category WHERE parent=:parent ORDER BY order_id ASC")
    fun getCategoryListByParent(parent: Int): Single<List<CategoryEntity>>

    @Query("SELECT * FROM category WHERE id = :id")
    fun getCategoryById(id: Int): CategoryEntity?

    @Query("SELECT * FROM category WHERE id = :id")
    fun getCategory(id: Int): Maybe<CategoryEntity>

    @Query("SELECT * FROM category WHERE parent IS NULL ORDER BY order_id ASC")
    fun getRootLevel(): Single<List<CategoryEntity>>

    /**
     * The no-argument overload below counts root rows (NULL parent); the repository picks between
     * them.
     */
    @Query("SELECT COUNT(*) FROM category WHERE parent=:parent")
    fun getCountSubCategoriesByParent(parent: Int): Single<Int>

    @Query("SELECT count(*) FROM category WHERE parent IS NULL")
    fun getCountSubCategoriesByParent(): Single<Int>

    /**
     * Sums only the row whose own id matches, so it yields that category's count; SQL SUM gives
     * NULL when no row matches.
     */
    @Query("SELECT SUM(count) FROM category WHERE id=:parent")
    fun getSumAdsByParent(parent: Int): Maybe<Int>

    @Query("SELECT SUM(count) FROM category WHERE parent IS NULL")
    fun getSumAdsByParent(): Maybe<Int>

    /**
     * Delete and insert run in one transaction, so a failing insert, such as a conflict under the
     * default abort strategy, also rolls back the delete.
     */
    @Transaction
    fun updateData(vararg categories: CategoryEntity) {
        deleteAll()
        insertAll(*categories)
    }

    /**
     * Example: the table holds ids 1, 2 and 3 and the incoming ids are 2, 3 and 4. All rows are
     * flagged, then 2 and 3 are rewritten and unflagged. Id 4 matches no row, so nothing is
     * written for it, and 1 is deleted, leaving 2 and 3.
     */
    fun updateLite(categories: Array<out CategoryLiteEntity>) {
        updateOutdated(true)
        categories.forEach {
            updateCategory(
                    it.name,
                    it.slug,
                    it.path,
                    it.image,
                    it.priceRequired,
                    it.jobRubric,
                    it.parent,
                    it.serverOrder,
                    false,
                    it.id
            )
        }
        // Removes every row the loop did not touch.
        deleteNotExistsCategories(true)
    }

    @Query("UPDATE category SET outdated = :outdated")
    fun updateOutdated(outdated: Boolean)

    @Query("UPDATE category SET count = :count WHERE id = :id")
    fun updateCount(id: Int, count: Int)

    /**
     * Runs all updates in one transaction; ids absent from the table change nothing.
     */
    @Transaction
    fun updateCount(counts: List<CountResponse>) {
        counts.forEach { updateCount(it.id, it.count) }
    }

    @Query("DELETE FROM category WHERE outdated =:outdated")
    fun deleteNotExistsCategories(outdated: Boolean)

    /**
     * Leaves count and order_id untouched, so stored counts survive a lite refresh.
     */
    @Query("UPDATE category SET name = :name, slug = :slug, path = :path, image = :image, price_required = :priceRequired, " +
            "job_rubric = :jobRubric, parent = :parent, server_order = :serverOrder, outdated = :outdated WHERE id = :id")
    fun updateCategory(
            name: String,
            slug: String,
            path: String?,
            image: String?,
            priceRequired: Boolean,
            jobRubric: Boolean,
            parent: Int?,
            serverOrder: Int,
            outdated: Boolean,
            id: Int)
}
