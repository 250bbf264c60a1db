// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.JobParameters): what a running job is told about
// itself.
package com.firebase.jobdispatcher;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface JobParameters {
    @NonNull
    String getService();

    @NonNull
    String getTag();

    @NonNull
    JobTrigger getTrigger();

    int getLifetime();

    boolean isRecurring();

    @NonNull
    int[] getConstraints();

    @Nullable
    Bundle getExtras();

    @NonNull
    RetryStrategy getRetryStrategy();

    boolean shouldReplaceCurrent();
}
