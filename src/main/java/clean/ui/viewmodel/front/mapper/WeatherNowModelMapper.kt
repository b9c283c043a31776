/*
 * Turns weather data into display data using the user's degree preference. The status text comes
 * from the string resource keyed by the weather name, while the temperature and icon pass through
 * unchanged.
 */
package clean.ui.viewmodel.front.mapper

import android.content.Context

import clean.domain.entity.front.WeatherNow
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.Round_number
import clean.ui.viewmodel.front.entity.WeatherNowModel
import clean.utilsClean.checkStrTrimEmpty

import smart.resortuno.template.lobby_Touch.Funciones_Lobby_Widgets

class WeatherNowModelMapper {

    fun transform(weatherNow: WeatherNow,context: Context): WeatherNowModel? {


        val temperat: String
        val signo: String


        // True selects the Celsius reading, false the Fahrenheit one; either is rounded to text.
        if (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)) {
            temperat=Round_number(weatherNow.temperature?.current?.celsius)
            signo="ºC"

        } else {

            temperat=Round_number(weatherNow.temperature?.current?.farenheit)
            signo="ºF"
        }

        // Text rejected by checkStrTrimEmpty, or exactly "-", gives an empty string. Otherwise the
        // unit is appended, so a rounded "21" in Celsius shows as "21ºC".
        val currentTextTemperature=if (!checkStrTrimEmpty(temperat) || temperat == "-")
            "" else temperat + signo

        return WeatherNowModel(getStringForKey(context,weatherNow.name),
            weatherNow.temperature,weatherNow.icon,currentTextTemperature)
    }
}
