/*
 * Keeps the user's favorite listings in step with the server through Firebase JobDispatcher. Three
 * static methods queue this service under different tags, so an immediate job, a delayed job and a
 * recurring job can be pending together. A repeat call with the same tag replaces the earlier job,
 * and scheduling errors are swallowed. Each run opens a Realm and pushes local deletions, then
 * local additions, then fetches the server's full favorite id list. All of these are blocking
 * calls on the job's worker thread.
 */
package tj.somon.somontj.favorite;

import androidx.annotation.NonNull;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.JobService.JobResult;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.SimpleJobService;
import com.firebase.jobdispatcher.Trigger;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import timber.log.Timber;

import tj.somon.somontj.Application;
import tj.somon.somontj.realm.SafeRealm;
import tj.somon.somontj.retrofit.Requests;
import tj.somon.somontj.retrofit.response.FavoriteEntity;
import tj.somon.somontj.utils.AppSettings;

public class FavoritesUploadJobService extends SimpleJobService {

    /**
     * Queues a one-shot run due 5 to 20 seconds from now once any network is available, with
     * exponential backoff when a run asks for a retry.
     */
    public static void startDelayed() {
        try {
            Timber.v("FavoritesUploadJobService::startDelayed");

            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(Application.getInstance().getApplicationContext()));

            Job job = dispatcher.newJobBuilder()
                    .setService(FavoritesUploadJobService.class)
                    .setTag("FavoritesUploadJobService.delayed")
                    .setRecurring(false)
                    .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                    .setReplaceCurrent(true)
                    .setTrigger(Trigger.executionWindow(5, 20))
                    .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                    .setConstraints(
                            Constraint.ON_ANY_NETWORK
                    )
                    .build();

            // Any scheduling exception is dropped, so callers get no error and the job may simply
            // not be queued.
            dispatcher.schedule(job);
        } catch (Exception ignored) {
        }
    }

    public static void startNow() {
        try {
            Timber.v("FavoritesUploadJobService::startNow");

            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(Application.getInstance().getApplicationContext()));

            Job job = dispatcher.newJobBuilder()
                    .setService(FavoritesUploadJobService.class)
                    .setTag("FavoritesUploadJobService.immediate")
                    .setRecurring(false)
                    .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                    .setReplaceCurrent(true)
                    .setTrigger(Trigger.NOW)
                    .setConstraints(
                            Constraint.ON_ANY_NETWORK
                    )
                    .build();

            dispatcher.schedule(job);
        } catch (Exception ignored) {
        }
    }

    /**
     * The job recurs only until reboot, so it must be registered again after a restart.
     */
    public static void schedule() {
        try {
            Timber.v("FavoritesUploadJobService::schedule");

            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(Application.getInstance().getApplicationContext()));

            // execution window bounds are given in seconds
            final long startSeconds = TimeUnit.HOURS.toSeconds(1);
            // Start is 3600 seconds and end is 300 + 3600 = 3900, which gives a five-minute window
            // beginning an hour out. Both values fit in an int, so the casts lose nothing.
            final long endSeconds = TimeUnit.MINUTES.toSeconds(5) + startSeconds;

            Job job = dispatcher.newJobBuilder()
                    .setService(FavoritesUploadJobService.class)
                    .setTag("FavoritesUploadJobService.schedule")
                    .setRecurring(true)
                    .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                    .setReplaceCurrent(true)
                    .setTrigger(Trigger.executionWindow((int) startSeconds, (int) endSeconds))
                    .setConstraints(
                            Constraint.ON_ANY_NETWORK
                    )
                    .build();

            dispatcher.schedule(job);
        } catch (Exception ignored) {
        }
    }

    @Override
    public int onRunJob(@NonNull JobParameters job) {
        return syncFavorites(job);
    }

    @JobResult
    private int syncFavorites(@NonNull JobParameters job) {
        Timber.v("FavoritesUploadJobService::syncFavorites");

        // A logged-out user has nothing to sync, so the run counts as a success.
        if (!AppSettings.isLogged())
            return JobService.RESULT_SUCCESS;

        if (Thread.currentThread().isInterrupted()) {
            Timber.v("FavoritesUploadJobService::syncFavorites interrupted");
            return JobService.RESULT_FAIL_NORETRY;
        }

        try {
            // try-with-resources closes the Realm on every exit, including the early return and
            // any exception.
            try (Realm realm = SafeRealm.get().realm()) {
                syncDeleted(realm);

                // This check between the two pushes lets a cancelled run stop after deletions
                // without sending additions.
                if (Thread.currentThread().isInterrupted()) {
                    Timber.v("FavoritesUploadJobService::syncFavorites interrupted");
                    return JobService.RESULT_FAIL_NORETRY;
                }

                syncAdded(realm);

                // Fetched after both pushes, so the list handed to updateFavorites reflects the
                // server after this run's own requests.
                List<Integer> favorites = Requests.favoriteIds()
                        .blockingGet();
                Favorites.updateFavorites(favorites);
            }
        } catch (Exception ex) {
            // Any failure, including an error thrown by blockingGet, ends the run with
            // RESULT_FAIL_NORETRY, so the dispatcher does not retry this run.
            Timber.w(ex, "%s job failed. Reschedule", getClass().getSimpleName());
            return JobService.RESULT_FAIL_NORETRY;
        }

        return JobService.RESULT_SUCCESS;
    }

    /**
     * Sends the ids that getFavoriteIds returns for the false flag in a single addFavorite
     * request. Only a successful response with a body applies the returned ids and passes the sent
     * ids to removeLocalFavorite. An error status or a null body changes nothing locally. When
     * there are no ids, no request is made and the log reports 0 items.
     */
    private void syncAdded(@NonNull Realm realm) {
        int[] ids = Favorites.getFavoriteIds(realm, false);

        if (ids.length > 0) {
            Response<FavoriteEntity> response = Requests.addFavorite(ids).blockingGet();

            if (response.isSuccessful()) {
                FavoriteEntity entity = response.body();
                if (entity != null) {
                    Favorites.updateFavorites(entity.getIds());
                    Favorites.removeLocalFavorite(true, ids);
                }
            }
        }

        Timber.v("FavoritesUploadJobService::syncFavorites - syncAdded completed (%d items)", ids.length);
    }

    /**
     * Follows the same flow with the true flag and removeFavorite. Here removeLocalFavorite runs
     * on any successful status, even without a body, and the returned ids are applied only when a
     * body exists.
     */
    private void syncDeleted(@NonNull Realm realm) {
        int[] ids = Favorites.getFavoriteIds(realm, true);

        if (ids.length > 0) {
            Response<FavoriteEntity> response = Requests.removeFavorite(ids).blockingGet();

            if (response.isSuccessful()) {
                Favorites.removeLocalFavorite(true, ids);
                FavoriteEntity entity = response.body();
                if (entity != null) {
                    Favorites.updateFavorites(entity.getIds());
                }
            }
        }

        Timber.v("FavoritesUploadJobService::syncFavorites - syncDeleted completed (%d items)", ids.length);
    }

}
