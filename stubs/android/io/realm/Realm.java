// Stand-in for Realm (io.realm.Realm): an in-memory Realm (the library's native part cannot load on a desktop
// JVM). Each realm name has one store for the life of the process (RealmStore). Instances are cached per thread
// and reference-counted like the real library (getDefaultInstance twice on one thread gives the same instance,
// which closes after the second close()). Writes need a write transaction; one thread at a time holds it.
// Change listeners are called after commits on the Looper of the thread that opened the instance (directly on
// the committing thread when that thread has no Looper).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;

public class Realm implements Closeable {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private static final Object LOCK = new Object();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> CACHE = ThreadLocal.withInitial(HashMap::new);

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private final Thread thread;
    private final Handler handler;
    private int references;
    private boolean closed;
    private boolean inTransaction;
    private boolean notificationPosted;
    private final List<RealmResults<?>> liveResults = new CopyOnWriteArrayList<>();
    private final List<RealmChangeListener<Realm>> listeners = new CopyOnWriteArrayList<>();

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
        this.thread = Thread.currentThread();
        Looper looper = Looper.myLooper();
        this.handler = looper == null ? null : new Handler(looper);
    }

    // ---- setup ----

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        synchronized (LOCK) {
            if (applicationContext == null) {
                Context app = context.getApplicationContext();
                applicationContext = app != null ? app : context;
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
        }
    }

    static Context context() {
        synchronized (LOCK) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            return applicationContext;
        }
    }

    static File defaultDirectory() {
        return context().getFilesDir();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    public static RealmConfiguration getDefaultConfiguration() {
        synchronized (LOCK) {
            return defaultConfiguration;
        }
    }

    public static void removeDefaultConfiguration() {
        synchronized (LOCK) {
            defaultConfiguration = null;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            throw new IllegalStateException("Set default configuration by using `Realm.setDefaultConfiguration(RealmConfiguration)`.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        String key = configuration.getPath();
        Map<String, Realm> cache = CACHE.get();
        Realm realm = cache.get(key);
        // An instance already open for this path on this thread is returned even if its
        // configuration differs from the one given; Realm instead throws IllegalArgumentException
        // when a different configuration opens a file that is already open.
        if (realm != null && !realm.closed) {
            realm.references++;
            return realm;
        }
        RealmStore store = RealmStore.get(key);
        synchronized (store) {
            migrateIfNeeded(store, configuration);
        }
        realm = new Realm(configuration, store);
        realm.references = 1;
        store.openRealms.add(realm);
        cache.put(key, realm);
        return realm;
    }

    private static void migrateIfNeeded(RealmStore store, RealmConfiguration configuration) {
        long wanted = configuration.getSchemaVersion();
        long stored = store.schemaVersion;
        if (stored < 0) {
            store.schemaVersion = wanted;
            return;
        }
        if (wanted < stored) {
            throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.", wanted, stored));
        }
        if (wanted == stored) {
            return;
        }
        if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
            store.clearAll();
        } else if (configuration.getMigration() != null) {
            configuration.getMigration().migrate(new DynamicRealm(store, configuration), stored, wanted);
        } else {
            throw new RealmMigrationNeededException(configuration.getPath(),
                    "Realm on disk need to migrate from v" + stored + " to v" + wanted);
        }
        store.schemaVersion = wanted;
    }

    /** Deletes the store of a configuration; no instance of it may be open. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        RealmStore store = RealmStore.peek(configuration.getPath());
        if (store == null) {
            return true;
        }
        if (!store.openRealms.isEmpty()) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + configuration.getPath());
        }
        RealmStore.drop(configuration.getPath());
        return true;
    }

    /** Nothing to compact in memory; like the library it refuses (false) while instances are open. */
    public static boolean compactRealm(RealmConfiguration configuration) {
        RealmStore store = RealmStore.peek(configuration.getPath());
        return store == null || store.openRealms.isEmpty();
    }

    public static int getLocalInstanceCount(RealmConfiguration configuration) {
        Realm realm = CACHE.get().get(configuration.getPath());
        return realm == null || realm.closed ? 0 : realm.references;
    }

    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        RealmStore store = RealmStore.peek(configuration.getPath());
        if (store == null) {
            return 0;
        }
        int count = 0;
        for (Realm r : store.openRealms) {
            count += r.references;
        }
        return count;
    }

    // ---- instance state ----

    RealmStore store() {
        return store;
    }

    Handler handler() {
        return handler;
    }

    /**
     * This checks only that the instance is open, so any thread may use it; Realm also throws
     * IllegalStateException when an instance is used on a thread other than the one that opened
     * it.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** The open instance of a store on the current thread, if there is one. */
    static Realm openOnThisThread(RealmStore store) {
        Realm realm = CACHE.get().get(store.name);
        return realm != null && !realm.closed ? realm : null;
    }

    /** Writes to managed data need the store's write transaction on the current thread. */
    static void checkWriteOnThisThread(RealmStore store) {
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void checkInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isEmpty() {
        checkIfValid();
        return store.isEmpty();
    }

    public boolean isInTransaction() {
        return !closed && inTransaction;
    }

    public boolean isAutoRefresh() {
        return handler != null;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        // There is no thread check here, so a close() from another thread still counts down and
        // can close the instance; Realm throws IllegalStateException unless close() runs on the
        // thread that opened the instance.
        references--;
        if (references > 0) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        liveResults.clear();
        listeners.clear();
        store.openRealms.remove(this);
        Map<String, Realm> cache = CACHE.get();
        if (Thread.currentThread() == thread && cache.get(configuration.getPath()) == this) {
            cache.remove(configuration.getPath());
        }
    }

    // ---- transactions ----

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.writeLock.lock();
        inTransaction = true;
        store.takeSnapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        try {
            store.commitSnapshot();
        } finally {
            inTransaction = false;
            store.writeLock.unlock();
        }
        for (Realm r : store.openRealms) {
            r.scheduleNotifications();
        }
    }

    public void cancelTransaction() {
        checkInTransaction();
        try {
            store.rollback();
        } finally {
            inTransaction = false;
            store.writeLock.unlock();
        }
    }

    /** Runs the transaction and commits it; if it throws, the transaction is cancelled and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            if (isInTransaction()) {
                commitTransaction();
            }
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** A handle on an executeTransactionAsync call (which has already run when it is returned). */
    public interface RealmAsyncTask {
        void cancel();

        boolean isCancelled();
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    /** Runs the transaction at once on this thread, then the callback for its outcome. */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                                  Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Throwable failure = null;
        try {
            // Realm runs the transaction on a background thread and calls onSuccess or onError
            // later, on the caller's Looper; here both the work and the callback finish before
            // this method returns.
            executeTransaction(transaction);
        } catch (Throwable e) {
            failure = e;
        }
        if (failure == null) {
            if (onSuccess != null) {
                onSuccess.onSuccess();
            }
        } else if (onError != null) {
            onError.onError(failure);
        } else {
            throw new RealmException("Async transaction failed", failure);
        }
        return new RealmAsyncTask() {
            @Override
            public void cancel() {
            }

            @Override
            public boolean isCancelled() {
                return false;
            }
        };
    }

    /** Delivers pending change notifications of this instance now. */
    public void refresh() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
        deliverNotifications();
    }

    // ---- queries ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return RealmQuery.of(this, clazz);
    }

    // ---- writes ----

    private void checkObject(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        checkObject(object);
        return (E) store.copyIn(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        checkInTransaction();
        List<E> result = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                result.add(copyToRealm(object));
            }
        }
        return result;
    }

    /** Like copyToRealm, but an object whose primary key is stored updates the stored one. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        checkObject(object);
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) store.copyIn(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> result = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                result.add(copyToRealmOrUpdate(object));
            }
        }
        return result;
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        for (RealmModel object : objects) {
            copyToRealm(object);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        checkObject(object);
        store.copyIn(object, RealmStore.primaryKey(object.getClass()) != null);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        if (RealmStore.primaryKey(clazz) != null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return copyToRealm(RealmStore.newInstance(clazz));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        java.lang.reflect.Field pk = RealmStore.primaryKey(clazz);
        if (pk == null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has no primary key defined, use 'createObject(Class<E>)' instead.");
        }
        E object = RealmStore.newInstance(clazz);
        RealmStore.write(pk, object, primaryKeyValue);
        return copyToRealm(object);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.deleteClass(clazz);
    }

    public void deleteAll() {
        checkInTransaction();
        for (Class<?> c : store.storedClasses()) {
            store.deleteClass(c);
        }
    }

    // ---- copying out ----

    private void checkManaged(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!store.isLive(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    /** A deep, unmanaged copy; links deeper than maxDepth are left null (lists empty). */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        checkIfValid();
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0. It was: " + maxDepth);
        }
        checkManaged(realmObject);
        return (E) RealmStore.copyOut(realmObject, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        return copyFromRealm(realmObjects, Integer.MAX_VALUE);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects, int maxDepth) {
        checkIfValid();
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0. It was: " + maxDepth);
        }
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        List<E> result = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            checkManaged(object);
            result.add((E) RealmStore.copyOut(object, maxDepth, done));
        }
        return result;
    }

    // ---- change notifications ----

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        if (listener == null) {
            // A listener is accepted on any thread; Realm throws IllegalStateException when a
            // listener is added on a thread without a Looper, because it cannot notify such a
            // thread.
            throw new IllegalArgumentException("Listener should not be null");
        }
        checkIfValid();
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        // A null listener or a closed instance is taken here with no error; Realm throws
        // IllegalArgumentException for a null listener.
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** Live results are told apart by identity: two results with the same objects (a list's equals) are still two. */
    void register(RealmResults<?> results) {
        if (liveResults.stream().noneMatch(r -> r == results)) {
            liveResults.add(results);
        }
    }

    void unregister(RealmResults<?> results) {
        liveResults.removeIf(r -> r == results);
    }

    private void scheduleNotifications() {
        if (closed) {
            return;
        }
        // When the opening thread has no Looper, Realm never sends notifications to that thread;
        // here they are sent at once, on the thread that commits.
        if (handler == null) {
            deliverNotifications();
            return;
        }
        synchronized (this) {
            if (notificationPosted) {
                return;
            }
            notificationPosted = true;
        }
        handler.post(() -> {
            synchronized (this) {
                notificationPosted = false;
            }
            deliverNotifications();
        });
    }

    private void deliverNotifications() {
        if (closed) {
            return;
        }
        for (RealmResults<?> results : liveResults) {
            results.deliverChanges();
        }
        for (RealmChangeListener<Realm> listener : listeners) {
            if (closed) {
                return;
            }
            listener.onChange(this);
        }
    }
}
