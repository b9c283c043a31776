/*
 * Builds each interactor by wrapping the repository bound for its interface in RepositoryModule,
 * so every use case depends only on the domain repository type. None of these providers is scoped,
 * so each injection gets a new interactor. The repository inside it is shared or fresh depending
 * on that repository's own provider.
 */
package clean.di

import clean.domain.interactor.activities.GetActivitiesInteractor
import clean.domain.interactor.front.GetFrontElementsInteractor
import clean.domain.interactor.front.GetFrontNextShowInteractor
import clean.domain.interactor.front.GetWeatherNowInteractor
import clean.domain.interactor.staysNormeRex.GetLogoutNormeRexInteractor
import clean.domain.interactor.staysNormeRex.GetStaysNormeRexInteractor
import clean.domain.repository.activities.ActivitiesRepository
import clean.domain.repository.front.FrontRepository
import clean.domain.repository.front.NextShowRepository
import clean.domain.repository.front.WeatherNowRepository
import clean.domain.repository.staysNormeRex.LogoutNormeRexRepository
import clean.domain.repository.staysNormeRex.staysNormeRexRepository

import dagger.Module
import dagger.Provides

@Module
class DomainModule {

    @Provides
    fun provideFrontInteractor(frontRepository: FrontRepository):
            GetFrontElementsInteractor = GetFrontElementsInteractor(frontRepository)

    @Provides
    fun provideNextShowInteractor(nextShowRepository: NextShowRepository):
            GetFrontNextShowInteractor = GetFrontNextShowInteractor(nextShowRepository)

    @Provides
    fun provideWeatherNowInteractor(weatherNowRepository: WeatherNowRepository):
            GetWeatherNowInteractor = GetWeatherNowInteractor(weatherNowRepository)

    /**
     * The activities, stays and logout repositories are unscoped in RepositoryModule, so each
     * interactor made by these last three providers also gets its own new repository.
     */
    @Provides
    fun provideActivitiesInteractor(activitiesRepository: ActivitiesRepository):
            GetActivitiesInteractor = GetActivitiesInteractor(activitiesRepository)

    @Provides
    fun provideStaysNormeRexInteractor(StaysNormeRexRepository: staysNormeRexRepository):
            GetStaysNormeRexInteractor = GetStaysNormeRexInteractor(StaysNormeRexRepository)

    @Provides
    fun provideLogoutNormeRexInteractor(logoutNormeRexRepository: LogoutNormeRexRepository):
            GetLogoutNormeRexInteractor = GetLogoutNormeRexInteractor(logoutNormeRexRepository)

}
