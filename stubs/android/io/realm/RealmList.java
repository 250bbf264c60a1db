// Stand-in for Realm (io.realm.RealmList): a list field of a model class. Unmanaged it is a plain ArrayList;
// managed (a field of an object in the in-memory store) it takes changes only inside a write transaction, and
// model objects added to it are copied into the store.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    /** The store of the object that owns this list, or null while unmanaged. */
    transient RealmStore store;

    public RealmList() {
        super();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super();
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        Collections.addAll(this, objects);
    }

    // ---- raw access for the store (no transaction check) ----

    void rawAdd(Object element) {
        @SuppressWarnings("unchecked")
        E e = (E) element;
        super.add(e);
    }

    void rawSet(int index, Object element) {
        @SuppressWarnings("unchecked")
        E e = (E) element;
        super.set(index, e);
    }

    void rawClear() {
        super.clear();
    }

    void rawRemoveIf(Predicate<Object> filter) {
        super.removeIf(filter::test);
    }

    private E manage(E element) {
        if (store == null) {
            return element;
        }
        @SuppressWarnings("unchecked")
        E managed = (E) store.manageElement(element);
        return managed;
    }

    private void checkWrite() {
        if (store != null) {
            Realm.checkWriteOnThisThread(store);
        }
    }

    // ---- list changes ----

    @Override
    public boolean add(E element) {
        checkWrite();
        return super.add(manage(element));
    }

    @Override
    public void add(int index, E element) {
        checkWrite();
        super.add(index, manage(element));
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        checkWrite();
        List<E> items = new ArrayList<>();
        for (E e : new ArrayList<E>(c)) {
            items.add(manage(e));
        }
        return super.addAll(items);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        checkWrite();
        List<E> items = new ArrayList<>();
        for (E e : new ArrayList<E>(c)) {
            items.add(manage(e));
        }
        return super.addAll(index, items);
    }

    @Override
    public E set(int index, E element) {
        checkWrite();
        return super.set(index, manage(element));
    }

    @Override
    public E remove(int index) {
        checkWrite();
        return super.remove(index);
    }

    @Override
    public boolean remove(Object o) {
        checkWrite();
        return super.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        checkWrite();
        return super.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        checkWrite();
        return super.retainAll(c);
    }

    @Override
    public boolean removeIf(Predicate<? super E> filter) {
        checkWrite();
        return super.removeIf(filter);
    }

    @Override
    public void clear() {
        checkWrite();
        super.clear();
    }

    /** Moves the element at oldPosition to newPosition. */
    public void move(int oldPosition, int newPosition) {
        checkWrite();
        super.add(newPosition, super.remove(oldPosition));
    }

    // ---- Realm members ----

    @Override
    public boolean isManaged() {
        return store != null;
    }

    @Override
    public boolean isValid() {
        // Always true in this stub, even for a managed list. Realm returns false once the realm is
        // closed or the object that owns the list has been deleted.
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    @Override
    public RealmQuery<E> where() {
        // This also works on an unmanaged list, where it queries the plain elements with a null
        // store. Realm instead throws UnsupportedOperationException from where(), and so also from
        // sort(), on an unmanaged list.
        return RealmQuery.over(this, store);
    }

    @Override
    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }

    @Override
    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    @Override
    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(size() - 1);
    }

    @Override
    public E last(E defaultValue) {
        return isEmpty() ? defaultValue : get(size() - 1);
    }

    @Override
    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    @Override
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    /** Removes the element from the list and deletes it from the store. */
    @Override
    public void deleteFromRealm(int location) {
        requireManaged();
        Realm.checkWriteOnThisThread(store);
        E element = get(location);
        super.remove(location);
        if (RealmStore.isModel(element)) {
            store.delete(Collections.singletonList(element));
        }
    }

    @Override
    public boolean deleteFirstFromRealm() {
        if (isEmpty()) {
            return false;
        }
        deleteFromRealm(0);
        return true;
    }

    @Override
    public boolean deleteLastFromRealm() {
        if (isEmpty()) {
            return false;
        }
        deleteFromRealm(size() - 1);
        return true;
    }

    /** Deletes every element from the store (the list ends empty). */
    @Override
    public boolean deleteAllFromRealm() {
        requireManaged();
        Realm.checkWriteOnThisThread(store);
        if (isEmpty()) {
            return false;
        }
        List<E> items = new ArrayList<>(this);
        super.clear();
        store.delete(items);
        return true;
    }

    private void requireManaged() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
    }
}
