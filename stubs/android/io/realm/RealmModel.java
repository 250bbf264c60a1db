// Stand-in for Realm (io.realm.RealmModel): marker interface of every model class the in-memory store keeps.
package io.realm;

public interface RealmModel {
}
