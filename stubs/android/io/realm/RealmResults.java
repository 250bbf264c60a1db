// Stand-in for Realm (io.realm.RealmResults): the live answer of a RealmQuery over the in-memory store. It is
// evaluated again whenever the store changed; iterators walk a snapshot. Change listeners are called after each
// commit (on the Looper of the realm's thread) with what changed since the last call: deletions by old index,
// insertions and changed objects by new index. findAllAsync results stay empty until their first evaluation
// runs on the Looper, which calls the listeners with an INITIAL change set.
package io.realm;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends java.util.AbstractList<E> implements OrderedRealmCollection<E> {

    final RealmQuery<E> query;
    final Realm realm;
    final RealmStore store;
    private List<Object> data = Collections.emptyList();
    private long seenVersion = -1;
    private boolean loaded;
    /** An async result on a thread without a Looper: the INITIAL call goes to the first listener added. */
    private boolean initialPending;

    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> setListeners = new CopyOnWriteArrayList<>();
    /** What the listeners saw last: the objects and their fingerprints. */
    private List<Object> delivered;
    private List<List<Object>> deliveredPrints;

    RealmResults(RealmQuery<E> query, boolean sync) {
        this.query = query;
        this.realm = query.realm();
        this.store = query.store();
        if (sync) {
            load();
        } else {
            Handler handler = realm == null ? null : realm.handler();
            if (handler != null) {
                handler.post(() -> {
                    if (realm.isClosed() || loaded) {
                        return;
                    }
                    load();
                    deliverInitial();
                });
            } else {
                // On a thread without a Looper this stub evaluates the async query at once and
                // saves the INITIAL call for the first listener; Realm instead rejects
                // findAllAsync on such a thread with an IllegalStateException.
                load();
                initialPending = true;
            }
        }
    }

    private void refreshIfStale() {
        if (!loaded) {
            return;
        }
        long v = store == null ? 0 : store.version;
        if (v != seenVersion || store == null && seenVersion == -1) {
            data = query.evaluate();
            seenVersion = v;
        }
    }

    List<Object> snapshot() {
        refreshIfStale();
        return data;
    }

    // ---- List ----

    @Override
    public int size() {
        return snapshot().size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int location) {
        return (E) snapshot().get(location);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterator<E> iterator() {
        return (Iterator<E>) Collections.unmodifiableList(new ArrayList<>(snapshot())).iterator();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ListIterator<E> listIterator() {
        return (ListIterator<E>) Collections.unmodifiableList(new ArrayList<>(snapshot())).listIterator();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ListIterator<E> listIterator(int location) {
        return (ListIterator<E>) Collections.unmodifiableList(new ArrayList<>(snapshot())).listIterator(location);
    }

    // ---- Realm members ----

    public boolean isLoaded() {
        return loaded;
    }

    /** Evaluates the query now (for an async result that is still pending). */
    public boolean load() {
        if (!loaded) {
            loaded = true;
            seenVersion = -1;
            refreshIfStale();
        }
        return true;
    }

    @Override
    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    public Realm getRealm() {
        return realm;
    }

    @Override
    public RealmQuery<E> where() {
        if (realm != null) {
            realm.checkIfValid();
        }
        return RealmQuery.over(this);
    }

    @Override
    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    @Override
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return where().sort(fieldName1, sortOrder1, fieldName2, sortOrder2).findAll();
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return where().sort(fieldNames, sortOrders).findAll();
    }

    @Override
    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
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
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
    }

    @Override
    public E last(E defaultValue) {
        return isEmpty() ? defaultValue : get(size() - 1);
    }

    private void checkWrite() {
        if (realm != null) {
            realm.checkIfValid();
        }
        if (store != null) {
            Realm.checkWriteOnThisThread(store);
        }
    }

    @Override
    public void deleteFromRealm(int location) {
        checkWrite();
        E element = get(location);
        store.delete(Collections.singletonList(element));
    }

    @Override
    public boolean deleteFirstFromRealm() {
        checkWrite();
        if (isEmpty()) {
            return false;
        }
        deleteFromRealm(0);
        return true;
    }

    @Override
    public boolean deleteLastFromRealm() {
        checkWrite();
        if (isEmpty()) {
            return false;
        }
        deleteFromRealm(size() - 1);
        return true;
    }

    /** Deletes every object of the results from the store. */
    @Override
    public boolean deleteAllFromRealm() {
        checkWrite();
        List<Object> items = new ArrayList<>(snapshot());
        if (items.isEmpty()) {
            return false;
        }
        store.delete(items);
        return true;
    }

    public Number max(String fieldName) {
        return where().max(fieldName);
    }

    public Number min(String fieldName) {
        return where().min(fieldName);
    }

    public Number sum(String fieldName) {
        return where().sum(fieldName);
    }

    public double average(String fieldName) {
        return where().average(fieldName);
    }

    public Date maxDate(String fieldName) {
        return where().maximumDate(fieldName);
    }

    public Date minDate(String fieldName) {
        return where().minimumDate(fieldName);
    }

    // ---- change listeners ----

    private void checkListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (realm != null) {
            realm.checkIfValid();
        }
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // This stub accepts a listener on a thread without a Looper, while Realm throws an
        // IllegalStateException there because it cannot deliver notifications on that thread.
        checkListener(listener);
        listeners.add(listener);
        listening();
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        checkListener(listener);
        setListeners.add(listener);
        listening();
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // A null listener is silently ignored here, unlike Realm, which throws an
        // IllegalArgumentException on removing a null listener.
        listeners.remove(listener);
        if (!hasListeners() && realm != null) {
            realm.unregister(this);
        }
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        // As above, a null listener is ignored in this stub, whereas Realm throws an
        // IllegalArgumentException.
        setListeners.remove(listener);
        if (!hasListeners() && realm != null) {
            realm.unregister(this);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        setListeners.clear();
        if (realm != null) {
            realm.unregister(this);
        }
    }

    boolean hasListeners() {
        return !listeners.isEmpty() || !setListeners.isEmpty();
    }

    private void listening() {
        if (realm != null) {
            realm.register(this);
        }
        if (initialPending) {
            initialPending = false;
            deliverInitial();
        } else if (loaded && delivered == null) {
            remember(snapshot());
        }
    }

    private void remember(List<Object> objects) {
        delivered = new ArrayList<>(objects);
        deliveredPrints = new ArrayList<>();
        for (Object o : delivered) {
            deliveredPrints.add(RealmStore.isModel(o) ? RealmStore.fingerprint(o) : Collections.singletonList(o));
        }
    }

    private void deliverInitial() {
        remember(snapshot());
        call(new OrderedCollectionChangeSet(OrderedCollectionChangeSet.State.INITIAL, new int[0], new int[0], new int[0]));
    }

    /** Called on the realm's thread after a commit: tells the listeners what changed since their last call. */
    void deliverChanges() {
        if (!loaded || !hasListeners() || realm != null && realm.isClosed()) {
            return;
        }
        List<Object> now = new ArrayList<>(snapshot());
        if (delivered == null) {
            remember(now);
            return;
        }
        OrderedCollectionChangeSet changeSet = diff(delivered, deliveredPrints, now);
        if (changeSet.isEmpty()) {
            return;
        }
        remember(now);
        call(changeSet);
    }

    private void call(OrderedCollectionChangeSet changeSet) {
        for (RealmChangeListener<RealmResults<E>> l : listeners) {
            l.onChange(this);
        }
        for (OrderedRealmCollectionChangeListener<RealmResults<E>> l : setListeners) {
            l.onChange(this, changeSet);
        }
    }

    /**
     * Matches the old and new lists by object identity (longest common subsequence); objects only in the old
     * list are deletions, only in the new list insertions, in both but with another fingerprint changes.
     */
    private static OrderedCollectionChangeSet diff(List<Object> old, List<List<Object>> oldPrints, List<Object> now) {
        int n = old.size();
        int m = now.size();
        int prefix = 0;
        while (prefix < n && prefix < m && old.get(prefix) == now.get(prefix)) {
            prefix++;
        }
        int suffix = 0;
        while (suffix < n - prefix && suffix < m - prefix && old.get(n - 1 - suffix) == now.get(m - 1 - suffix)) {
            suffix++;
        }
        // matched[i] = index in now of old element i, or -1
        int[] matched = new int[n];
        java.util.Arrays.fill(matched, -1);
        boolean[] newMatched = new boolean[m];
        for (int i = 0; i < prefix; i++) {
            matched[i] = i;
            newMatched[i] = true;
        }
        for (int k = 0; k < suffix; k++) {
            matched[n - 1 - k] = m - 1 - k;
            newMatched[m - 1 - k] = true;
        }
        int a = n - prefix - suffix;
        int b = m - prefix - suffix;
        if (a > 0 && b > 0 && (long) a * b <= 4_000_000L) {
            int[][] lcs = new int[a + 1][b + 1];
            for (int i = a - 1; i >= 0; i--) {
                for (int j = b - 1; j >= 0; j--) {
                    lcs[i][j] = old.get(prefix + i) == now.get(prefix + j)
                            ? lcs[i + 1][j + 1] + 1
                            : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
                }
            }
            int i = 0;
            int j = 0;
            while (i < a && j < b) {
                if (old.get(prefix + i) == now.get(prefix + j)) {
                    matched[prefix + i] = prefix + j;
                    newMatched[prefix + j] = true;
                    i++;
                    j++;
                } else if (lcs[i + 1][j] >= lcs[i][j + 1]) {
                    i++;
                } else {
                    j++;
                }
            }
        }
        List<Integer> deletions = new ArrayList<>();
        List<Integer> changes = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            if (matched[i] < 0) {
                deletions.add(i);
            } else {
                Object o = now.get(matched[i]);
                List<Object> print = RealmStore.isModel(o) ? RealmStore.fingerprint(o) : Collections.singletonList(o);
                if (!print.equals(oldPrints.get(i))) {
                    changes.add(matched[i]);
                }
            }
        }
        List<Integer> insertions = new ArrayList<>();
        for (int j = 0; j < m; j++) {
            if (!newMatched[j]) {
                insertions.add(j);
            }
        }
        Collections.sort(changes);
        return new OrderedCollectionChangeSet(OrderedCollectionChangeSet.State.UPDATE,
                toArray(deletions), toArray(insertions), toArray(changes));
    }

    private static int[] toArray(List<Integer> list) {
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }
}
