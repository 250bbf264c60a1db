// Stand-in for Firebase Realtime Database (com.google.firebase.database.DatabaseReference): a location in the
// in-process database; writes change the tree at once and report completion on the main Looper.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref);
    }

    DatabaseReference(List<String> path) {
        super(Collections.unmodifiableList(new ArrayList<>(path)));
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Path.parse(pathString));
        return new DatabaseReference(childPath);
    }

    /** A new child with a time-ordered unique key. */
    @NonNull
    public DatabaseReference push() {
        return child(PushIdGenerator.generatePushChildName(System.currentTimeMillis()));
    }

    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @Nullable
    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(path.subList(0, path.size() - 1));
    }

    @NonNull
    public DatabaseReference getRoot() {
        return new DatabaseReference(Collections.emptyList());
    }

    @NonNull
    public FirebaseDatabase getDatabase() {
        return FirebaseDatabase.getInstance();
    }

    @NonNull
    @Override
    public DatabaseReference getRef() {
        return this;
    }

    // ---- writes ----

    private Task<Void> completed(CompletionListener listener) {
        // Completion always succeeds here, with a null error and a successful Task; the library
        // can pass a DatabaseError, for example on permission denied, and fail the Task.
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        LocalDatabase.get().post(() -> {
            if (listener != null) {
                listener.onComplete(null, this);
            }
            source.setResult(null);
        });
        return source.getTask();
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        LocalDatabase.get().set(path, value);
        return completed(null);
    }

    public void setValue(@Nullable Object value, @Nullable CompletionListener listener) {
        LocalDatabase.get().set(path, value);
        completed(listener);
    }

    @NonNull
    public Task<Void> updateChildren(@NonNull Map<String, Object> update) {
        LocalDatabase.get().update(path, update);
        return completed(null);
    }

    public void updateChildren(@NonNull Map<String, Object> update, @Nullable CompletionListener listener) {
        LocalDatabase.get().update(path, update);
        completed(listener);
    }

    @NonNull
    public Task<Void> removeValue() {
        LocalDatabase.get().set(path, null);
        return completed(null);
    }

    public void removeValue(@Nullable CompletionListener listener) {
        LocalDatabase.get().set(path, null);
        completed(listener);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return FirebaseDatabase.getInstance().url() + Path.join(path);
    }
}
