// Stand-in for FirebaseUI database (com.firebase.ui.database.FirebaseRecyclerAdapter): a RecyclerView adapter over
// the children of a query, kept live by a ChildEventListener while listening; onDataChanged follows the first
// load and each change, as the query's value listener reports them.
package com.firebase.ui.database;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final String TAG = "FirebaseRecyclerAdapter";

    private final Query query;
    private final SnapshotParser<T> parser;
    private final List<DataSnapshot> snapshots = new ArrayList<>();
    private final List<T> models = new ArrayList<>();
    private boolean listening;

    private final ChildEventListener childListener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
            // A previousChildName not in the list makes indexOf give -1 and so index 0, and the
            // other callbacks below skip unknown keys, where FirebaseUI's key lookup throws
            // instead.
            int index = previousChildName == null ? 0 : indexOf(previousChildName) + 1;
            snapshots.add(index, snapshot);
            // Models are parsed as each child arrives, so a parser exception surfaces inside this
            // callback; FirebaseUI parses lazily in getItem and caches the result.
            models.add(index, parser.parseSnapshot(snapshot));
            notifyItemInserted(index);
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
            int index = indexOf(snapshot.getKey());
            if (index < 0) {
                return;
            }
            snapshots.set(index, snapshot);
            models.set(index, parser.parseSnapshot(snapshot));
            notifyItemChanged(index);
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot snapshot) {
            int index = indexOf(snapshot.getKey());
            if (index < 0) {
                return;
            }
            snapshots.remove(index);
            models.remove(index);
            notifyItemRemoved(index);
        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
            int oldIndex = indexOf(snapshot.getKey());
            if (oldIndex < 0) {
                return;
            }
            snapshots.remove(oldIndex);
            T model = models.remove(oldIndex);
            int newIndex = previousChildName == null ? 0 : indexOf(previousChildName) + 1;
            snapshots.add(newIndex, snapshot);
            models.add(newIndex, model);
            notifyItemMoved(oldIndex, newIndex);
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
            onError(error);
        }
    };

    private final ValueEventListener valueListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            onDataChanged();
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
            onError(error);
        }
    };

    public FirebaseRecyclerAdapter(@NonNull FirebaseRecyclerOptions<T> options) {
        this.query = options.getQuery();
        this.parser = options.getParser();
        LifecycleOwner owner = options.getOwner();
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_START) {
                        startListening();
                    } else if (event == Lifecycle.Event.ON_STOP) {
                        stopListening();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    private int indexOf(String key) {
        for (int i = 0; i < snapshots.size(); i++) {
            if (snapshots.get(i).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public void startListening() {
        if (!listening) {
            listening = true;
            query.addChildEventListener(childListener);
            query.addValueEventListener(valueListener);
        }
    }

    public void stopListening() {
        if (listening) {
            listening = false;
            query.removeEventListener(childListener);
            query.removeEventListener(valueListener);
            snapshots.clear();
            models.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    public T getItem(int position) {
        return models.get(position);
    }

    @NonNull
    public DatabaseReference getRef(int position) {
        return snapshots.get(position).getRef();
    }

    @Override
    public int getItemCount() {
        return listening ? snapshots.size() : 0;
    }

    /** Called after the first load and after each change has been applied. */
    public void onDataChanged() {
    }

    public void onError(@NonNull DatabaseError error) {
        Log.w(TAG, error.toException());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);
}
