// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.JobService): base of the app's job services.
// The in-process driver (GooglePlayDriver) creates the service on the main thread with the application as its
// base context, calls onStartJob and waits for jobFinished.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.IntDef;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class JobService extends Service {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL_RETRY = 1;
    public static final int RESULT_FAIL_NORETRY = 2;

    @IntDef({RESULT_SUCCESS, RESULT_FAIL_RETRY, RESULT_FAIL_NORETRY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface JobResult {
    }

    interface FinishCallback {
        void onFinished(boolean needsReschedule);
    }

    private final Map<String, FinishCallback> running = new ConcurrentHashMap<>();

    /** Gives the service its context, as the system does before onCreate. */
    final void attachContext(Context base) {
        attachBaseContext(base);
    }

    final void startJob(JobParameters job, FinishCallback callback) {
        running.put(job.getTag(), callback);
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
    }

    final void stopJob(JobParameters job) {
        if (running.remove(job.getTag()) != null) {
            onStopJob(job);
        }
    }

    /** Runs on the main thread; true = the work goes on elsewhere and jobFinished will be called. */
    @MainThread
    public abstract boolean onStartJob(@NonNull JobParameters job);

    /** The job was stopped before it finished; true = run it again later. */
    @MainThread
    public abstract boolean onStopJob(@NonNull JobParameters job);

    /** Reports the end of a job (from any thread). */
    public final void jobFinished(@NonNull JobParameters job, boolean needsReschedule) {
        FinishCallback callback = running.remove(job.getTag());
        if (callback != null) {
            callback.onFinished(needsReschedule);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
