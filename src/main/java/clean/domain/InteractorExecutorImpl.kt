package clean.domain

import clean.data.frameworks.loggers.LoggerPretty
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.Interactor
import clean.domain.interactor.base.InteractorExecutor
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint

/**
 * Runs each interactor as a JobManager job, off the main thread, and posts the Event it returns on
 * the Bus. A failing interactor posts nothing and is not retried.
 */
class InteractorExecutorImpl(val jobManager: JobManager, val bus: Bus) : InteractorExecutor {

    override fun execute(interactor: Interactor) {
        jobManager.addJobInBackground(InteractorJob(interactor, bus))
    }

    private class InteractorJob(val interactor: Interactor, val bus: Bus) : Job(Params(1)) {

        override fun onAdded() {
        }

        override fun onRun() {
            bus.post(interactor())
        }

        override fun onCancel(cancelReason: Int, throwable: Throwable?) {
            LoggerPretty.d("interactor ${interactor.javaClass.simpleName} failed: $throwable")
        }

        override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint =
                RetryConstraint.CANCEL
    }
}
