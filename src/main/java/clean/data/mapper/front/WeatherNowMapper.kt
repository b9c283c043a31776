/*
 * Keeps status, temperature and icon from Now; a null input gives all-null fields.
 */
package clean.data.mapper.front

import clean.data.weatherDataModel.Now
import clean.domain.entity.front.WeatherNow

class WeatherNowMapper {
    fun transform(now: Now?): WeatherNow{
        return WeatherNow(now?.status, now?.temperature, now?.icon)
    }
}
