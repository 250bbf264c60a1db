/*
 * Records a user's last activity in the Firebase Realtime Database and models a user id and
 * presence flag as a value object. update writes the server timestamp under lastActivity, keyed by
 * user id, but only for a signed-in, non-anonymous Firebase user. The no-argument form uses the
 * stored profile id. equals, hashCode and toString all use both public fields.
 */
package tj.somon.somontj.presence;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import tj.somon.somontj.utils.AppSettings;

public class UserPresence {

    /**
     * Ten minutes converted to seconds, which gives 600.
     */
    public static final long PRESENCE_MAX_DURATION_IN_SECONDS
            = TimeUnit.MINUTES.toSeconds(10);

    public int userId;
    public boolean presence;

    public static void update(int aUserId) {
        final FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // Skips the write and logs a warning when no user is signed in or the session is
        // anonymous, so nothing is sent in either case.
        if (currentUser == null || currentUser.isAnonymous()) {
            Timber.w("Unable to update user presence: user is %s",
                    currentUser == null ? "null" : "anonymous");
            return;
        }

        final DatabaseReference refLastActivity = FirebaseDatabase.getInstance()
                .getReference()
                .child("lastActivity");

        final Map<String, Object> realtimeUpdate = new HashMap<>();
        // The key is the id as text, so 42 becomes "42". The value is a placeholder that the
        // server replaces with its own clock, so device time is not used.
        realtimeUpdate.put(String.valueOf(aUserId), ServerValue.TIMESTAMP);
        refLastActivity.updateChildren(realtimeUpdate,
                (e, ref) -> {
                    if(e != null){
                        Timber.e(e.getMessage());
                    } else {
                        Timber.v("Presence: user %d updated", aUserId);
                    }
                });
    }

    public static void update() {
        update(AppSettings.getProfileId());
    }

    @Override
    public int hashCode() {
        int result = userId;
        // Combines both fields. For example, user 5 with presence true hashes to 31*5+1 = 156.
        result = 31 * result + (presence ? 1 : 0);
        return result;
    }

    @SuppressWarnings({"SimplifiableIfStatement", "NonFinalFieldReferenceInEquals"})
    @Override
    public boolean equals(final Object aO) {
        if (this == aO) {
            return true;
        }
        if (aO == null || getClass() != aO.getClass()) {
            return false;
        }

        final UserPresence that = (UserPresence) aO;

        if (userId != that.userId) {
            return false;
        }
        return presence == that.presence;
    }

    @Override
    public String toString() {
        return "UserPresence{"
                + "userId=" + userId
                + ", presence=" + presence
                + '}';
    }
}
