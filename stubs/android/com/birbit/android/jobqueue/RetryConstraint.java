// Stand-in for android-priority-jobqueue's RetryConstraint: only the members this app calls; whether a failed job runs again.
package com.birbit.android.jobqueue;

public class RetryConstraint {

    public static final RetryConstraint CANCEL = new RetryConstraint(false);

    private final boolean retry;

    public RetryConstraint(boolean retry) {
        this.retry = retry;
    }

    public boolean shouldRetry() {
        return retry;
    }
}
