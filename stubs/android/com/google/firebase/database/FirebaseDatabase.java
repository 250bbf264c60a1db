// Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase): the entry point of the
// in-process database (one per process, kept in memory; nothing is sent anywhere).
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.Collections;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    @NonNull
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    String url() {
        return "local://database";
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.emptyList());
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return new DatabaseReference(Path.parse(path));
    }
}
