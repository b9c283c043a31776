package smart.resortuno;

import android.app.Application;

import clean.di.ApplicationComponent;
import clean.di.ApplicationModule;
import clean.di.DaggerApplicationComponent;
import clean.di.MyLibDependencyInjectionHelper;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.sdkfunctions.UtilsInitializeStay;

/**
 * The app: points the services at the back end of the server_url setting, builds the dependency
 * graph that the clean screens are injected from, and sets up the in-resort SDK.
 */
public class StayApplication extends Application implements MyLibDependencyInjectionHelper.ApplicationComponent_Provider {

    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        Clase_Configuracion.server = getString(R.string.server_url);
        Login.me = this;
        applicationComponent = DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(this)).build();
        UtilsInitializeStay.initializeApplicationStay(this, getApplicationContext(), "");
    }

    @Override
    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
