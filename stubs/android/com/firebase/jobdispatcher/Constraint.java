// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.Constraint): conditions a job waits for.
package com.firebase.jobdispatcher;

public final class Constraint {
    /** Run only while some network connection is up. */
    public static final int ON_ANY_NETWORK = 2;

    private Constraint() {
    }
}
