// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.Trigger): the triggers jobs are built with.
package com.firebase.jobdispatcher;

public final class Trigger {
    /** Run as soon as the constraints allow. */
    public static final JobTrigger NOW = new JobTrigger(0, 0);

    private Trigger() {
    }

    /** Run between windowStart and windowEnd seconds from now (for recurring jobs: every such period). */
    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0) {
            throw new IllegalArgumentException("Window start can't be less than 0");
        }
        if (windowEnd < windowStart) {
            throw new IllegalArgumentException("Window end can't be less than window start");
        }
        return new JobTrigger(windowStart, windowEnd);
    }
}
