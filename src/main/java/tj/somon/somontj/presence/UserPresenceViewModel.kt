/*
 * Tracks whether one user is online by watching that user's lastActivity timestamp in Firebase
 * Realtime Database and publishing a present or not-present value through the presence LiveData. A
 * FirebaseAuth listener drives the cycle: when the current Firebase user is signed in and not
 * anonymous, it subscribes to lastActivity/<userId>; otherwise it posts not-present. Each non-null
 * timestamp starts PresenceTimeoutChecker on the main-thread Handler. While the user counts as
 * present, the checker runs again every three minutes. Once the timestamp is too old, it
 * re-registers the auth listener to restart the cycle.
 */
package tj.somon.somontj.presence

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.util.concurrent.TimeUnit
import timber.log.Timber
import tj.somon.somontj.utils.ServerTimeProvider

class UserPresenceViewModel(private val userId: Int) : ViewModel() {
    val presence: MutableLiveData<UserPresence> = MutableLiveData()
    private val mPresenceTimeoutCheck: Runnable
    private val mHandler: Handler
    /**
     * Fixed objects built once in init and reused for every post, differing only in the presence
     * flag.
     */
    private val mPresent: UserPresence
    private val mNotPresent: UserPresence
    /**
     * Set only while subscribed; unsubscribeFromPresenceChanges detaches from it and resets it to
     * null.
     */
    private var mRef: DatabaseReference? = null
    private var mLastPresenceTimestamp: Long? = null

    private val firebaseAuthListener = FirebaseAuth.AuthStateListener { firebaseAuth ->
        val auth = firebaseAuth.currentUser
        // Detaching first means repeated auth callbacks never leave more than one value listener
        // attached.
        unsubscribeFromPresenceChanges()
        if (auth != null && !auth.isAnonymous) {
            Timber.v("Presence: auth state = authorized")
            subscribeToPresenceChanges()
        } else {
            Timber.v("Presence: auth state = not authorized")
            presence.postValue(mNotPresent)
        }
    }

    private val lastActivityValueListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            Timber.v("Presence: handling change...")
            mLastPresenceTimestamp = dataSnapshot.getValue(Long::class.java)
            if (mLastPresenceTimestamp != null) {
                // Dropping a queued check before posting a new one keeps a single
                // self-rescheduling check chain running.
                mHandler.removeCallbacks(mPresenceTimeoutCheck)
                mHandler.post(mPresenceTimeoutCheck)
            } else {
                // The node has no value, so this tries a fresh subscription after three minutes
                // instead of starting the checker.
                mHandler.postDelayed(
                    {
                        unsubscribeFromPresenceChanges()
                        subscribeToPresenceChanges()
                    },
                    innerUpdateTimeInMillis
                )
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            val errorCode = databaseError.code
            // Only these two codes, the expired and invalid token cases named in the log, change
            // presence. Other cancellations leave the last posted value as it is.
            if (-6 == errorCode || -7 == errorCode) {
                presence.postValue(mNotPresent)
                Timber.e("Chat token is %s. Presence is not available", if (-6 == errorCode) "expired" else "invalid")
            }
        }
    }

    init {
        val presentStub = UserPresence()
        presentStub.userId = userId
        presentStub.presence = true
        mPresent = presentStub

        val notPresentStub = UserPresence()
        notPresentStub.userId = userId
        notPresentStub.presence = false
        mNotPresent = notPresentStub

        mPresenceTimeoutCheck = PresenceTimeoutChecker()
        mHandler = Handler(Looper.getMainLooper())
        presence.postValue(mNotPresent)
        FirebaseAuth.getInstance().addAuthStateListener(firebaseAuthListener)
    }

    override fun onCleared() {
        super.onCleared()
        FirebaseAuth.getInstance().removeAuthStateListener(firebaseAuthListener)
        unsubscribeFromPresenceChanges()
        // Drops pending checks and delayed resubscribes so that none of them run after clearing.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun subscribeToPresenceChanges() {
        Timber.v("Presence: subscribeFromPresenceChanges")
        mRef = FirebaseDatabase.getInstance().reference
            .child("lastActivity")
            .child(userId.toString())

        mRef?.addValueEventListener(lastActivityValueListener)
    }

    private fun unsubscribeFromPresenceChanges() {
        Timber.v("Presence: unsubscribeFromPresenceChanges")
        if (mRef != null) {
            mRef!!.removeEventListener(lastActivityValueListener)
        }
        mRef = null
    }

    private fun resubscribeFirebaseAuthListener() {
        // Re-adding makes FirebaseAuth invoke the listener again with the current user, which
        // reruns the unsubscribe-then-subscribe step.
        mHandler.postDelayed({
            val instance = FirebaseAuth.getInstance()
            instance.removeAuthStateListener(firebaseAuthListener)
            instance.addAuthStateListener(firebaseAuthListener)
        }, innerUpdateTimeInMillis)
    }

    private val innerUpdateTimeInMillis: Long
        get() = TimeUnit.MINUTES.toMillis(3)

    class Factory(private val mUserId: Int) : ViewModelProvider.NewInstanceFactory() {
        // Ignores modelClass and always builds a UserPresenceViewModel for mUserId, so the
        // unchecked cast holds only when that class is requested.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UserPresenceViewModel(this.mUserId) as T
        }
    }

    // Decides from the last activity timestamp whether the user is still present
    private inner class PresenceTimeoutChecker : Runnable {
        override fun run() {
            val lastPresenceTimestamp = mLastPresenceTimestamp
            if (lastPresenceTimestamp != null) {
                val now = ServerTimeProvider.now()
                // toSeconds truncates, so a gap of 999 ms gives 0 and a gap of 10,500 ms gives 10.
                // Any value from 0 up to below PRESENCE_MAX_DURATION_IN_SECONDS posts present and
                // queues the next check in three minutes.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(now - mLastPresenceTimestamp!!)

                if (seconds == 0L) {
                    mHandler.postDelayed(this, innerUpdateTimeInMillis)
                    presence.postValue(mPresent)
                } else if (seconds >= 0 && seconds < UserPresence.PRESENCE_MAX_DURATION_IN_SECONDS) {
                    Timber.d("Presence: seconds=%d", seconds)
                    mHandler.postDelayed(this, innerUpdateTimeInMillis)
                    presence.postValue(mPresent)
                } else {
                    Timber.d("Presence: expired (%d)", seconds)
                    presence.postValue(mNotPresent)
                    resubscribeFirebaseAuthListener()
                }
            } else {
                Timber.d("Presence: no")
                presence.postValue(mNotPresent)
                resubscribeFirebaseAuthListener()
            }
        }
    }
}
