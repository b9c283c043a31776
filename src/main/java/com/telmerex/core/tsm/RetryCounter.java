package com.telmerex.core.tsm;

/**
 * The retries left to a remote-administration session, shared by its chained TsmScriptTasks; retry
 * runs the session's retry action (neverFinish: the reply was neither a script nor its end).
 */
public class RetryCounter {

    /** What a retry does: sends the session's request again. */
    public interface Retry {
        void retry(boolean neverFinish);
    }

    private int count;
    private final Retry action;

    public RetryCounter(int count, Retry action) {
        this.count = count;
        this.action = action;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void retry(boolean neverFinish) {
        action.retry(neverFinish);
    }
}
