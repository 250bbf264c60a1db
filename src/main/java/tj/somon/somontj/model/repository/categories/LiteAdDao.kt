/*
 * Room access to the ad table, where each call returns a Completable or Maybe that does nothing
 * until subscribed. Remote ads are inserted directly, with the replace strategy overwriting
 * existing rows.
 */
package tj.somon.somontj.model.repository.categories

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe
import tj.somon.somontj.model.data.room.LiteAdEntity
import tj.somon.somontj.model.data.server.response.LiteAdRemote

@Dao
interface LiteAdDao {

    /**
     * Matches state as a substring; SQLite LIKE ignores ASCII case.
     */
    @Query("SELECT * FROM ad WHERE state LIKE '%' || :state || '%'")
    fun getAds(state: String): Maybe<List<LiteAdEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(ads: List<LiteAdRemote>): Completable

    @Query("DELETE FROM ad")
    fun deleteAll(): Completable

    /**
     * The vararg ids expand into the IN list.
     */
    @Query("UPDATE ad SET is_favorite = :favorite WHERE id IN (:ids)")
    fun updateFavoriteState(favorite: Boolean, vararg ids: Int): Completable

    @Query("DELETE FROM ad WHERE id = :id")
    fun delete(id: String): Completable
}
