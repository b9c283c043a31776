package clean.di

import android.app.Application

class MyLibDependencyInjectionHelper {

    /** Interface to be used by any Application that uses this library module  */
    interface ApplicationComponent_Provider {
        val applicationComponent: ApplicationComponent
    }

    companion object {

        /** get the {@link ApplicationComponent} instance for the {@param app} given  */
        fun getApplicationComponent(app: Application): ApplicationComponent {
           // Throws IllegalStateException unless the Application implements
           // ApplicationComponent_Provider, so the app class must build and expose the component
           // before anything asks for it.
           if (app is ApplicationComponent_Provider)
                return (app as ApplicationComponent_Provider).applicationComponent
            else
                throw IllegalStateException("The Application is not implementing " +
                        "MyLibDependencyInjectionHelper.MyLibraryComponentProvider")
        }
    }
}
