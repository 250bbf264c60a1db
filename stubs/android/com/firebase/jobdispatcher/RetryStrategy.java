// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.RetryStrategy): the back-off before a job that
// asked to be rescheduled runs again.
package com.firebase.jobdispatcher;

public final class RetryStrategy {
    public static final int RETRY_POLICY_EXPONENTIAL = 1;
    public static final int RETRY_POLICY_LINEAR = 2;

    /** 30 s, doubled on each retry, at most an hour. */
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(RETRY_POLICY_EXPONENTIAL, 30, 3600);
    /** 30 s more on each retry, at most an hour. */
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy(RETRY_POLICY_LINEAR, 30, 3600);

    private final int policy;
    private final int initialBackoff;
    private final int maximumBackoff;

    RetryStrategy(int policy, int initialBackoff, int maximumBackoff) {
        this.policy = policy;
        this.initialBackoff = initialBackoff;
        this.maximumBackoff = maximumBackoff;
    }

    public int getPolicy() {
        return policy;
    }

    public int getInitialBackoff() {
        return initialBackoff;
    }

    public int getMaximumBackoff() {
        return maximumBackoff;
    }

    /** Seconds to wait before retry number attempt (1 = first retry). */
    long backoffSeconds(int attempt) {
        long seconds = policy == RETRY_POLICY_EXPONENTIAL
                ? (long) initialBackoff << Math.min(attempt - 1, 30)
                : (long) initialBackoff * attempt;
        return Math.min(seconds, maximumBackoff);
    }
}
