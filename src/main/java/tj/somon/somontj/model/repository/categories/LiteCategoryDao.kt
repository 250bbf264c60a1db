/*
 * Room access to the lite_category table: reads every row ordered by serverOrder, inserts rows
 * with replace-on-conflict, and wipes the table, each as an RxJava type that runs when subscribed.
 */
package tj.somon.somontj.model.repository.categories

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe
import tj.somon.somontj.model.data.server.response.LiteCategoryRemote

@Dao
interface LiteCategoryDao {

    @Query("SELECT * FROM lite_category ORDER BY serverOrder ASC")
    fun getAll(): Maybe<List<LiteCategoryRemote>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg subscribes: LiteCategoryRemote): Completable

    @Query("DELETE FROM lite_category")
    fun deleteAll(): Completable
}
