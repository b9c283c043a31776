package smart.resortuno.optimization;

import android.os.AsyncTask;

/**
 * Runs AsyncTasks on the thread pool. A task that was already started (callers pass
 * new X().execute()) is left running as it is, since starting it again would throw.
 */
public class TaskHelper {

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        if (task != null && task.getStatus() == AsyncTask.Status.PENDING) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }
}
