/*
 * Plain holder pairing a nullable name and icon string with a nullable Temperature.
 */
package clean.domain.entity.front

import clean.data.weatherDataModel.Temperature

data class WeatherNow(

        val name: String? = null,

        val temperature: Temperature? = null,

        val icon: String? = null
)
