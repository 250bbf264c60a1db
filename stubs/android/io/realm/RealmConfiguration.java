// Stand-in for Realm (io.realm.RealmConfiguration): names the in-memory store (directory + file name = the
// store key) and carries the schema version and migration settings checked when an instance is opened.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    public static final String DEFAULT_REALM_NAME = Realm.DEFAULT_REALM_NAME;

    private final File directory;
    private final String fileName;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean deleteRealmIfMigrationNeeded;
    private final boolean compactOnLaunch;
    private final boolean allowWritesOnUiThread;
    private final boolean allowQueryOnUiThread;
    private final boolean inMemory;

    private RealmConfiguration(Builder b) {
        this.directory = b.directory;
        this.fileName = b.fileName;
        this.schemaVersion = b.schemaVersion;
        this.migration = b.migration;
        this.deleteRealmIfMigrationNeeded = b.deleteRealmIfMigrationNeeded;
        this.compactOnLaunch = b.compactOnLaunch;
        this.allowWritesOnUiThread = b.allowWritesOnUiThread;
        this.allowQueryOnUiThread = b.allowQueryOnUiThread;
        this.inMemory = b.inMemory;
    }

    public File getRealmDirectory() {
        return directory;
    }

    public String getRealmFileName() {
        return fileName;
    }

    public String getPath() {
        return new File(directory, fileName).getAbsolutePath();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    public boolean shouldCompactOnLaunch() {
        return compactOnLaunch;
    }

    public boolean isAllowWritesOnUiThread() {
        return allowWritesOnUiThread;
    }

    public boolean isAllowQueryOnUiThread() {
        return allowQueryOnUiThread;
    }

    public boolean isInMemory() {
        return inMemory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RealmConfiguration)) {
            return false;
        }
        RealmConfiguration that = (RealmConfiguration) o;
        return schemaVersion == that.schemaVersion && getPath().equals(that.getPath())
                && deleteRealmIfMigrationNeeded == that.deleteRealmIfMigrationNeeded
                && inMemory == that.inMemory
                && (migration == null ? that.migration == null : migration.equals(that.migration));
    }

    @Override
    public int hashCode() {
        return getPath().hashCode() * 31 + (int) schemaVersion;
    }

    @Override
    public String toString() {
        return "realmDirectory: " + directory + "\nrealmFileName : " + fileName + "\nschemaVersion: " + schemaVersion
                + "\nmigration: " + migration + "\ndeleteRealmIfMigrationNeeded: " + deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private File directory;
        private String fileName = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private RealmMigration migration;
        private boolean deleteRealmIfMigrationNeeded;
        private boolean compactOnLaunch;
        private boolean allowWritesOnUiThread = true;
        private boolean allowQueryOnUiThread = true;
        private boolean inMemory;

        /** Realm.init(Context) must have run: the default directory is the app's files dir. */
        public Builder() {
            this.directory = Realm.defaultDirectory();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public Builder directory(File directory) {
            // Only null is refused here. Realm also refuses a path that is an existing file,
            // creates a missing directory, and refuses one it cannot write, each with
            // IllegalArgumentException.
            if (directory == null) {
                throw new IllegalArgumentException("Non-null 'dir' required.");
            }
            this.directory = directory;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder compactOnLaunch() {
            this.compactOnLaunch = true;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            this.allowWritesOnUiThread = allowWritesOnUiThread;
            return this;
        }

        public Builder allowQueryOnUiThread(boolean allowQueryOnUiThread) {
            this.allowQueryOnUiThread = allowQueryOnUiThread;
            return this;
        }

        public Builder inMemory() {
            this.inMemory = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
