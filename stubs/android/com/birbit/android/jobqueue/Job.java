// Stand-in for android-priority-jobqueue's Job: only the members this app calls; a unit of work a JobManager runs on a background thread.
package com.birbit.android.jobqueue;

public abstract class Job {

    /** How many times a job is run at most when shouldReRunOnThrowable keeps answering RETRY. */
    static final int DEFAULT_RETRY_LIMIT = 20;

    final int priority;

    protected Job(Params params) {
        this.priority = params.priority;
    }

    /** Called on the background thread when the job's turn comes, before onRun. */
    public abstract void onAdded();

    /** The job's work, run on a background thread. */
    public abstract void onRun() throws Throwable;

    /** Called after a failure when the job will not run again. */
    protected abstract void onCancel(int cancelReason, Throwable throwable);

    /** Called after onRun throws; runCount counts the runs so far. */
    protected abstract RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount);
}
