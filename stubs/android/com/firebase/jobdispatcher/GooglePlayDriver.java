// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.GooglePlayDriver): an in-process driver. Jobs
// run on the main Looper after their trigger window opens (Handler.postDelayed, so Robolectric tests can advance
// the clock): the service is created with the application context, onStartJob is called, and on jobFinished the
// job is retried with its back-off (needsReschedule) or, if recurring, run again a window end later. A job waiting
// for ON_ANY_NETWORK checks the connection again every 30 s. replaceCurrent replaces a job with the same tag;
// otherwise the job already scheduled under that tag is kept.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class GooglePlayDriver implements Driver {

    private static final String TAG = "FJD.GooglePlayDriver";
    private static final long NETWORK_RECHECK_MS = 30_000L;

    /** Jobs of the process by tag. */
    private static final Map<String, Scheduled> JOBS = new HashMap<>();
    private static Handler handler;

    private final Context context;

    public GooglePlayDriver(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int schedule(@NonNull Job job) {
        synchronized (JOBS) {
            Scheduled old = JOBS.get(job.getTag());
            if (old != null) {
                if (!job.shouldReplaceCurrent()) {
                    return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
                }
                old.cancel();
            }
            Scheduled scheduled = new Scheduled(context, job);
            JOBS.put(job.getTag(), scheduled);
            scheduled.post(job.getTrigger().getWindowStart() * 1000L);
        }
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    private static final class Scheduled implements Runnable {
        private final Context context;
        private final Job job;
        private int attempt;
        private boolean cancelled;
        private JobService service;

        Scheduled(Context context, Job job) {
            this.context = context;
            this.job = job;
        }

        void post(long delayMs) {
            handler().postDelayed(this, delayMs);
        }

        void cancel() {
            cancelled = true;
            handler().removeCallbacks(this);
            handler().post(() -> {
                if (service != null) {
                    service.stopJob(job);
                    finish();
                }
            });
        }

        private boolean networkMissing() {
            for (int c : job.getConstraints()) {
                if (c == Constraint.ON_ANY_NETWORK) {
                    try {
                        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                        return info == null || !info.isConnected();
                    } catch (SecurityException e) {
                        return false;
                    }
                }
            }
            return false;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            if (networkMissing()) {
                post(NETWORK_RECHECK_MS);
                return;
            }
            try {
                // A fresh instance of the service class is built by reflection for each run, so
                // the service needs no manifest entry here, unlike the library, which reaches a
                // job service through an intent and needs it declared in the manifest.
                service = job.getServiceClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "Cannot create job service " + job.getService(), e);
                forget();
                return;
            }
            service.attachContext(context);
            service.onCreate();
            service.startJob(job, needsReschedule -> handler().post(() -> finished(needsReschedule)));
        }

        private void finish() {
            JobService s = service;
            service = null;
            if (s != null) {
                s.onDestroy();
            }
        }

        private void finished(boolean needsReschedule) {
            finish();
            if (cancelled) {
                return;
            }
            if (needsReschedule) {
                attempt++;
                post(job.getRetryStrategy().backoffSeconds(attempt) * 1000L);
            } else if (job.isRecurring()) {
                attempt = 0;
                post(Math.max(1, job.getTrigger().getWindowEnd()) * 1000L);
            } else {
                forget();
            }
        }

        private void forget() {
            synchronized (JOBS) {
                if (JOBS.get(job.getTag()) == this) {
                    JOBS.remove(job.getTag());
                }
            }
        }
    }
}
