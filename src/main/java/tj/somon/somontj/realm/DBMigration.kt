package tj.somon.somontj.realm

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * Moves the local database to the current schema version. What the database holds besides the
 * user's drafts, favorites and views is a copy of server data, so on an upgrade those copies are
 * dropped and loaded again rather than converted.
 */
class DBMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion >= newVersion) return
        val schema = realm.schema
        for (className in SERVER_COPIES) {
            if (schema.contains(className)) {
                realm.delete(className)
            }
        }
    }

    // Realm compares configurations, and with them their migrations, when a realm is opened again.
    override fun equals(other: Any?): Boolean = other is DBMigration

    override fun hashCode(): Int = DBMigration::class.java.hashCode()

    private companion object {
        /** Classes that only hold copies of what the server sends. */
        val SERVER_COPIES = listOf(
            "LiteAd", "ChildCategory", "OrderedAdList", "TabPage", "City", "District", "Payment",
            "SavedSearchRealmModel", "AttributeRealmModel", "Author", "User", "Tariff", "PayService"
        )
    }
}
