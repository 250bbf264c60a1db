// Stand-in for Realm (io.realm.OrderedRealmCollectionChangeListener): called with the results and what changed.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
