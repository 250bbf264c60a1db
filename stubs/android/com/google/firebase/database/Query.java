// Stand-in for Firebase Realtime Database (com.google.firebase.database.Query): ordering (by key, child or value),
// range (startAt/endAt/equalTo) and limits over the children of a location in the in-process database, and the
// listeners attached to that selection (called on the main Looper).
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    private enum Order { NONE, KEY, CHILD, VALUE }

    private static final class Bound {
        final Object value;
        final String key;

        Bound(Object value, String key) {
            this.value = value;
            this.key = key;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Bound && Objects.equals(value, ((Bound) o).value) && Objects.equals(key, ((Bound) o).key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(value, key);
        }
    }

    final List<String> path;
    private final Order order;
    private final List<String> orderChild;
    private final Bound start;
    private final Bound end;
    private final int limit;
    private final boolean limitFromLast;

    Query(List<String> path) {
        this(path, Order.NONE, null, null, null, 0, false);
    }

    private Query(List<String> path, Order order, List<String> orderChild, Bound start, Bound end, int limit, boolean limitFromLast) {
        this.path = path;
        this.order = order;
        this.orderChild = orderChild;
        this.start = start;
        this.end = end;
        this.limit = limit;
        this.limitFromLast = limitFromLast;
    }

    boolean isDefault() {
        return order == Order.NONE && start == null && end == null && limit == 0;
    }

    boolean sameAs(Query other) {
        return path.equals(other.path) && order == other.order && Objects.equals(orderChild, other.orderChild)
                && Objects.equals(start, other.start) && Objects.equals(end, other.end)
                && limit == other.limit && limitFromLast == other.limitFromLast;
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    // ---- building ----

    private void checkOrder() {
        if (order != Order.NONE) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
    }

    @NonNull
    public Query orderByChild(@NonNull String path) {
        checkOrder();
        return new Query(this.path, Order.CHILD, Path.parse(path), start, end, limit, limitFromLast);
    }

    @NonNull
    public Query orderByKey() {
        checkOrder();
        return new Query(path, Order.KEY, null, start, end, limit, limitFromLast);
    }

    @NonNull
    public Query orderByValue() {
        checkOrder();
        return new Query(path, Order.VALUE, null, start, end, limit, limitFromLast);
    }

    @NonNull
    public Query limitToFirst(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        if (this.limit != 0) {
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        return new Query(path, order, orderChild, start, end, limit, false);
    }

    @NonNull
    public Query limitToLast(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        if (this.limit != 0) {
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        return new Query(path, order, orderChild, start, end, limit, true);
    }

    private Query withStart(Object value, String key) {
        if (start != null) {
            throw new IllegalArgumentException("Can't call startAt() or equalTo() multiple times");
        }
        return new Query(path, order, orderChild, new Bound(ValueMapper.toTree(value), key), end, limit, limitFromLast);
    }

    private Query withEnd(Object value, String key) {
        if (end != null) {
            throw new IllegalArgumentException("Can't call endAt() or equalTo() multiple times");
        }
        return new Query(path, order, orderChild, start, new Bound(ValueMapper.toTree(value), key), limit, limitFromLast);
    }

    @NonNull
    public Query startAt(@Nullable String value) {
        return withStart(value, null);
    }

    @NonNull
    public Query startAt(double value) {
        return withStart(value, null);
    }

    @NonNull
    public Query startAt(boolean value) {
        return withStart(value, null);
    }

    @NonNull
    public Query startAt(@Nullable String value, @Nullable String key) {
        return withStart(value, key);
    }

    @NonNull
    public Query startAt(double value, @Nullable String key) {
        return withStart(value, key);
    }

    @NonNull
    public Query endAt(@Nullable String value) {
        return withEnd(value, null);
    }

    @NonNull
    public Query endAt(double value) {
        return withEnd(value, null);
    }

    @NonNull
    public Query endAt(boolean value) {
        return withEnd(value, null);
    }

    @NonNull
    public Query endAt(@Nullable String value, @Nullable String key) {
        return withEnd(value, key);
    }

    @NonNull
    public Query endAt(double value, @Nullable String key) {
        return withEnd(value, key);
    }

    @NonNull
    public Query equalTo(@Nullable String value) {
        return withStart(value, null).withEnd(value, null);
    }

    @NonNull
    public Query equalTo(double value) {
        return withStart(value, null).withEnd(value, null);
    }

    @NonNull
    public Query equalTo(boolean value) {
        return withStart(value, null).withEnd(value, null);
    }

    /**
     * Unlike the library, which also has equalTo with a key for double and boolean values, this
     * stub has the key form only for strings. Its startAt and endAt likewise lack the boolean form
     * with a key.
     */
    @NonNull
    public Query equalTo(@Nullable String value, @Nullable String key) {
        return withStart(value, key).withEnd(value, key);
    }

    // ---- evaluation ----

    private Object orderValue(Map.Entry<String, Object> entry) {
        switch (order) {
            case CHILD:
                return LocalDatabase.nodeAt(entry.getValue(), orderChild);
            case VALUE:
                return entry.getValue();
            default:
                return null;
        }
    }

    private int compareEntries(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
        if (order == Order.CHILD || order == Order.VALUE) {
            int c = ValueMapper.compareValues(orderValue(a), orderValue(b));
            if (c != 0) {
                return c;
            }
        }
        return ValueMapper.compareKeys(a.getKey(), b.getKey());
    }

    /** Where an entry lies against a bound: negative before it, 0 on it, positive after it. */
    private int compareToBound(Map.Entry<String, Object> entry, Bound bound) {
        // The library rejects orderByKey() with a bound that is not a string, or with a bound that
        // also has a key, already when the query is built. This stub checks only here, during
        // evaluation, so it throws only once children() compares an entry with the bound. It also
        // never looks at bound.key, so a string bound given with a key passes and is then ignored.
        if (order == Order.KEY) {
            if (!(bound.value instanceof String)) {
                throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
            }
            return ValueMapper.compareKeys(entry.getKey(), (String) bound.value);
        }
        int c = ValueMapper.compareValues(orderValue(entry), bound.value);
        if (c != 0 || bound.key == null) {
            return c;
        }
        return ValueMapper.compareKeys(entry.getKey(), bound.key);
    }

    /** The selected children in query order. */
    Map<String, Object> children(Object state) {
        Object node = LocalDatabase.nodeAt(state, path);
        Map<String, Object> result = new LinkedHashMap<>();
        if (!(node instanceof Map)) {
            return result;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) node;
        List<Map.Entry<String, Object>> entries = new ArrayList<>(map.entrySet());
        entries.sort((Comparator<Map.Entry<String, Object>>) this::compareEntries);
        List<Map.Entry<String, Object>> selected = new ArrayList<>();
        for (Map.Entry<String, Object> e : entries) {
            if (start != null && compareToBound(e, start) < 0) {
                continue;
            }
            if (end != null && compareToBound(e, end) > 0) {
                continue;
            }
            selected.add(e);
        }
        if (limit > 0 && selected.size() > limit) {
            selected = limitFromLast
                    ? selected.subList(selected.size() - limit, selected.size())
                    : selected.subList(0, limit);
        }
        for (Map.Entry<String, Object> e : selected) {
            result.put(e.getKey(), e.getValue());
        }
        return result;
    }

    /** What a value listener sees: the node itself, or for a query the selected children (null if none). */
    Object view(Object state) {
        if (isDefault()) {
            return LocalDatabase.nodeAt(state, path);
        }
        Map<String, Object> children = children(state);
        return children.isEmpty() ? null : children;
    }

    // ---- listeners ----

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        LocalDatabase.get().add(new LocalDatabase.Registration(this, listener, null, false));
        return listener;
    }

    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        LocalDatabase.get().add(new LocalDatabase.Registration(this, null, listener, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        LocalDatabase.get().add(new LocalDatabase.Registration(this, listener, null, true));
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        LocalDatabase.get().remove(this, listener);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        LocalDatabase.get().remove(this, listener);
    }

    /** Everything is held in memory, so there is nothing to keep synced. */
    public void keepSynced(boolean keepSynced) {
    }
}
