// Stand-in for Realm (io.realm): the in-memory store behind one realm name (the native database cannot load on
// a desktop JVM). It keeps the managed model objects in one ordered table per class for the life of the process,
// copies object graphs in (copyToRealm...) and out (copyFromRealm) by reflection on the model fields, and keeps a
// snapshot of every write transaction so cancelTransaction can roll it back.
package io.realm;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

final class RealmStore {

    // ---- stores by realm name ----

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    static synchronized RealmStore get(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore(name);
            STORES.put(name, store);
        }
        return store;
    }

    static synchronized RealmStore peek(String name) {
        return STORES.get(name);
    }

    static synchronized void drop(String name) {
        RealmStore store = STORES.remove(name);
        if (store != null) {
            store.clearAll();
        }
    }

    // ---- managed state of model objects ----

    /** Managed state of models that implement RealmModel without extending RealmObject. */
    private static final Map<Object, RealmStore> OTHER_OWNERS = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Set<Object> OTHER_DELETED = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    static RealmStore ownerOf(Object model) {
        if (model instanceof RealmObject) {
            return ((RealmObject) model).realm$store;
        }
        return OTHER_OWNERS.get(model);
    }

    static boolean isDeleted(Object model) {
        if (model instanceof RealmObject) {
            return ((RealmObject) model).realm$deleted;
        }
        return OTHER_DELETED.contains(model);
    }

    private static void setOwner(Object model, RealmStore store) {
        if (model instanceof RealmObject) {
            ((RealmObject) model).realm$store = store;
            ((RealmObject) model).realm$deleted = false;
        } else {
            OTHER_OWNERS.put(model, store);
            OTHER_DELETED.remove(model);
        }
    }

    private static void setDeleted(Object model, boolean deleted) {
        if (model instanceof RealmObject) {
            ((RealmObject) model).realm$deleted = deleted;
        } else if (deleted) {
            OTHER_DELETED.add(model);
        } else {
            OTHER_DELETED.remove(model);
        }
    }

    /** True for a stored, not deleted object of this store. */
    boolean isLive(Object model) {
        return ownerOf(model) == this && !isDeleted(model);
    }

    // ---- reflection on model classes ----

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS_BY_NAME = new ConcurrentHashMap<>();

    /** The stored fields of a model class: instance fields below RealmObject, neither transient nor @Ignore. */
    static List<Field> storedFields(Class<?> cls) {
        List<Field> cached = FIELDS.get(cls);
        if (cached != null) {
            return cached;
        }
        List<Field> result = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                f.setAccessible(true);
                result.add(f);
            }
        }
        result = Collections.unmodifiableList(result);
        FIELDS.put(cls, result);
        return result;
    }

    static Field field(Class<?> cls, String name) {
        Map<String, Field> byName = FIELDS_BY_NAME.get(cls);
        if (byName == null) {
            byName = new HashMap<>();
            for (Field f : storedFields(cls)) {
                byName.putIfAbsent(f.getName(), f);
            }
            FIELDS_BY_NAME.put(cls, byName);
        }
        Field f = byName.get(name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + cls.getSimpleName() + "'.");
        }
        return f;
    }

    static Field primaryKey(Class<?> cls) {
        for (Field f : storedFields(cls)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object read(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + f, e);
        }
    }

    static void write(Field f, Object obj, Object value) {
        try {
            f.set(obj, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write " + f, e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (NoSuchMethodException e) {
            try {
                // Without a no-argument constructor the object is allocated without running any
                // constructor, whereas Realm itself requires model classes to declare a
                // no-argument constructor.
                return UnsafeAllocator.INSTANCE.newInstance(cls);
            } catch (Exception ex) {
                throw new RealmException("Cannot create " + cls.getName(), ex);
            }
        } catch (Exception e) {
            throw new RealmException("Cannot create " + cls.getName(), e);
        }
    }

    static boolean isModel(Object value) {
        return value instanceof RealmModel;
    }

    private static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    // ---- the store ----

    final String name;
    long schemaVersion = -1;
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, ArrayList<Object>> tables = new LinkedHashMap<>();
    /** Raised on every change; RealmResults evaluate again when it differs from the one they saw. */
    volatile long version;
    final List<Realm> openRealms = new CopyOnWriteArrayList<>();
    private Snapshot snapshot;

    private RealmStore(String name) {
        this.name = name;
    }

    private ArrayList<Object> table(Class<?> cls) {
        ArrayList<Object> table = tables.get(cls);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(cls, table);
        }
        return table;
    }

    private void changed() {
        version++;
    }

    /** The stored objects of a class (and its subclasses), in insertion order. */
    synchronized List<Object> objects(Class<?> cls) {
        List<Object> result = new ArrayList<>();
        for (Map.Entry<Class<?>, ArrayList<Object>> e : tables.entrySet()) {
            if (cls.isAssignableFrom(e.getKey())) {
                result.addAll(e.getValue());
            }
        }
        return result;
    }

    synchronized Set<Class<?>> storedClasses() {
        return new java.util.LinkedHashSet<>(tables.keySet());
    }

    synchronized boolean isEmpty() {
        for (ArrayList<Object> t : tables.values()) {
            if (!t.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private Object findByPrimaryKey(Class<?> cls, Field pk, Object key) {
        ArrayList<Object> table = tables.get(cls);
        if (table == null) {
            return null;
        }
        for (Object o : table) {
            if (Objects.equals(read(pk, o), key)) {
                return o;
            }
        }
        return null;
    }

    synchronized Object findByPrimaryKey(Class<?> cls, Object key) {
        Field pk = primaryKey(cls);
        if (pk == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be looked up by key: " + cls.getSimpleName());
        }
        return findByPrimaryKey(cls, pk, key);
    }

    // ---- copying in ----

    /**
     * Copies an object graph into the store and returns the managed copy. Objects with a primary key that is
     * already stored are updated in place when update is true; with update false a stored key at the top level
     * is an error. Objects already managed by this store are returned as they are.
     */
    synchronized Object copyIn(Object src, boolean update) {
        Object result = toManaged(src, update, true, new IdentityHashMap<>());
        changed();
        return result;
    }

    private Object toManaged(Object src, boolean update, boolean topLevel, IdentityHashMap<Object, Object> done) {
        if (src == null) {
            return null;
        }
        if (isLive(src)) {
            return src;
        }
        Object already = done.get(src);
        if (already != null) {
            return already;
        }
        Class<?> cls = src.getClass();
        Field pk = primaryKey(cls);
        Object target = null;
        if (pk != null) {
            Object key = read(pk, src);
            target = findByPrimaryKey(cls, pk, key);
            if (target != null && !update && topLevel) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key
                        + " in " + cls.getSimpleName());
            }
        }
        if (target == null) {
            target = newInstance(cls);
            setOwner(target, this);
            table(cls).add(target);
        }
        done.put(src, target);
        // Field values are copied as given with no @Required check, so a null lands in a required
        // field where Realm would reject it.
        for (Field f : storedFields(cls)) {
            Object value = read(f, src);
            if (value instanceof RealmList) {
                Object current = read(f, target);
                RealmList<Object> list;
                if (current instanceof RealmList && ((RealmList<?>) current).store == this && current != value) {
                    @SuppressWarnings("unchecked")
                    RealmList<Object> existing = (RealmList<Object>) current;
                    list = existing;
                    list.rawClear();
                } else {
                    list = new RealmList<>();
                    list.store = this;
                }
                for (Object element : new ArrayList<Object>((RealmList<?>) value)) {
                    list.rawAdd(isModel(element) ? toManaged(element, true, false, done) : copyValue(element));
                }
                write(f, target, list);
            } else if (isModel(value)) {
                write(f, target, toManaged(value, true, false, done));
            } else {
                write(f, target, copyValue(value));
            }
        }
        return target;
    }

    /** Stores one element added to a managed RealmList. */
    synchronized Object manageElement(Object element) {
        if (!isModel(element)) {
            return element;
        }
        Object result = toManaged(element, true, false, new IdentityHashMap<>());
        changed();
        return result;
    }

    // ---- copying out ----

    static Object copyOut(Object managed, int depth, IdentityHashMap<Object, Object> done) {
        if (managed == null) {
            return null;
        }
        Object already = done.get(managed);
        if (already != null) {
            return already;
        }
        Class<?> cls = managed.getClass();
        Object copy = newInstance(cls);
        done.put(managed, copy);
        for (Field f : storedFields(cls)) {
            Object value = read(f, managed);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                if (depth > 0) {
                    for (Object element : new ArrayList<Object>((RealmList<?>) value)) {
                        list.rawAdd(isModel(element) ? copyOut(element, depth - 1, done) : copyValue(element));
                    }
                }
                write(f, copy, list);
            } else if (isModel(value)) {
                write(f, copy, depth > 0 ? copyOut(value, depth - 1, done) : null);
            } else {
                write(f, copy, copyValue(value));
            }
        }
        return copy;
    }

    // ---- deleting ----

    /** Deletes the given managed objects and clears the links and list entries that pointed at them. */
    synchronized void delete(Collection<?> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object o : objects) {
            if (isLive(o)) {
                gone.add(o);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (ArrayList<Object> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        for (Object o : gone) {
            setDeleted(o, true);
        }
        unlink(gone);
        changed();
    }

    private void unlink(Set<Object> gone) {
        for (Map.Entry<Class<?>, ArrayList<Object>> e : tables.entrySet()) {
            List<Field> fields = storedFields(e.getKey());
            for (Object o : e.getValue()) {
                for (Field f : fields) {
                    Object value = read(f, o);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).rawRemoveIf(gone::contains);
                    } else if (value != null && gone.contains(value)) {
                        write(f, o, null);
                    }
                }
            }
        }
    }

    synchronized void deleteClass(Class<?> cls) {
        List<Object> all = new ArrayList<>();
        for (Map.Entry<Class<?>, ArrayList<Object>> e : tables.entrySet()) {
            if (cls.isAssignableFrom(e.getKey())) {
                all.addAll(e.getValue());
            }
        }
        delete(all);
    }

    synchronized void clearAll() {
        List<Object> all = new ArrayList<>();
        for (ArrayList<Object> t : tables.values()) {
            all.addAll(t);
        }
        for (Object o : all) {
            setDeleted(o, true);
        }
        tables.clear();
        changed();
    }

    // ---- transactions ----

    private static final class Snapshot {
        final Map<Class<?>, ArrayList<Object>> tables = new LinkedHashMap<>();
        final IdentityHashMap<Object, Object[]> values = new IdentityHashMap<>();
        final IdentityHashMap<RealmList<?>, Object[]> lists = new IdentityHashMap<>();
    }

    synchronized void takeSnapshot() {
        Snapshot s = new Snapshot();
        for (Map.Entry<Class<?>, ArrayList<Object>> e : tables.entrySet()) {
            s.tables.put(e.getKey(), new ArrayList<>(e.getValue()));
            List<Field> fields = storedFields(e.getKey());
            for (Object o : e.getValue()) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    Object value = read(fields.get(i), o);
                    values[i] = value;
                    if (value instanceof RealmList) {
                        s.lists.put((RealmList<?>) value, ((RealmList<?>) value).toArray());
                    }
                }
                s.values.put(o, values);
            }
        }
        snapshot = s;
    }

    /** Puts the tables, fields and lists back as they were when the transaction began. */
    synchronized void rollback() {
        Snapshot s = snapshot;
        snapshot = null;
        if (s == null) {
            return;
        }
        for (ArrayList<Object> t : tables.values()) {
            for (Object o : t) {
                if (!s.values.containsKey(o)) {
                    setDeleted(o, true);
                }
            }
        }
        tables.clear();
        tables.putAll(s.tables);
        for (Map.Entry<Object, Object[]> e : s.values.entrySet()) {
            Object o = e.getKey();
            setOwner(o, this);
            List<Field> fields = storedFields(o.getClass());
            Object[] values = e.getValue();
            for (int i = 0; i < values.length; i++) {
                write(fields.get(i), o, values[i]);
            }
        }
        for (Map.Entry<RealmList<?>, Object[]> e : s.lists.entrySet()) {
            @SuppressWarnings("unchecked")
            RealmList<Object> list = (RealmList<Object>) e.getKey();
            list.rawClear();
            for (Object element : e.getValue()) {
                list.rawAdd(element);
            }
        }
        changed();
    }

    /**
     * At commit: links and lists that the code set on managed objects with plain setters are brought into the
     * store, as the real library does when such a setter is called.
     */
    synchronized void commitSnapshot() {
        // Until the commit, such a getter still returns the unmanaged object the setter was given,
        // whereas Realm copies it in when the setter runs.
        snapshot = null;
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        List<Object> all = new ArrayList<>();
        for (ArrayList<Object> t : tables.values()) {
            all.addAll(t);
        }
        for (Object o : all) {
            if (isDeleted(o)) {
                continue;
            }
            for (Field f : storedFields(o.getClass())) {
                Object value = read(f, o);
                if (value instanceof RealmList) {
                    RealmList<?> list = (RealmList<?>) value;
                    if (list.store != this) {
                        RealmList<Object> managed = new RealmList<>();
                        managed.store = this;
                        for (Object element : new ArrayList<Object>(list)) {
                            managed.rawAdd(isModel(element) ? toManaged(element, true, false, done) : element);
                        }
                        write(f, o, managed);
                    } else {
                        @SuppressWarnings("unchecked")
                        RealmList<Object> own = (RealmList<Object>) list;
                        for (int i = 0; i < own.size(); i++) {
                            Object element = own.get(i);
                            if (isModel(element) && !isLive(element)) {
                                own.rawSet(i, toManaged(element, true, false, done));
                            }
                        }
                    }
                } else if (isModel(value) && !isLive(value)) {
                    write(f, o, isDeleted(value) ? null : toManaged(value, true, false, done));
                }
            }
        }
        changed();
    }

    // ---- change detection for listeners ----

    /** What an object holds now, following links two levels deep; equal prints mean "not changed". */
    static List<Object> fingerprint(Object o) {
        return fingerprint(o, 2, Collections.newSetFromMap(new IdentityHashMap<>()));
    }

    private static List<Object> fingerprint(Object o, int depth, Set<Object> seen) {
        List<Object> print = new ArrayList<>();
        if (!seen.add(o)) {
            print.add(System.identityHashCode(o));
            return print;
        }
        print.add(isDeleted(o));
        for (Field f : storedFields(o.getClass())) {
            Object value = read(f, o);
            if (value instanceof RealmList) {
                List<Object> items = new ArrayList<>();
                for (Object element : new ArrayList<Object>((RealmList<?>) value)) {
                    items.add(isModel(element) ? (depth > 0 ? fingerprint(element, depth - 1, seen) : System.identityHashCode(element)) : element);
                }
                print.add(items);
            } else if (isModel(value)) {
                print.add(depth > 0 ? fingerprint(value, depth - 1, seen) : System.identityHashCode(value));
            } else if (value instanceof byte[]) {
                print.add(java.util.Arrays.toString((byte[]) value));
            } else if (value instanceof Date) {
                print.add(((Date) value).getTime());
            } else {
                print.add(value);
            }
        }
        seen.remove(o);
        return print;
    }
}
