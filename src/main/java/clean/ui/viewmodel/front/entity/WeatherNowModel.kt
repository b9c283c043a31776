/*
 * Holds the current weather ready for display: a status text, the raw temperature, an icon and a
 * formatted temperature string.
 */
package clean.ui.viewmodel.front.entity

import clean.data.weatherDataModel.Temperature

data class WeatherNowModel(
    val status: String? = null,
    val temperature: Temperature? = null,
    val icon: String? = null,
    val currentTextTemperature: String?
)
