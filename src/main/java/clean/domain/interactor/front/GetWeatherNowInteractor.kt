/*
 * Reads current weather from WeatherNowRepository and returns it wrapped in a WeatherNowDataEvent.
 */
package clean.domain.interactor.front

import clean.domain.interactor.base.Event
import clean.domain.interactor.base.Interactor
import clean.domain.interactor.event.front.WeatherNowDataEvent
import clean.domain.repository.front.WeatherNowRepository

class GetWeatherNowInteractor(
    val weatherNowRepository: WeatherNowRepository
) : Interactor {

    /**
     * Repository exceptions are not caught here, so the caller gets them rather than an Event.
     */
    override operator fun invoke(): Event {
        val weatherNowdata = weatherNowRepository.getWeatherNowData()
        return WeatherNowDataEvent(weatherNowdata)
    }
}
