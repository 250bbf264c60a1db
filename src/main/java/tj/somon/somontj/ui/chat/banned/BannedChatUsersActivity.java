/*
 * Lists the current profile's banned chat users from the Firebase Realtime Database node
 * bannedUsers/<profile id>, and unbans a user when their row's clear view is tapped. onCreate
 * builds the list, then signs in to Firebase with a chat token from commonRepository if there is
 * no Firebase user, and only afterwards calls setupAdapter. A ChildEventListener mirrors the node
 * into mAdapter: an added child adds a row and a removed child drops one. The listener is attached
 * while the activity is started and removed in onStop. mBannedUsersRef and
 * mBannedUsersRefChildListener carry that state between the lifecycle callbacks.
 */
package tj.somon.somontj.ui.chat.banned;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import javax.inject.Inject;

import timber.log.Timber;

import tj.somon.somontj.Application;
import tj.somon.somontj.R;
import tj.somon.somontj.databinding.ActivityBannedChatUsersBinding;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.ui.BaseActivity;
import tj.somon.somontj.utils.AppSettings;
import tj.somon.somontj.utils.ChatTokenRetriever;
import tj.somon.somontj.utils.Networks;

public class BannedChatUsersActivity extends BaseActivity {

    private ActivityBannedChatUsersBinding binding;
    private FastItemAdapter<BannedUserItem> mAdapter;
    /**
     * Stays null until setupAdapter runs after sign-in. onStart treats a non-null value as the
     * sign that subscribing is allowed.
     */
    @Nullable
    private DatabaseReference mBannedUsersRef;
    private int mUserId;
    @Nullable
    private ChildEventListener mBannedUsersRefChildListener;
    @Inject
    CommonRepository commonRepository;

    @Override
    protected void onCreate(final Bundle aSavedInstanceState) {
        Application.getInstance().getComponentHolder().getAppComponent().inject(this);
        super.onCreate(aSavedInstanceState);

        binding = ActivityBannedChatUsersBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        enableToolbarWithHomeAsUp();
        binding.tvToolbarTitle.setText(R.string.close_screen_title);

        mAdapter = new FastItemAdapter<>();
        mAdapter.withEventHook(new ClickEventHook<BannedUserItem>() {
            @Override
            public void onClick(@NonNull final View aView,
                                final int aPosition,
                                @NonNull final FastAdapter<BannedUserItem> aAdapter,
                                @NonNull final BannedUserItem aItem) {
                String userIdToRemove = aItem.getUserId();
                // Only the server node is deleted here. The row leaves the list when the
                // listener's onChildRemoved fires for that key.
                mBannedUsersRef.child(userIdToRemove).removeValue((e, ref) -> {
                    if (e != null) {
                        Timber.e("Unable to remove banned user %s. Error: %s", userIdToRemove, e);
                        Networks.finishIfChatTokenInvalidated(e,BannedChatUsersActivity.this);
                    } else {
                        Timber.v("Removed banned user %s", userIdToRemove);
                    }
                });
            }

            @Override
            public View onBind(final RecyclerView.ViewHolder viewHolder) {
                // Returns the clear-input view of the row's panel as the click target. Any other
                // holder type gets null, so no click is bound for it.
                if (viewHolder instanceof BannedUserItem.ViewHolder) {
                    return ((BannedUserItem.ViewHolder) viewHolder).getBinding().pnlBlockedChatUsers.getClearInputView();
                }

                return null;
            }
        });
        binding.rvUsers.setLayoutManager(new LinearLayoutManager(this,
                                                                 RecyclerView.VERTICAL,
                                                                 false));
        binding.rvUsers.setAdapter(mAdapter);

        // The profile id selects the node, for example id 42 reads bannedUsers/42.
        mUserId = AppSettings.getProfileId();

        // Sign in to Firebase with a chat token first if there is no current user
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            // The token arrives in onChatTokenSaved after start(), and sign-in then completes
            // asynchronously, so setupAdapter may run after the activity has stopped.
            new ChatTokenRetriever(commonRepository) {
                @Override
                public void onChatTokenSaved(@NonNull final String aChatToken) {
                    FirebaseAuth.getInstance()
                                .signInWithCustomToken(aChatToken)
                                .addOnCompleteListener(task -> {
                                    if (task.isSuccessful()) {
                                        Timber.w("Firebase auth succcessfully");
                                        setupAdapter(mUserId);
                                    } else {
                                        Timber.w("Firebase auth failed: %s", task.getException());
                                        Toast.makeText(BannedChatUsersActivity.this,
                                                       R.string.chat_init_failed,
                                                       Toast.LENGTH_SHORT).show();
                                        finishOrLogout();
                                    }
                                });
                }
            }.start();
        } else {
            // Still inside onCreate the lifecycle is not yet STARTED, so setupAdapter only stores
            // the reference, and onStart attaches the listener.
            setupAdapter(mUserId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A null reference means sign-in has not finished yet. When it finishes while the activity
        // is started, setupAdapter subscribes on its own.
        if (mBannedUsersRef != null) {
            // Detaching first matters because enableBanListSubscription overwrites the listener
            // field without removing the old listener. It also empties the list before the new
            // listener replays every existing child through onChildAdded.
            disableBanListSubscription();
            enableBanListSubscription(mUserId);
        }
    }

    @Override
    protected void onStop() {
        disableBanListSubscription();
        super.onStop();
    }

    /**
     * Picks one of three cases from the lifecycle state: destroyed does nothing, created but not
     * started only records the node, and started attaches the listener at once.
     */
    private void setupAdapter(final int aUserId) {
        Timber.v("ChatRoomsActivity::setupAdapter userId=%d", aUserId);
        // The sign-in callback can arrive after the activity is stopped or gone; subscribing then
        // would attach a listener that onStop never removes.
        if (getLifecycle()
                  .getCurrentState()
                  .equals(Lifecycle.State.DESTROYED)) {
            Timber.i("ChatRooms: skip setup adapter because activity is destroyed");
            return;
        }
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // Only the reference is kept here, so onStart subscribes when the activity starts.
            mBannedUsersRef = FirebaseDatabase.getInstance()
                                              .getReference()
                                              .child("bannedUsers")
                                              .child(Integer.toString(aUserId));
            return;
        }

        enableBanListSubscription(aUserId);
    }

