// Stand-in for Realm (io.realm.DynamicRealm): what a RealmMigration is handed when a store is opened with a
// higher schema version. The in-memory store keeps Java objects, so its schema is the model classes themselves;
// this view lets a migration read it (class and field names, primary keys) and clear classes.
package io.realm;

public class DynamicRealm {

    private final RealmStore store;
    private final RealmConfiguration configuration;

    DynamicRealm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }

    public boolean isEmpty() {
        return store.isEmpty();
    }

    /** Deletes every stored object of the class with this simple name. */
    public void delete(String className) {
        RealmObjectSchema schema = getSchema().get(className);
        if (schema != null) {
            store.deleteClass(schema.getModelClass());
        }
    }

    public void deleteAll() {
        store.clearAll();
    }
}
