package tj.somon.somontj.model.repository.categories

import io.reactivex.Completable
import io.reactivex.Maybe
import tj.somon.somontj.model.data.server.response.LiteCategoryRemote

interface LiteCategoryDao {

    /**
     * Returns Maybe, so callers must handle completion with no list.
     */
    fun getAll(): Maybe<List<LiteCategoryRemote>>

    fun insertAll(vararg subscribes: LiteCategoryRemote): Completable

    fun deleteAll(): Completable
}
