// Stand-in for Realm (io.realm.exceptions.RealmMigrationNeededException): a realm is opened with a higher schema
// version and its configuration has no migration and does not allow deleting the data.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
