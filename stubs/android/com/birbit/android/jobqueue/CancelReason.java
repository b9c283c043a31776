// Stand-in for android-priority-jobqueue's CancelReason: only the members this app calls; why onCancel was called.
package com.birbit.android.jobqueue;

public final class CancelReason {

    /** The job failed and was run as many times as its retry limit allows. */
    public static final int REACHED_RETRY_LIMIT = 1;
    /** The job failed and shouldReRunOnThrowable answered CANCEL. */
    public static final int CANCELLED_VIA_SHOULD_RE_RUN = 2;

    private CancelReason() {
    }
}
