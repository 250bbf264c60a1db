// Stand-in for Realm (io.realm.RealmObject): base class of the app's Realm model classes. A managed object is the
// instance kept in the in-memory store of its realm (see RealmStore); an unmanaged one is a plain object.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    /** The store that holds this object, or null while it is unmanaged. */
    transient RealmStore realm$store;
    /** Set when the object was deleted from its store. */
    transient boolean realm$deleted;

    /** Managed objects are valid until deleted; unmanaged objects are always valid. */
    public final boolean isValid() {
        return RealmObject.isValid(this);
    }

    public final boolean isManaged() {
        return RealmObject.isManaged(this);
    }

    /** The store answers every query at once, so objects are always loaded. */
    public final boolean isLoaded() {
        return true;
    }

    public final boolean load() {
        return true;
    }

    public final void deleteFromRealm() {
        RealmObject.deleteFromRealm(this);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        if (object == null) {
            return false;
        }
        RealmStore store = RealmStore.ownerOf(object);
        return store == null || !RealmStore.isDeleted(object);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object != null && RealmStore.ownerOf(object) != null;
    }

    public static <E extends RealmModel> boolean isLoaded(E object) {
        return true;
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (RealmStore.isDeleted(object)) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        Realm.checkWriteOnThisThread(store);
        store.delete(Collections.singletonList(object));
    }
}
