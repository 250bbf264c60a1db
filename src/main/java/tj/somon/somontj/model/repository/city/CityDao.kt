/*
 * Room access to the seller_city table. Reads come back as Maybe lists or rows of CityEntity, and
 * inserts take CityRemote objects. The table is cleared with a Completable.
 */
package tj.somon.somontj.model.repository.city

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe
import tj.somon.somontj.model.data.room.CityEntity
import tj.somon.somontj.model.data.server.response.CityRemote

@Dao
interface CityDao {

	@Query("SELECT * FROM seller_city")
	fun getCities(): Maybe<List<CityEntity>>

	/**
	 * Returns every row whose id is not in the given list. With [1, 2], only rows with other ids
	 * come back.
	 */
	@Query("SELECT * FROM seller_city WHERE id NOT IN (:excludedCityIds)")
	fun getCitiesWithOutExecuted(excludedCityIds: List<Int>): Maybe<List<CityEntity>>

	@Query("SELECT * FROM seller_city WHERE id IN (:ids)")
	fun getCities(ids: List<Int>): Maybe<List<CityEntity>>

	@Query("SELECT * FROM seller_city WHERE id = :id")
	fun getCity(id: Int): Maybe<CityEntity>

	@Query("DELETE FROM seller_city")
	fun deleteAll(): Completable

	/**
	 * Synchronous insert that replaces any row with the same key, so callers wrap it in a deferred
	 * Rx source.
	 */
	@Insert(onConflict = REPLACE)
	fun insertCity(city: CityRemote)
}
