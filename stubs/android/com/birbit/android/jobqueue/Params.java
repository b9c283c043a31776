// Stand-in for android-priority-jobqueue's Params: only the members this app calls; a job's priority (higher runs first).
package com.birbit.android.jobqueue;

public class Params {

    final int priority;

    public Params(int priority) {
        this.priority = priority;
    }
}
