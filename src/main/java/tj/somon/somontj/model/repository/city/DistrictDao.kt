/*
 * Room access to seller_district, whose rows are read and written directly as DistrictRemote.
 * Districts are fetched by id list, bulk-inserted with replace on key clash, or cleared together.
 */
package tj.somon.somontj.model.repository.city

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single
import tj.somon.somontj.model.data.server.response.DistrictRemote

@Dao
interface DistrictDao {

	@Query("SELECT * FROM seller_district WHERE id in (:ids)")
	fun getDistricts(ids: List<Int>): Single<List<DistrictRemote>>

	@Insert(onConflict = REPLACE)
	fun insertDistricts(districts: List<DistrictRemote>)

	@Query("DELETE FROM seller_district")
	fun deleteAll(): Completable
}
