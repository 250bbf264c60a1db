/*
 * Uploads locally stored ad view events to the server as a background job run by Firebase
 * JobDispatcher. Callers use startNow for a one-off run or schedule for an hourly recurring run.
 * Both build a job for this same service that waits for any network and replaces a pending job
 * with the same tag. When the dispatcher runs the job, onRunJob reads every AdViewEvent from
 * Realm, splits their positive ids into view ids and other ids, and posts both lists in one
 * request. The events are deleted only after a successful response.
 */
package tj.somon.somontj.statistic;

import android.content.Context;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.SimpleJobService;
import com.firebase.jobdispatcher.Trigger;
import com.google.common.primitives.Ints;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

import tj.somon.somontj.model.AdViewEvent;
import tj.somon.somontj.realm.SafeRealm;
import tj.somon.somontj.retrofit.Requests;
import tj.somon.somontj.retrofit.request.AdCounter;

public class EventStatsUploadJobService extends SimpleJobService {

    /**
     * Schedules a single run for as soon as any network is available. Because setReplaceCurrent is
     * true, a second call before the first job runs replaces the pending job instead of adding
     * another. Any exception from building or scheduling is swallowed, so the caller gets no
     * signal that scheduling did not happen.
     */
    public static void startNow(Context context) {
        try {
            Timber.v("EventStatsUploadJobService::startNow");
            final FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
            final Job job = dispatcher.newJobBuilder()
                    .setService(EventStatsUploadJobService.class)
                    .setTag("EventStatsUploadJobService.immediate")
                    .setRecurring(false)
                    .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                    .setReplaceCurrent(true)
                    .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                    .setConstraints(Constraint.ON_ANY_NETWORK)
                    .build();

            dispatcher.schedule(job);
        } catch (Exception e) {
            //ignore
        }
    }

    public static void schedule(Context context) {
        Timber.v("EventStatsUploadJobService::schedule");
        try {
            final FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
            // The window opens 3600 seconds after scheduling and closes at 4200 seconds, which is
            // one hour plus ten minutes of slack. The job repeats because it is recurring.
            final int sec1Hour = (int) TimeUnit.HOURS.toSeconds(1);
            final int sec10Minutes = (int) TimeUnit.MINUTES.toSeconds(10);
            final Job job = dispatcher.newJobBuilder()
                    .setService(EventStatsUploadJobService.class)
                    .setTag("EventStatsUploadJobService.scheduled")
                    .setRecurring(true)
                    .setTrigger(Trigger.executionWindow(sec1Hour, sec1Hour + sec10Minutes))
                    .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                    .setReplaceCurrent(true)
                    .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                    .setConstraints(Constraint.ON_ANY_NETWORK)
                    .build();

            dispatcher.schedule(job);
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public int onRunJob(JobParameters job) {
        return uploadStats(job);
    }

    private int uploadStats(JobParameters job) {
        Timber.v("EventStatsUploadJobService::uploadStats");
        // The try-with-resources closes the Realm on every return path, including the early ones.
        try (final Realm realm = SafeRealm.get().realm()) {
            final RealmResults<AdViewEvent> adViewEvents = realm.where(AdViewEvent.class).findAll();
            if (adViewEvents.isEmpty()) {
                Timber.v("EventStatsUploadJobService::uploadStats adviewEvents is empty - nothing to do");
                return JobService.RESULT_SUCCESS;
            }
            // Each id grows its array by one element through Ints.concat. For example, an AD_VIEW
            // event with id 5 and an event of another type with id 7 give viewIds [5] and otherIds
            // [7].
            int[] viewIds = new int[0];
            int[] otherIds = new int[0];
            for (final AdViewEvent adViewEvent : adViewEvents) {
                final int id = adViewEvent.getId();
                // Ids of zero or below are never sent.
                if (id <= 0) {
                    continue;
                }
                if (adViewEvent.getType() == EventLogger.Type.AD_VIEW) {
                    viewIds = Ints.concat(viewIds, new int[]{id});
                } else {
                    otherIds = Ints.concat(otherIds, new int[]{id});
                }
            }

            // Reached when events exist but none has a positive id. Those events stay stored and
            // no request is made.
            if (viewIds.length == 0 && otherIds.length == 0) {
                return JobService.RESULT_FAIL_NORETRY;
            }

            // Checked once, before the network call, so a stopped job does not begin an upload.
            // The events remain for a later run.
            if (Thread.currentThread().isInterrupted()) {
                Timber.v("EventStatsUploadJobService stopped");
                return JobService.RESULT_FAIL_NORETRY;
            }

            final Call<ResponseBody> call = Requests.viewCounters(new AdCounter(viewIds, otherIds));
            try {
                final Response<ResponseBody> response = call.execute();
                if (response.isSuccessful()) {
                    // Deletion happens only on success, so events are kept whenever the request
                    // fails or throws. The transaction deletes the results list bound to this
                    // realm, not a fresh query.
                    realm.executeTransaction(r -> adViewEvents.deleteAllFromRealm());
                    Timber.v("EventStatsUploadJobService completed successfully");
                    return JobService.RESULT_SUCCESS;
                } else {
                    return JobService.RESULT_FAIL_NORETRY;
                }
            } catch (IOException ignore) {}
            // An IOException from execute falls through to here, and the events are left in Realm.
            return JobService.RESULT_FAIL_NORETRY;
        } catch (Exception e) {
            // Any other exception, for example from opening Realm or running the query, is logged
            // and reported as a failure without retry.
            Timber.w(e, "%s job failed. No Reschedule", getClass().getSimpleName());
            return JobService.RESULT_FAIL_NORETRY;
        }
    }
}
