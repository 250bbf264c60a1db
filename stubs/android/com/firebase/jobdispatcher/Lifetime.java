// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.Lifetime): how long a scheduled job is kept. The
// in-process driver keeps every job until the process ends, which is also the next boot for it.
package com.firebase.jobdispatcher;

public final class Lifetime {
    public static final int UNTIL_NEXT_BOOT = 1;
    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
