// Stand-in for Realm (io.realm.RealmChangeListener): called with the changed Realm, results or object.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
