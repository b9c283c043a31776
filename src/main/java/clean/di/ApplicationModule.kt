/*
 * Dagger module whose four singleton bindings feed one another: the Application becomes the
 * qualified Context, that Context configures the JobManager, and the JobManager together with the
 * Bus builds the InteractorExecutor.
 */
package clean.di

import android.app.Application
import android.content.Context

import clean.di.qualifier.ApplicationQualifier
import clean.domain.BusImpl
import clean.domain.InteractorExecutorImpl
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor

import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Application-wide bindings: the one Bus, the application Context, the JobManager and the executor
 * that runs interactors on it.
 */
@Module
class ApplicationModule(val application: Application) {

    @Provides
    @Singleton
    fun provideBus(): Bus = BusImpl()

    @Provides
    @Singleton
    @ApplicationQualifier
    fun provideApplicationContext(): Context = application

    @Provides
    @Singleton
    fun provideJobManager(@ApplicationQualifier context: Context): JobManager =
            JobManager(Configuration.Builder(context).build())

    /**
     * Gets the Bus from provideBus, so events that jobs post reach that Bus's subscribers.
     */
    @Provides
    @Singleton
    fun provideInteractorExecutor(jobManager: JobManager, bus: Bus): InteractorExecutor =
            InteractorExecutorImpl(jobManager, bus)
}
