// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.Driver): what runs scheduled jobs.
package com.firebase.jobdispatcher;

import androidx.annotation.NonNull;

public interface Driver {
    int schedule(@NonNull Job job);

    boolean isAvailable();
}
