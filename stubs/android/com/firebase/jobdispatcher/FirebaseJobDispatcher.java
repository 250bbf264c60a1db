// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.FirebaseJobDispatcher): builds jobs and hands
// them to the driver.
package com.firebase.jobdispatcher;

import androidx.annotation.NonNull;

public final class FirebaseJobDispatcher {

    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int SCHEDULE_RESULT_NO_DRIVER_AVAILABLE = 2;

    private final Driver driver;

    public FirebaseJobDispatcher(@NonNull Driver driver) {
        this.driver = driver;
    }

    /**
     * Unlike the library, which hands its validator to Job.Builder, this builder gets none.
     */
    @NonNull
    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public int schedule(@NonNull Job job) {
        if (!driver.isAvailable()) {
            return SCHEDULE_RESULT_NO_DRIVER_AVAILABLE;
        }
        return driver.schedule(job);
    }
}
