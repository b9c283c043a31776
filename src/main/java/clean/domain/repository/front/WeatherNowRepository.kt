/*
 * Declares a single method returning the current weather as WeatherNow.
 */
package clean.domain.repository.front

import clean.domain.entity.front.WeatherNow

interface WeatherNowRepository {
    fun getWeatherNowData(): WeatherNow
}
