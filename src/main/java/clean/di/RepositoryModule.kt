/*
 * Binds each domain repository interface to its implementation. Network-backed ones get a Retrofit
 * service from SR1Module plus the application context, and local ones get a legacy local-data
 * wrapper built on that context. The front, next-show and weather repositories are singletons, so
 * every interactor shares one instance. The activities, stays and logout repositories are unscoped
 * and rebuilt on each request.
 */
package clean.di

import android.content.Context

import clean.data.LocalLegacyNextShow
import clean.data.LocalLegacyWeatherNow
import clean.data.frontDataModel.ActivitiesService
import clean.data.frontDataModel.Sr1Service
import clean.data.frontDataModel.StaysNormeRexService
import clean.data.staysNormeRexDataModel.LogoutNormeRexService
import clean.di.qualifier.ApplicationQualifier
import clean.domain.repository.activities.ActivitiesRepository
import clean.domain.repository.front.FrontRepository
import clean.domain.repository.front.NextShowRepository
import clean.domain.repository.front.WeatherNowRepository
import clean.domain.repository.staysNormeRex.LogoutNormeRexRepository
import clean.domain.repository.staysNormeRex.staysNormeRexRepository
import clean.repository.usecase.activities.ActivitiesRepositoryImpl
import clean.repository.usecase.front.FrontRepositoryImpl
import clean.repository.usecase.front.ShowNextRepositoryImpl
import clean.repository.usecase.front.WeatherNowRepositoryImpl
import clean.repository.usecase.staysNormeRex.LogoutNormeRexRepositoryImpl
import clean.repository.usecase.staysNormeRex.staysNormeRexRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun provideFrontRepo(sr1Service: Sr1Service, @ApplicationQualifier context: Context):
            FrontRepository = FrontRepositoryImpl(sr1Service, context)

    /**
     * LocalLegacyNextShow is created inside the provider rather than injected, so it lives exactly
     * as long as the singleton repository that holds it; the weather provider below does the same.
     */
    @Provides
    @Singleton
    fun provideNextShowRepo(@ApplicationQualifier context: Context): NextShowRepository =
            ShowNextRepositoryImpl(LocalLegacyNextShow(context))


    @Provides
    @Singleton
    fun provideWeatherNow(@ApplicationQualifier context: Context): WeatherNowRepository =
            WeatherNowRepositoryImpl(LocalLegacyWeatherNow(context))


    @Provides
    fun provideActivitiesRepo(activitiesService: ActivitiesService, @ApplicationQualifier context: Context):
            ActivitiesRepository = ActivitiesRepositoryImpl(activitiesService, context)

    @Provides
    fun provideStaysNormeRexRepo(staysNormeRexService: StaysNormeRexService, @ApplicationQualifier context: Context):
            staysNormeRexRepository = staysNormeRexRepositoryImpl(staysNormeRexService, context)

    @Provides fun provideLogoutNormeRexRepo(logoutNormeRexService: LogoutNormeRexService, @ApplicationQualifier context: Context):
            LogoutNormeRexRepository = LogoutNormeRexRepositoryImpl(logoutNormeRexService, context)

}
