// Stand-in for Realm (io.realm.OrderedRealmCollection): the members RealmResults and RealmList share.
package io.realm;

import java.util.List;

/**
 * Lacks createSnapshot and the multi-field sort(String[], Sort[]) of Realm's interface.
 */
public interface OrderedRealmCollection<E> extends List<E> {
    E first();

    E first(E defaultValue);

    E last();

    E last(E defaultValue);

    RealmResults<E> sort(String fieldName);

    RealmResults<E> sort(String fieldName, Sort sortOrder);

    void deleteFromRealm(int location);

    boolean deleteFirstFromRealm();

    boolean deleteLastFromRealm();

    RealmQuery<E> where();

    boolean isValid();

    boolean isManaged();

    boolean deleteAllFromRealm();
}
