/*
 * Contract for a source returning current weather data or null.
 */
package clean.data.repository.dataset.front

import clean.domain.entity.front.WeatherNow

interface WeatherDataSet {
    fun requestWeatherDataSet(): WeatherNow?
}
