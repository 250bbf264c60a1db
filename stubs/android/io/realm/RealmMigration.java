// Stand-in for Realm (io.realm.RealmMigration): called when a realm is opened with a higher schema version
// than the one its in-memory store was created with.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