    /**
     * Rebuilds the reference to bannedUsers/<aUserId> and attaches a fresh listener. Callers must
     * detach any earlier listener first, as onStart does, or the old one stays attached with
     * nothing tracking it.
     */
    private void enableBanListSubscription(final int aUserId) {
        mBannedUsersRef = FirebaseDatabase.getInstance()
                                          .getReference()
                                          .child("bannedUsers")
                                          .child(Integer.toString(aUserId));

        mBannedUsersRefChildListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull final DataSnapshot aDataSnapshot, final String aS) {
                addUser(aDataSnapshot);
            }

            // Edits to an existing entry, such as a changed name, are ignored. A row keeps the
            // name it was added with until the next resubscription.
            @Override
            public void onChildChanged(@NonNull final DataSnapshot aDataSnapshot, final String aS) {

            }

            @Override
            public void onChildRemoved(@NonNull final DataSnapshot aDataSnapshot) {
                removeUser(aDataSnapshot);
            }

            @Override
            public void onChildMoved(@NonNull final DataSnapshot aDataSnapshot, final String aS) {

            }

            @Override
            public void onCancelled(@NonNull final DatabaseError aDatabaseError) {
                Networks.finishIfChatTokenInvalidated(aDatabaseError, BannedChatUsersActivity.this);
            }
        };

        mBannedUsersRef.addChildEventListener(mBannedUsersRefChildListener);
    }

    /**
     * The child key is the banned user's id. A new item carrying only that id is used to look up
     * the row's position, so finding the row depends on how the adapter matches it with the stored
     * item.
     */
    private void removeUser(final DataSnapshot aDataSnapshot) {
        String userId = aDataSnapshot.getKey();
        BannedUserItem userToRemove = new BannedUserItem().withUserId(userId);
        mAdapter.remove(mAdapter.getAdapterPosition(userToRemove));
    }

    private void addUser(final DataSnapshot aDataSnapshot) {
        String userId = aDataSnapshot.getKey();
        // getValue gives null when the entry has no name child, and the row is still added with
        // its id.
        String userName = aDataSnapshot.child("name").getValue(String.class);

        BannedUserItem user = new BannedUserItem()
                .withUserName(userName)
                .withUserId(userId);

        mAdapter.add(user);
    }

    private void disableBanListSubscription() {
        // The list is cleared even when no listener is attached, so stale rows never sit beside
        // the ones a later onChildAdded replay adds again.
        mAdapter.clear();

        if (mBannedUsersRef != null) {

            if (mBannedUsersRefChildListener != null) {
                mBannedUsersRef.removeEventListener(mBannedUsersRefChildListener);
                mBannedUsersRefChildListener = null;
            }
        }
    }
}
