/*
 * Reads every stored Viewed record from the local Realm database and returns their ids, closing
 * the Realm instance afterwards.
 */
package tj.somon.somontj.model.repository.viewed

import javax.inject.Inject
import tj.somon.somontj.model.Viewed
import tj.somon.somontj.realm.SafeRealm

class LocalViewedRepositoryImpl @Inject constructor() : LocalViewedRepository {
    override fun getAllViewedIds(): List<Int> {
        return SafeRealm.get().realm().use { realm ->
            ArrayList<Int>().apply {
                // The ids are copied into a plain list so they stay usable after use closes the
                // Realm.
                for (viewed in realm.where(Viewed::class.java)
                    .findAll()) {
                    this.add(viewed.id)
                }
            }
        }
    }
}
