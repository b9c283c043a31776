/*
 * Root of the model: a response holds weather, which holds now, which holds temperature and wind.
 */
package clean.data.weatherDataModel

data class WeatherResponse(
    val weather: Weather? = null
)
