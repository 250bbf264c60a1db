/*
 * Shows the chat users the signed-in profile has banned, mirrored live from the Firebase Realtime
 * Database node bannedUsers/<profileId>. Tapping a row's clear control unbans that user by
 * deleting the child. onCreate signs in to Firebase with a chat token from ChatTokenRetriever when
 * nobody is signed in, then calls setupAdapter. The listener is attached only while the activity
 * is started. onStop detaches it and empties the list, and onStart rebuilds the list from
 * Firebase's replay of existing children. List rows change only through listener callbacks.
 */
package tj.somon.somontj.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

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

import javax.annotation.Nullable;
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

	@Inject
	CommonRepository commonRepository;

	private FastItemAdapter<BannedUserItem> mAdapter;
	private DatabaseReference mBannedUsersRef;
	private ChildEventListener mBannedUsersRefChildListener;
	private int mUserId;
	private ActivityBannedChatUsersBinding binding;

	public static Intent getStartIntent(final Context aContext) {
		return new Intent(aContext, BannedChatUsersActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate, so commonRepository is already set when the base
		// class's onCreate runs.
		Application.getInstance().getComponentHolder().getAppComponent().inject(this);
		super.onCreate(savedInstanceState);
		binding = ActivityBannedChatUsersBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		enableToolbarWithHomeAsUp();

		binding.tvToolbarTitle.setText(R.string.banned_users_title);
		mAdapter = new FastItemAdapter<>();
		mAdapter.withEventHook(new ClickEventHook<BannedUserItem>() {
			@Override
			public void onClick(final View aView, final int aPosition, final FastAdapter<BannedUserItem> aAdapter, final BannedUserItem aItem) {
				final String userId = aItem.getUserId();
				// The row is not removed here. A successful delete reaches the listener's
				// onChildRemoved, which removes it. A failed delete passes the error to
				// Networks.finishIfChatTokenInvalidated.
				mBannedUsersRef.child(userId).removeValue((error, reference) -> {
					if (error != null) {
						Timber.e("Unable to remove banned user %s. Error: %s", userId, error);
						Networks.finishIfChatTokenInvalidated(error, BannedChatUsersActivity.this);
					} else {
						Timber.v("Removed banned user %s", userId);
					}
				});
			}

			@Nullable
			@Override
			public View onBind(final RecyclerView.ViewHolder viewHolder) {
				// Attaches the click hook only to the clear-input view of BannedUserItem rows;
				// returning null gives other holders no hook.
				if (viewHolder instanceof BannedUserItem.ViewHolder) {
					return ((BannedUserItem.ViewHolder) viewHolder).getBinding().pnlBlockedChatUsers.getClearInputView();
				}
				return null;
			}
		});
		binding.rvUsers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		binding.rvUsers.setAdapter(mAdapter);

		// The profile id becomes the database key under bannedUsers.
		mUserId = AppSettings.getProfileId();

		if (FirebaseAuth.getInstance().getCurrentUser() == null) {
			// Sign-in is asynchronous, so setupAdapter may run after the activity has stopped or
			// been destroyed, and it checks for this. A failed sign-in shows a toast and calls
			// finishOrLogout.
			new ChatTokenRetriever(commonRepository) {
				@Override
				public void onChatTokenSaved(final String aChatToken) {
					FirebaseAuth.getInstance().signInWithCustomToken(aChatToken)
							.addOnCompleteListener(task -> {
								if (task.isSuccessful()) {
									Timber.w("Firebase auth succcessfully");
									setupAdapter(mUserId);
								} else {
									Timber.w("Firebase auth failed: %s", task.getException());
									Toast.makeText(BannedChatUsersActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
									finishOrLogout();
								}
							});
				}
			}.start();
		} else {
			setupAdapter(mUserId);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// mBannedUsersRef stays null until setupAdapter runs, so this does nothing before
		// sign-in completes. Afterwards it resubscribes, and Firebase replays every existing child
		// as onChildAdded, which rebuilds the list.
		if (mBannedUsersRef != null) {
			disableBanListSubscription();
			enableBanListSubscription(mUserId);
		}
	}

	@Override
	protected void onStop() {
		disableBanListSubscription();
		super.onStop();
	}

	private void setupAdapter(final int aUserId) {
		Timber.v("ChatRoomsActivity::setupAdapter userId=%d", aUserId);
		Lifecycle.State currentState = getLifecycle().getCurrentState();
		// A late callback must not subscribe after destruction, because onStop has already run and
		// nothing would remove the listener.
		if (currentState.equals(Lifecycle.State.DESTROYED)) {
			Timber.i("ChatRooms: skip setup adapter because activity is destroyed");
			return;
		}
		// While not started only the reference is kept; onStart subscribes.
		if (!currentState.isAtLeast(Lifecycle.State.STARTED)) {
			mBannedUsersRef = FirebaseDatabase.getInstance()
					.getReference()
					.child("bannedUsers")
					.child(Integer.toString(aUserId));
			return;
		}
		// onStart has already run without a reference, so subscribing has to happen here. For
		// example, sign-in finishing while RESUMED subscribes now, while finishing in CREATED only
		// stores the reference.
		enableBanListSubscription(aUserId);
	}

	private void enableBanListSubscription(final int aUserId) {
		// The field holds only the latest listener, so callers must disable any previous
		// subscription first, as onStart does.
		mBannedUsersRef = FirebaseDatabase.getInstance()
				.getReference()
				.child("bannedUsers")
				.child(Integer.toString(aUserId));
		mBannedUsersRefChildListener = new ChildEventListener() {

			@Override
			public void onChildAdded(final DataSnapshot aDataSnapshot, final String aS) {
				addUser(aDataSnapshot);
			}

			@Override
			public void onChildChanged(final DataSnapshot aDataSnapshot, final String aS) {}

			@Override
			public void onChildRemoved(final DataSnapshot aDataSnapshot) {
				removeUser(aDataSnapshot);
			}

			@Override
			public void onChildMoved(final DataSnapshot aDataSnapshot, final String aS) {}

			@Override
			public void onCancelled(final DatabaseError aDatabaseError) {
				Networks.finishIfChatTokenInvalidated(aDatabaseError, BannedChatUsersActivity.this);
			}
		};
		mBannedUsersRef.addChildEventListener(mBannedUsersRefChildListener);
	}

	private void removeUser(final DataSnapshot aDataSnapshot) {
		final String id = aDataSnapshot.getKey();
		// A probe item holding only the removed key is used to look up that row's position.
		final BannedUserItem keyToFind = new BannedUserItem().withUserId(id);
		final int adapterPosition = mAdapter.getAdapterPosition(keyToFind);
		mAdapter.remove(adapterPosition);
	}

	private void addUser(final DataSnapshot aDataSnapshot) {
		final String id = aDataSnapshot.getKey();
		// The key is the banned user's id. getValue gives null when the child has no name field.
		final String name = aDataSnapshot.child("name").getValue(String.class);
		BannedUserItem item = new BannedUserItem()
				.withUserName(name)
				.withUserId(id);
		mAdapter.add(item);
	}

	private void disableBanListSubscription() {
		// Clearing is needed because resubscribing replays every child through onChildAdded, and
		// old rows would otherwise appear twice.
		mAdapter.clear();
		// The reference is kept so that onStart can subscribe again
		if (mBannedUsersRef != null) {
			if (mBannedUsersRefChildListener != null) {
				mBannedUsersRef.removeEventListener(mBannedUsersRefChildListener);
				mBannedUsersRefChildListener = null;
			}
		}
	}
}
