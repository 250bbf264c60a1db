// Stand-in for Firebase Realtime Database (com.google.firebase.database.GenericTypeIndicator): carries a generic
// type (e.g. List<String>) to DataSnapshot.getValue through an anonymous subclass.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
