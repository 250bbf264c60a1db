// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.JobTrigger): when a job may run, as a window in
// seconds after it is scheduled (0..0 = now).
package com.firebase.jobdispatcher;

public class JobTrigger {
    private final int windowStart;
    private final int windowEnd;

    JobTrigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    public int getWindowStart() {
        return windowStart;
    }

    public int getWindowEnd() {
        return windowEnd;
    }

    boolean isImmediate() {
        return windowStart == 0 && windowEnd == 0;
    }
}
