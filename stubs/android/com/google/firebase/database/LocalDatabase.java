// Stand-in for Firebase Realtime Database (com.google.firebase.database): the in-process database (one per
// process). The tree is immutable (every write copies the maps along its path), so snapshots never change. After
// each write, and when a listener is added, one dispatch is posted to the main Looper; it compares every
// listener's query result with what that listener saw last and calls it with the differences (child events
// before value events), as the library does on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class LocalDatabase {

    private static LocalDatabase instance;

    static synchronized LocalDatabase get() {
        if (instance == null) {
            instance = new LocalDatabase();
        }
        return instance;
    }

    private Object root;
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private Handler handler;
    private boolean dispatchPosted;

    private LocalDatabase() {
    }

    synchronized Object root() {
        return root;
    }

    synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    static Object nodeAt(Object node, List<String> path) {
        Object current = node;
        for (String segment : path) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(segment);
        }
        return current;
    }

    // ---- writes ----

    /** Writes a value (Java form) at a path; null or an empty value removes the node. */
    void set(List<String> path, Object value) {
        Object tree = ValueMapper.toTree(value);
        long now = System.currentTimeMillis();
        synchronized (this) {
            tree = ValueMapper.resolve(tree, nodeAt(root, path), now);
            root = with(root, path, 0, tree);
        }
        scheduleDispatch();
    }

    /** Writes each entry (keys may be paths "a/b") under base at once. */
    void update(List<String> base, Map<String, Object> children) {
        long now = System.currentTimeMillis();
        synchronized (this) {
            Object newRoot = root;
            for (Map.Entry<String, Object> e : children.entrySet()) {
                List<String> path = new ArrayList<>(base);
                path.addAll(Path.parse(e.getKey()));
                Object tree = ValueMapper.resolve(ValueMapper.toTree(e.getValue()), nodeAt(newRoot, path), now);
                newRoot = with(newRoot, path, 0, tree);
            }
            root = newRoot;
        }
        scheduleDispatch();
    }

    private static Object with(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value instanceof Map && ((Map<?, ?>) value).isEmpty() ? null : value;
        }
        TreeMap<String, Object> copy = ValueMapper.newNode();
        if (node instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) node;
            copy.putAll(map);
        }
        String key = path.get(index);
        Object child = with(copy.get(key), path, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    // ---- listeners ----

    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        volatile boolean active = true;
        Map<String, Object> lastChildren;
        Object lastValue;
        boolean valueSeen;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }

        Object listener() {
            return valueListener != null ? valueListener : childListener;
        }
    }

    void add(Registration registration) {
        registrations.add(registration);
        scheduleDispatch();
    }

    /** Removes the listener from the query; from a plain reference, from every query at its location. */
    void remove(Query query, Object listener) {
        for (Registration r : registrations) {
            if (r.listener() != listener) {
                continue;
            }
            boolean sameQuery = r.query.sameAs(query);
            boolean atLocation = query.isDefault() && r.query.path.equals(query.path);
            if (sameQuery || atLocation) {
                r.active = false;
                registrations.remove(r);
            }
        }
    }

    /**
     * Writes made before the posted dispatch runs are merged, so listeners see only the state at
     * dispatch time and miss values in between, whereas the library raises events for each write.
     */
    void scheduleDispatch() {
        Handler h = handler();
        synchronized (this) {
            if (dispatchPosted) {
                return;
            }
            dispatchPosted = true;
        }
        h.post(this::dispatch);
    }

    void post(Runnable runnable) {
        handler().post(runnable);
    }

    private void dispatch() {
        Object state;
        synchronized (this) {
            dispatchPosted = false;
            state = root;
        }
        for (Registration r : registrations) {
            if (r.childListener != null && r.active) {
                dispatchChildren(r, state);
            }
        }
        for (Registration r : registrations) {
            if (r.valueListener != null && r.active) {
                dispatchValue(r, state);
            }
        }
    }

    private static void dispatchValue(Registration r, Object state) {
        Object value = r.query.view(state);
        if (r.valueSeen && Objects.equals(value, r.lastValue)) {
            return;
        }
        r.valueSeen = true;
        r.lastValue = value;
        if (r.once) {
            r.active = false;
            get().registrations.remove(r);
        }
        r.valueListener.onDataChange(new DataSnapshot(r.query.getRef(), value));
    }

    /**
     * Removals and additions come as groups, but each kept child's onChildMoved is followed at
     * once by its own onChildChanged; the library raises all moved events before any changed
     * event.
     */
    private static void dispatchChildren(Registration r, Object state) {
        Map<String, Object> now = r.query.children(state);
        Map<String, Object> before = r.lastChildren == null ? new LinkedHashMap<>() : r.lastChildren;
        r.lastChildren = now;
        DatabaseReference ref = r.query.getRef();
        for (Map.Entry<String, Object> e : before.entrySet()) {
            if (!now.containsKey(e.getKey()) && r.active) {
                r.childListener.onChildRemoved(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
            }
        }
        List<String> oldOrder = new ArrayList<>();
        for (String key : before.keySet()) {
            if (now.containsKey(key)) {
                oldOrder.add(key);
            }
        }
        List<String> newOrder = new ArrayList<>();
        String previous = null;
        for (Map.Entry<String, Object> e : now.entrySet()) {
            String key = e.getKey();
            if (!before.containsKey(key)) {
                if (r.active) {
                    r.childListener.onChildAdded(new DataSnapshot(ref.child(key), e.getValue()), previous);
                }
            } else {
                newOrder.add(key);
            }
            previous = key;
        }
        previous = null;
        for (Map.Entry<String, Object> e : now.entrySet()) {
            String key = e.getKey();
            if (before.containsKey(key)) {
                int oldIndex = oldOrder.indexOf(key);
                int newIndex = newOrder.indexOf(key);
                boolean changed = !Objects.equals(before.get(key), e.getValue());
                if (oldIndex != newIndex && r.active) {
                    r.childListener.onChildMoved(new DataSnapshot(ref.child(key), e.getValue()), previous);
                }
                if (changed && r.active) {
                    r.childListener.onChildChanged(new DataSnapshot(ref.child(key), e.getValue()), previous);
                }
            }
            previous = key;
        }
    }
}
