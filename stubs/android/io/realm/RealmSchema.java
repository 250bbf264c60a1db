// Stand-in for Realm (io.realm.RealmSchema): the classes held by an in-memory store, by simple class name.
package io.realm;

import java.util.LinkedHashSet;
import java.util.Set;

public class RealmSchema {

    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public RealmObjectSchema get(String className) {
        // Only classes with a store table count; Realm lists every configured model class.
        for (Class<?> c : store.storedClasses()) {
            if (c.getSimpleName().equals(className)) {
                return new RealmObjectSchema(c);
            }
        }
        return null;
    }

    public boolean contains(String className) {
        return get(className) != null;
    }

    public Set<RealmObjectSchema> getAll() {
        Set<RealmObjectSchema> all = new LinkedHashSet<>();
        for (Class<?> c : store.storedClasses()) {
            all.add(new RealmObjectSchema(c));
        }
        return all;
    }
}
