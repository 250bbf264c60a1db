// Stand-in for Realm (io.realm.Sort): sort order of RealmQuery/RealmResults.sort.
package io.realm;

public enum Sort {
    ASCENDING(true),
    DESCENDING(false);

    private final boolean value;

    Sort(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
