// Stand-in for android-priority-jobqueue's JobManager: only the members this app calls; runs jobs on a pool of background threads, higher priority first, retrying as each job asks.
package com.birbit.android.jobqueue;

import com.birbit.android.jobqueue.config.Configuration;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class JobManager {

    /** How many jobs may run at the same time. */
    private static final int THREADS = 3;

    private final ThreadPoolExecutor executor;
    private final AtomicLong sequence = new AtomicLong();

    public JobManager(Configuration configuration) {
        executor = new ThreadPoolExecutor(THREADS, THREADS, 15, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    /** Queues the job and returns at once; onAdded and then onRun are called on a background thread. */
    public void addJobInBackground(Job job) {
        executor.execute(new Entry(job, sequence.getAndIncrement()));
    }

    private static final class Entry implements Runnable, Comparable<Entry> {
        private final Job job;
        private final long order;

        Entry(Job job, long order) {
            this.job = job;
            this.order = order;
        }

        @Override
        public void run() {
            job.onAdded();
            for (int runCount = 1; ; runCount++) {
                try {
                    job.onRun();
                    return;
                } catch (Throwable t) {
                    if (runCount >= Job.DEFAULT_RETRY_LIMIT) {
                        job.onCancel(CancelReason.REACHED_RETRY_LIMIT, t);
                        return;
                    }
                    RetryConstraint retry = job.shouldReRunOnThrowable(t, runCount, Job.DEFAULT_RETRY_LIMIT);
                    if (retry == null || !retry.shouldRetry()) {
                        job.onCancel(CancelReason.CANCELLED_VIA_SHOULD_RE_RUN, t);
                        return;
                    }
                }
            }
        }

        /** Higher priority first; equal priorities in the order they were added. */
        @Override
        public int compareTo(Entry other) {
            if (job.priority != other.job.priority) return job.priority > other.job.priority ? -1 : 1;
            return Long.compare(order, other.order);
        }
    }
}
