/*
 * Produces the current weather by reading the legacy weather snapshot through the given Context
 * and converting it with a new WeatherNowMapper on every call.
 */
package clean.data

import android.content.Context
import clean.data.legacyData.getWeatherNow
import clean.data.mapper.front.WeatherNowMapper
import clean.data.repository.dataset.front.WeatherDataSet
import clean.domain.entity.front.WeatherNow

/**
 * Current weather read from the legacy weather snapshot.
 */
class LocalLegacyWeatherNow(val context: Context) : WeatherDataSet {
    override fun requestWeatherDataSet(): WeatherNow? = WeatherNowMapper().transform(getWeatherNow(context))
}
