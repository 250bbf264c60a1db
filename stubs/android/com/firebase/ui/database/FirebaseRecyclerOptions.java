// Stand-in for FirebaseUI database (com.firebase.ui.database.FirebaseRecyclerOptions): the query a
// FirebaseRecyclerAdapter shows, how its children become models, and the optional lifecycle that starts and
// stops the adapter.
package com.firebase.ui.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.database.Query;

/**
 * Holds the query and parser instead of the snapshot array that FirebaseUI's options expose
 * through getSnapshots, and offers neither setSnapshotArray nor the indexed-query setters, though
 * its error messages name setSnapshotArray.
 */
public final class FirebaseRecyclerOptions<T> {

    private final Query query;
    private final SnapshotParser<T> parser;
    private final LifecycleOwner owner;

    private FirebaseRecyclerOptions(Query query, SnapshotParser<T> parser, LifecycleOwner owner) {
        this.query = query;
        this.parser = parser;
        this.owner = owner;
    }

    @NonNull
    Query getQuery() {
        return query;
    }

    @NonNull
    SnapshotParser<T> getParser() {
        return parser;
    }

    @Nullable
    public LifecycleOwner getOwner() {
        return owner;
    }

    public static final class Builder<T> {
        private Query query;
        private SnapshotParser<T> parser;
        private LifecycleOwner owner;

        @NonNull
        public Builder<T> setQuery(@NonNull Query query, @NonNull SnapshotParser<T> parser) {
            if (this.query != null) {
                throw new IllegalStateException("Snapshot array already set. Call only one of setSnapshotArray or setQuery");
            }
            this.query = query;
            this.parser = parser;
            return this;
        }

        @NonNull
        public Builder<T> setQuery(@NonNull Query query, @NonNull Class<T> modelClass) {
            return setQuery(query, snapshot -> {
                T value = snapshot.getValue(modelClass);
                if (value == null) {
                    throw new IllegalStateException("Snapshot has no value: " + snapshot.getKey());
                }
                return value;
            });
        }

        @NonNull
        public Builder<T> setLifecycleOwner(@Nullable LifecycleOwner owner) {
            this.owner = owner;
            return this;
        }

        @NonNull
        public FirebaseRecyclerOptions<T> build() {
            if (query == null) {
                throw new IllegalStateException("Snapshot array cannot be null. Call setQuery or setSnapshotArray.");
            }
            return new FirebaseRecyclerOptions<>(query, parser, owner);
        }
    }
}
