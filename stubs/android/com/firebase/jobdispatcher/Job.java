// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.Job): a job description built with
// FirebaseJobDispatcher.newJobBuilder().
package com.firebase.jobdispatcher;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Job implements JobParameters {

    private final Class<? extends JobService> service;
    private final String tag;
    private final JobTrigger trigger;
    private final int lifetime;
    private final boolean recurring;
    private final int[] constraints;
    private final Bundle extras;
    private final RetryStrategy retryStrategy;
    private final boolean replaceCurrent;

    private Job(Builder b) {
        this.service = b.service;
        this.tag = b.tag;
        this.trigger = b.trigger;
        this.lifetime = b.lifetime;
        this.recurring = b.recurring;
        this.constraints = b.constraints.clone();
        this.extras = b.extras == null ? null : new Bundle(b.extras);
        this.retryStrategy = b.retryStrategy;
        this.replaceCurrent = b.replaceCurrent;
    }

    Class<? extends JobService> getServiceClass() {
        return service;
    }

    @NonNull
    @Override
    public String getService() {
        return service.getName();
    }

    @NonNull
    @Override
    public String getTag() {
        return tag;
    }

    @NonNull
    @Override
    public JobTrigger getTrigger() {
        return trigger;
    }

    @Override
    public int getLifetime() {
        return lifetime;
    }

    @Override
    public boolean isRecurring() {
        return recurring;
    }

    @NonNull
    @Override
    public int[] getConstraints() {
        return constraints.clone();
    }

    @Nullable
    @Override
    public Bundle getExtras() {
        return extras;
    }

    @NonNull
    @Override
    public RetryStrategy getRetryStrategy() {
        return retryStrategy;
    }

    @Override
    public boolean shouldReplaceCurrent() {
        return replaceCurrent;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private JobTrigger trigger = Trigger.NOW;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        private boolean recurring;
        private int[] constraints = new int[0];
        private Bundle extras;
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;
        private boolean replaceCurrent;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> serviceClass) {
            this.service = serviceClass;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints == null ? new int[0] : constraints.clone();
            return this;
        }

        public Builder setExtras(@Nullable Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        /** Checks the job like the library's validator: a tag and a service are needed, NOW can't recur. */
        public Job build() {
            // Only the tag, the service and an immediate recurring trigger are checked here;
            // unlike the library's validator, the retry strategy and the extras are not.
            if (tag == null || tag.isEmpty() || tag.length() > 100) {
                throw new ValidationEnforcer.ValidationException("JobParameters is invalid",
                        "Tag can't be null, empty or longer than 100 characters.");
            }
            if (service == null) {
                throw new ValidationEnforcer.ValidationException("JobParameters is invalid", "Service can't be null.");
            }
            if (recurring && trigger.isImmediate()) {
                throw new ValidationEnforcer.ValidationException("JobParameters is invalid",
                        "ImmediateTriggers can't be used with recurring jobs");
            }
            return new Job(this);
        }
    }
}
