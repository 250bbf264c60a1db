/*
 * Checks the user's saved searches for new listings and tells the app how many there are. startNow
 * queues an immediate one-shot job and schedule queues a recurring one, both needing a network and
 * both swallowing scheduling errors. Each run builds its own API client with the stored token,
 * loads the saved searches, adds up their new-listing counts and sends the total in a local
 * broadcast.
 */
package tj.somon.somontj.favorite;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.JobService.JobResult;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.SimpleJobService;
import com.firebase.jobdispatcher.Trigger;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import tj.somon.somontj.Application;
import tj.somon.somontj.domain.favorites.searches.RemoteSearchRepository;
import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor;
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel;
import tj.somon.somontj.domain.favorites.searches.SearchResultModel;
import tj.somon.somontj.retrofit.ApiService;
import tj.somon.somontj.retrofit.RetrofitApiClient;
import tj.somon.somontj.utils.AppSettings;

public class SavedSearchJobService extends SimpleJobService {

    /**
     * The fixed tag with replace-current set means repeated calls keep a single pending immediate
     * job.
     */
    public static void startNow() {
        try {
            Timber.v("SavedSearchJobService::startNow");

            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(Application.getInstance().getApplicationContext()));

            Job job = dispatcher.newJobBuilder()
                    .setService(SavedSearchJobService.class)
                    .setTag("SavedSearchJobService.immediate")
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

    public static void schedule() {
        try {
            Timber.v("SavedSearchJobService::schedule");

            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(Application.getInstance().getApplicationContext()));

            // execution window bounds are given in seconds
            final int startSeconds = (int) TimeUnit.MINUTES.toSeconds(13);
            // Start is 13 × 60 = 780 seconds and end is 780 + 120 = 900, so the recurring window
            // spans 780 to 900 seconds.
            final int endSeconds = startSeconds + (int) TimeUnit.MINUTES.toSeconds(2);

            Job job = dispatcher.newJobBuilder()
                    .setService(SavedSearchJobService.class)
                    .setTag("SavedSearchJobService.schedule")
                    .setRecurring(true)
                    .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                    .setReplaceCurrent(true)
                    .setTrigger(Trigger.executionWindow(startSeconds, endSeconds))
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
        return syncSearch(job);
    }

    @JobResult
    private int syncSearch(@NonNull JobParameters job) {
        // A logged-out user gets a success result with no request and no broadcast.
        if (!AppSettings.isLogged())
            return JobService.RESULT_SUCCESS;

        if (Thread.currentThread().isInterrupted()) {
            return JobService.RESULT_FAIL_NORETRY;
        }

        // A new client and interactor are built on every run with the token read at that moment,
        // so a changed token takes effect on the next run without rescheduling.
        ApiService apiService = new RetrofitApiClient().createService(ApiService.class, AppSettings.getToken());
        SavedSearchInteractor interactor = new SavedSearchInteractor(new RemoteSearchRepository(apiService));

        List<SavedSearchModel> searches;
        try {
            searches = interactor.loadFavoriteSearch().blockingGet();
        } catch (Exception e) {
            // A load failure asks the dispatcher to retry this run, whereas the favorites upload
            // job reports failures without a retry.
            return JobService.RESULT_FAIL_RETRY;
        }

        // A null result sends nothing, while an empty list still broadcasts a count of 0.
        if (searches != null) {
            int count = 0;
            // For example, three searches with 2, 0 and 5 new ads broadcast a count of 7.
            for (SavedSearchModel search : searches) {
                count += search.getNewCount();
            }
            Intent intent = new Intent("tj.somon.somontj.NEW_AD_ACTION");
            intent.putExtra("tj.somon.somontj.EXTRA_AD_COUNT", count);
            // LocalBroadcastManager delivers only to receivers inside this app that are registered
            // for this action, and if none are registered the count is dropped.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        }

        return JobService.RESULT_SUCCESS;
    }
}
