// Stand-in for FirebaseUI database (com.firebase.ui.database.SnapshotParser): turns a child snapshot into a model.
package com.firebase.ui.database;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;

public interface SnapshotParser<T> {
    @NonNull
    T parseSnapshot(@NonNull DataSnapshot snapshot);
}
