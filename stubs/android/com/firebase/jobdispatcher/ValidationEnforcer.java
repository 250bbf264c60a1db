// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.ValidationEnforcer): its exception for a job
// that fails validation.
package com.firebase.jobdispatcher;

public final class ValidationEnforcer {
    private ValidationEnforcer() {
    }

    public static final class ValidationException extends RuntimeException {
        private final String error;

        public ValidationException(String msg, String error) {
            super(msg + ": " + error);
            this.error = error;
        }

        public String getError() {
            return error;
        }
    }
}
