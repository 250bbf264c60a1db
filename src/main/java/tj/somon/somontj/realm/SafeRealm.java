/*
 * Hands out Realm instances from a process-wide singleton and makes sure the default Realm
 * configuration is set before the first open. realm initializes once through the Application
 * instance and then opens the default instance. getRealm catches any failure, clears the flag,
 * reinitializes and tries once more. initialize runs under a lock; if setting up the migrating
 * configuration throws, it deletes the database file and installs a configuration that drops the
 * database when a migration is needed. Each step leaves a Sentry breadcrumb.
 */
package tj.somon.somontj.realm;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.sentry.Breadcrumb;

import timber.log.Timber;

import tj.somon.somontj.Application;
import tj.somon.somontj.helper.ErrorHandling;

public final class SafeRealm {

    private final Object mInitializationLock = new Object();
    /**
     * Written only inside initialize under mInitializationLock, except that getRealm resets it to
     * false after a failed open.
     */
    private boolean mInitialized;

    private SafeRealm() {

    }

    /**
     * Holder idiom: INSTANCE is created when Holder is first loaded, which the JVM does once, so
     * no lock is needed here.
     */
    public static SafeRealm get() {
        return Holder.INSTANCE;
    }

    @NonNull
    public Realm realm() {
        Timber.d("request realm instance");
        if (!mInitialized) {
            initialize(Application.getInstance());
        }
        return getRealm();
    }

    /**
     * Only one retry: if the second getDefaultInstance also throws, that exception reaches the
     * caller.
     */
    public Realm getRealm() {
        try {
            return Realm.getDefaultInstance();
        } catch (Throwable e) {
            mInitialized = false;
            ErrorHandling.addBreadcrumb(Breadcrumb.navigation("Realm: getRealm IllegalStateException", ""));
            initialize(Application.getInstance());
            return Realm.getDefaultInstance();
        }
    }

    public void initialize(@NonNull Application aApplication) {
        synchronized (mInitializationLock) {
            // Checked again inside the lock so that two threads that both saw false run the setup
            // only once.
            if (!mInitialized) {
                ErrorHandling.addBreadcrumb(Breadcrumb.navigation("Realm: Start init", ""));
                Realm.init(aApplication.getApplicationContext());
                RealmConfiguration realmConfiguration = null;
                try {
                    realmConfiguration = getRealmConfiguration();
                    Realm.setDefaultConfiguration(realmConfiguration);
                    ErrorHandling.addBreadcrumb(Breadcrumb.navigation("Realm: setDefaultConfiguration", ""));

                    try {
                        // A failed compaction is logged and ignored; it does not trigger the
                        // delete-and-fallback path below.
                        Realm.compactRealm(realmConfiguration);
                        ErrorHandling.addBreadcrumb(Breadcrumb.navigation("Realm: compactRealm success", ""));
                    } catch (Throwable e) {
                        ErrorHandling.addBreadcrumb(Breadcrumb.navigation("Realm: compactRealm fail", ""));
                        Timber.v(e);
                    }

                } catch (Exception e) {
                    ErrorHandling.addBreadcrumb(Breadcrumb.navigation("Realm: init fail", ""));
                    // realmConfiguration is still null when getRealmConfiguration itself threw,
                    // and then there is no configured file to delete.
                    if (realmConfiguration != null) {
                        try {
                            Realm.deleteRealm(realmConfiguration);
                            ErrorHandling.addBreadcrumb(Breadcrumb.navigation("Realm: deleteRealm", ""));
                        } catch (Exception ex) {
                            Timber.e(ex);
                        }
                    }
                    // Fall back to a configuration that drops the database instead of migrating it
                    Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                            .schemaVersion(67L)
                            .deleteRealmIfMigrationNeeded()
                            .build());
                    ErrorHandling.addBreadcrumb(Breadcrumb.navigation("Realm: restore", ""));
                }
                // Set on both the success and the fallback path, so a failed setup is not repeated
                // until getRealm sees an open fail; if Realm.init throws, this line is never
                // reached and the flag stays false.
                mInitialized = true;
            }
        }
    }

    /**
     * Migrating configuration at schema version 67 that compacts on launch and allows writes on
     * the UI thread; the fallback uses the same schema version.
     */
    private static RealmConfiguration getRealmConfiguration() {
        return new RealmConfiguration.Builder()
                .schemaVersion(67L)
                .compactOnLaunch()
                .allowWritesOnUiThread(true)
                .migration(new DBMigration())
                .build();
    }

    private static final class Holder {
        private static final SafeRealm INSTANCE = new SafeRealm();
    }
}
