// Stand-in for Firebase Realtime Database (com.google.firebase.database.DataSnapshot): an unchanging view of the
// data at one location (or the children a query selected, in the query's order).
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return node != null;
    }

    /** The data as Map, List, String, Long, Double or Boolean; null when nothing is stored. */
    @Nullable
    public Object getValue() {
        return ValueMapper.toPlain(node);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return (T) ValueMapper.fromTree(node, valueType);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T getValue(@NonNull GenericTypeIndicator<T> t) {
        Type superclass = t.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)
                || ((ParameterizedType) superclass).getRawType() != GenericTypeIndicator.class) {
            throw new DatabaseException("Not a direct subclass of GenericTypeIndicator: " + superclass);
        }
        return (T) ValueMapper.fromTree(node, ((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        List<String> segments = Path.parse(path);
        return new DataSnapshot(ref.child(path), LocalDatabase.nodeAt(node, segments));
    }

    public boolean hasChild(@NonNull String path) {
        return LocalDatabase.nodeAt(node, Path.parse(path)) != null;
    }

    public boolean hasChildren() {
        return node instanceof Map && !((Map<?, ?>) node).isEmpty();
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    /**
     * Always null here; the library returns the priority stored with the data.
     */
    @Nullable
    public Object getPriority() {
        return null;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
