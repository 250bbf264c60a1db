// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.SimpleJobService): runs onRunJob on a background
// thread and reports its result (RESULT_FAIL_RETRY = reschedule).
package com.firebase.jobdispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SimpleJobService extends JobService {

    private final Map<String, Thread> workers = new ConcurrentHashMap<>();

    @Override
    public boolean onStartJob(@NonNull JobParameters job) {
        // A new thread per job here, not the library's AsyncTask; the result is dropped while the
        // interrupt flag stays set.
        Thread worker = new Thread(() -> {
            int result;
            try {
                result = onRunJob(job);
            } finally {
                workers.remove(job.getTag());
            }
            if (!Thread.currentThread().isInterrupted()) {
                jobFinished(job, result == RESULT_FAIL_RETRY);
            }
        }, "SimpleJobService-" + job.getTag());
        workers.put(job.getTag(), worker);
        worker.start();
        return true;
    }

    @Override
    public boolean onStopJob(@NonNull JobParameters job) {
        Thread worker = workers.remove(job.getTag());
        if (worker != null) {
            worker.interrupt();
            return true;
        }
        return false;
    }

    @WorkerThread
    @JobResult
    public abstract int onRunJob(@NonNull JobParameters job);
}
